/*
 * Main-screen presenter that, on creation, caches the view, asks it to set up its group and then
 * immediately requests user info. getUserInfo is public, so the screen can also call it again
 * later.
 */
package com.pelmelix.agent.presenter;

import com.pelmelix.agent.IView.IMainView;
import com.pelmelix.agent.api.app.GetUserInfoApi;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;

public class MainPresenter extends BasePresenter<IMainView> {

    private IMainView mainView;

    @Override
    public void onMvpCreate() {
        mainView = getView();
        mainView.initGroup();
        //获取用户信息
        getUserInfo();
    }

    /**
     * 获取用户信息的网络请求
     */
    public void getUserInfo() {
        GetUserInfoApi getUserInfoApi = new GetUserInfoApi();
        getUserInfoApi.request(new INetRequestCallBack<UserInfoRsp>() {
            @Override
            public void onSuccess(UserInfoRsp data) {
            }

            @Override
            public void onEnd() {

            }
        });
    }
}
