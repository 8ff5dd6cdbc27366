/*
 * Fetches the home page data and hands the HomeDataRsp to the callback, with error codes routed
 * through BaseApi.onErrorMsg.
 */
package com.pelmelix.agent.api.app;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.app.rsp.HomeDataRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

/**
 * 获取首页数据
 */

public class GetHomeDataApi extends BaseApi{
    /**
     * 获取首页数据
     *
     * @param callBack 结果回调
     */
    public void request(INetRequestCallBack<HomeDataRsp> callBack) {
        // An empty Object is posted as the body, so the user is identified only by the headers
        // BaseApi installed.
        mRequest.post(new PelmelixRequest.NetRsponseListener<HomeDataRsp>() {
            @Override
            public void onSuccessful(HomeDataRsp response) {
                // With a null callback the request still goes out, but the response is discarded.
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
        }, new Object(), HomeDataRsp.class, "api/user/getHomePageData.do");
    }
}
