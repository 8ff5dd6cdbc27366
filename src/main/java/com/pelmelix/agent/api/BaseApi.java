/*
 * Shared base for every request class. The constructor gets the PelmelixRequest instance, reads
 * the saved login and installs global headers from it, so each subclass posts with that user's
 * identity. Subclasses then build a body, call mRequest.post with a listener and send error codes
 * to onErrorMsg. onErrorMsg either opens a LogoutDialog or shows a toast, depending on the code
 * and on showToast.
 */
package com.pelmelix.agent.api;

import android.app.Application;

import com.pelmelix.agent.base.application.AgentApplication;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.base.view.LogoutDialog;
import com.pelmelix.agent.model.app.bean.LoginBean;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.net.PelmelixRequest;
import com.pelmelix.hyl.net.model.HeadersRequest;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;

/**
 * API基类
 */

public class BaseApi {
    protected static final String NET_CODE_ERROR = "1";
    /**
     * onErrorMsg compares this code with string equality and treats it as a forced logout.
     */
    protected static final String NET_CODE_LOGOUT = "100";
    protected PelmelixRequest mRequest;
    /**
     * Starts true on each new instance, and only notShowToast clears it, so turning the toast off
     * lasts for the life of that API object.
     */
    protected boolean showToast = true;
    // 登录模型
    protected LoginRsp loginRsp;
    protected LoginBean loginBean;

    public BaseApi() {
        // The base URL is read from the system property agent.api.url, with the built-in default
        // used when the property is unset.
        mRequest = PelmelixRequest.getInstance(AgentApplication.context, System.getProperty("agent.api.url", "https://api.logistics.example/v14-irta/"));
        // Headers are built once, here. A login saved after this instance was created does not
        // reach its requests, so create a new API object after the login changes.
        loginRsp = SharedPreferencesUtil.getLoginInfo();
        loginBean = loginRsp.getLoginBean();
        // 配置全局请求头
        HeadersRequest headersRequest = new HeadersRequest();
        headersRequest.setBizId(loginBean.getBizId());
        headersRequest.setToken(loginBean.getToken());
        headersRequest.setUserId(loginBean.getUserId());
        headersRequest.setAppVersion(PelmelixUtil.getVersionName((Application) AgentApplication.context));
        headersRequest.setMobileNo(loginBean.getPhone());
        mRequest.setHeadersRequest(headersRequest);
    }

    /**
     * 设置不显示通用错误提示弹窗
     */
    public void notShowToast() {
        // Clears both the local flag that onErrorMsg checks and the request layer's own toast
        // display, so neither shows the generic error message.
        showToast = false;
        mRequest.noToastDisplay();
    }

    /**
     * 处理错误返回
     *
     * @param code
     * @param msg
     */
    protected void onErrorMsg(String code, String msg) {
        // Logout wins over showToast: a code of "100" opens the dialog even after notShowToast has
        // been called.
        if (NET_CODE_LOGOUT.equals(code)) {
            new LogoutDialog();

        } else if (showToast) {
            ToastUtils.show(AgentApplication.context, msg);
        }
    }

    /***
     * 取消请求
     * @param tag 请求对应 的Tag
     */
    public void cancle(String tag) {
        mRequest.cancle(tag);
    }

}
