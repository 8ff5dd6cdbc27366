package com.pelmelix.agent.model.driver.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Answer of api/driver/addDriver.do; the app reads none of its fields, it only hands it to
 * IDriverInfoView.netSuccess.
 */
public class AddDriverRsp extends BaseBean {
}
