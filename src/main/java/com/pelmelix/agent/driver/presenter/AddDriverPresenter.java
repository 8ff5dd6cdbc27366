/*
 * Presenter for the screen that looks up a driver by phone and attaches them to the fleet.
 * onMvpCreate caches the view and has it build its title and phone input; search and
 * addDriverToFleet then each send one request and report back through that cached view. Each
 * request's onEnd calls netEnd, so the view can end its loading state in one place for both calls.
 */
package com.pelmelix.agent.driver.presenter;

import com.pelmelix.agent.api.driver.AddDriverToFleetApi;
import com.pelmelix.agent.api.driver.SearchDriverApi;
import com.pelmelix.agent.driver.IView.IAddDriverView;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;
import com.pelmelix.agent.model.driver.req.AddDriverToFleetReq;
import com.pelmelix.agent.model.driver.req.SearchReq;
import com.pelmelix.agent.model.driver.rsp.SearchRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;

import java.util.ArrayList;

public class AddDriverPresenter extends BasePresenter<IAddDriverView> {

    /**
     * Assigned only in onMvpCreate and read inside both network callbacks, so search and
     * addDriverToFleet must not be called before onMvpCreate has run.
     */
    private IAddDriverView addView;

    @Override
    public void onMvpCreate() {
        addView = getView();
        addView.initViewTitle();
        addView.initPhoneEdit();
    }

    public void search(String phone){
        SearchReq searchReq = new SearchReq();
        searchReq.setPhone(phone);
        new SearchDriverApi().request(searchReq, new INetRequestCallBack<SearchRsp>() {
            @Override
            public void onSuccess(SearchRsp searchRsp) {
                addView.netSearchSuccess(searchRsp);
            }

            @Override
            public void onEnd() {
                addView.netEnd();
            }
        });
    }

    /**
     * Builds the request from the driver's id, name and phone only; other fields of the bean are
     * not sent.
     */
    public void addDriverToFleet(DriverInfoBean bean, ArrayList<CarInfoBean> carInfoList){
        AddDriverToFleetReq addDriverReq = new AddDriverToFleetReq();
        addDriverReq.setId(bean.getId());
        addDriverReq.setName(bean.getName());
        addDriverReq.setPhone(bean.getPhone());
        // A null or empty car list leaves the request's vehicle list unset instead of sending an
        // empty list.
        if(carInfoList != null && carInfoList.size() > 0) {
            addDriverReq.setDriverVehicleReqList(carInfoList);
        }
        new AddDriverToFleetApi().request(addDriverReq, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                addView.netAddSuccess();
            }

            @Override
            public void onEnd() {
                addView.netEnd();
            }
        });
    }
}
