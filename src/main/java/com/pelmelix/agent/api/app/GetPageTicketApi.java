/*
 * Requests the user ticket for one page from getUserTicket. The body is filled from the login data
 * that BaseApi loaded, and the generic error toast is turned off.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.app.req.GetPageTicketReq;
import com.pelmelix.agent.model.app.rsp.GetPageTicketRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 获取表单
 */

public class GetPageTicketApi extends BaseApi {
    /**
     * 获取表单请求
     *
     * @param pageNum  页面TAG
     * @param callBack 结果回调
     */
    public void request(String pageNum, INetRequestCallBack<GetPageTicketRsp> callBack) {
        // Runs before posting, so both showToast and the request layer's toast are off for this
        // call, though a logout code still opens the dialog. The setting also stays off for any
        // later call on this instance.
        notShowToast();
        GetPageTicketReq req = new GetPageTicketReq();
        // The token id comes from loginRsp and the user id from loginBean, and both were read when
        // this instance was built.
        req.setTokenId(loginRsp.getTokenId());
        req.setPageNum(pageNum);
        req.setUserId(loginBean.getUserId());
        mRequest.post(new PelmelixRequest.NetRsponseListener<GetPageTicketRsp>() {
            @Override
            public void onSuccessful(GetPageTicketRsp response) {
                if (null != callBack) {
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
        }, req, GetPageTicketRsp.class, "api/user/getUserTicket.do");
    }

}
