/*
 * Runs the account and security screen. onCreate wires the click rows and then sets the
 * pay-password rows from stored user info. onClick sends each row to its action. The
 * account-cancel row first asks the server for the current cancellation status. Depending on the
 * answer, it shows either a confirmation dialog or a CancleAccountDialog. That dialog's callbacks
 * lead to submit, which sends the hashed password and SMS code, or to getSms, which requests a
 * code and starts the countdown.
 */
package com.pelmelix.agent.me.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.app.GetSmsCodeApi;
import com.pelmelix.agent.api.me.UnRegisterApi;
import com.pelmelix.agent.api.me.UnRegisterCheckApi;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.base.view.CancleAccountDialog;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.model.me.req.UnRegisterReq;
import com.pelmelix.agent.model.me.rsp.UnRegisterCheckRsp;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ActivityManager;
import com.pelmelix.hyl.utils.MD5Utils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.GetSmsLayout;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;
import com.pelmelix.hyl.view.hylview.LoadingDialog;
import com.taobao.sophix.SophixManager;

/**
 * @ClassName: AccountSafelyActivity
 * @Description: 账户与安全
 */
@Route(path = "/me/activity/accountSafely")
public class AccountSafelyActivity extends MVPBaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_lable)
    public TextView payPwdText;

    @BindView(R.id.rl_set_pay_pwd)
    public RelativeLayout setPayPwdLayout;

    @BindView(R.id.rl_forget_pay_pwd)
    public RelativeLayout forgetPayPwdLayout;

    /**
     * Shared by the cancel check, submit and getSms. Each request replaces it with a new dialog,
     * and onEnd dismisses whichever one the field holds at that moment.
     */
    private LoadingDialog loadingDialog;

    private CancleAccountDialog cancleAccountDialog;

    /**
     * The builder is kept in a field. unRegisterDialog replaces it each time it runs.
     */
    private HylAlertDialog.Builder hylDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_account_safely;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        // Two rows are found by id here. The pay-password rows come through Butter Knife bindings,
        // which must already be set when onCreate runs.
        findViewById(R.id.rel_pwd).setOnClickListener(this);
        findViewById(R.id.rl_cancle).setOnClickListener(this);
        setPayPwdLayout.setOnClickListener(this);
        forgetPayPwdLayout.setOnClickListener(this);
        initTitleView();
        displayPay();
    }

    /**
     * 初始化
     */
    private void initTitleView() {
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView("账户与安全");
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

    /**
     * 支付密码
     */
    private void displayPay() {
        // The label depends on whether a pay password has been set. Both choices lead to the same
        // row.
        if (SharedPreferencesUtil.getUserInfo().getAccountInfo().isHasSetPassword()) {
            payPwdText.setText("修改支付密码");
        } else {
            payPwdText.setText("设置支付密码");
        }
        // For userRole "0" both pay-password rows are hidden, so their clicks cannot occur.
        if ("0".equals(SharedPreferencesUtil.getUserInfo().getUserRole())) {
            setPayPwdLayout.setVisibility(View.GONE);
            forgetPayPwdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Separate if statements rather than else-if, but a view has one id, so only one branch
        // runs.
        if (view.getId() == R.id.rel_pwd) {
            RouteApp.startModifyPwd(-1);
        }

        if (view.getId() == R.id.rl_cancle) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // The loading dialog is shown before the request and closed in onEnd.
            new UnRegisterCheckApi().request(new INetRequestCallBack<UnRegisterCheckRsp>() {
                @Override
                public void onSuccess(UnRegisterCheckRsp unRegisterCheckRsp) {
                    // Status 1 shows the confirmation dialog. Any other value leads to the
                    // cancellation form instead.
                    if (unRegisterCheckRsp.getUnregisterStatus() == 1) {
                        unRegisterDialog();
                    } else {
                        // The listener passes the form's SMS and submit actions to getSms and
                        // submit in this activity.
                        cancleAccountDialog = new CancleAccountDialog(AccountSafelyActivity.this);
                        cancleAccountDialog.setClickListener(new CancleAccountDialog.ClickListener() {
                            @Override
                            public void submitClick(String validateCode, String password) {
                                submit(validateCode,password);
                            }

                            @Override
                            public void sendSmsClick(String phone, GetSmsLayout getSmsLayout) {
                                getSms(phone,getSmsLayout);
                            }
                        });
                    }
                }

                @Override
                public void onEnd() {
                    loadingDialog.dismiss();
                }
            });

        }


        if (view.getId() == R.id.rl_set_pay_pwd) {
            RouteApp.startModifyPwd(2);
        }

        if (view.getId() == R.id.rl_forget_pay_pwd) {
            RouteApp.startForgetPwd(this, 3, 0);
        }
    }

    /**
     * Left button closes every activity and then ends the process, in that order. Right button
     * does nothing here.
     */
    private void unRegisterDialog(){
        hylDialog = new HylAlertDialog.Builder(this);
        hylDialog.setContent("您的申请已被受理，我们会再7个自然日内处理完毕，处理结果会以电话的方式告知");
        hylDialog.setTitle("申请成功");
        hylDialog.setLeftContent("退出账号");
        hylDialog.setRightContent("继续使用");
        hylDialog.setClickListner(new HylAlertDialog.DialogClickListner() {
            @Override
            public void onLeftClick() {
                ActivityManager.getScreenManager().destroyAllActivity();
                SophixManager.getInstance().killProcessSafely();
            }

            @Override
            public void onRightClick() {
            }
        });
        hylDialog.build();
    }

    private void submit(String validateCode,String password){
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        UnRegisterReq unRegisterReq = new UnRegisterReq();
        // The password is sent as an MD5 hash. The validation code is sent as typed.
        unRegisterReq.setPassword(MD5Utils.Md5(password));
        unRegisterReq.setValidateCode(validateCode);
        new UnRegisterApi().request(unRegisterReq, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String unRegisterCheckRsp) {

            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }

    private void getSms(String phone, final GetSmsLayout getSmsLayout){
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // The countdown on the form starts only on success. Failure just closes the loading dialog
        // in onEnd.
        new GetSmsCodeApi().request(phone, "0", new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                getSmsLayout.startTimer();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });
    }
}
