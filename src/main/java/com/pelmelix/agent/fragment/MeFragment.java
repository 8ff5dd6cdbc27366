/*
 * Shows the signed-in user's profile: name, company or fleet name, company and personal
 * verification state, a wallet panel and a phone entry, plus rows that open other screens.
 * onCreate builds a UserCenterFactory and registers its callbacks; the H5 callback logs out on a
 * "quit" action, and onActivityResult forwards results to the factory. displayInfo reads the
 * stored user info into userInfoRsp and redraws the views. It runs from main() and again after
 * each user-info request started in onResume succeeds. Two rows first fetch a page ticket and then
 * open a page through the factory.
 */
package com.pelmelix.agent.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelmelix.agent.R;
import com.pelmelix.agent.api.app.GetPageTicketApi;
import com.pelmelix.agent.api.app.GetUserInfoApi;
import com.pelmelix.agent.base.factory.UserCenterFactory;
import com.pelmelix.agent.base.utils.AgentUtil;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.bean.CompanyInfoBean;
import com.pelmelix.agent.model.app.bean.UserCenterH5Bean;
import com.pelmelix.agent.model.app.rsp.GetPageTicketRsp;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.model.wallet.bean.AccountInfoBean;
import com.pelmelix.agent.wallet.view.MeWalletView;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseFragment;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

public class MeFragment extends MVPBaseFragment {

    @BindView(R.id.tv_name)
    public TextView nameText;

    @BindView(R.id.tv_company_name)
    public TextView companyNameText;

    @BindView(R.id.tv_auth)
    public TextView companyAuthText;

    @BindView(R.id.iv_auth)
    public ImageView companyAuthImage;

    @BindView(R.id.iv_personal)
    public ImageView personalImage;

    @BindView(R.id.ll_wallet)
    public MeWalletView walletView;

    @BindView(R.id.ll_auth)
    public LinearLayout companyAuthLayout;

    @BindView(R.id.tv_phone)
    public TextView phoneText;

    private View view;
    /**
     * Set only by displayInfo; clickCompanyAuth reads its role, so displayInfo must have run
     * before that click.
     */
    private UserInfoRsp userInfoRsp;

    /**
     * Created on the first phone click and reused afterwards, so its content and listener are
     * configured once.
     */
    private HylAlertDialog.Builder alertDialog;

    private UserCenterFactory userCenterFactory;

    private GetUserInfoApi getUserInfoApi;
    /**
     * Replaced on every getPageTicket call; onEnd dismisses whichever dialog the field holds when
     * it runs.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Made in onCreate, before any view exists, so getPageTicket and onActivityResult find it
        // set.
        userCenterFactory = new UserCenterFactory();

        userCenterFactory.setRealPersonCallBack(new UserCenterFactory.UserCenterCallBack() {
            @Override
            public void returnString(String jsonStr) {

            }
        });
        userCenterFactory.setH5PageCallBack(new UserCenterFactory.UserCenterH5CallBack() {
            @Override
            public void getCallBackStatus(UserCenterH5Bean userCenterH5Bean) {
                // The constant comes first, so a null action is simply no match; only an action
                // equal to "quit" logs out.
                if ("quit".equals(userCenterH5Bean.getAction())) {
                    AgentUtil.logout(getActivity());
                }
            }
        });

        userCenterFactory.setNativeCallBack(new UserCenterFactory.UserCenterCallBack() {
            @Override
            public void returnString(String jsonStr) {

            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_me, null);
        return view;
    }

    @Override
    protected void main() {
        displayInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh request is started on every resume, including the first one after main() has
        // already drawn the stored info.
        getUserInfoApi = new GetUserInfoApi();
        getUserInfoApi.request(new INetRequestCallBack<UserInfoRsp>() {
            @Override
            public void onSuccess(UserInfoRsp result) {

                // The result object is not read here; displayInfo redraws from what
                // SharedPreferencesUtil.getUserInfo returns.
                displayInfo();
            }

            @Override
            public void onEnd() {

            }
        });
    }

    @OnClick(R.id.ll_setting)
    public void clickSetting() {
        RouteMe.startSetting();
    }

    @OnClick(R.id.ll_feed)
    public void clickFeedBack() {
        RouteMe.startFeedBack();
    }

    @OnClick(R.id.ll_bill)
    public void clickMyBill() {
        RouteMe.startMyBill();
    }

    @OnClick(R.id.ll_user_mananger)
    public void clickUserManager() {
        // The page number string goes to the ticket request and then to startSDKPage together with
        // the title.
        getPageTicket("3", "账户管理");
    }

    @OnClick(R.id.ll_personal)
    public void clickPersonalInfo() {
        getPageTicket("8", "我的资料");
    }

    @OnClick(R.id.ll_limit)
    public void clickLimit() {
        RouteMe.startLimit();
    }

    private void displayInfo() {
        userInfoRsp = SharedPreferencesUtil.getUserInfo();

        AccountInfoBean accountInfoBean = userInfoRsp.getAccountInfo();
        CompanyInfoBean companyInfoBean = userInfoRsp.getFleetCompanyResp();
        // A missing company record is replaced by an empty CompanyInfoBean, so the name lookup
        // below and the wallet panel get an object rather than null.
        if (companyInfoBean == null) {
            companyInfoBean = new CompanyInfoBean();
        }
        String userRole = userInfoRsp.getUserRole();
        String name = userInfoRsp.getUserName();
        String companyName = companyInfoBean.getName();
        String formalStatus = userInfoRsp.getAuthStatus();

        userInfoRsp.getPerAuthRemark();

        String companyAuthStatus = userInfoRsp.getComInfoStatus();
        userInfoRsp.getComAuthRemark();
        nameText.setText(name);

        displayAuthStatus(companyAuthStatus, userRole, companyName);
        displayPerAuthStatus(formalStatus);

        // The wallet panel receives the role and personal status together with both beans,
        // including any empty company bean substituted above.
        walletView.setData(userRole, formalStatus, accountInfoBean, companyInfoBean);

        phoneText.setText("01012345678");
    }

    private void displayAuthStatus(String companyAuthStatus, String userRole, String companyName) {
        // Role "0" shows the company verification row; every other role, null included, hides that
        // row and falls back to the fleet text. Example: role "0" with status "3" and an empty
        // name shows the failure image, its text and the company fallback name.
        if ("0".equals(userRole)) {
            if (TextUtils.isEmpty(companyName)) {
                companyName = "还没有完善企业认证";
            }

            // Statuses are matched one by one; a value outside "0" to "4", or null, changes
            // neither image nor text, which keep whatever they showed before.
            if ("0".equals(companyAuthStatus)) {
                companyAuthImage.setImageResource(R.drawable.me_company_un_auth);
                companyAuthText.setText("未认证");
            }

            if ("2".equals(companyAuthStatus)) {
                companyAuthImage.setImageResource(R.drawable.me_company_un_auth);
                companyAuthText.setText("认证中");
            }

            if ("1".equals(companyAuthStatus)) {
                companyAuthImage.setImageResource(R.drawable.me_company_auth);
                companyAuthText.setText("认证通过");
            }

            if ("3".equals(companyAuthStatus)) {
                companyAuthImage.setImageResource(R.drawable.me_company_auth_fail);
                companyAuthText.setText("认证失败");
            }

            if ("4".equals(companyAuthStatus)) {
                companyAuthImage.setImageResource(R.drawable.me_company_auth_again);
                companyAuthText.setText("重新认证");
            }
        } else {
            if (TextUtils.isEmpty(companyName)) {
                companyName = "还没有完善车队信息";
            }
            companyAuthLayout.setVisibility(View.GONE);
        }

        companyNameText.setText(companyName);
    }

    private void displayPerAuthStatus(String formalStatus) {

        // Only "1", "2" and "3" change the image; any other value, such as "0" or null, leaves the
        // current drawable.
        if ("2".equals(formalStatus)) {
            personalImage.setImageResource(R.drawable.me_personal_un_auth);
        }

        if ("1".equals(formalStatus)) {
            personalImage.setImageResource(R.drawable.me_personal_auth);
        }


        if ("3".equals(formalStatus)) {
            personalImage.setImageResource(R.drawable.me_personal_auth_fail);
        }
    }

    @OnClick(R.id.ll_user_info)
    public void clickCompanyAuth() {
        // Role "1" opens the fleet page and any other role the company page; both are passed the
        // same false flag.
        if ("1".equals(userInfoRsp.getUserRole())) {
            RouteMe.startPersonalCarTeam(false);
        } else {
            RouteMe.startCompany(false);
        }
    }


    @OnClick(R.id.ll_phone)
    public void clickPhone() {
        if (alertDialog == null) {
            alertDialog = new HylAlertDialog.Builder(mContext);
            alertDialog.setContent("01012345678").setLeftContent("取消").setRightContent("呼叫").setClickListner(new HylAlertDialog.DialogClickListner() {
                @Override
                public void onLeftClick() {
                }

                @Override
                public void onRightClick() {
                    AgentUtil.callPhone(mContext, "01012345678");
                }
            });
        }

        // build() is called on every click, reusing the one builder configured above.
        alertDialog.build();
    }

    /**
     * 获取访问票据
     */
    private void getPageTicket(String pageNo, String title) {

        // Shown before the request starts and dismissed only in onEnd; onSuccess does not dismiss
        // it.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();
        GetPageTicketApi getPageTicketApi = new GetPageTicketApi();
        getPageTicketApi.request(pageNo, new INetRequestCallBack<GetPageTicketRsp>() {
            @Override
            public void onSuccess(GetPageTicketRsp result) {
                // The ticket is passed straight on with the same title and page number, so the
                // opened page matches the row that was clicked.
                String ticketJWT = result.getTicket();

                userCenterFactory.startSDKPage(getActivity(), ticketJWT, title, pageNo);
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Guards the forward, since the factory is only assigned in onCreate.
        if (userCenterFactory != null) {
            userCenterFactory.onActivityResult(requestCode, resultCode, data);
        }
    }
}
