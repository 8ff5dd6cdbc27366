/*
 * Runs a two-step SMS login screen: a phone-number step and a code-entry step, switched by
 * setLoading. Every control's click lands in onClick, which dispatches by view id to a
 * PhoneLoginPresenter built in onCreateView with this fragment as its LoginPageCallback; the
 * overridden callback methods below are how the page is updated, opens other pages through
 * changeListener, or ends with handleResult. Text watchers keep the clear icons and the enabled
 * state of the next and login buttons in step with the input. The presenter's new-user flag is
 * saved and restored across recreation.
 */
package com.pelmelix.usercenter.sdk.auth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.presenter.PhoneLoginPresenter;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;
import com.pelmelix.usercenter.sdk.auth.view.LoginPageCallback;
import com.pelmelix.usercenter.sdk.auth.view.ProtocolPopup;
import com.pelmelix.usercenter.sdk.auth.view.UCenterCheckCodeView;
import com.pelmelix.usercenter.sdk.auth.view.UCenterOtherLoginView;

public class UCenterSmsLoginFragment extends UCenterLoginBaseFragment implements View.OnClickListener, LoginPageCallback {

    private EditText phoneEdit;
    private EditText checkCodeEdit;

    /**
     * Package-visible so the listener classes can reach it; created in onCreateView and set to
     * null in onDestroy.
     */
    PhoneLoginPresenter presenter;

    private ImageView backIcon;

    private TextView sendCodeText;
    private TextView loginButton;
    private TextView nextButton;

    private ImageView checkCodeClearIcon;
    private ImageView phoneClearIcon;

    private UCenterOtherLoginView otherLoginView;
    private TextView pwdLoginText;

    private TextView welcomeText;
    private ImageView logoImage;

    private RelativeLayout phoneAreaLayout;
    private RelativeLayout checkCodeLayout;

    private UCenterCheckCodeView checkCodeView;

    private LinearLayout middleLayout;

    /**
     * Measured once in onCreateView and used only to log the width-to-height ratio.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under "isNewUser", the same key onCreateView reads back into the new presenter, so
        // both must match; skipped once the presenter has been destroyed.
        if(presenter != null) {
            outState.putString("isNewUser",presenter.getNewUser());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usercenter_sms_login, null);
        String phone = null;
        Activity activity = getActivity();
        // The phone extra is read only while the activity is alive and not finishing; otherwise
        // phone stays null and the field is left empty.
        if(activity != null && !activity.isFinishing()) {
            Intent intent = activity.getIntent();
            if(intent != null) {
                phone = intent.getStringExtra(SdkConstants.phoneKey);
            }
        }

        screenWidth = DeviceUtils.getScreenWidth(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());


        backIcon = (ImageView) view.findViewById(R.id.iv_usercenter_login_sms_goback);

        loginButton = (TextView) view.findViewById(R.id.tv_usercenter_login_sms_btn);
        nextButton = (TextView) view.findViewById(R.id.tv_usercenter_login_sms_next_btn);
        phoneEdit = (EditText) view.findViewById(R.id.et_usercenter_login_phone_sms);

        // Prefilling runs before bindListeners, so no watcher fires; the next button's state is
        // set by hand here, needing at least 11 characters and a valid number.
        if (phone != null && DeviceUtils.isPhoneNumber(phone)) {
            phoneEdit.setText(phone);
            updateButtonState(nextButton, phoneEdit, 11, DeviceUtils.isPhoneNumber(phoneEdit.getText().toString()));
            phoneEdit.setSelection(phoneEdit.getText().length());
        }

        phoneClearIcon = (ImageView) view.findViewById(R.id.iv_usercenter_login_sms_phone_clear);

        checkCodeEdit = (EditText) view.findViewById(R.id.et_usercenter_login_checkcode);

        checkCodeClearIcon = (ImageView) view.findViewById(R.id.iv_usercenter_login_sms_clear);

        sendCodeText = (TextView) view.findViewById(R.id.tv_usercenter_login_sms_send_checkcode);
        phoneAreaLayout = (RelativeLayout) view.findViewById(R.id.rl_usercenter_sms_login_phone_area);
        checkCodeLayout = (RelativeLayout) view.findViewById(R.id.rl_usercenter_login_checkcode);

        logoImage = (ImageView) view.findViewById(R.id.iv_usercenter_logo);

        // A configured logo name replaces the layout's image only if it resolves to a drawable; a
        // zero id keeps the default.
        if(!TextUtils.isEmpty(UserCenterConfig.businessLogoPath)){
            int resId = DeviceUtils.getDrawableResId(UserCenterConfig.businessLogoPath);
            if(resId != 0){
                logoImage.setImageResource(resId);
            }
        }

        middleLayout = (LinearLayout) view.findViewById(R.id.ll_user_center_login_sms_middle_area);

        welcomeText = (TextView) view.findViewById(R.id.tv_usercenter_welcome);

        otherLoginView = (UCenterOtherLoginView) view.findViewById(R.id.uclv_user_center_other_login);
        pwdLoginText = (TextView) view.findViewById(R.id.tv_usercenter_login_sms_pwd);


        checkCodeView = (UCenterCheckCodeView) view.findViewById(R.id.wv_user_center_check_webview);


        bindListeners();

        refreshOtherLogin();

        bindListeners();
        // The listeners read this field only when they fire, so setting it after they are attached
        // still makes it available for every click.
        presenter = new PhoneLoginPresenter(this);

        // On recreation, restores the flag written by onSaveInstanceState; a fresh start keeps the
        // presenter's default.
        if(savedInstanceState != null){
            presenter.setNewUser(savedInstanceState.getString("isNewUser"));
        }
        refreshOtherLogin();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        Log.e(tag,"densityDpi:"+dm.densityDpi);
        // Used only for logging; a 1080 by 1920 screen gives 0.5625.
        double r = screenWidth*1.0 / screenHeight;
        Log.e(tag,"densityDpi r:"+r);

        // Smaller margins and text on low-density screens
        if(dm.densityDpi <= 240){

            // 240 is the high-density bucket, so hdpi screens and below get a 70dp gap above the
            // phone and code rows, 25sp welcome text and a 40dp gap above both buttons.
            int topMargin = DeviceUtils.dp2px(getContext(),70);


            // The cast requires the row's parent to be a LinearLayout; any other parent throws
            // ClassCastException here.
            LinearLayout.LayoutParams phoneAreaParam = (LinearLayout.LayoutParams) phoneAreaLayout.getLayoutParams();
            phoneAreaParam.setMargins(0, topMargin, 0, 0);

            phoneAreaLayout.setLayoutParams(phoneAreaParam);


            LinearLayout.LayoutParams checkAreaParam = (LinearLayout.LayoutParams) checkCodeLayout.getLayoutParams();
            checkAreaParam.setMargins(0, topMargin, 0, 0);

            checkCodeLayout.setLayoutParams(checkAreaParam);

            // A bare setTextSize value is in sp, so this is 25sp.
            welcomeText.setTextSize(25);


            int buttonTopPadding = DeviceUtils.dp2px(getContext(),40);

            LinearLayout.LayoutParams loginButtonParam = (LinearLayout.LayoutParams) loginButton.getLayoutParams();
            loginButtonParam.setMargins(0, buttonTopPadding, 0, 0);
            loginButton.setLayoutParams(loginButtonParam);

            LinearLayout.LayoutParams nextButtonParam = (LinearLayout.LayoutParams) nextButton.getLayoutParams();
            nextButtonParam.setMargins(0, buttonTopPadding, 0, 0);
            nextButton.setLayoutParams(nextButtonParam);


        }




        return view;
    }


    /**
     * Routes every click to this fragment's onClick, which tells controls apart by id, and gives
     * each input its own clear-icon watcher; the other-login and check-code views get the separate
     * listener classes.
     */
    private void bindListeners() {
        loginButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        phoneClearIcon.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        checkCodeClearIcon.setOnClickListener(this);
        pwdLoginText.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        phoneEdit.addTextChangedListener(new ClearButtonTextWatcher(phoneClearIcon, phoneEdit));
        checkCodeEdit.addTextChangedListener(new ClearButtonTextWatcher(checkCodeClearIcon, checkCodeEdit));
        otherLoginView.setItemClickListener(new SmsOtherLoginListener(this));

        // A check-code result logs in as SMS with the returned value; setCode shows and loads this
        // view.
        checkCodeView.setResutListener(new SmsCheckCodeResultListener(this));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the other-login row is rechecked against current
        // 4G-auth availability and a page-open event is logged; hiding does nothing.
        if(!hidden){
            otherLoginView.refreshVisibility(changeListener.isCan4GAuth());
            UCenterStaticUtil.onEvent("短信登录-页面打开");
        }
    }

    /**
     * Toggles the clear icon of the one field it watches, but rechecks both buttons, so a change
     * in either field updates both.
     */
    private class ClearButtonTextWatcher implements TextWatcher {
        private ImageView clearIcon;
        private EditText watchedEdit;

        public ClearButtonTextWatcher(ImageView clearIcon, EditText watchedEdit) {
            this.clearIcon = clearIcon;
            this.watchedEdit = watchedEdit;
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                clearIcon.setVisibility(View.VISIBLE);
            } else {
                clearIcon.setVisibility(View.GONE);
            }

            // Next needs 11 or more characters that pass isPhoneNumber; login needs 6 or more code
            // characters with no further check, so "12345" keeps login disabled and "123456"
            // enables it.
            updateButtonState(nextButton, phoneEdit, 11, DeviceUtils.isPhoneNumber(phoneEdit.getText().toString()));
            updateButtonState(loginButton, checkCodeEdit, 6, true);
        }
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Picks the welcome text from the register flag, using the login text when the intent is
        // missing; any exception, such as getResources on a detached fragment, is swallowed and
        // the text stays as it was.
        try {
            if (intent != null && welcomeText != null) {
                if (intent.getBooleanExtra(SdkConstants.userCenterRegisterTag, false)) {
                    welcomeText.setText(getResources().getText(R.string.user_center_hello_welcome_register));
                } else {
                    welcomeText.setText(getResources().getText(R.string.user_center_hello_welcome_login));
                }
            } else {
                welcomeText.setText(getResources().getText(R.string.user_center_hello_welcome_login));

            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Enabled only when the field holds at least length characters and checkPhone is true; the
     * caller runs the phone check and passes its outcome, and the background swaps between the
     * normal and disabled shapes.
     */
    public final void updateButtonState(TextView button, EditText editText, int length, boolean checkPhone) {

        boolean len = editText.getText().toString().length() >= length;
        boolean correct = checkPhone;
        if (len && correct) {
            button.setBackground(getResources().getDrawable(R.drawable.user_center_login_btn_shape));
            button.setEnabled(true);
        } else {
            button.setBackground(getResources().getDrawable(R.drawable.user_center_login_btn_shape_disable));
            button.setEnabled(false);
        }
    }


    @Override
    public void onClick(View v) {

        // Login and next use isFastDoubleClick, while send-code and the password switch use
        // isFastClick; a click the guard rejects does nothing.
        if (v.getId() == R.id.tv_usercenter_login_sms_btn) {
            if (!DeviceUtils.isFastDoubleClick()) {
                UCenterStaticUtil.onEvent("短信登录-点击登录");
                LogUtils.error(tag, " ");
                presenter.submitSmsLogin();
            }
        } else if (v.getId() == R.id.iv_usercenter_login_sms_goback) {
            // The countdown stops first; on the phone step the flow ends with a negative result
            // through handleResult, and on the code step the page returns to the phone step.
            presenter.stopCountdown();
            if (((View) phoneEdit.getParent()).getVisibility() == View.VISIBLE) {
                ResultBean resultBean = new ResultBean();
                resultBean.setStatus(SdkConstants.errorCodeNegative);
                handleResult(resultBean);
            } else {
                setLoading(false);
            }


        } else if (v.getId() == R.id.tv_usercenter_login_sms_next_btn) {
            LogUtils.error(tag, " CmToken:" + changeListener.getPhoneToken());
            if (!DeviceUtils.isFastDoubleClick()) {
                DeviceUtils.hideSoftInput(getActivity());
                // The keyboard is hidden before the presenter checks the phone with the token held
                // by changeListener.
                presenter.checkPhoneStatus(changeListener.getPhoneToken());
            }

        } else if (v.getId() == R.id.iv_usercenter_login_sms_phone_clear) {
            // Emptying the field fires its watcher, which hides the clear icon and disables the
            // next button.
            phoneEdit.setText("");

        } else if (v.getId() == R.id.iv_usercenter_login_sms_clear) {
            checkCodeEdit.setText("");

        } else if (v.getId() == R.id.tv_usercenter_login_sms_send_checkcode) {

            if (!DeviceUtils.isFastClick()) {
                UCenterStaticUtil.onEvent("短信登录-点击发送验证码");
                presenter.login(SdkConstants.loginTypeSms);
            }

        } else if (v.getId() == R.id.tv_usercenter_login_sms_pwd) {
            if (!DeviceUtils.isFastClick()) {

                Intent intent = new Intent();
                // Only a valid number is carried to the password screen, so a partly typed one is
                // not prefilled there.
                String phone = phoneEdit.getText().toString();
                if(DeviceUtils.isPhoneNumber(phone)) {
                    intent.putExtra(SdkConstants.phoneKey, phone);
                }
                changeListener.changeFragment(SdkConstants.loginTypePwd, intent);
                UCenterStaticUtil.onEvent("短信登录-点击密码登录");

            }


        }

    }



    private void refreshOtherLogin() {

        // Reads changeListener from the base fragment, so it must be non-null by the time
        // onCreateView runs.
        otherLoginView.refreshVisibility(changeListener.isCan4GAuth());
    }

    @Override
    public final String getPhone() {
        return phoneEdit.getText().toString();
    }

    @Override
    public final String getCode() {
        return checkCodeEdit.getText().toString();
    }

    @Override
    public final void setOptionChecked(String text, boolean checked) {
        // Checked makes the send-code label blue and clickable, unchecked greys and disables it;
        // calls while the activity is gone or finishing are dropped before getResources is
        // reached.
        TextView tv = sendCodeText;
        Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()) {
            tv.setText(text);
            if (checked) {
                tv.setTextColor(getResources().getColor(R.color.user_center_text_blue_color));
            } else {
                tv.setTextColor(getResources().getColor(R.color.user_center_text_sms_disable_color));

            }
            tv.setEnabled(checked);
        }

    }
    @Override
    public final void showMessage(String msg) {
        showLoadingDialog(msg);
    }


    @Override
    public final void setLoading(boolean loading) {
        // True switches the page to the code step and false back to the phone step; whole rows are
        // toggled through the EditTexts' parent views.
        try {
            if (loading) {
                loginButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                ((View) phoneEdit.getParent()).setVisibility(View.GONE);
                ((View) checkCodeEdit.getParent()).setVisibility(View.VISIBLE);
                otherLoginView.setVisibility(View.GONE);
                pwdLoginText.setVisibility(View.GONE);
                backIcon.setImageResource(R.drawable.user_center_goback);
                backIcon.setVisibility(View.VISIBLE);
                UCenterStaticUtil.onEvent("短信登录-验证码页面打开");
            } else {
                // Going back also resets the send-code label, empties the code field and
                // re-enables sending, so a new request starts from a clean state.
                backIcon.setImageResource(R.drawable.user_center_close_icon);
                backIcon.setVisibility(View.INVISIBLE);
                loginButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                ((View) phoneEdit.getParent()).setVisibility(View.VISIBLE);
                ((View) checkCodeEdit.getParent()).setVisibility(View.GONE);
                otherLoginView.setVisibility(View.VISIBLE);
                pwdLoginText.setVisibility(View.VISIBLE);
                sendCodeText.setText(R.string.user_center_send_sms);
                checkCodeEdit.setText("");
                sendCodeText.setTextColor(getResources().getColor(R.color.user_center_text_blue_color));
                sendCodeText.setEnabled(true);
                UCenterStaticUtil.onEvent("短信登录-页面打开");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean isAgreed() {
        // Reads the step from the next button: setLoading(true) hides it, so this is true on the
        // code step.
        return nextButton.getVisibility() == View.GONE;
    }

    @Override
    public final void showProtocol() {
        // The popup receives SmsSendCodeClickListener, which on click starts login with the local
        // phone and the current token.
        ProtocolPopup protocolPopup = new ProtocolPopup(getActivity(), new SmsSendCodeClickListener(this));
        protocolPopup.show();
    }

    @Override
    public final void hideProtocol() {

    }

    @Override
    public final void clearInput() {
        closeActivity();
    }

    @Override
    public final void setCountdown(int tipRes) {
        ToastUtils.showLong(tipRes);
    }

    @Override
    public final void showToast(String phone) {
        ToastUtils.showLong(phone);
    }


    @Override
    public final void openPage(String type, Intent intent) {

        changeListener.changeFragment(type, intent);

    }


    @Override
    public final void setCredentials(String openId, String regType) {
        // Packs openId, regType and SMS as the previous login type into an intent, then switches
        // to the page keyed code100.
        Intent intent = new Intent();
        intent.putExtra(SdkConstants.openIdKey, openId);
        intent.putExtra(SdkConstants.regTypeKey, regType);
        intent.putExtra(SdkConstants.oldTypeKey,SdkConstants.loginTypeSms);
        changeListener.changeFragment(SdkConstants.code100, intent);

    }

    @Override
    public final void setCode(final String code) {

        // The code string is loaded as a URL into the check-code web view; its result comes back
        // through SmsCheckCodeResultListener.
        checkCodeView.setVisibility(View.VISIBLE);
        checkCodeView.loadUrl(code);
    }


    @Override
    public final boolean onBackPressed() {
        // Matches the back icon, except the negative result also carries the SMS login type;
        // returning true in both branches marks the back press as consumed every time.
        presenter.stopCountdown();
        if (((View) phoneEdit.getParent()).getVisibility() == View.VISIBLE) {
            ResultBean resultBean = new ResultBean();
            resultBean.setStatus(SdkConstants.errorCodeNegative);
            resultBean.setLoginType(SdkConstants.loginTypeSms);
            handleResult(resultBean);
        } else {
            setLoading(false);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is destroyed inside the same non-null check that clears the presenter, so a
        // repeated call skips both; failures are printed rather than thrown.
        try{
            if(presenter != null){
                presenter.stopCountdown();
                presenter = null;
                checkCodeView.destroyWebView();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
