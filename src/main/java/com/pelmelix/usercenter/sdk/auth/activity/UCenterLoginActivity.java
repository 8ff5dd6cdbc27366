/*
 * Login screen that hosts the SMS, password and bind-phone fragments and drives one-key login
 * through OneKeyLoginManager. The requested login type from the launching intent is routed through
 * changeFragment, which shows the matching fragment or starts one-key auth, and keeps mLoginType
 * current. The fragments and manager report back through LoginViewCallback methods that switch
 * between fragments and a status panel (logging in, locked, closed, error with retry). onResult
 * and finishWithResult hand the outcome to a registered ticket listener or return it as the
 * activity result. Close and relogin local broadcasts let other code tear down one-key state or
 * replay the current login type.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.fragment.UCenterBindPhoneFragment;
import com.pelmelix.usercenter.sdk.auth.fragment.UCenterPwdLoginFragment;
import com.pelmelix.usercenter.sdk.auth.fragment.UCenterSmsLoginFragment;
import com.pelmelix.usercenter.sdk.auth.listener.IOnFragmentChangeListener;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterOnTicketListener;
import com.pelmelix.usercenter.sdk.auth.presenter.OneKeyLoginManager;
import com.pelmelix.usercenter.sdk.auth.utils.ActivityStack;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.PreferenceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;
import com.pelmelix.usercenter.sdk.auth.view.DialogHelper;
import com.pelmelix.usercenter.sdk.auth.view.LoginViewCallback;

/**
 * 登录界面
 */
public class UCenterLoginActivity
        extends UCenterBaseActivity
        implements View.OnClickListener, IOnFragmentChangeListener, LoginViewCallback {

    /**
     * Both permissions are requested together, but onCreate checks only index 0 to decide whether
     * to ask.
     */
    private static final String[] onekeyPermissions = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Starts from the launching intent, is changed by every changeFragment call, and is what
     * onResult persists and the Back handler uses to choose its branch.
     */
    private String mLoginType = "";
    private LoginActionReceiver actionReceiver = new LoginActionReceiver();
    /**
     * Static, so the value from setPhoneToken outlives this instance and is shared by every login
     * screen in the process.
     */
    private static volatile String phoneToken;

    private UCenterPwdLoginFragment pwdLoginFragment;

    private UCenterSmsLoginFragment smsLoginFragment;

    private UCenterBindPhoneFragment bindPhoneFragmentFragment;

    /**
     * Base text used by updateLoggingInText to find and rebuild the animated title; initViews
     * reassigns it from the string resource after onCreate restores it.
     */
    private String mLoginText = "";

    private RelativeLayout mLoggingInLayout;

    private RelativeLayout mOnekeyLoadingLayout;

    private ImageView mOnekeyLoadingIcon;

    private LinearLayout mPhoneLayout;

    private ImageView mCloseImg;

    private ImageView logoImage;

    private TextView titleText;

    private TextView subtitleText;

    private TextView leftButton;

    private TextView rightButton;

    private TextView phoneText;

    /**
     * Created in onCreate before initViews and startLogin, which both rely on it being non-null.
     */
    OneKeyLoginManager onekeyHelper;

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        outState.putString("mLoginText", mLoginText);
        if (onekeyHelper != null) {
            // Saved so that a recreated activity can restore the manager's intent-token flag
            // before login restarts.
            outState.putBoolean("isOtherLoginOnekey", onekeyHelper.isIntentTokenPresent());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Order matters: the layout must be set before initViews looks up views, and the helper
        // must exist before its flag is restored.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_login);
        mLoginType = getIntent().getStringExtra(SdkConstants.loginTypeKey);
        LogUtils.error(className, "onCreate  mLoginType:" + mLoginType);
        onekeyHelper = new OneKeyLoginManager(this);
        if (savedInstanceState != null) {
            mLoginText = savedInstanceState.getString("mLoginText");
            onekeyHelper.setIntentTokenPresent(savedInstanceState.getBoolean("isOtherLoginOnekey"));
        }
        initViews(savedInstanceState);
        mCloseImg.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);

        // From Android M on, login starts only once READ_PHONE_STATE is granted, either here or
        // later in onRequestPermissionsResult; older versions start immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, onekeyPermissions[0])
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, onekeyPermissions, 197);
            } else {
                startLogin();
            }
        } else {
            startLogin();
        }

        // Registered after login may already have started, separately from the base class
        // receiver, and unregistered in this class's onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelmelix.usercenter.sdk.auth.action.ACTION_CLOSE_USERCENTER");
        filter.addAction("com.pelmelix.usercenter.sdk.auth.action.ACTION_RELOGIN");
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(actionReceiver, filter);
    }

    /**
     * 初始化views
     */
    private void initViews(final Bundle savedInstanceState) {
        mLoginText = getResources().getString(R.string.user_center_logining_now);
        mLoggingInLayout = (RelativeLayout) findViewById(R.id.rl_user_center_login_logining);
        mOnekeyLoadingLayout = (RelativeLayout) findViewById(R.id.rl_user_center_onekey_loading);
        mOnekeyLoadingIcon = (ImageView) findViewById(R.id.iv_user_center_onekey_loading);
        mPhoneLayout = (LinearLayout) findViewById(R.id.ll_user_center_customer_service_phone);
        phoneText = (TextView) findViewById(R.id.tv_usercenter_login_400_phone);
        // The tag holds the number that onClick dials when the customer-service row is tapped.
        phoneText.setTag(UserCenterConfig.customerServiceTel);
        phoneText.setText(UserCenterConfig.customerServiceTel);//设置客服电话
        mCloseImg = (ImageView) findViewById(R.id.iv_usercenter_login_error_close);
        logoImage = (ImageView) findViewById(R.id.iv_user_center_login_logo);
        // The custom logo is used only when its path resolves to a non-zero drawable id; otherwise
        // the layout default stays.
        if (!TextUtils.isEmpty(UserCenterConfig.businessLogoPath)) {
            int resId = DeviceUtils.getDrawableResId(UserCenterConfig.businessLogoPath);
            if (resId != 0) {
                logoImage.setImageResource(resId);
            }
        }
        titleText = (TextView) findViewById(R.id.tv_user_center_login_first_text);
        subtitleText = (TextView) findViewById(R.id.tv_user_center_login_second_text);
        leftButton = (TextView) findViewById(R.id.tv_usercenter_login_first_btn);
        rightButton = (TextView) findViewById(R.id.tv_usercenter_login_second_btn);

        Bundle bundle = new Bundle();
        bundle.putString(SdkConstants.loginTypeKey, mLoginType);
        try {
            FragmentManager manager =
                    getSupportFragmentManager();
            // On recreation the fragment manager has already restored the fragments, so they are
            // looked up by tag instead of added again, which would duplicate them.
            if (savedInstanceState != null) {

                pwdLoginFragment = (UCenterPwdLoginFragment) manager.findFragmentByTag(
                        SdkConstants.loginTypePwd);
                smsLoginFragment = (UCenterSmsLoginFragment) manager.findFragmentByTag(SdkConstants.loginTypeSms);
                if (smsLoginFragment != null) {
                    Bundle oldBundle = smsLoginFragment.getArguments();
                    // Arguments are set only when none carry a login type, leaving restored
                    // arguments untouched.
                    if (oldBundle == null
                            || oldBundle.getString(SdkConstants.loginTypeKey) == null) {
                        try {
                            smsLoginFragment.setArguments(bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                bindPhoneFragmentFragment = (UCenterBindPhoneFragment) manager.findFragmentByTag(SdkConstants.code100);
            } else {
                // On a fresh start the SMS fragment is added hidden, so changeFragment can later
                // just show it.
                FragmentTransaction transction = manager.beginTransaction();
                if (smsLoginFragment == null) {
                    smsLoginFragment = new UCenterSmsLoginFragment();
                    transction.add(R.id.rl_user_center_login_main,
                            smsLoginFragment, SdkConstants.loginTypeSms);
                    transction.hide(smsLoginFragment)
                            .commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the one-key helper before routing to the requested type, since the one-key, SMS
     * and bind-phone branches call startAuth on it.
     */
    private void startLogin() {
        onekeyHelper.initAuthHelper();
        changeFragment(mLoginType, getIntent());
    }

    @Override
    public final void onResult(final ResultBean result) {
        try {
            // The current login type is persisted on every result, including cancellation.
            PreferenceUtils.getInstance()
                    .putString(SdkConstants.loginTypeKey, mLoginType);
            // A cancel status always finishes directly. Other results go to the SDK's ticket
            // listener when one is set, and in that case this activity is not finished here.
            if (SdkConstants.errorCodeNegative.equals(result.getStatus())) {
                finishWithResult(result);
            } else {
                final UCenterOnTicketListener onTicketListener =
                        UserCenterSDK.getInstance()
                                .getOnTicketListener();
                if (onTicketListener != null) {
                    onTicketListener.onTicketResult(result);
                } else {
                    finishWithResult(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The result code is RESULT_OK even for a cancel, so callers must read the status extra to
     * tell outcomes apart.
     */
    private void finishWithResult(final ResultBean result) {
        Intent intent = new Intent();
        intent.putExtra(SdkConstants.ticketKey, result.getTicket());
        intent.putExtra(SdkConstants.statusKey, result.getStatus());
        intent.putExtra(SdkConstants.errorMessageKey, result.getStatusMsg());
        setResult(Activity.RESULT_OK, intent);
        ActivityStack.getInstance()
                .finishActivity(this);
    }

    @Override
    public final void hideWaitDialog() {
        dismissWaitDialog();
    }

    @Override
    public final void showToast(final int messageId) {
        ToastUtils.showLong(messageId);
    }

    @Override
    public final void showToast(final String tip) {
        ToastUtils.showLong(tip);
    }

    @Override
    public final void fallBackToSmsLogin() {
        // Hides any wait dialog before switching, because the SMS branch may start one-key auth
        // again.
        dismissWaitDialog();
        changeFragment(SdkConstants.loginTypeSms, null);
    }

    @Override
    public final void setPhoneToken(final String phone) {
        UCenterLoginActivity.phoneToken = phone;
    }

    @Override
    public void changeFragment(final String loginType, final Intent intent) {
        try {
            // Each switch clears the intent-token flag and hides the status panel before the new
            // type is applied.
            onekeyHelper.setIntentTokenPresent(false);
            mLoggingInLayout.setVisibility(View.GONE);
            mLoginType = loginType;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Example: with type "sms" and the SMS fragment already visible, no transaction is
            // committed, but handleIntent still receives the intent.
            if (SdkConstants.loginTypeSms.equals(loginType)) {
                if (smsLoginFragment == null) {
                    smsLoginFragment = new UCenterSmsLoginFragment();
                    transaction.add(R.id.rl_user_center_login_main, smsLoginFragment,
                            SdkConstants.loginTypeSms);
                }
                // Only when switching into SMS are one-key auth restarted and the other fragments
                // hidden.
                if (!(smsLoginFragment.isVisible() && smsLoginFragment.isAdded())) {
                    onekeyHelper.startAuth(intent);
                    if (pwdLoginFragment != null) {
                        transaction.hide(pwdLoginFragment);
                    }
                    if (bindPhoneFragmentFragment != null) {
                        transaction.hide(bindPhoneFragmentFragment);
                    }
                    transaction.show(smsLoginFragment).commit();
                }
                smsLoginFragment.handleIntent(intent);
            } else {
                // One-key login only starts auth; the early return leaves the transaction
                // uncommitted and skips hiding the one-key loading indicator.
                if (SdkConstants.loginTypeOneKey.equals(loginType)) {
                    onekeyHelper.startAuth(intent);
                    return;
                } else if (SdkConstants.loginTypePwd.equals(loginType)) {
                    if (pwdLoginFragment == null) {
                        pwdLoginFragment = new UCenterPwdLoginFragment();
                        transaction.add(R.id.rl_user_center_login_main, pwdLoginFragment,
                                loginType);
                    }
                    if (bindPhoneFragmentFragment != null) {
                        transaction.hide(bindPhoneFragmentFragment);
                    }
                    if (smsLoginFragment != null) {
                        transaction.hide(smsLoginFragment);
                    }
                    transaction.show(pwdLoginFragment).commit();
                    pwdLoginFragment.handleIntent(intent);
                } else if (SdkConstants.code100.equals(loginType)) {
                    onekeyHelper.startAuth(intent);
                    if (bindPhoneFragmentFragment == null) {
                        bindPhoneFragmentFragment = new UCenterBindPhoneFragment();
                        transaction.add(R.id.rl_user_center_login_main, bindPhoneFragmentFragment, loginType);
                    }
                    if (pwdLoginFragment != null) {
                        transaction.hide(pwdLoginFragment);
                    }
                    if (smsLoginFragment != null) {
                        transaction.hide(smsLoginFragment);
                    }
                    // Unlike the other branches, the intent is handed to the fragment before the
                    // show is committed.
                    bindPhoneFragmentFragment.handleIntent(intent);
                    transaction.show(bindPhoneFragmentFragment).commit();
                }
            }
            // Reached for the SMS, password, bind-phone and unknown types; an unknown type changes
            // no fragment, since its transaction is never committed.
            setOneKeyLoadingShown(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the status panel with the given logo and hides every visible fragment in one commit.
     */
    private void showLoggingIn(final int resId) {
        mLoggingInLayout.setVisibility(View.VISIBLE);
        logoImage.setImageResource(resId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (pwdLoginFragment != null) {
            // Only fragments that are currently shown are added to the transaction.
            if (!pwdLoginFragment.isHidden()) {
                transaction.hide(pwdLoginFragment);
            }
        }
        if (bindPhoneFragmentFragment != null) {
            if (!bindPhoneFragmentFragment.isHidden()) {
                transaction.hide(bindPhoneFragmentFragment);
            }
        }

        if (smsLoginFragment != null) {
            if (!smsLoginFragment.isHidden()) {
                transaction.hide(smsLoginFragment);
            }
        }
        transaction.commit();
    }

    @Override
    public String getPhoneToken() {
        return UCenterLoginActivity.phoneToken;
    }

    @Override
    public boolean isCan4GAuth() {
        // Passed through to OneKeyLoginManager.canUseCellularAuth.
        return onekeyHelper.canUseCellularAuth();
    }

    @Override
    public final String getLoginType() {
        return mLoginType;
    }

    @Override
    public final void showAccountLocked(final String errorMessage) {
        // showOtherLoginButton also swaps the logo for the alarm icon and hides the subtitle, so
        // the subtitle must be made visible again afterwards.
        showOtherLoginButton(R.string.user_center_other_account_login);
        titleText.setText(R.string.user_center_account_locked);
        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText(errorMessage);
    }

    @Override
    public final void showAccountClosed(final String errorMessage) {
        showOtherLoginButton(R.string.user_center_other_account_login);
        titleText.setText(R.string.user_center_account_closed);
        subtitleText.setVisibility(View.VISIBLE);
        subtitleText.setText(errorMessage);
    }

    @Override
    public final void showRetryError(final String errorMessage) {
        showErrorWithRetry(errorMessage);
    }

    @Override
    public final void showLoginError(final String errorMessage) {
        showOtherLoginButton(R.string.user_center_other_account_login);
        // No subtitle here; the message replaces the title.
        titleText.setText(errorMessage);
    }

    @Override
    public final void showLoginModeError(final String errorMessage) {
        showOtherLoginButton(R.string.user_center_other_login_model);
        titleText.setText(errorMessage);
        // Overrides the visible customer-service row that showOtherLoginButton just set.
        mPhoneLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showNetworkError(final String errorMessage) {
        showErrorWithRetry(errorMessage);
    }

    /**
     * Builds on showOtherLoginButton, then adds a visible retry button on the left, replaces the
     * right button's listener, reduces its top margin from 60dp to 10dp, and hides the phone row.
     */
    private void showErrorWithRetry(final String errorMessage) {
        showOtherLoginButton(R.string.user_center_other_login_model);
        titleText.setText(errorMessage);
        leftButton.setText(R.string.user_center_retry);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(new LoginClickListener(this));
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) rightButton.getLayoutParams();
        // Margins are changed on the existing LayoutParams object; the view is not asked to
        // re-layout here.
        params.setMargins(DeviceUtils.dp2px(this, 30), DeviceUtils.dp2px(this, 10),
                DeviceUtils.dp2px(this, 30), 0);
        rightButton.setText(R.string.user_center_other_login_model);
        rightButton.setOnClickListener(new FragmentSwitchClickListener(this));
        mPhoneLayout.setVisibility(View.GONE);

    }

    private void showOtherLoginButton(final int resId) {
        // Every error state runs through showLoggingIn, so all fragments are hidden and the status
        // panel is shown.
        showLoggingIn(R.drawable.user_center_alarm_icon);
        rightButton.setText(resId);
        rightButton.setOnClickListener(new LoginFragmentSwitchListener(this));
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) rightButton.getLayoutParams();
        params.setMargins(DeviceUtils.dp2px(this, 30), DeviceUtils.dp2px(this, 60),
                DeviceUtils.dp2px(this, 30), 0);
        subtitleText.setVisibility(View.GONE);
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        mPhoneLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the "logging in" panel. The logo moves down 88dp and grows to 1.45x, with the title
     * moving alongside, over 500ms unless noAnimation is true.
     */
    @Override
    public final void showLoggingInPanel(final boolean noAnimation) {
        try {
            // The logo is reset to the configured business logo, replacing the alarm icon left by
            // any earlier error state.
            showLoggingIn(DeviceUtils.getDrawableResId(UserCenterConfig.businessLogoPath));
            titleText.setText(R.string.user_center_logining_now);
            if (!noAnimation) {
                // dp2px converts the offset to pixels so the distance matches across screen
                // densities.
                float offSetY = DeviceUtils.dp2px(this, 88);
                ObjectAnimator logoAniY =
                        ObjectAnimator.ofFloat(logoImage, "translationY", 0.0F,
                                offSetY);
                // With a single value, the scale animators start from the view's current scale,
                // while the translations restart from 0.
                ObjectAnimator logoAniX =
                        ObjectAnimator.ofFloat(logoImage, "scaleX", 1.45F);
                ObjectAnimator logoAniScaleY =
                        ObjectAnimator.ofFloat(logoImage, "scaleY", 1.45F);

                ObjectAnimator titleAniY =
                        ObjectAnimator.ofFloat(titleText, "translationY", 0.0F,
                                offSetY);
                AnimatorSet set = new AnimatorSet();
                set.play(logoAniY)
                        .with(logoAniX)
                        .with(logoAniScaleY)
                        .with(titleAniY);
                set.setDuration(500);
                set.start();
            }
            // Any error-state buttons, subtitle and phone row from a previous failure are hidden.
            subtitleText.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            mPhoneLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateLoggingInText() {
        String string = titleText.getText()
                .toString();
        LogUtils.error(className, "updateLoginingText:" + string);
        // Titles that no longer contain the base text, such as error messages, are left as they
        // are.
        if (string.contains(mLoginText)) {
            String end;
            // "..." is checked before ".." because any "..." title also contains "..". With base
            // text X: "X" becomes "X..", "X.." becomes "X...", "X..." becomes "X.", and "X."
            // becomes "X.." again.
            if (string.contains("...")) {
                end = ".";
            } else if (string.contains("..")) {
                end = "...";
            } else {
                end = "..";
            }
            string = mLoginText + end;
            titleText.setText(string);
        }
    }

    @Override
    public final void setOneKeyLoadingShown(final boolean shown) {
        // Assumes the icon's background is an AnimationDrawable; any other background throws
        // ClassCastException.
        AnimationDrawable drawable =
                (AnimationDrawable) mOnekeyLoadingIcon.getBackground();
        if (shown) {
            mOnekeyLoadingLayout.setVisibility(View.VISIBLE);
            drawable.start();
        } else {
            // The animation is stopped before hiding, so it does not keep running while invisible.
            drawable.stop();
            mOnekeyLoadingLayout.setVisibility(View.GONE);
        }
    }

    private final class LoginActionReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(final Context context, final Intent intent) {
            if (intent != null) {
                if ("com.pelmelix.usercenter.sdk.auth.action.ACTION_CLOSE_USERCENTER"
                        .equals(intent.getAction())) {
                    // A close broadcast tears down one-key state only when the "destory" extra is
                    // true; it does not finish this activity.
                    if (intent.getBooleanExtra("destory", false)) {
                        onekeyHelper.destroy();
                    }
                } else if ("com.pelmelix.usercenter.sdk.auth.action.ACTION_RELOGIN"
                        .equals(intent.getAction())) {
                    // A relogin broadcast clears the wait dialog and timer, then reapplies the
                    // current login type with the original launching intent.
                    dismissWaitDialog();
                    onekeyHelper.stopTimer();
                    changeFragment(mLoginType, getIntent());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, which unregisters the base receiver, dismisses the wait
        // dialog and calls ActivityStack.finishActivity.
        super.onDestroy();
        LogUtils.info(className, "onDestroy ");
        try {
            // Both steps share one try block, so if destroy throws, the unregister is skipped and
            // the exception is only logged.
            onekeyHelper.destroy();
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(actionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.debug(className, "onRequestPermissionsResult "
                + String.valueOf(permissions));
        // Only the first result is checked, against 0, which is PERMISSION_GRANTED; the request
        // code is not checked.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
            startLogin();
        } else if (permissions != null && permissions.length > 1) {
            if (onekeyPermissions[0].equals(permissions[0])) {
                DialogHelper.showDialogCenter(this, getResources().getString(R.string.user_center_warm_prompt),
                        getResources().getString(R.string.user_center_permission_denied_not_use_onekey),
                        getResources().getString(R.string.user_center_ok_i_know), null, new LoginDialogCallback(this), "1");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.info(className, "onResume  ");
    }

    @Override
    public void onClick(final View v) {
        // The close icon sends a cancel status through onResult, which always finishes directly,
        // even when a ticket listener is registered.
        if (v.getId() == R.id.iv_usercenter_login_error_close) {
            ResultBean result = new ResultBean();
            result.setStatus(SdkConstants.errorCodeNegative);
            onResult(result);
        } else if (v.getId() == R.id.ll_user_center_customer_service_phone) {
            String phone = (String) v.getTag();
            if (!TextUtils.isEmpty(phone)) {
                DeviceUtils.callPhone(this, phone);
            }
        }

    }

    /**
     * Replaces the base Back handling entirely; Back is consumed on every phase, and only the
     * first down event acts.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        boolean returnVal = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getRepeatCount() == 0) {
                        LogUtils.error(className, "dispatchKeyEvent1");
                        // While the login type is bind-phone or SMS and that fragment is added,
                        // Back is delegated to the fragment and the activity stays open.
                        if (bindPhoneFragmentFragment != null && bindPhoneFragmentFragment.isAdded()
                                && SdkConstants.code100.equals(mLoginType)) {
                            bindPhoneFragmentFragment.onBackPressed();
                            LogUtils.error(className, "dispatchKeyEvent2");
                        } else if (smsLoginFragment != null && smsLoginFragment.isAdded()
                                && SdkConstants.loginTypeSms.equals(mLoginType)) {
                            smsLoginFragment.onBackPressed();
                            LogUtils.error(className, "dispatchKeyEvent3");
                        } else {
                            // A visible password fragment records the password type; otherwise the
                            // current type is stored, before the activity finishes with a cancel
                            // result carrying mLoginType.
                            if (pwdLoginFragment != null && pwdLoginFragment.isVisible()) {
                                PreferenceUtils.getInstance()
                                        .putString(SdkConstants.loginTypeKey,
                                                SdkConstants.loginTypePwd);
                            } else {
                                PreferenceUtils.getInstance()
                                        .putString(SdkConstants.loginTypeKey,
                                                mLoginType);
                            }
                            ResultBean result = new ResultBean();
                            result.setLoginType(mLoginType);
                            result.setStatus(SdkConstants.errorCodeNegative);
                            finishWithResult(result);
                        }
                        // Runs after whichever branch above ran, recording a UCenterStaticUtil
                        // event when the current type is one-key.
                        if (SdkConstants.loginTypeOneKey.equals(mLoginType)) {
                            UCenterStaticUtil.onEvent("一键登录-页面关闭");
                        }
                    }
                }
                break;
            default:
                returnVal = super.dispatchKeyEvent(event);
                break;
        }
        return returnVal;
    }
}
