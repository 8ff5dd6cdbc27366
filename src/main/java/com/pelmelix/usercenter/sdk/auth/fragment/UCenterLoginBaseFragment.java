/*
 * Base for the SDK's login fragments, tying each to its host activity. onAttach takes the host as
 * the IOnFragmentChangeListener, and the dialog helpers call into the host and DialogHelper.
 * handleResult routes a finished login either to the SDK ticket listener or back to the caller as
 * the activity result. Subclasses override handleIntent and onBackPressed to receive the launch
 * intent and the back key.
 */
package com.pelmelix.usercenter.sdk.auth.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterBaseActivity;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.listener.IOnFragmentChangeListener;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterOnTicketListener;
import com.pelmelix.usercenter.sdk.auth.utils.ActivityStack;
import com.pelmelix.usercenter.sdk.auth.utils.PreferenceUtils;
import com.pelmelix.usercenter.sdk.auth.view.DialogHelper;

/**
 * 认证SDK – Fragment基类
 */
public abstract class UCenterLoginBaseFragment extends Fragment {
    protected String tag = UCenterLoginBaseFragment.class.getSimpleName();
    /**
     * Set in onAttach; null until the fragment is attached.
     */
    public IOnFragmentChangeListener changeListener;

    /**
     * 显示进度对话框
     */
    public final Dialog showLoadingDialog(String message) {
        try {
            // Any failure, including a host that is not a UCenterBaseActivity, is swallowed and
            // yields null, as does a finishing activity.
            UCenterBaseActivity activity = (UCenterBaseActivity) this.getActivity();
            if (activity != null && !activity.isFinishing()) {
                return activity.showWaitDialog(message);
            }
        } catch (Exception e) {
            // 忽略
        }
        return null;
    }

    /**
     * 关闭进度对话框
     */
    public final void closeActivity() {
        // Dismisses the host's wait dialog; this cast is not inside a try, so the host must be a
        // UCenterBaseActivity.
        UCenterBaseActivity activity = (UCenterBaseActivity) this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.dismissWaitDialog();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement IOnFragmentChangeListener, or attaching throws
        // ClassCastException.
        changeListener = (IOnFragmentChangeListener) context;
    }

    /**
     * 如果Activity需要处理Fragment返回事件，应重载该方法
     *
     * @return 是否已经处理Fragment返回事件
     */
    public boolean onBackPressed() {
        // Returning false lets the host apply its default back handling.
        return false;
    }

    /**
     * 处理启动Activity的Intent数据
     */
    public void handleIntent(Intent intentData) {
    }

    /***
     * 处理结果回调
     */
    public void handleResult(ResultBean result) {
        try {
            // The stored login type depends on the subclass: loginTypePwd for the password
            // fragment, loginTypeSms for the SMS fragment and loginType8 for any other.
            String loginType = SdkConstants.loginType8;
            if (this instanceof UCenterPwdLoginFragment) {
                loginType = SdkConstants.loginTypePwd;
            } else if (this instanceof UCenterSmsLoginFragment) {
                loginType = SdkConstants.loginTypeSms;
            }
            // 保存登录类型
            PreferenceUtils.getInstance().putString(SdkConstants.loginTypeKey, loginType);

            // errorCodeNegative goes straight to finishWithResult; other statuses go to the
            // registered ticket listener, or to finishWithResult when none is registered.
            if (SdkConstants.errorCodeNegative.equals(result.getStatus())) {
                finishWithResult(result);
            } else {
                UCenterOnTicketListener listener = UserCenterSDK.getInstance().getOnTicketListener();
                if (listener != null) {
                    listener.onTicketResult(result);
                } else {
                    finishWithResult(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns ticket, status and message as RESULT_OK extras and finishes through ActivityStack;
     * skipped when the activity is gone or finishing.
     */
    public void finishWithResult(ResultBean result) {
        Intent data = new Intent();
        data.putExtra(SdkConstants.ticketKey, result.getTicket());
        data.putExtra(SdkConstants.statusKey, result.getStatus());
        data.putExtra(SdkConstants.errorMessageKey, result.getStatusMsg());
        Activity activity = this.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK, data);
            ActivityStack.getInstance().finishActivity(activity);
        }
    }

    public final void showWarningDialog(String message) {
        DialogHelper.showDialogCenter(getActivity(), this.getResources().getString(R.string.user_center_warm_prompt), message,
                this.getResources().getString(R.string.user_center_ok_i_know), null, null, "1");
    }

    public final void showAccountLockedDialog(String phone) {
        // The account-locked, SMS-limit and account-closed dialogs share a confirm button and a
        // customer-service button, each with its own listener bound to this fragment.
        DialogHelper.showDialogCenter(getActivity(), this.getResources().getString(R.string.user_center_account_locked),
                phone, this.getResources().getString(R.string.user_center_confirm),
                this.getResources().getString(R.string.user_center_contact_customer_service), new CustomerServiceCallListener(this), "1", false);
    }

    public final void showSmsLimitDialog(String phone) {
        DialogHelper.showDialogCenter(getActivity(), this.getResources().getString(R.string.user_center_send_sms_more_times),
                phone, this.getResources().getString(R.string.user_center_confirm),
                this.getResources().getString(R.string.user_center_contact_customer_service), new CustomerServiceDialogListener(this), "1");
    }

    /**
     * 账号异常弹框
     */
    public final void showAccountClosedDialog(String phoneNumber) {
        DialogHelper.showDialogCenter(getActivity(), this.getResources().getString(R.string.user_center_account_closed),
                phoneNumber, this.getResources().getString(R.string.user_center_confirm),
                this.getResources().getString(R.string.user_center_contact_customer_service), new CustomerServiceCancelListener(this), "1", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any wait dialog so it does not outlive the fragment.
        this.closeActivity();
    }
}
