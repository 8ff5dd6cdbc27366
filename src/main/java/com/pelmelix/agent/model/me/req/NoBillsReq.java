package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.PageDataReq;

/**
 * 未付款账单请求
 */
public class NoBillsReq extends PageDataReq {
}
