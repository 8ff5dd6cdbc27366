/*
 * Loads the user's bank card list through QueryMyBankListApi and passes the result to the attached
 * IBankListView. onMvpCreate must run before getBankList, because both request callbacks use the
 * view reference it caches.
 */
package com.pelmelix.agent.wallet.presenter;

import com.pelmelix.agent.api.wallet.QueryMyBankListApi;
import com.pelmelix.agent.model.wallet.rsp.MyBankListRsp;
import com.pelmelix.agent.wallet.IView.IBankListView;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.net.INetRequestCallBack;

public class BankListPresenter extends BasePresenter<IBankListView> {
    private IBankListView bankListView;

    @Override
    public void onMvpCreate() {
        bankListView = getView();
    }

    public void getBankList() {

        QueryMyBankListApi queryMyBankListApi = new QueryMyBankListApi();
        queryMyBankListApi.request(new INetRequestCallBack<MyBankListRsp>() {
            @Override
            public void onSuccess(MyBankListRsp response) {
                // A null response skips netSuccess. netEnd is still called from onEnd, apart from
                // this check.
                if (response != null) {
                    bankListView.netSuccess(response);
                }
            }

            @Override
            public void onEnd() {
                bankListView.netEnd();
            }
        });
    }


}
