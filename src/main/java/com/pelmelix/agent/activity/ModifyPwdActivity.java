/*
 * Changes either the login password or the pay password, chosen by the int extra under
 * open_type_key; any value other than RouteApp.open_type_two means the login password. There is no
 * presenter. onCreate adapts the three inputs to the chosen mode, clickOk validates them locally
 * in a fixed order and sends the matching request, and a shared callback shows success, closes the
 * page and dismisses the loading dialog.
 */
package com.pelmelix.agent.activity;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.R;
import com.pelmelix.agent.api.app.ModifyPayPasswordApi;
import com.pelmelix.agent.api.app.ModifyPwdApi;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.req.ModifyPwdReq;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.MD5Utils;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

/**
 * 修改密码: the login password (open type -1, 6 to 14 characters) or the pay password (open type
 * 2, 6 digits). A pay password that was never set is set through ForgetPwdActivity with an SMS
 * code instead.
 */
@Route(path = "/app/activity/modifyPwd")
public class ModifyPwdActivity extends MVPBaseActivity {
    /**
     * Intent extra key read in onCreate; a missing extra gives -1, the login-password mode.
     */
    public static final String open_type_key = "openModify";

    private int openType;
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        openType = getIntent().getIntExtra(open_type_key, -1);
        // Pay mode with no pay password set yet goes to the SMS reset page instead; returning
        // right after finish leaves the fields unbound and no click handler set on this instance.
        if (RouteApp.open_type_two == openType
                && !SharedPreferencesUtil.getUserInfo().getAccountInfo().isHasSetPassword()) {
            RouteApp.startForgetPwd(this, RouteApp.open_type_two, 0);
            finish();
            return;
        }
        oldPwdEdit = (EditText) findViewById(R.id.et_old_pwd);
        newPwdEdit = (EditText) findViewById(R.id.et_new_pwd);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_pwd);
        initTitleView();
        if (RouteApp.open_type_two == openType) {
            oldPwdEdit.setHint("请输入原支付密码");
            newPwdEdit.setHint("请输入6位数字密码");
            confirmPwdEdit.setHint("请再次输入6位数字密码");
            // The filter caps input at 6 characters and the numeric password type brings up a
            // digit keyboard, but shorter input still gets through, which clickOk checks.
            InputFilter[] filters = {new InputFilter.LengthFilter(6)};
            int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            for (EditText edit : new EditText[]{oldPwdEdit, newPwdEdit, confirmPwdEdit}) {
                edit.setFilters(filters);
                edit.setInputType(inputType);
            }
        }
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickOk();
            }
        });
    }

    private void initTitleView() {
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView(RouteApp.open_type_two == openType ? "修改支付密码" : "修改登录密码");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                PelmelixUtil.hideKeyboard(ModifyPwdActivity.this);
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    /**
     * The checks run in order and the first failure shows a toast and stops: old password present,
     * new password present, new password format, then confirmation equal to the new password.
     */
    private void clickOk() {
        String oldPwd = oldPwdEdit.getText().toString().trim();
        String newPwd = newPwdEdit.getText().toString().trim();
        String confirmPwd = confirmPwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.show(this, "请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.show(this, "请输入新密码");
            return;
        }
        if (RouteApp.open_type_two == openType) {
            // For example "12345" fails on length, "12a456" fails on digits, and "123456" passes.
            if (newPwd.length() != 6 || !TextUtils.isDigitsOnly(newPwd)) {
                ToastUtils.show(this, "请输入6位数字密码");
                return;
            }
        } else if (newPwd.length() < 6 || newPwd.length() > 14) {
            ToastUtils.show(this, "密码长度不符");
            return;
        }
        // An empty confirmation also fails here, because the new password is already known to be
        // non-empty.
        if (!newPwd.equals(confirmPwd)) {
            ToastUtils.show(this, "两次输入的密码不一致");
            return;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Shared by both requests; onEnd dismisses the dialog shown just above.
        INetRequestCallBack<String> callBack = new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils.show(ModifyPwdActivity.this, "修改成功");
                finish();
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        };
        if (RouteApp.open_type_two == openType) {
            // The pay request takes the two passwords as typed.
            new ModifyPayPasswordApi().request(oldPwd, newPwd, callBack);
        } else {
            ModifyPwdReq req = new ModifyPwdReq();
            // The login request carries MD5 hashes of the old and new passwords rather than the
            // text itself.
            req.setPassword(MD5Utils.Md5(oldPwd));
            req.setNewPassword(MD5Utils.Md5(newPwd));
            new ModifyPwdApi().request(req, callBack);
        }
    }
}
