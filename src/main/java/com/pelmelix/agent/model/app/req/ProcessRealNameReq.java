/*
 * Request body naming only the user, by id string, whose real-name information is to be completed.
 */
package com.pelmelix.agent.model.app.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 完善实名信息请求
 */
public class ProcessRealNameReq extends BaseBean {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
