/*
 * Exposes one method to page JavaScript through the bridge that WebViewFragment installs,
 * returning the signed-in user as JSON.
 */
package com.pelmelix.agent.base.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.pelmelix.agent.model.app.bean.JSUserInfoBean;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;

public class DriverJS {
    private Context mContext;

    public DriverJS(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public String getBaseInfo(){
        String json = "";
        LoginRsp loginRsp = SharedPreferencesUtil.getLoginInfo();
        if (loginRsp != null) {
            JSUserInfoBean userInfoBean = new JSUserInfoBean();
            UserInfoRsp userInfoRsp = SharedPreferencesUtil.getUserInfo();
            userInfoBean.setAvatarUrl(userInfoRsp.getAvatarUrl());
            userInfoBean.setPhone(userInfoRsp.getPhone());
            userInfoBean.setToken(loginRsp.getLoginBean().getToken());
            userInfoBean.setUserId(userInfoRsp.getUserId());
            userInfoBean.setUserName(userInfoRsp.getUserName());
            userInfoBean.setAppType("utrailer_fleet");
            json = JSON.toJSONString(userInfoBean);
        }
        return json;
    }
}
