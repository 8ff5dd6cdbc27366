/*
 * Submits the user id to processRealInfo and replaces the saved login with the LoginRsp that comes
 * back, so API objects created afterwards send the updated headers.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.req.ProcessRealNameReq;
import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 完善实名信息
 */

public class ProcessRealNameApi extends BaseApi {
    public void processRealName(INetRequestCallBack<LoginRsp> callBack){
        ProcessRealNameReq req = new ProcessRealNameReq();
        // The user id comes from the login that was loaded when this instance was built, not from
        // the latest saved copy.
        req.setUserId(loginBean.getUserId());
        mRequest.post(new PelmelixRequest.NetRsponseListener<LoginRsp>() {
            @Override
            public void onSuccessful(LoginRsp response) {
                if (null != callBack) {
                    // Saved before onSuccess and only when a callback exists. This instance's own
                    // loginRsp and headers are not refreshed.
                    SharedPreferencesUtil.setLoginInfo(response);
                    callBack.onSuccess(response);
                }

            }

            @Override
            public void onErrorStatus(String errorCode, String errorMsg) {
                onErrorMsg(errorCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (null != callBack) {
                    callBack.onEnd();
                }
            }
        }, req, LoginRsp.class, "api/user/personal/processRealInfo.do");
    }
}
