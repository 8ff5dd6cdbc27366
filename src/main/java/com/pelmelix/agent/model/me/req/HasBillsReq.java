package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.PageDataReq;

/**
 * 已付款账单请求
 */
public class HasBillsReq extends PageDataReq {
}
