/*
 * Fetches the current user's profile with an empty body. It caches the profile through
 * SharedPreferencesUtil before handing it to the callback, and the generic error toast is off.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 获取用户信息
 */

public class GetUserInfoApi extends BaseApi {

    /**
     * 获取用户信息
     *
     * @param callBack 结果回调
     */
    public void request(INetRequestCallBack<UserInfoRsp> callBack) {
        // The generic toast is suppressed, so only a logout code gives the user visible feedback.
        notShowToast();
        mRequest.post(new PelmelixRequest.NetRsponseListener<UserInfoRsp>() {
            @Override
            public void onSuccessful(UserInfoRsp response) {
                if (null != callBack) {
                    // The profile is saved only when a callback was supplied. It is saved before
                    // onSuccess runs, so the callback can already read the stored copy.
                    SharedPreferencesUtil.setUserInfo(response);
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
        }, new Object(), UserInfoRsp.class, "api/user/getUserInfo.do");
    }
}
