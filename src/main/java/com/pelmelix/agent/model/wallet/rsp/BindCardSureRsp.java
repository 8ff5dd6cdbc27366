package com.pelmelix.agent.model.wallet.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Answer of card/bind/sure.do; the app reads no field of it.
 */
public class BindCardSureRsp extends BaseBean {
}
