/*
 * Holds two authorization status strings, one for a company and one for a user, as plain get/set
 * pairs with no validation, defaulting or logic between them.
 */
package com.pelmelix.agent.model.app.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

public class ChooseRoleRsp extends BaseBean {

    private String companyAuthStatus;

    private String userAuthStatus;

    public String getCompanyAuthStatus() {
        return this.companyAuthStatus;
    }

    public void setCompanyAuthStatus(String companyAuthStatus) {
        this.companyAuthStatus = companyAuthStatus;
    }

    public String getUserAuthStatus() {
        return this.userAuthStatus;
    }

    public void setUserAuthStatus(String userAuthStatus) {
        this.userAuthStatus = userAuthStatus;
    }
}
