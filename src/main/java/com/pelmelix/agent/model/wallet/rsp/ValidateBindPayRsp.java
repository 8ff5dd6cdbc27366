package com.pelmelix.agent.model.wallet.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Answer of ValidateBindPaySmsApi (which nothing calls); no field is read.
 */
public class ValidateBindPayRsp extends BaseBean {
}
