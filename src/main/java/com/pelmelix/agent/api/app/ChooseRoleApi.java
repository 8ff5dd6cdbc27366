/*
 * Sends the chosen role type to the settype endpoint and passes the parsed ChooseRoleRsp to the
 * caller's callback.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.app.req.ChooseRoleReq;
import com.pelmelix.agent.model.app.rsp.ChooseRoleRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 切换角色服务
 */

public class ChooseRoleApi extends BaseApi {
    /**
     * 切换角色请求
     *
     * @param type     角色类型
     * @param callBack 结果回调
     */
    public void request(String type, INetRequestCallBack<ChooseRoleRsp> callBack) {
        // The body carries only the type, while the user's identity travels in the headers that
        // BaseApi set up.
        ChooseRoleReq req = new ChooseRoleReq();
        req.setType(type);

        mRequest.post(new PelmelixRequest.NetRsponseListener<ChooseRoleRsp>() {
            @Override
            public void onSuccessful(ChooseRoleRsp response) {
                // A null callback is allowed. The request still runs, and only the result is
                // dropped.
                if (null != callBack) {
                    callBack.onSuccess(response);
                }

            }

            @Override
            public void onErrorStatus(String errorCode, String errorMsg) {
                // Error codes are handled by onErrorMsg and are not passed on to callBack.
                onErrorMsg(errorCode, errorMsg);
            }

            @Override
            public void onEnd() {
                if (null != callBack) {
                    callBack.onEnd();
                }
            }
        }, req, ChooseRoleRsp.class, "api/user/settype.do");
    }
}
