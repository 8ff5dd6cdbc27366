/*
 * Changes the wallet payment password, sending both the old and the new password as MD5 digests to
 * the pocket password modify endpoint.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.app.req.ModifyPayPswdReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;
import com.pelmelix.hyl.utils.MD5Utils;

/**
 * 修改支付密码
 */

public class ModifyPayPasswordApi extends BaseApi {
    /**
     * oldPassword goes into the password field and passWord into newPassword. Swapping the
     * arguments would send the change the wrong way round.
     */
    public void request(String oldPassword, String passWord, INetRequestCallBack<String> callBack) {
        ModifyPayPswdReq req = new ModifyPayPswdReq();
        req.setNewPassword(MD5Utils.Md5(passWord));
        req.setPassword(MD5Utils.Md5(oldPassword));
        mRequest.post(new PelmelixRequest.NetRsponseListener<String>() {
            @Override
            public void onSuccessful(String response) {
                if (null != callBack) {
                    callBack.onSuccess(response);
                }

            }

            @Override
            public void onErrorStatus(String errorCode, String errorMsg) {
                // A failed change reaches the user only through onErrorMsg's toast or logout
                // dialog, and is never passed to callBack.
                onErrorMsg(errorCode, errorMsg);

            }

            @Override
            public void onEnd() {
                if (null != callBack) {
                    callBack.onEnd();
                }
            }
        }, req, String.class, "api/user/pocket/password/modify.do");
    }
}
