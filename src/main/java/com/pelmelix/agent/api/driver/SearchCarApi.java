/*
 * Looks up a vehicle by plate number and returns its CarInfoBean. Before the bean reaches the
 * caller, its licence back-image status is overwritten with its licence auth status, so callers
 * see one status for both. Errors go to the inherited onErrorMsg, and end is forwarded to the
 * callback.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.req.SearchPlateNoReq;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

public class SearchCarApi extends BaseApi {

    public void request(SearchPlateNoReq req, final INetRequestCallBack<CarInfoBean> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<CarInfoBean>() {
            @Override
            public void onSuccessful(CarInfoBean info) {
                if (callBack != null) {
                    // 行驶证背面状态取行驶证认证状态
                    if (info != null) {
                        // This adjustment runs only when a callback exists, and a null info is
                        // still passed on to onSuccess unchanged.
                        info.setLicenseBackImageStatus(info.getLicenseAuthStatus());
                    }
                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                SearchCarApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, CarInfoBean.class, "api/vehicle/searchByPlateNo.do");
    }

}
