/*
 * Request body carrying only the role type as a string; nothing here limits its values.
 */
package com.pelmelix.agent.model.app.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 切换角色请求
 */
public class ChooseRoleReq extends BaseBean {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
