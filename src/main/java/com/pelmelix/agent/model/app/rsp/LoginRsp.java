/*
 * Carries a login result: a login bean plus access and refresh token strings, with the bean getter
 * never returning null.
 */
package com.pelmelix.agent.model.app.rsp;

import com.pelmelix.agent.model.app.bean.LoginBean;
import com.pelmelix.hyl.net.model.BaseBean;

public class LoginRsp extends BaseBean {
    private LoginBean loginBean;
    private String refreshTokenId;
    private String tokenId;

    public LoginBean getLoginBean() {
        // When the field is unset, a fresh empty LoginBean is built on every call and not stored,
        // so edits made to the returned object are lost.
        return loginBean == null ? new LoginBean() : loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public String getRefreshTokenId() {
        return refreshTokenId;
    }

    public void setRefreshTokenId(String refreshTokenId) {
        this.refreshTokenId = refreshTokenId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
