/*
 * Shows the company bank account stored in the cached user info as a read-only page. It fills the
 * company name and the CompanyBankView fields from the company bean, hides the submit button, and
 * shows the failure remark only when one exists. clickSubmit collects the view's bank fields and
 * sends them through ModifyCompanyBankApi. On success it marks the cached company bean's card
 * status and writes the whole user info back to preferences.
 */
package com.pelmelix.agent.wallet.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.me.ModifyCompanyBankApi;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.base.view.CompanyBankView;
import com.pelmelix.agent.model.app.bean.CompanyBankInfoBean;
import com.pelmelix.agent.model.app.bean.CompanyInfoBean;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

@Route(path = "/wallet/activity/companyAccount")
public class CompanyAccountActivity extends MVPBaseActivity {
    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.btn_submit)
    public Button submitBtn;

    @BindView(R.id.tv_remark)
    public TextView remarkText;

    @BindView(R.id.ll_fail_remark)
    public LinearLayout remarkLayout;

    @BindView(R.id.ll_company_bank)
    public CompanyBankView companyBankView;

    @BindView(R.id.tv_company_name)
    public PelmelixEditText companyNameEdit;

    /**
     * Kept as a field so that a successful submit can save the same object that was loaded,
     * carrying the edited company bean inside it.
     */
    private UserInfoRsp userInfoRsp;

    /**
     * The nested company bean inside userInfoRsp; changing it changes what setUserInfo later
     * stores.
     */
    private CompanyInfoBean companyInfoBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_company_account;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        // displayInfo runs before initTitle, but both only touch views already bound from the
        // layout.
        displayInfo();
        initTitle();
    }

    private void initTitle() {
        titleView.setMiddleTextView("对公账户");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void displayInfo() {

        // Turning off touch focus keeps the company name from being edited here.
        companyNameEdit.setFocusableInTouchMode(false);
        userInfoRsp = SharedPreferencesUtil.getUserInfo();
        companyInfoBean = userInfoRsp.getFleetCompanyResp();
        String remark = companyInfoBean.getAuthRemark();
        companyBankView.setCompanyBankEdit(
                companyInfoBean.getBankName(),
                companyInfoBean.getBankProvinceName(),
                companyInfoBean.getBankCityName());
        companyBankView.setBankNumEdit(companyInfoBean.getBankCardNumber());
        companyBankView.setNetAddressEdit(companyInfoBean.getBankBranchName());
        companyNameEdit.setText(companyInfoBean.getName());

        //显示失败原因
        submitBtn.setVisibility(View.GONE);
        companyBankView.setFocusableInTouchMode(false);

        // An empty or null remark leaves the layout's own visibility unchanged. The text below is
        // set either way.
        if (!TextUtils.isEmpty(remark)) {
            remarkLayout.setVisibility(View.VISIBLE);
        }

        remarkText.setText(remark);
    }

    @OnClick(R.id.btn_submit)
    public void clickSubmit() {
        // The request takes its values from whatever CompanyBankView currently holds, not from the
        // cached bean.
        CompanyBankInfoBean bankInfoBean = new CompanyBankInfoBean();
        bankInfoBean.setBankName(companyBankView.getBankName());
        bankInfoBean.setBankCardNumber(companyBankView.getBankNum());
        bankInfoBean.setBankProvinceName(companyBankView.getBankProvince());
        bankInfoBean.setBankCityName(companyBankView.getBankCity());
        bankInfoBean.setBankBranchName(companyBankView.getNetAddress());

        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        ModifyCompanyBankApi api = new ModifyCompanyBankApi();
        api.request(bankInfoBean, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Only the status string is updated locally. The new bank fields sent to the
                // server are not copied into companyInfoBean before saving.
                companyInfoBean.setBankCardAuthStatus("2");
                SharedPreferencesUtil.setUserInfo(userInfoRsp);
                ToastUtils.show(CompanyAccountActivity.this, "提交成功");
                CompanyAccountActivity.this.finish();
            }

            @Override
            public void onEnd() {
                // onEnd closes the dialog opened above; onSuccess only handles the saving and the
                // exit.
                loadingDialog.dismiss();
            }
        });
    }
}
