package com.pelmelix.agent.model.wallet.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Confirms a card payment with its SMS code (ValidateBindPaySmsApi, which nothing calls); no field is set by any caller.
 */
public class ValidateBindPaySmsReq extends BaseBean {
}
