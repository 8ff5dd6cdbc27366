/*
 * Drives a phone-number login screen. It reads the phone number and code from a LoginPageCallback
 * view, validates them, builds request maps and sends them through a UserCenterApi, and static
 * callback classes route each server result back to the view. Every entry point except bindPhone
 * first checks UserCenterConfig.isInited(). When init has not happened, it calls initSdk with a
 * RetryCallback that replays the same request through dispatch once init succeeds. A static Timer
 * posts one tick per second to a Handler that writes the SMS countdown into the view, so the
 * countdown is shared by all presenter instances.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.api.AuthApi.ResultListener;
import com.pelmelix.usercenter.sdk.auth.bean.CheckPhoneResp;
import com.pelmelix.usercenter.sdk.auth.bean.LoginResp;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.fragment.UCenterLoginBaseFragment;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;
import com.pelmelix.usercenter.sdk.auth.model.UserCenterApi;
import com.pelmelix.usercenter.sdk.auth.model.UserCenterApiImpl;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.PreferenceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;
import com.pelmelix.usercenter.sdk.auth.view.LoginPageCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 手机号登录
 */
public final class PhoneLoginPresenter {

    /**
     * Both the source of input (phone, code, agreement state) and the target of every result;
     * package-private so the nested callbacks and the handler can reach it directly.
     */
    LoginPageCallback view;
    /**
     * Filled from the view as a side effect of validatePhone and validatePhoneAndSmsCode;
     * submitSmsLogin relies on these cached values, so validation must run before the map is
     * built.
     */
    private String       phone          = "";
    private String       smsCode        = "";
    /**
     * Starts as "0". It is sent as the registration type by submitSmsLogin and as the default
     * check-code type by loginWithType, and SmsLoginCallback overwrites it when a login response
     * carries no ticket.
     */
    private String       newUser        = "0";

    /**
     * Created once in the constructor and also used by RetryCallback to replay requests after
     * init.
     */
    private UserCenterApi      loginService;
    /**
     * Holds only a weak reference back to this presenter, so ticks still queued after the screen
     * is gone do not keep the presenter alive.
     */
    CountdownHandler     countdownHandler;

    /**
     * Set to the current wall-clock time at the start of every loginWithType call, before
     * validation.
     */
    private long         requestTime;

    /**
     * The Handler is built with its no-argument constructor, so it binds to the Looper of the
     * constructing thread; construct the presenter on the UI thread so countdown updates reach the
     * view there.
     */
    public PhoneLoginPresenter (LoginPageCallback view) {
        countdownHandler = new CountdownHandler(this);
        this.view = view;
        this.loginService = new UserCenterApiImpl();
    }

    public final String getNewUser () {
        return newUser;
    }

    /**
     * Lets the caller choose the registration type that the next submitSmsLogin or loginWithType
     * sends.
     */
    public final void setNewUser (String newUser) {
        this.newUser = newUser;
    }

    /**
     * Refreshes the phone field from the view, then picks the first error that applies: an empty
     * number gives the please-input message and a number rejected by DeviceUtils.isPhoneNumber
     * gives the illegal message. Errors go to view.setCountdown rather than a toast, and the
     * method returns false.
     */
    private boolean validatePhone () {
        boolean result = false;
        // 验证手机号
        phone = view.getPhone();
        // -1 means no error was found; any other value is a string resource id to show.
        int msgId = -1;
        if (TextUtils.isEmpty(phone)) {
            msgId = R.string.user_center_please_input_phone_num;
        } else {
            if (TextUtils.isEmpty(phone)) {
                msgId = R.string.user_center_please_input_phone_num;
            } else {
                if (!DeviceUtils.isPhoneNumber(phone)) {
                    msgId = R.string.user_center_phone_illegal;
                }
            }
        }

        // Only the no-error case returns true; callers send nothing on false because the view
        // already shows the reason.
        if (msgId == -1) {
            result = true;
        } else {
            view.setCountdown(msgId);
        }
        return result;
    }

    /**
     * Same as validatePhone but also caches smsCode and requires it to be non-empty. Checks run in
     * order (empty phone, invalid phone, empty code) and only the first failure is reported, so an
     * empty phone with an empty code shows only the phone message.
     */
    private boolean validatePhoneAndSmsCode () {
        boolean result = false;
        int msgId = -1;
        // 验证手机号
        phone = view.getPhone();
        smsCode = view.getCode();
        if (TextUtils.isEmpty(phone)) {
            msgId = R.string.user_center_please_input_phone_num;
        } else {
            if (!DeviceUtils.isPhoneNumber(phone)) {
                msgId = R.string.user_center_phone_illegal;
            } else {
                if (TextUtils.isEmpty(smsCode)) {
                    msgId = R.string.user_center_please_input_sms_code;
                }
            }
        }
        if (msgId == -1) {
            result = true;
        } else {
            view.setCountdown(msgId);
        }
        return result;
    }

    /**
     * 短信登录
     */
    public final void submitSmsLogin () {
        // Builds the SMS login map from the cached phone and code, with newUser as the
        // registration type and loginTypeSms as the login type, then hands it to sendRequest. When
        // validation fails the map stays empty and is never sent.
        HashMap<String, String> params = new HashMap<String, String>();
        if (validatePhoneAndSmsCode()) {
            view.showMessage(UserCenterConfig.app.getResources()
                    .getString(R.string.user_center_logining));
            params.put(SdkConstants.phoneKey, phone);
            params.put(SdkConstants.regTypeKey, newUser);
            params.put(SdkConstants.loginTypeKey, SdkConstants.loginTypeSms);
            params.put(SdkConstants.checkCodeKey, smsCode);
            params.put(SdkConstants.checkCodeKey, smsCode);
            sendRequest(params);
        }
    }

    /**
     * Chooses the endpoint by scanning all values in the map, not only the login-type entry. A map
     * holding loginTypeOneKey or loginTypeSmsAlt anywhere goes to loginOrRegister; any other map
     * goes to login. The callback receives the map's login type so that success and error handling
     * can branch on it.
     */
    private void sendRequest (HashMap<String, String> params) {
        if (UserCenterConfig.isInited()) {
            if (!params.containsValue(SdkConstants.loginTypeOneKey)
                    && !params.containsValue(SdkConstants.loginTypeSmsAlt)) {
                loginService.login(params, new SmsLoginCallback(this,
                        params.get(SdkConstants.loginTypeKey)));
            }
            else {
                loginService.loginOrRegister(params, new SmsLoginCallback(this,
                        params.get(SdkConstants.loginTypeKey)));
            }
        }
        else {
            // Before init, the request is parked in a RetryCallback that names apiUserLogin for
            // every map; dispatch sends it after initSdk succeeds, and the callback then handles
            // the result as usual.
            loginService.initSdk(new RetryCallback(this,
                    SdkConstants.apiUserLogin, params, new SmsLoginCallback(this,
                    params.get(SdkConstants.loginTypeKey))));
        }
    }
    
    /**
     * Follows a completed third-party authorization. The openId is the value SmsLoginCallback
     * stored earlier under the login-type key, and it is left out of the map when empty, for
     * example on the first login with that type.
     */
    public final void loginWithOpenId(String code, String openId, String loginType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(SdkConstants.codeKey, code);
        params.put(SdkConstants.regCodeKey, UserCenterConfig.channel);
        if (!TextUtils.isEmpty(openId)) {
            params.put(SdkConstants.openIdKey, openId);
        }
        params.put(SdkConstants.loginTypeKey, loginType);
        sendRequest(params);
    }
    
    /**
     * Validates the phone number, then asks checkThirdBind whether the number is bound for this
     * login type. login_local_phone travels in CheckPhoneCallback's phone slot and later becomes
     * the code passed to bindPhone or loginWithLocalPhone, not the phone number.
     */
    public final void checkPhoneAndLogin(String login_local_phone, String openId,
            String loginType, String resultStatus) {
        if (validatePhone()) {
            HashMap<String, String> map = new HashMap();
            map.put(SdkConstants.phoneKey, view.getPhone());
            map.put(SdkConstants.regTypeKey, loginType);
            view.showMessage(UserCenterConfig.app.getResources().getString(R.string.user_center_checking));
            // The same callback instance is used whether the request goes out now or after init.
            ResultListener checkPhoneCallback = new CheckPhoneCallback(this, login_local_phone, openId, loginType, resultStatus);
            if (UserCenterConfig.isInited()) {
                this.loginService.checkThirdBind(map, checkPhoneCallback);
            }
            else {
                this.loginService.initSdk(new RetryCallback(this, SdkConstants.apiCheckThirdBind, map, checkPhoneCallback));
            }
        }
    }

    /**
     * 验证手机号
     */
    public final void checkPhoneStatus (String requestType) {
        // Checks whether the entered number already has an account. requestType is placed in
        // CheckPhoneCallback's phone slot with null openId and login type, so an existing account
        // leads to loginWithLocalPhone(requestType), with requestType used as the code.
        if (validatePhone()) {
            // Records an analytics event with a fixed name each time validation passes, before the
            // request is sent.
            UCenterStaticUtil.onEvent("\u77ed\u4fe1\u767b\u5f55-\u70b9\u51fb\u4e0b\u4e00\u6b65");
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(SdkConstants.phoneKey, view.getPhone());
            view.showMessage(UserCenterConfig.app.getResources()
                    .getString(R.string.user_center_checking));
            ResultListener callback = new CheckPhoneCallback(this, requestType,
                    null, null, null);
            if (UserCenterConfig.isInited()) {
                loginService.checkPhone(map, callback);
            }
            else {
                loginService.initSdk(new RetryCallback(this,
                        SdkConstants.apiExistPhone, map, callback));
            }
        }
    }

    /**
     * 本机号码登录
     */
    public final void loginWithLocalPhone (String code) {
        // Sends a login with type loginTypeSmsAlt, the channel as registration code, the entered
        // phone and the given code. When init is done it calls login directly, whereas sendRequest
        // would route this login type to loginOrRegister.
        try {
            if (validatePhone()) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(SdkConstants.regCodeKey, UserCenterConfig.channel);
                map.put(SdkConstants.phoneKey, view.getPhone());
                map.put(SdkConstants.loginTypeKey, SdkConstants.loginTypeSmsAlt);
                map.put(SdkConstants.codeKey, code);
                view.showMessage(UserCenterConfig.app.getResources()
                        .getString(R.string.user_center_ai_analytics));
                if (UserCenterConfig.isInited()) {
                    loginService.login(map, new SmsLoginCallback(this,
                            SdkConstants.loginTypeSmsAlt));
                }
                else {
                    loginService.initSdk(new RetryCallback(this,
                            SdkConstants.apiUserLogin, map, new SmsLoginCallback(this,
                            map.get(SdkConstants.loginTypeKey))));
                }
            }
        }
        catch (Exception e) {
            // Any exception, including one thrown by view methods, is printed and swallowed, so
            // the caller gets no failure signal.
            e.printStackTrace();
        }
    }

    /**
     * For loginTypeOneKey, clears the message and calls logout; OauthVerifyCallback then opens the
     * loginTypeOneKey page. Any other type is handed to the SDK's third-party auth, with
     * ThirdPartyAuthListener receiving the outcome.
     */
    public final void verifyOauth (String loginType) {
        try {
            if (SdkConstants.loginTypeOneKey.equals(loginType)) {
                view.showMessage("");
                this.loginService.logout(new OauthVerifyCallback(this));
            }
            else {
                // The view is cast to UCenterLoginBaseFragment to obtain its Activity; a view of
                // another type throws ClassCastException, which the catch below swallows.
                UserCenterSDK.getInstance().doOauthVerify(((UCenterLoginBaseFragment) this.view).getActivity(), loginType, new ThirdPartyAuthListener(this));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loginWithType with no ticket.
     */
    public final void login (String loginOption) {
        loginWithType(loginOption, null);
    }

    /**
     * Requests an SMS check code for the entered phone. A non-null request7Str is sent as the
     * ticket. SendSmsCallback receives the chosen type and source, and on success starts the
     * countdown.
     */
    public final void loginWithType (String requestSource, String request7Str) {
        // Read before validation; validatePhone reads the view again into the field, and this
        // local is what goes into the map.
        String phone = view.getPhone();
        requestTime = System.currentTimeMillis();
        String type = "";
        if (validatePhone()) {
            view.showMessage(UserCenterConfig.app.getResources()
                    .getString(R.string.user_center_logining));
            HashMap<String, String> map = new HashMap<String, String>();
            map.put(SdkConstants.phoneKey, phone);
            type = newUser;
            // The SMS check-code type defaults to the current newUser flag. code100 maps to
            // loginType7, a loginType9 source passes through unchanged, and any other source keeps
            // the default.
            if (SdkConstants.code100.equals(requestSource)) {
                type = SdkConstants.loginType7;
            }
            else if (SdkConstants.loginType9.equals(requestSource)) {
                type = requestSource;
            }

            // With no ticket, the key is left out of the map rather than sent as null.
            if (request7Str != null) {
                map.put(SdkConstants.ticketKey, request7Str);
            }

            map.put(SdkConstants.checkCodeTypeKey, type);
            // The chosen type also travels to the callback, where loginType7 suppresses setLoading
            // after a successful send.
            if (UserCenterConfig.isInited()) {
                loginService.getSmsCheckCode(map, new SendSmsCallback(this,
                        type, requestSource));
            }
            else {
                loginService.initSdk(new RetryCallback(this,
                        SdkConstants.apiSmsSendCode, map, new SendSmsCallback(
                                this, type, requestSource)));
            }
        }
    }

    /**
     * 绑定手机号
     * 
     * @param marker
     *            openId
     * @param loginType
     *            登录方式
     * @param bindPhoneMark
     *            绑定手机标识
     * @param checkCode
     *            校验码
     * @param isUploadDeviceInfo
     *            为true时不校验短信验证码
     */
    public final void bindPhone (String marker, String loginType,
            String bindPhoneMark, String checkCode, boolean isUploadDeviceInfo) {
        // requestSource first holds the progress text shown to the user and is later reused as the
        // login type handed to the callback.
        String requestSource = "";
        String openId = "";
        HashMap<String, String> map = new HashMap<>();
        boolean dataCheck = false;
        // Device-info mode validates only the phone number; the code check is skipped and
        // checkCode is sent as given.
        if (isUploadDeviceInfo) {
            dataCheck = validatePhone();
            // An empty code is replaced by the literal "error", so the code key is never sent
            // empty.
            if (TextUtils.isEmpty(checkCode)) {
                checkCode = "error";
            }
            requestSource = UserCenterConfig.app.getResources().getString(
                    R.string.user_center_ai_analytics);
        }
        else {
            String inputCode = this.view.getCode();
            map.put(SdkConstants.checkCodeKey, inputCode);
            // Code mode sends the typed SMS code under checkCodeKey and requires it to be
            // non-empty.
            dataCheck = validatePhoneAndSmsCode();
            requestSource = UserCenterConfig.app.getResources().getString(
                    R.string.user_center_binding);
        }

        // On failed validation nothing is sent; the validator has already shown the reason.
        if (dataCheck) {
            view.showMessage(requestSource);
            String phoneNum = this.view.getPhone();
            openId = marker;
            map.put(SdkConstants.openIdKey, openId);
            map.put(SdkConstants.regPhoneKey, phoneNum);
            map.put(SdkConstants.regTypeKey, loginType);
            map.put(SdkConstants.codeKey, checkCode);
            map.put(SdkConstants.regCodeKey, UserCenterConfig.channel);
            map.put(SdkConstants.bindPhoneMarkKey, bindPhoneMark);

            // 有绑定手机标识时登录方式为pwd
            if (!TextUtils.isEmpty(bindPhoneMark)) {
                requestSource = SdkConstants.loginTypePwd;
            }
            else {
                requestSource = loginType;
            }

            // Sent without the isInited check and RetryCallback used by the other entry points.
            // The callback receives loginTypePwd or the original login type, plus the mode flag as
            // bindFlow.
            loginService.bindPhone(map, new ThirdPartyLoginCallback(this,
                    requestSource, isUploadDeviceInfo));
        }
    }

    /**
     * Static, so one countdown is shared across presenter instances; null means no countdown is
     * running.
     */
    private static Timer            countdownTimer;
    /**
     * Decremented on the Timer thread and reset to 59 on the handler thread and in stopCountdown.
     */
    private static int              countdownSeconds = 59;

    /**
     * Runs on the Timer's background thread, so it passes the value through the handler instead of
     * touching the view. It is an inner class and uses the handler of the presenter that started
     * the countdown.
     */
    private final class CountdownTask extends TimerTask {

        public CountdownTask () {
        }

        @Override
        public final void run () {
            Message msg = new Message();
            // Post-decrement sends the value before lowering it. With a tick at 0 ms and then
            // every second, the messages carry 59, 58 … 0 and finally -1, which is 61 messages
            // ending 60 seconds after the start.
            msg.what = countdownSeconds--;
            countdownHandler.sendMessage(msg);
        }
    }

    /**
     * Static with a WeakReference so queued messages do not hold the presenter.
     */
    private static final class CountdownHandler extends Handler {
        WeakReference<PhoneLoginPresenter> presenterRef;

        public CountdownHandler (PhoneLoginPresenter presenter) {
            presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public final void handleMessage (Message msg) {
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // A negative tick ends the countdown. The timer is cancelled and nulled so
                // startCountdown can run again, the counter returns to 59, and the view gets the
                // resend text with true.
                if (msg.what < 0) {
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    countdownSeconds = 59;
                    presenter.view.setOptionChecked(
                            UserCenterConfig.app.getResources().getString(
                                    R.string.user_center_resend_sms), true);
                }
                else {
                    // A tick of 42, for example, shows "42s" with false.
                    presenter.view.setOptionChecked(msg.what + "s", false);
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 开始短信验证码倒计时
     */
    public final void startCountdown () {
        // Does nothing while a countdown is running, so repeated sends do not stack timers. The
        // first tick fires immediately, then one every 1000 ms.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
            countdownTimer.schedule(new CountdownTask(), 0, 1000);
        }
    }

    /**
     * 停止短信验证码倒计时
     */
    public final void stopCountdown () {
        // Cancels and nulls the shared timer so a later startCountdown can create a new one.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Drops ticks already queued to the handler, so a value sent just before the cancel does
        // not overwrite the view afterwards.
        countdownHandler.removeCallbacksAndMessages(null);
        // The next countdown starts again from 59.
        countdownSeconds = 59;
    }

    /**
     * Listener for initSdk that holds a request name, its map and the callback meant for the real
     * request.
     */
    final static class RetryCallback implements ResultListener {
        private String                             requestType;
        private HashMap<String, String>                          params;
        private ResultListener callback;
        public WeakReference<PhoneLoginPresenter> presenterRef;

        public RetryCallback (PhoneLoginPresenter presenter, String request8,
                HashMap<String, String> params8, ResultListener callback) {
            this.requestType = request8;
            this.params = params8;
            this.callback = callback;
            this.presenterRef = new WeakReference<>(presenter);
        }

        /**
         * Once init succeeds, replays the stored request by name through dispatch with the
         * original map and callback, so the result reaches that callback as if it had been sent
         * directly.
         */
        @Override
        public final void onSuccess (Object obj) {
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null) {
                // Nothing is replayed when the presenter has already been collected.
                presenter.loginService.dispatch(requestType, params, callback);
            }
        }
        
        /**
         * A failed init clears the input and toasts the server message; the wrapped callback is
         * never invoked.
         */
        @Override
        public final void onError2 (ResponseErrorBean e) {
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.view.clearInput();
                presenter.view.showToast(e.getErrorMsg());
            }
        }
    }

    /**
     * Receives the outcome of the SDK's third-party auth started by verifyOauth.
     */
    public static final class ThirdPartyAuthListener implements UCenterAuthListener {
        WeakReference<PhoneLoginPresenter> presenterRef;

        public ThirdPartyAuthListener (PhoneLoginPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public final void onStart (String loginType) {
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.view.showMessage(UserCenterConfig.app.getResources().getString(R.string.user_center_logining));
            }
        }

        /**
         * Reads the openId that SmsLoginCallback saved under this login type and logs in with the
         * returned code. loginType3 gets one analytics event name and every other type gets the
         * other one.
         */
        @Override
        public final void onComplete (String requestType, Map<String, String> result) {
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null) {
                PreferenceUtils.getInstance();
                String openId = PreferenceUtils.getString(requestType, "");
                presenter.loginWithOpenId(result.get(SdkConstants.codeKey), openId, requestType);
                if (SdkConstants.loginType3.equals(requestType)) {
                    UCenterStaticUtil.onEvent("\u5fae\u4fe1\u6388\u6743\u6210\u529f");
                }
                else {
                    UCenterStaticUtil.onEvent("\u652f\u4ed8\u5b9d\u6388\u6743\u6210\u529f");
                }
            }
        }

        /**
         * Clears input and records a failure event with a fixed reason, only for loginType3 or
         * loginType4; for other types it only clears input. JSON errors are printed and swallowed.
         */
        @Override
        public final void onCancel (String requestType) {
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null) {
                try {
                    presenter.view.clearInput();
                    org.json.JSONObject param2 = new org.json.JSONObject();
                    param2.put("\u5931\u8d25\u539f\u56e0", "\u7528\u6237\u53d6\u6d88\u6388\u6743");
                    if (SdkConstants.loginType3.equals(requestType)) {
                        UCenterStaticUtil.onEvent("\u5fae\u4fe1\u6388\u6743\u5931\u8d25", param2);
                    }
                    else if (SdkConstants.loginType4.equals(requestType)) {
                        UCenterStaticUtil.onEvent("\u652f\u4ed8\u5b9d\u6388\u6743\u5931\u8d25", param2);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Same as onCancel, but the failure reason recorded is the throwable's message.
         */
        @Override
        public final void onError (String requestType, Throwable e) {
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.view.clearInput();
                try {
                    org.json.JSONObject param = new org.json.JSONObject();
                    param.put("\u5931\u8d25\u539f\u56e0", e.getMessage());
                    if (SdkConstants.loginType3.equals(requestType)) {
                        UCenterStaticUtil.onEvent("\u5fae\u4fe1\u6388\u6743\u5931\u8d25", param);
                    }
                    else if (SdkConstants.loginType4.equals(requestType)) {
                        UCenterStaticUtil.onEvent("\u652f\u4ed8\u5b9d\u6388\u6743\u5931\u8d25", param);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * 短信发送回调
     */
    final static class SendSmsCallback implements ResultListener {
        /**
         * Listener for the SMS check-code request; holds the presenter weakly like every callback
         * here.
         */
        public WeakReference<PhoneLoginPresenter> presenterRef;
        private String                       requestSource;
        private String                           loginType;

        /**
         * loginType receives the check-code type chosen in loginWithType, and requestSource
         * receives the raw request source.
         */
        public SendSmsCallback (PhoneLoginPresenter presenter,
                                String requestType, String request8Str) {
            this.presenterRef = new WeakReference<>(presenter);
            this.loginType = requestType;
            this.requestSource = request8Str;
        }

        /**
         * After a successful send, clears input, shows the success text through setCountdown and
         * starts the countdown. setLoading(true) is skipped when the type is loginType7.
         */
        @Override
        public final void onSuccess (Object obj) {
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null) {
                try {
                    presenter.view.clearInput();
                    presenter.view.setCountdown(R.string.user_center_sms_send_success);
                    presenter.startCountdown();
                    if (!SdkConstants.loginType7.equals(loginType)) {
                        presenter.view.setLoading(true);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Maps server statuses to UI: code200301 shows the SMS-limit dialog, code200419 the
         * closed-account dialog, code200417 the locked-account dialog and code200408 a warning.
         * Any other status toasts the server message.
         */
        @Override
        public final void onError2 (ResponseErrorBean e) {
            PhoneLoginPresenter presenter = presenterRef.get();
            try {
                if (presenter != null) {
                    presenter.view.clearInput();
                    if (SdkConstants.code200301.equals(e.getStatus())) {
                        presenter.view.showSmsLimitDialog(e.getErrorMsg());
                    }
                    else if (SdkConstants.code200419.equals(e.getStatus())) {
                        presenter.view.showAccountClosedDialog(e.getErrorMsg());
                    }
                    else if (SdkConstants.code200417.equals(e.getStatus())) {
                        presenter.view.showAccountLockedDialog(e.getErrorMsg());
                    }
                    else if (SdkConstants.code200408.equals(e.getStatus())) {
                        presenter.view.showWarningDialog(e.getErrorMsg());
                    }
                    else if (SdkConstants.code200437.equals(e.getStatus())) {
                        // For code200437, the body is parsed as JSON and its urlKey value is
                        // passed to view.setCode. A body that is not a JSON object, or any other
                        // parse failure, shows a fixed toast instead.
                        try {
                            JSONObject obj = (JSONObject) JSON.parse(e.getBody());
                            String url = obj.getString(SdkConstants.urlKey);
                            presenter.view.setCode(url);
                        }
                        catch (Exception e2) {
                            presenter.view.showToast("\u670d\u52a1\u7aef\u5f02\u5e38");
                        }
                    }
                    else {
                        presenter.view.showToast(e.getErrorMsg());
                    }
                }
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 短信登录回调
     */
    final static class SmsLoginCallback implements ResultListener {
        /**
         * Branched on in both methods. A null value makes the equals calls throw, and the
         * surrounding catch swallows the exception and skips the remaining steps.
         */
        private String                       loginType;
        public WeakReference<PhoneLoginPresenter> presenterRef;

        public SmsLoginCallback (PhoneLoginPresenter presenter,
                                 String loginTypeStr) {
            this.loginType = loginTypeStr;
            presenterRef = new WeakReference<PhoneLoginPresenter>(presenter);
        }

        /**
         * Handles login results for both third-party and phone logins; any exception thrown inside
         * is printed and swallowed.
         */
        @Override
        public final void onSuccess (Object obj) {
            LoginResp entiry = (LoginResp) obj;
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null && entiry != null) {
                try {
                    presenter.view.clearInput();
                    org.json.JSONObject param2 = new org.json.JSONObject();
                    // 三方登录时的回调
                    if (loginType.equals(SdkConstants.loginType3)
                            || loginType.equals(SdkConstants.loginType4)) {
                        // For loginType3 or loginType4, stores the returned openId under the
                        // login-type key so ThirdPartyAuthListener.onComplete can send it next
                        // time. Status "3" or "2" hands the openId to setCredentials. Otherwise a
                        // ticket completes the login, and with neither the user sees a toast with
                        // the status.
                        PreferenceUtils.getInstance().putString(loginType,
                                entiry.getOpenId());
                        if ("3".equals(entiry.getStatus())
                                || "2".equals(entiry.getStatus())) {
                            presenter.view.setCredentials(entiry.getOpenId(),
                                    loginType);
                        }
                        else if (!TextUtils.isEmpty(entiry.getTicket())) {
                            ResultBean result = new ResultBean();
                            result.setStatus(SdkConstants.resultZero);
                            result.setTicket(entiry.getTicket());
                            result.setLoginType(loginType);
                            presenter.view.handleResult(result);
                            param2.put("\u7528\u6237ID", entiry.getUserId());
                            if (SdkConstants.loginType3.equals(loginType)) {
                                param2.put("\u767b\u5f55\u65b9\u5f0f", "\u5fae\u4fe1");
                            }
                            else {
                                param2.put("\u767b\u5f55\u65b9\u5f0f", "\u652f\u4ed8\u5b9d");
                            }
                            UCenterStaticUtil.onEvent("\u767b\u5f55\u6210\u529f", param2);
                        }
                        else {
                            presenter.view.showToast(
                                    "\u767b\u5f55\u5931\u8d25 status:" + entiry.getStatus());
                        }
                    }
                    else {
                        // For phone logins, a ticket completes the login: the phone is saved to
                        // preferences, a ResultBean with resultZero goes to the view, and one
                        // analytics event is recorded. newUser "1" selects the login-success
                        // event, anything else the registration-success event, and view.isAgreed()
                        // picks the method label.
                        if (!TextUtils.isEmpty(entiry.getTicket())) {
                            PreferenceUtils.getInstance().putString(
                                    SdkConstants.phoneKey,
                                    presenter.view.getPhone());
                            ResultBean result = new ResultBean();
                            result.setStatus(SdkConstants.resultZero);
                            result.setTicket(entiry.getTicket());
                            result.setLoginType(loginType);
                            presenter.view.handleResult(result);

                            // 短信的统计
                            param2.put("\u7528\u6237ID", entiry.getUserId());
                            // 登录成功
                            if ("1".equals(entiry.getNewUser())) {
                                if (presenter.view.isAgreed()) {
                                    param2.put("\u767b\u5f55\u65b9\u5f0f", "\u77ed\u4fe1(\u9a8c\u8bc1\u7801)");
                                }
                                else {
                                    param2.put("\u767b\u5f55\u65b9\u5f0f", "\u77ed\u4fe1(\u672c\u673a)");
                                }
                                UCenterStaticUtil.onEvent("\u767b\u5f55\u6210\u529f", param2);
                            }
                            else {
                                // 注册成功
                                if (presenter.view.isAgreed()) {
                                    param2.put("\u6ce8\u518c\u65b9\u5f0f", "\u77ed\u4fe1(\u9a8c\u8bc1\u7801)");
                                }
                                else {
                                    param2.put("\u6ce8\u518c\u65b9\u5f0f", "\u77ed\u4fe1(\u672c\u673a)");
                                }
                                UCenterStaticUtil.onEvent("\u6ce8\u518c\u6210\u529f", param2);
                            }
                        }
                        else {
                            // Without a ticket, the response's newUser flag is kept on the
                            // presenter so the next check-code or SMS login request sends it, and
                            // the view switches to its loading state.
                            presenter.newUser = entiry.getNewUser();
                            presenter.view.setLoading(true);
                        }
                    }

                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Shows the closed, locked or warning dialog for the matching status and toasts any other
         * status. It then records a failure event carrying the status and message.
         */
        @Override
        public final void onError2 (ResponseErrorBean e) {
            PhoneLoginPresenter presenter = presenterRef.get();
            try {
                if (presenter != null) {
                    presenter.view.clearInput();
                    if (SdkConstants.code200419.equals(e.getStatus())) {
                        presenter.view.showAccountClosedDialog(e.getErrorMsg());
                    }
                    else if (SdkConstants.code200417.equals(e.getStatus())) {
                        presenter.view.showAccountLockedDialog(e.getErrorMsg());
                    }
                    else if (SdkConstants.code200408.equals(e.getStatus())) {
                        presenter.view.showWarningDialog(e.getErrorMsg());
                    }
                    else {
                        presenter.view.showToast(e.getErrorMsg());
                    }
                    // 埋点
                    org.json.JSONObject param2 = new org.json.JSONObject();
                    // The event defaults to the login-failure name and key.
                    param2.put("\u9519\u8bef\u7801", e.getStatus());
                    param2.put("\u5931\u8d25\u539f\u56e0", e.getErrorMsg());
                    String logRegType = "\u767b\u5f55\u5931\u8d25";
                    String keyLog = "\u767b\u5f55\u65b9\u5f0f";
                    // A body that parses with newUser "0" switches the event to the
                    // registration-failure name and key; an unparsable body keeps the defaults.
                    if (!TextUtils.isEmpty(e.getBody())) {
                        try {
                            JSONObject body = JSONObject.parseObject(e.getBody());
                            if ("0".equals(body.getString("newUser"))) {
                                logRegType = "\u6ce8\u518c\u5931\u8d25";
                                keyLog = "\u6ce8\u518c\u65b9\u5f0f";
                            }
                        }
                        catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // The method label depends on the login type, and for loginTypeSms also on
                    // view.isAgreed(). Any other type records the event with no label entry.
                    if (loginType.equals(SdkConstants.loginTypeSms)) {
                        if (presenter.view.isAgreed()) {
                            param2.put(keyLog, "\u77ed\u4fe1(\u9a8c\u8bc1\u7801)");
                        }
                        else {
                            param2.put(keyLog, "\u77ed\u4fe1(\u672c\u673a)");
                        }
                    }
                    else if (SdkConstants.loginType3.equals(loginType)) {
                        param2.put(keyLog, "\u5fae\u4fe1");
                    }
                    else if (SdkConstants.loginType4.equals(loginType)) {
                        param2.put(keyLog, "\u652f\u4ed8\u5b9d");
                    }
                    else if (SdkConstants.loginTypeSmsAlt.equals(loginType)) {
                        param2.put(keyLog, "\u77ed\u4fe1(\u672c\u673a)");
                    }
                    UCenterStaticUtil.onEvent(logRegType, param2);
                }
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 绑定手机号回调
     */
    final static class ThirdPartyLoginCallback implements ResultListener {
        /**
         * Listener for bindPhone; holds the presenter weakly.
         */
        public WeakReference<PhoneLoginPresenter> presenterRef;
        /**
         * loginTypePwd when a bind mark was given, otherwise the original login type.
         */
        public String                       loginType;
        /**
         * The isUploadDeviceInfo flag from bindPhone.
         */
        public boolean                           bindFlow;

        public ThirdPartyLoginCallback (PhoneLoginPresenter presenter,
                                        String loginType, boolean bindFlow) {
            this.presenterRef = new WeakReference<>(presenter);
            this.loginType = loginType;
            this.bindFlow = bindFlow;
        }

        /**
         * Handles the bind-phone result. A response with no ticket puts the view into its loading
         * state and records analytics; every exception, including one from a null response, is
         * printed and swallowed.
         */
        @Override
        public final void onSuccess (Object obj) {
            LoginResp entiry = (LoginResp) obj;
            PhoneLoginPresenter presenter = presenterRef.get();
            try {
                if (presenter != null) {
                    presenter.view.clearInput();
                    // A ticket completes the login as in SmsLoginCallback: the phone is saved, a
                    // ResultBean is sent to the view, and an analytics event is recorded.
                    if (!TextUtils.isEmpty(entiry.getTicket())) {
                        PreferenceUtils.getInstance().putString(
                                SdkConstants.phoneKey, presenter.view.getPhone());
                        ResultBean result = new ResultBean();
                        result.setStatus(SdkConstants.resultZero);
                        result.setTicket(entiry.getTicket());
                        result.setLoginType(loginType);
                        presenter.view.handleResult(result);
                        org.json.JSONObject param2 = new org.json.JSONObject();
                        param2.put("\u7528\u6237ID", entiry.getUserId());
                        // Analytics run only for types other than loginTypePwd. newUser "1" logs
                        // the login event, with a label for loginType4 versus any other type.
                        // Anything else logs the registration event, whose label also varies with
                        // view.isAgreed().
                        if (presenter.view.isAgreed() && !SdkConstants.loginTypePwd.equals(loginType)) {
                            String logRegType = "\u767b\u5f55\u6210\u529f";
                            // 登录成功
                            if ("1".equals(entiry.getNewUser())) {

                                if (loginType.equals(SdkConstants.loginType4)) {
                                    param2.put("\u767b\u5f55\u65b9\u5f0f", "\u652f\u4ed8\u5b9d");
                                } else {
                                    param2.put("\u767b\u5f55\u65b9\u5f0f", "\u5fae\u4fe1");
                                }
                            } else {
                                // 注册成功
                                if (loginType.equals(SdkConstants.loginType4)) {
                                    param2.put("\u6ce8\u518c\u65b9\u5f0f", "\u652f\u4ed8\u5b9d-\u7ed1\u5b9a(\u9a8c\u8bc1\u7801)");
                                } else {
                                    param2.put("\u6ce8\u518c\u65b9\u5f0f", "\u5fae\u4fe1-\u7ed1\u5b9a(\u9a8c\u8bc1\u7801)");
                                }
                                logRegType = "\u6ce8\u518c\u6210\u529f";

                            }

                            UCenterStaticUtil.onEvent(logRegType, param2);
                        } else if (!presenter.view.isAgreed() && !SdkConstants.loginTypePwd.equals(loginType)) {

                            String logRegType = "\u767b\u5f55\u6210\u529f";
                            // 登录成功
                            if ("1".equals(entiry.getNewUser())) {

                                if (loginType.equals(SdkConstants.loginType4)) {
                                    param2.put("\u767b\u5f55\u65b9\u5f0f", "\u652f\u4ed8\u5b9d");
                                } else {
                                    param2.put("\u767b\u5f55\u65b9\u5f0f", "\u5fae\u4fe1");
                                }
                            } else {
                                // 注册成功
                                if (loginType.equals(SdkConstants.loginType4)) {
                                    param2.put("\u6ce8\u518c\u65b9\u5f0f", "\u652f\u4ed8\u5b9d-\u7ed1\u5b9a(\u672c\u673a)");
                                } else {
                                    param2.put("\u6ce8\u518c\u65b9\u5f0f", "\u5fae\u4fe1-\u7ed1\u5b9a(\u672c\u673a)");
                                }
                                logRegType = "\u6ce8\u518c\u6210\u529f";
                            }
                            UCenterStaticUtil.onEvent(logRegType, param2);
                        }

                    }
                    else {
                        // 本机绑定流程埋点
                        presenter.view.setLoading(true);
                        // Besides setLoading(true), a device-info-mode bind that is not
                        // loginTypePwd logs an extra event. Its source label is one value for
                        // loginType3, another for loginType4 and empty otherwise.
                        if (bindFlow&&!SdkConstants.loginTypePwd.equals(loginType)) {
                            org.json.JSONObject param2 = new org.json.JSONObject();
                            param2.put("\u7ed1\u5b9a\u6765\u6e90",
                                    SdkConstants.loginType3.equals(loginType)
                                            ? "\u5fae\u4fe1"
                                            : SdkConstants.loginType4
                                                    .equals(loginType)
                                                            ? "\u652f\u4ed8\u5b9d"
                                                            : "");
                            UCenterStaticUtil
                                    .onEvent("\u5feb\u6377\u767b\u5f55\u7ed1\u5b9a\u624b\u673a\u53f7\u7801-\u672c\u673a\u53f7\u7801\u6821\u9a8c\u5931\u8d25", param2);
                        }
                        // Recorded for every ticketless response, after the optional bind event.
                        UCenterStaticUtil.onEvent("\u624b\u673a\u7ed1\u5b9a-\u9a8c\u8bc1\u7801\u9875\u9762\u6253\u5f00");
                        
                        
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Shows the same dialogs as the other callbacks, then records one failure event with the
         * message and status.
         */
        @Override
        public final void onError2 (ResponseErrorBean e) {
            PhoneLoginPresenter presenter = presenterRef.get();
            try {
                if (presenter != null) {
                    presenter.view.clearInput();
                    if (SdkConstants.code200419.equals(e.getStatus())) {
                        presenter.view.showAccountClosedDialog(e.getErrorMsg());
                    }
                    else if (SdkConstants.code200417.equals(e.getStatus())) {
                        presenter.view.showAccountLockedDialog(e.getErrorMsg());
                    }
                    else if (SdkConstants.code200408.equals(e.getStatus())) {
                        presenter.view.showWarningDialog(e.getErrorMsg());
                    }
                    else {
                        presenter.view.showToast(e.getErrorMsg());
                    }
                    org.json.JSONObject param2 = new org.json.JSONObject();
                    param2.put("\u5931\u8d25\u539f\u56e0", e.getErrorMsg());
                    param2.put("\u9519\u8bef\u7801", e.getStatus());
                    // 埋点
                    String logRegType = "\u767b\u5f55\u5931\u8d25";
                    // body stays null when the error body is empty, which leaves the event on the
                    // login-failure defaults.
                    JSONObject body = null;
                    String keyLog = "\u767b\u5f55\u65b9\u5f0f";
                    String typeLog = "";
                    try {
                        if (!TextUtils.isEmpty(e.getBody())) {
                            body = JSONObject.parseObject(e.getBody());
                        }
                        // newUser "0" switches to the registration-failure event. Its label
                        // depends on view.isAgreed() and on loginType4 versus any other type, and
                        // loginTypePwd falls into the "other" label.
                        if (body != null && "0".equals(body.getString("newUser"))) {
                            logRegType = "\u6ce8\u518c\u5931\u8d25";
                            keyLog = "\u6ce8\u518c\u65b9\u5f0f";
                            if (presenter.view.isAgreed()) {
                                if (loginType.equals(SdkConstants.loginType4)) {
                                    typeLog = "\u652f\u4ed8\u5b9d-\u7ed1\u5b9a(\u9a8c\u8bc1\u7801)";
                                } else {
                                    typeLog = "\u5fae\u4fe1-\u7ed1\u5b9a(\u9a8c\u8bc1\u7801)";
                                }
                            } else {
                                if (loginType.equals(SdkConstants.loginType4)) {
                                    typeLog = "\u652f\u4ed8\u5b9d-\u7ed1\u5b9a(\u672c\u673a)";
                                } else {
                                    typeLog = "\u5fae\u4fe1-\u7ed1\u5b9a(\u672c\u673a)";
                                }
                            }
                        } else {
                            // Login failure labels only distinguish loginType4 from all other
                            // types.
                            if (loginType.equals(SdkConstants.loginType4)) {
                                typeLog = "\u652f\u4ed8\u5b9d";
                            } else {
                                typeLog = "\u5fae\u4fe1";
                            }
                        }

                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // If parsing throws before a label is chosen, the event is still recorded with
                    // an empty label under the default key.
                    param2.put(keyLog, typeLog);
                    UCenterStaticUtil.onEvent(logRegType, param2);
                }
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * 校验手机号回调
     */
    final static class CheckPhoneCallback implements ResultListener {
        /**
         * Always true from the constructor, so the bind path in onSuccess always runs bindPhone in
         * device-info mode, where the typed SMS code is not checked.
         */
        public boolean                           fromBind;
        public String                            openId;
        public String                            loginType;
        public String                            resultStatus;
        public String                            phone;
        public WeakReference<PhoneLoginPresenter> presenterRef;

        /**
         * The phone parameter holds the value passed on as a code to the follow-up call; the phone
         * number itself is always read again from the view.
         */
        public CheckPhoneCallback (PhoneLoginPresenter presenter, String phone,
                                   String openId, String loginType, String resultStatus) {
            this.phone = phone;
            this.openId = openId;
            this.loginType = loginType;
            this.resultStatus = resultStatus;
            this.fromBind = true;
            this.presenterRef = new WeakReference<>(presenter);
        }

        /**
         * Decides the next step from the check result and ignores a null response.
         */
        @Override
        public final void onSuccess (Object obj) {
            CheckPhoneResp entiry = (CheckPhoneResp) obj;
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null && entiry != null) {
                presenter.view.clearInput();
                // Without a bind status, existence decides the next step. resultZero continues,
                // and any other value shows the protocol.
                if (TextUtils.isEmpty(entiry.getBindStatus())) {
                    if (SdkConstants.resultZero
                            .equals(entiry.getExistence())) {
                        // Null openId and login type come from checkPhoneStatus and lead to a
                        // local-phone login. Any other combination comes from checkPhoneAndLogin
                        // and leads to binding.
                        if (openId == null && loginType == null) {
                            presenter.loginWithLocalPhone(phone);
                        }
                        else {
                            // 绑定流程
                            presenter.bindPhone(openId, loginType, resultStatus,
                                    phone, fromBind);
                        }
                    }
                    else {
                        presenter.view.showProtocol();
                    }
                }
                else {
                    // With a bind status, resultZero shows the protocol and any other value hides
                    // it.
                    if (SdkConstants.resultZero
                            .equals(entiry.getBindStatus())) {
                        presenter.view.showProtocol();
                    }
                    else {
                        presenter.view.hideProtocol();
                    }
                }
            }
        }

        /**
         * Maps the closed, locked and warning statuses to their dialogs and toasts everything
         * else.
         */
        @Override
        public final void onError2 (ResponseErrorBean e) {
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null) {
                presenter.view.clearInput();
                if (SdkConstants.code200419.equals(e.getStatus())) {
                    presenter.view.showAccountClosedDialog(e.getErrorMsg());
                }
                else if (SdkConstants.code200417.equals(e.getStatus())) {
                    presenter.view.showAccountLockedDialog(e.getErrorMsg());
                }
                else if (SdkConstants.code200408.equals(e.getStatus())) {
                    presenter.view.showWarningDialog(e.getErrorMsg());
                }
                else {
                    presenter.view.showToast(e.getErrorMsg());
                }
            }
        }
    }
    
    /**
     * Listener for the logout that verifyOauth sends for loginTypeOneKey.
     */
    final static class OauthVerifyCallback implements ResultListener<Object> {
        public WeakReference<PhoneLoginPresenter> presenterRef;

        public OauthVerifyCallback (PhoneLoginPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        /**
         * Opens the loginTypeOneKey page, passing loginTypeSms under oldTypeKey in the intent
         * extras.
         */
        @Override
        public final void onSuccess (Object obj) {
            PhoneLoginPresenter presenter = presenterRef.get();
            Intent intent = null;
            if (presenter != null) {
                intent = new Intent();
                intent.putExtra(SdkConstants.oldTypeKey, SdkConstants.loginTypeSms);
                presenter.view.openPage(SdkConstants.loginTypeOneKey, intent);
            }
        }

        /**
         * Shows dialogs for the closed, locked and warning statuses. Input is cleared only on the
         * toast paths.
         */
        @Override
        public final void onError2 (ResponseErrorBean e) {
            PhoneLoginPresenter presenter = presenterRef.get();
            if (presenter != null) {
                if (SdkConstants.code200419.equals(e.getStatus())) {
                    presenter.view.showAccountClosedDialog(e.getErrorMsg());
                }
                else if (SdkConstants.code200417.equals(e.getStatus())) {
                    presenter.view.showAccountLockedDialog(e.getErrorMsg());
                }
                else if (SdkConstants.code200408.equals(e.getStatus())) {
                    presenter.view.showWarningDialog(e.getErrorMsg());
                }
                else if (SdkConstants.code200437.equals(e.getStatus())) {
                    // For code200437, the body's urlKey value is passed to view.setCode. A body
                    // that does not parse as a JSON object clears input and shows a fixed toast.
                    try {
                        JSONObject obj = (JSONObject) JSON.parse(e.getBody());
                        String url = obj.getString(SdkConstants.urlKey);
                        presenter.view.setCode(url);
                    }
                    catch (Exception e2) {
                        presenter.view.clearInput();
                        presenter.view.showToast("\u670d\u52a1\u7aef\u5f02\u5e38");
                    }
                }
                else {
                    // Any unrecognised status clears input and toasts the server message.
                    presenter.view.clearInput();
                    presenter.view.showToast(e.getErrorMsg());
                }
            }
        }
    }
}
