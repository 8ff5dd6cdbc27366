/*
 * Searches for a driver with a SearchReq and returns a SearchRsp that can carry a list of
 * vehicles. Before the response reaches the caller, each vehicle in that list has its licence
 * back-image status set to its licence auth status, the same rule SearchCarApi applies to a single
 * vehicle. Errors go to the inherited onErrorMsg, and end is forwarded to the callback.
 */
package com.pelmelix.agent.api.driver;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.req.SearchReq;
import com.pelmelix.agent.model.driver.rsp.SearchRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;

import java.util.ArrayList;

public class SearchDriverApi extends BaseApi {

    public void request(SearchReq req, final INetRequestCallBack<SearchRsp> callBack) {
        mRequest.post(new PelmelixRequest.NetRsponseListener<SearchRsp>() {
            @Override
            public void onSuccessful(SearchRsp info) {
                if (callBack != null) {

                    // 行驶证背面状态取行驶证认证状态
                    if (info != null) {
                        ArrayList<CarInfoBean> vehicleRespList = info.getVehicleRespList();
                        // A null or empty vehicle list is skipped and the response is passed on as
                        // it is. For example, with two vehicles, both get the auth status copied
                        // into the back-image status.
                        if (vehicleRespList != null && vehicleRespList.size() != 0) {
                            for (CarInfoBean carInfoBean : vehicleRespList) {
                                carInfoBean.setLicenseBackImageStatus(carInfoBean.getLicenseAuthStatus());
                            }
                        }
                    }

                    callBack.onSuccess(info);
                }
            }

            @Override
            public void onErrorStatus(String errorCode, String message) {
                SearchDriverApi.this.onErrorMsg(errorCode, message);
            }

            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, SearchRsp.class, "api/driver/searchDriver.do");
    }

}
