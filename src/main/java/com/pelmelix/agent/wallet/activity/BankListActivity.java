/*
 * Lists the user's bound bank cards in a pull-to-refresh RecyclerView and acts as the
 * IBankListView for BankListPresenter. The first list comes from the UserInfoRsp saved in
 * SharedPreferences. A pull-down asks the presenter again, and netSuccess puts the fresh cards
 * into the shared list and saves them back into that cache. A footer view adds cards, first
 * checking that a payment password is set. Tapping a card opens its details. The list is refreshed
 * on a matching details result, on a "bindCard" event, and from the cache on restart.
 */
package com.pelmelix.agent.wallet.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.base.utils.RouteWallet;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.model.wallet.bean.MyBankBean;
import com.pelmelix.agent.model.wallet.rsp.MyBankListRsp;
import com.pelmelix.agent.wallet.IView.IBankListView;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.agent.wallet.adapter.BankListAdapter;
import com.pelmelix.agent.wallet.presenter.BankListPresenter;
import com.pelmelix.hyl.base.activity.PullRefreshRecyclerViewActivity;
import com.pelmelix.hyl.eventbus.model.EventBusBean;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;

import java.util.ArrayList;

@Route(path = "/wallet/activity/bankList")
public class BankListActivity extends PullRefreshRecyclerViewActivity<IBankListView, BankListPresenter> implements IBankListView {
    /**
     * Wraps the card adapter to append the footer; change notifications go to the wrapper so the
     * footer stays below the items.
     */
    private com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper headerAndFooterWrapper;
    private BankListAdapter mAdatper;
    private HylAlertDialog.Builder hylDialog;
    /**
     * The same list object that the adapter and userInfoRsp hold, so updates clear and refill it
     * in place and do not replace it.
     */
    private ArrayList<MyBankBean> showLists;
    /**
     * Cached user info; reloaded on restart and after the forget-password result, so the password
     * flag and card list stay current.
     */
    private UserInfoRsp userInfoRsp;

    /**
     * Distinguishes the details result from the forget-password result in onActivityResult.
     */
    public final static int request_code_bank_list_details = 9999;
    public final static int request_code_bank_list_forget = 8888;

    @Override
    protected void setTitleName() {
        titleView.setMiddleTextView("银行卡");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                BankListActivity.this.finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    @Override
    protected void main() {
        listView(false);
        // Loaded before setAdapter, which reads the card list from it.
        userInfoRsp = SharedPreferencesUtil.getUserInfo();
        mPresenter.onMvpCreate();
        setAdapter();
    }

    @Override
    protected void onHeadRefresh() {
        // Results come back through netSuccess, and the spinner stops in netEnd.
        mPresenter.getBankList();
    }

    @Override
    protected void onFootRefresh() {
        // The list has no paging, so a pull-up only stops the refresh indicator.
        pullRefreshLayout.setRefreshing(false);
    }

    @Override
    protected BankListPresenter createPresenter() {
        mPresenter = new BankListPresenter();
        return mPresenter;
    }

    @Override
    public void netSuccess(MyBankListRsp myBankListRsp) {
        // Clear then addAll keeps the adapter's list instance; the wrapper is then notified so the
        // footer position updates too.
        showLists.clear();
        showLists.addAll(myBankListRsp.getList());
        headerAndFooterWrapper.notifyDataSetChanged();
        //同步刷新本地银行卡列表信息
        userInfoRsp.setBankCardInfoList(showLists);
        SharedPreferencesUtil.setUserInfo(userInfoRsp);
    }

    @Override
    public void netEnd() {
        pullRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setAdapter() {
        // The adapter is built directly on the cached card list.
        showLists = userInfoRsp.getBankCardInfoList();
        mAdatper = new BankListAdapter(this, R.layout.activity_bank_list_item, showLists);
        headerAndFooterWrapper = new com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper<>(mAdatper);
        // Inflated with no parent, so width and height are set here: full width and content
        // height.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_bank_list_foot_view, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerAndFooterWrapper.addFootView(layout);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        // Item and footer listeners are attached only after mAdatper exists.
        onItemClick();
        addBankCard(layout);
    }

    private void addBankCard(LinearLayout layout) {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a payment password, a dialog is shown whose right button opens the
                // forget-password flow with type 2 and this screen's request code; the left button
                // does nothing here. Otherwise the card-binding screen opens.
                if (!userInfoRsp.getAccountInfo().isHasSetPassword()) {
                    hylDialog = new HylAlertDialog.Builder(BankListActivity.this);
                    hylDialog.setContent("您还没设置支付密码,立即设置?")
                            .setShowLeft(true)
                            .setClickListner(new HylAlertDialog.DialogClickListner() {
                                @Override
                                public void onLeftClick() {
                                }

                                @Override
                                public void onRightClick() {
                                    RouteApp.startForgetPwd(BankListActivity.this, 2, request_code_bank_list_forget);
                                }
                            }).build();
                } else {
                    RouteWallet.startBindingCard();

                }

            }
        });
    }

    private void onItemClick() {
        mAdatper.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes showLists, the list that the adapter shows.
                MyBankBean myBankBean = showLists.get(position);
                RouteWallet.startBankDetails(BankListActivity.this, myBankBean, request_code_bank_list_details);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent stops here, so neither branch runs, including the cache reload for
        // the forget-password flow.
        if (null == data) {
            return;
        }
        // Refreshes only when the returned bindId matches a card on screen; the first match is
        // enough.
        if (request_code_bank_list_details == requestCode) {
            String bindId = data.getStringExtra("bindId");
            for (int i = 0; i < showLists.size(); i++) {
                String bindId_2 = showLists.get(i).getBindId();
                if (!TextUtils.isEmpty(bindId) && bindId.equals(bindId_2)) {
                    onHeadRefresh();
                    break;
                }
            }
        }
        if (request_code_bank_list_forget == requestCode) {
            // Reloads the cache so the next footer tap sees the updated password flag.
            userInfoRsp = SharedPreferencesUtil.getUserInfo();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen reloads the cached info and refills the same list from its
        // card list before redrawing.
        userInfoRsp = SharedPreferencesUtil.getUserInfo();
        if (showLists == null) {
            showLists = new ArrayList<>();
        }
        showLists.clear();
        showLists.addAll(userInfoRsp.getBankCardInfoList());
        headerAndFooterWrapper.notifyDataSetChanged();

    }

    @Override
    protected void messageEvent(EventBusBean bean) {
        String type = bean.getType();
        // Only "bindCard" events trigger a refresh; other types are ignored.
        if ("bindCard".equals(type)) {
            onHeadRefresh();
        }
    }
}
