/*
 * Drives the bind-phone page in two steps: a phone step with the next button and an SMS step with
 * the confirm button, switched by setLoading. The binding context (openId, regType, bindPhoneMark,
 * oldLoginType) comes from the launch intent or from saved state. Clicks pass that context, plus
 * the phone token from the host activity, to PhoneLoginPresenter, which drives the page back
 * through the LoginPageCallback methods here. A final result goes to the SDK ticket listener when
 * one is registered; otherwise it becomes the calling activity's result and the activity finishes.
 */
package com.pelmelix.usercenter.sdk.auth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterOnTicketListener;
import com.pelmelix.usercenter.sdk.auth.presenter.PhoneLoginPresenter;
import com.pelmelix.usercenter.sdk.auth.utils.ActivityStack;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.PreferenceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;
import com.pelmelix.usercenter.sdk.auth.view.DialogHelper;
import com.pelmelix.usercenter.sdk.auth.view.LoginPageCallback;
import com.pelmelix.usercenter.sdk.auth.view.ProtocolPopup;

import org.json.JSONObject;

/***
 * 绑定手机号界面
 */
public class UCenterBindPhoneFragment extends UCenterLoginBaseFragment implements View.OnClickListener, LoginPageCallback {
    protected String simpleName = UCenterBindPhoneFragment.class.getSimpleName();
    private TextView   confirmButton;           // 确认按钮
    private TextView   sendCodeButton;          // 发送验证码
    private TextView   nextButton;              // 下一步按钮，验证用户手机号
    private EditText   phoneInput;              // 手机号码输入框
    private ImageView  phoneClearButton;        // 清除手机号输入
    private EditText   codeInput;               // 验证码输入框
    private ImageView  codeClearButton;         // 清除验证码输入
    private LinearLayout smsArea;
    private TextView   welcomeText;
    private ImageView  backButton;

    /**
     * Binding context, restored from saved state after recreation. An empty bindPhoneMark selects
     * the verify-phone path in onClick and the code100 send-code type; a non-empty one selects
     * direct binding and loginType9.
     */
    String openId;
    String regType;
    String bindPhoneMark;
    /**
     * Login fragment to return to on back, and the login type stored before a result reaches the
     * ticket listener; may be null.
     */
    private String oldLoginType;

    PhoneLoginPresenter authPresenter;
    private int    screenWidth  = 0;
    private int    screenHeight = 0;

    /**
     * Label sent with the page-open event; stays empty for any regType other than loginType3 and
     * loginType4.
     */
    private String source = "";

    /**
     * Shows or hides the clear icon of its own field and re-evaluates both action buttons on every
     * edit, so either watcher keeps next and confirm in sync.
     */
    private final class InputWatcher implements TextWatcher {
        private ImageView clearIcon;
        private EditText  input;

        public InputWatcher(ImageView clearIcon, EditText input) {
            this.clearIcon = clearIcon;
            this.input = input;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 0) {
                clearIcon.setVisibility(View.VISIBLE);
            } else {
                clearIcon.setVisibility(View.GONE);
            }
            // Next needs at least 11 characters that DeviceUtils.isPhoneNumber also accepts; for
            // example, ten digits keep it disabled whatever the check returns.
            refreshButtonState(nextButton, phoneInput, 11, DeviceUtils.isPhoneNumber(phoneInput.getText().toString()));
            // Confirm needs only a length of 6 or more; no format check is applied to the code.
            refreshButtonState(confirmButton, codeInput, 6, true);
        }
    }

    @Override
    public void handleIntent(Intent intentData) {
        //绑定页面默认是微信或者支付宝
        openId = intentData.getStringExtra(SdkConstants.openIdKey);
        regType = intentData.getStringExtra(SdkConstants.regTypeKey);
        bindPhoneMark = intentData.getStringExtra(SdkConstants.bindPhoneMarkKey);
        oldLoginType = intentData.getStringExtra(SdkConstants.oldTypeKey);

        // Only loginType3 and loginType4 set a source label; any other regType leaves source as it
        // was.
        if (SdkConstants.loginType3.equals(regType)) {
            source = "微信";
        } else if (SdkConstants.loginType4.equals(regType)) {
            source = "支付宝";
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreateView, which restores the fields when
        // the fragment is recreated.
        outState.putString("mOpenId", openId);
        outState.putString("mRegType", regType);
        outState.putString("mBindPhoneMark", bindPhoneMark);
        outState.putString("mOldLoginType", oldLoginType);

        outState.putString("mSource", source);

        super.onSaveInstanceState(outState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usercenter_bind_phone, null);
        screenWidth = DeviceUtils.getScreenWidth(getContext());
        screenHeight = DeviceUtils.getScreenHeight(getContext());

        backButton = (ImageView) view.findViewById(R.id.iv_usercenter_bind_phone_goback);

        confirmButton = (TextView) view.findViewById(R.id.tv_usercenter_bind_phone_confirm_btn);
        nextButton = (TextView) view.findViewById(R.id.tv_usercenter_bind_phone_next_btn);
        phoneInput = (EditText) view.findViewById(R.id.et_usercenter_bind_phone);
        phoneClearButton = (ImageView) view.findViewById(R.id.iv_usercenter_login_bind_phone_clear);
        codeInput = (EditText) view.findViewById(R.id.et_usercenter_bind_phone_checkcode);
        codeClearButton = (ImageView) view.findViewById(R.id.iv_usercenter_bind_phone_sms_clear);
        sendCodeButton = (TextView) view.findViewById(R.id.tv_usercenter_bind_phone_send_checkcode);
        smsArea = (LinearLayout) view.findViewById(R.id.ll_user_center_login_sms_middle_area);

        welcomeText = (TextView) view.findViewById(R.id.tv_usercenter_bind_phone_welcome);
        // Saved values replace any already set by handleIntent, so a recreated fragment keeps its
        // binding context.
        if (savedInstanceState != null) {
            openId = savedInstanceState.getString("mOpenId");
            regType = savedInstanceState.getString("mRegType");
            bindPhoneMark = savedInstanceState.getString("mBindPhoneMark");
            oldLoginType = savedInstanceState.getString("mOldLoginType");
            source = savedInstanceState.getString("mSource");
        }

        confirmButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        phoneClearButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        codeClearButton.setOnClickListener(this);

        // 输入框绑定清除按钮
        phoneInput.addTextChangedListener(new InputWatcher(phoneClearButton, phoneInput));
        codeInput.addTextChangedListener(new InputWatcher(codeClearButton, codeInput));


        // The presenter receives this fragment as its LoginPageCallback and updates the page only
        // through it.
        authPresenter = new PhoneLoginPresenter(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LogUtils.info(simpleName, "densityDpi:" + dm.densityDpi);
        // Screens at 240 dpi or below get a 25sp welcome title; for example, a 160 dpi device gets
        // 25sp, while a 320 dpi device keeps the layout's size.
        if (dm.densityDpi <= 240) {
            welcomeText.setTextSize(25);
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs the page-open event only when the fragment becomes visible on the verify-phone path
        // (empty bindPhoneMark); JSON errors are printed and dropped.
        if (!hidden && TextUtils.isEmpty(bindPhoneMark)) {
            try {
                org.json.JSONObject jsonObject = new org.json.JSONObject();
                jsonObject.put("绑定来源", source);
                UCenterStaticUtil.onEvent("手机绑定-页面打开", jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 下一步按钮、绑定按钮不同状态的显示
     *
     */
    public void refreshButtonState(TextView button, EditText inputText, int length, boolean regexStatus) {
        // Background and enabled state always change together: the active drawable and enabled
        // only when the text reaches length and regexStatus holds, otherwise the disabled drawable
        // and disabled.
        if (inputText.getText().toString().length() >= length && regexStatus) {
            button.setBackground(getResources().getDrawable(R.drawable.user_center_login_btn_shape));
            button.setEnabled(true);
        } else {
            button.setBackground(getResources().getDrawable(R.drawable.user_center_login_btn_shape_disable));
            button.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Next hides the keyboard first; with an empty bindPhoneMark it checks the phone and logs
        // in, otherwise it binds directly. In both cases it passes the phone token supplied by the
        // host activity through changeListener.
        if (view.getId() == R.id.tv_usercenter_bind_phone_next_btn) {
            DeviceUtils.hideSoftInput(getActivity());
            UCenterStaticUtil.onEvent("手机绑定-点击下一步");
            if (TextUtils.isEmpty(bindPhoneMark)) {
                // 绑定验证手机号
                authPresenter.checkPhoneAndLogin(changeListener.getPhoneToken(), openId, regType, bindPhoneMark);
            } else {
                // Direct bind passes the phone token and true; the confirm button below sends the
                // same call with an empty token and false.
                authPresenter.bindPhone(openId, regType, bindPhoneMark, changeListener.getPhoneToken(), true);
            }
        } else if (view.getId() == R.id.tv_usercenter_bind_phone_confirm_btn) {
            // 绑定用户信息
            authPresenter.bindPhone(openId, regType, bindPhoneMark, "", false);
        } else if (view.getId() == R.id.iv_usercenter_bind_phone_goback) {
            onBackPressed();
        } else if (view.getId() == R.id.iv_usercenter_login_bind_phone_clear) {
            phoneInput.setText("");
        } else if (view.getId() == R.id.iv_usercenter_bind_phone_sms_clear) {
            codeInput.setText("");
        } else if (view.getId() == R.id.tv_usercenter_bind_phone_send_checkcode) {
            UCenterStaticUtil.onEvent("手机绑定-点击发送验证码");
            if (TextUtils.isEmpty(bindPhoneMark)) {
                authPresenter.login(SdkConstants.code100);
            } else {
                authPresenter.login(SdkConstants.loginType9);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Any running SMS countdown is stopped first, whichever branch follows.
        authPresenter.stopCountdown();

        // From the SMS step (confirm visible), back returns to the phone step. From the phone step
        // it opens the oldLoginType fragment, or, without one, reports an errorCodeNegative
        // result, which handleResult turns into finishing the activity. The method always returns
        // true, so the host never applies its own back handling.
        if (confirmButton.getVisibility() == View.VISIBLE) {
            setLoading(false);
        } else if (!TextUtils.isEmpty(oldLoginType)) {
            changeListener.changeFragment(oldLoginType, new Intent());
        } else {
            ResultBean result = new ResultBean();
            result.setStatus(SdkConstants.errorCodeNegative);
            handleResult(result);
        }
        return true;
    }

    ////////////////////////////////////////////////////////////
    // LoginPageCallback接口实现
    ////////////////////////////////////////////////////////////
    @Override
    public String getPhone() {
        return phoneInput.getText().toString();
    }

    @Override
    public String getCode() {
        return codeInput.getText().toString();
    }

    @Override
    public void showToast(String phone) {
        ToastUtils.showLong(phone);
    }

    @Override
    public void setCode(String code) {
    }

    @Override
    public void setCredentials(String account, String password) {
    }

    @Override
    public void showMessage(String msg) {
        // Messages appear as the host activity's wait dialog, not as a toast.
        showLoadingDialog(msg);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // True moves to the SMS step by hiding the phone row's parent and showing the code row's.
        // False returns to the phone step, resets the send-code button and clears the code, which
        // fires the watcher and disables confirm again.
        if (isLoading) {
            confirmButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            ((View) phoneInput.getParent()).setVisibility(View.GONE);
            ((View) codeInput.getParent()).setVisibility(View.VISIBLE);
            welcomeText.setText(R.string.user_center_sms_verify);
        } else {
            confirmButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            ((View) phoneInput.getParent()).setVisibility(View.VISIBLE);
            ((View) codeInput.getParent()).setVisibility(View.GONE);
            welcomeText.setText(R.string.user_center_bind_phone);
            sendCodeButton.setText(R.string.user_center_send_sms);
            sendCodeButton.setEnabled(true);
            sendCodeButton.setTextColor(getResources().getColor(R.color.user_center_text_blue_color));
            codeInput.setText("");
        }
    }

    @Override
    public void setOptionChecked(String label, boolean showCount) {
        // Sets the send-code label; showCount true makes it blue and clickable, false greys and
        // disables it. Nothing changes once the activity is gone or finishing.
        final TextView optionLabel = sendCodeButton;
        Activity act = getActivity();
        if (act != null && !act.isFinishing()) {
            optionLabel.setText(label);

            if (showCount) {
                optionLabel.setTextColor(getResources().getColor(R.color.user_center_text_blue_color));
            } else {
                optionLabel.setTextColor(getResources().getColor(R.color.user_center_text_sms_disable_color));
            }
            optionLabel.setEnabled(showCount);
        }
    }

    @Override
    public void setCountdown(int res) {
        // res is a string resource id, shown as a long toast.
        ToastUtils.showLong(res);
    }

    @Override
    public boolean isAgreed() {
        // True exactly when the next button is hidden, that is, while the SMS step is showing.
        return nextButton.getVisibility() == View.GONE;
    }

    @Override
    public void showProtocol() {
        // The popup's submit is routed to BindPhoneSubmitListener with this fragment.
        new ProtocolPopup(getActivity(), new BindPhoneSubmitListener(this)).show();
    }

    @Override
    public void hideProtocol() {
        Resources res = getResources();
        String bindLabel = res.getString(R.string.user_center_phone_already_bind_wx);
        // The dialog defaults to the WeChat already-bound message; regType loginType4 switches it
        // to the Alipay one.
        if (SdkConstants.loginType4.equals(regType)) {
            bindLabel = res.getString(R.string.user_center_phone_already_bind_alipay);
        }
        DialogHelper.showDialogCenter(getActivity(), res.getString(R.string.user_center_bind_phone_failed), bindLabel,
                res.getString(R.string.user_center_ok_i_know), null, null, null);
    }

    @Override
    public void clearInput() {
        // Dismisses the host's wait dialog; no input field is cleared here.
        closeActivity();
    }

    @Override
    public void handleResult(ResultBean result) {
        try {
            // Unlike the base class, the login type written is oldLoginType, and it is written
            // only when a ticket listener exists. errorCodeNegative goes straight to
            // finishWithResult; exceptions are printed and dropped.
            if (SdkConstants.errorCodeNegative.equals(result.getStatus())) {
                finishWithResult(result);
            } else {
                UCenterOnTicketListener listener = UserCenterSDK.getInstance().getOnTicketListener();
                if (listener != null) {
                    // 返回异常时当前登录方式
                    PreferenceUtils.getInstance().putString(SdkConstants.loginTypeKey, oldLoginType);
                    listener.onTicketResult(result);
                } else {
                    finishWithResult(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openPage(String type, Intent data) {
    }

    @Override
    public void finishWithResult(ResultBean result) {
        // Packs ticket, status and message into a RESULT_OK result; nothing is set if the activity
        // is gone or already finishing.
        Intent data = new Intent();
        data.putExtra(SdkConstants.ticketKey, result.getTicket());
        data.putExtra(SdkConstants.statusKey, result.getStatus());
        data.putExtra(SdkConstants.errorMessageKey, result.getStatusMsg());
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK, data);
            ActivityStack.getInstance().finishActivity(activity);
        }
    }
}
