/*
 * Runs a one-key phone-number login: it configures PhoneNumberAuthHelper, requests a token,
 * exchanges that token with the server, and reports each outcome to a LoginViewCallback. startAuth
 * reads the view's login type and, when cellular auth is available, either requests a plain auth
 * token or builds the auth page UI and requests a login token. The helper's results reach
 * TokenListener, which hands them to TokenSuccessTask or TokenFailureTask on the UI thread of the
 * view, so the view must be an Activity. A login token flows into loginWithToken, which calls
 * UserCenterApi, initialising the SDK first through TokenRetryCallback when needed, and
 * LoginCallback maps the reply onto view calls. initAuthHelper must run before startAuth; while
 * the server call runs, a 500 ms timer drives LoginHandler, and destroy stops the timer and
 * releases the helper.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.LoginResp;
import com.pelmelix.usercenter.sdk.auth.bean.PrototolsBean;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.model.UserCenterApi;
import com.pelmelix.usercenter.sdk.auth.model.UserCenterApiImpl;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;
import com.pelmelix.usercenter.sdk.auth.view.LoginViewCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public final class OneKeyLoginManager
{
    
    /**
     * True when the starting Intent carried a non-empty extra under SdkConstants.oldTypeKey; it
     * decides whether failures fall back to SMS login or stay on this screen with a toast.
     */
    boolean               intentTokenPresent;
    /**
     * Set just before getLoginToken; TokenSuccessTask subtracts it from the current time to report
     * how long the auth page took to open.
     */
    long                  startTime;
    /**
     * Null until initAuthHelper runs; while it is null, canUseCellularAuth returns false and
     * destroy skips the helper cleanup.
     */
    PhoneNumberAuthHelper authHelper;
    LoginViewCallback     view;
    public final String TAG = getClass().getSimpleName();
    private UserCenterApi loginService;
    /**
     * Holds the result of the latest checkAuthEnvEnable call and is overwritten by each
     * canUseCellularAuth call.
     */
    private InitResult    initResult;
    /**
     * Static, so one timer is shared by every instance: starting or stopping polling on one
     * manager replaces or cancels the timer of all of them.
     */
    private static Timer pollTimer;

    /**
     * The view is also cast to Activity by TokenListener, so it must be an Activity for token
     * results to be delivered.
     */
    public OneKeyLoginManager(LoginViewCallback view)
    {
        this.view = view;
        loginService = new UserCenterApiImpl();
    }
    
    public final boolean isIntentTokenPresent()
    {
        return intentTokenPresent;
    }
    
    public final void setIntentTokenPresent(boolean intentTokenPresent)
    {
        this.intentTokenPresent = intentTokenPresent;
    }
    
    /**
     * Must run before startAuth or canUseCellularAuth. The helper gets a TokenListener that holds
     * this manager only weakly, and its debug mode follows the config's log switch.
     */
    public final void initAuthHelper()
    {
        this.authHelper = PhoneNumberAuthHelper.getInstance(UserCenterConfig.app, new TokenListener(this));
        authHelper.setDebugMode(UserCenterConfig.isEnableLog());
    }

    /**
     * Polling ticks are posted here so that updateLoggingInText runs on the thread that owns this
     * handler, not on the timer thread.
     */
    LoginHandler handler = new LoginHandler(this);

    /**
     * 发起阿里云本机号码校验获取token
     */
    public final void startAuth(Intent intent)
    {
        // Only the one-key, SMS and loginType4 types do anything here; any other login type
        // returns without requesting a token.
        try
        {
            String loginType = view.getLoginType();
            Log.e(TAG, "initAlicomAuth loginType:" + loginType);

            // Recomputed on every call, and a null Intent counts as no token, so a later startAuth
            // can change how failures are handled.
            intentTokenPresent = intent != null && !TextUtils.isEmpty(intent.getStringExtra(SdkConstants.oldTypeKey));

            if (SdkConstants.loginTypeOneKey.equals(loginType) || SdkConstants.loginTypeSms.equals(loginType)
                || SdkConstants.loginType4.equals(loginType))
            {
                // SMS and loginType4 only request a plain auth token with a 2000 timeout and show
                // no auth page; only the one-key type builds the page UI and asks for a login
                // token.
                if (canUseCellularAuth())
                {
                    //已开启移动网络
                    if (SdkConstants.loginTypeSms.equals(loginType) || SdkConstants.loginType4.equals(loginType))
                    {
                        authHelper.getAuthToken(2000);
                    }
                    else
                    {
                        view.setOneKeyLoadingShown(true);

                        Resources    resources = UserCenterConfig.app.getResources();
                        AuthUIConfig.Builder builder   = new AuthUIConfig.Builder();

                        // The metrics are refreshed from the default display so heightPixels
                        // reflects the real screen; fen is the height in dp, for example 1920 px
                        // at density 3.0 gives 640 dp.
                        DisplayMetrics dm = resources.getDisplayMetrics();
                        WindowManager wm  = (WindowManager)UserCenterConfig.app.getSystemService(UserCenterConfig.app.WINDOW_SERVICE);
                        wm.getDefaultDisplay().getMetrics(dm);
                        Log.e(TAG, "densityDpi:" + dm.densityDpi);

                        int height = dm.heightPixels;
                        int fen = (int)(dm.heightPixels / dm.density);
                        Log.e(TAG, "height:" + height);
                        Log.e(TAG, " UCenterUtils.getScreenHeight(UserCenterConfig.app) height:" + DeviceUtils.getScreenHeight(UserCenterConfig.app));
                        Log.e(TAG, "screenHeight dp:" + fen);
                        int privacyOffsetY;
                        int startY;
                        // Screens of 640 dp or less get a tighter layout: no shift and privacy
                        // text 8 from the bottom. Taller screens shift every element down by 70
                        // and use 25, so the logo sits at 48 on a small screen and 118 on a larger
                        // one.
                        if (fen <= 640)
                        {
                            privacyOffsetY = 8;
                            startY = 0;
                        }
                        else
                        {
                            privacyOffsetY = 25;
                            startY = 70;
                        }

                        // Only the first two protocols reach the builder; further entries are
                        // ignored, and an empty or null list leaves both privacy entries unset.
                        if (UserCenterConfig.protocols != null)
                        {
                            for (int i = 0; i < UserCenterConfig.protocols.size(); i++)
                            {
                                PrototolsBean prototolsBean = UserCenterConfig.protocols.get(i);
                                if (i == 0)
                                {
                                    builder.setAppPrivacyOne(prototolsBean.getTitle(), prototolsBean.getUrl());
                                }

                                if (i == 1)
                                {
                                    builder.setAppPrivacyTwo(prototolsBean.getTitle(), prototolsBean.getUrl());
                                }

                            }
                        }

                        // Every vertical offset below is startY plus a fixed value, so the logo,
                        // slogan, number, button and switch link move down together on tall
                        // screens.
                        builder.setNavReturnHidden(true)
                               .setPrivacyOffsetY_B(privacyOffsetY)
                               .setCheckboxHidden(false)
                               .setPrivacyState(true)
                               .setCheckBoxHeight(14)
                               .setCheckBoxWidth(14)
                               .setPrivacyTextSize(13)
                               .setProtocolGravity(Gravity.CENTER)
                               .setAppPrivacyColor(resources.getColor(R.color.user_center_argee_text),
                                                   resources.getColor(R.color.user_center_text_blue_color))
                               .setCheckedImgPath("user_center_register_agree_checked")
                               .setUncheckedImgPath("user_center_register_agree_uncheck")
                               .setLogoHeight(55)
                               .setLogoWidth(55)
                               .setLogoOffsetY(startY + 48)
                               .setLogoImgPath(UserCenterConfig.businessLogoPath)
                               .setSloganText(DeviceUtils.getSloganText())
                               .setSloganTextColor(UserCenterConfig.app.getResources().getColor(R.color.user_center_text_color))
                               .setSloganTextSize(18)
                               .setSloganOffsetY(startY + 108)
                               .setNumberSize(21)
                               .setNumberColor(UserCenterConfig.app.getResources().getColor(R.color.user_center_text_color))
                               .setNumFieldOffsetY(startY + 248)
                               .setLogBtnTextColor(UserCenterConfig.app.getResources().getColor(R.color.user_center_white))
                               .setLogBtnText(UserCenterConfig.app.getResources().getString(R.string.user_center_local_phone_onekey_login))
                               .setLogBtnTextSize(18)
                               .setLogBtnBackgroundPath("user_center_login_btn_shape")
                               .setLogBtnOffsetY(startY + 317)
                               .setLogoHeight(50)
                               .setNavColor(UserCenterConfig.app.getResources().getColor(R.color.user_center_white))
                               .setNavText("")
                               .setNavReturnImgPath("user_center_close_icon")
                               .setSwitchAccText(UserCenterConfig.app.getResources().getString(R.string.user_center_other_login_model))
                               .setSwitchAccTextColor(UserCenterConfig.app.getResources().getColor(R.color.user_center_text_blue_color))
                               .setSwitchAccTextSize(16)
                               .setSwitchOffsetY(startY + 387);

                        // The UI config is set before getLoginToken so the auth page opened by
                        // that request uses it.
                        authHelper.setAuthUIConfig(builder.create());
                        try
                        {
                            // startTime is taken right before the request; an exception from
                            // getLoginToken is only logged here and never reaches the outer catch.
                            startTime = System.currentTimeMillis();
                            authHelper.getLoginToken(2000);
                        }
                        catch (Exception e)
                        {
                            Log.e(TAG, "getLoginToken error" + e.getMessage());
                        }
                        Log.e(TAG, "doLogic initOneKey");
                    }
                }
                else
                {
                    // Without cellular auth only the one-key type reacts: with no intent token it
                    // falls back to SMS login, with one it stays and shows a toast. Each path
                    // reports its own event.
                    if (!intentTokenPresent && SdkConstants.loginTypeOneKey.equals(loginType))
                    {
                        view.hideWaitDialog();
                        view.fallBackToSmsLogin();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("失败原因", "初始验证失败");
                        UCenterStaticUtil.onEvent("一键登录-页面加载失败", jsonObject);
                    }
                    else if (SdkConstants.loginTypeOneKey.equals(loginType))
                    {
                        view.hideWaitDialog();
                        view.showToast(R.string.user_center_please_check_4g_and_retry);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("失败原因", "初始验证失败");
                        UCenterStaticUtil.onEvent("快捷登录-进入一键登录页面失败", jsonObject);
                    }

                }
            }
        }
        catch (Exception e)
        {
            // Any failure, including from JSON put, leaves the one-key loading view hidden.
            e.printStackTrace();
            view.hideWaitDialog();
            view.setOneKeyLoadingShown(false);
        }
    }
    
    /**
     * Sends the token as the code with loginType8. The LoginCallback copies intentTokenPresent now
     * and records its own start time, so the elapsed times it reports count from this call.
     */
    public final void loginWithToken(final String token)
    {
        // Only whether the token is null is logged; its value is masked.
        LogUtils.error("UCenterLoginActivity", "onkeyLogin token: " + (token == null ? "null" : "***"));
        final HashMap<String, String> params = new HashMap<>();
        params.put(SdkConstants.codeKey, token);
        params.put(SdkConstants.loginTypeKey, SdkConstants.loginType8);
        
        // When the SDK is not yet initialised, initSdk runs first and TokenRetryCallback sends the
        // same params as an apiUserLogin call once it succeeds.
        if (UserCenterConfig.isInited())
        {
            loginService.loginOrRegister(params, new LoginCallback(this, intentTokenPresent));
        }
        else
        {
            loginService.initSdk(new TokenRetryCallback(this, SdkConstants.apiUserLogin, params,
                                                        new LoginCallback(this, intentTokenPresent)));
        }
    }
    
    /**
     * stopTimer runs first, so any running timer is cancelled and queued ticks are dropped;
     * pollTimer is therefore always null at the check, and a fresh timer fires at once and then
     * every 500 ms.
     */
    public final void startTimer()
    {
        stopTimer();
        if (null == pollTimer)
        {
            pollTimer = new Timer();
            PollTask pollTask = new PollTask();
            pollTimer.schedule(pollTask, (long)0, (long)500);
        }
    }
    
    /**
     * Runs on the timer thread and sends an empty message; LoginHandler reads nothing from it and
     * only uses it as a tick.
     */
    private final class PollTask extends TimerTask
    {
        
        public PollTask()
        {
        }
        
        @Override
        public final void run()
        {
            Message message = new Message();
            handler.sendMessage(message);
        }
    }
    
    public final void stopTimer()
    {
        if (null != pollTimer)
        {
            pollTimer.cancel();
            pollTimer = null;
        }
        // Drops polling messages already queued, so no updateLoggingInText call arrives after the
        // stop.
        handler.removeCallbacksAndMessages(null);
    }
    
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds the manager. Its weak reference keeps queued messages from holding the manager,
     * and ticks after the manager is collected do nothing.
     */
    private static final class LoginHandler extends Handler
    {
        
        WeakReference<OneKeyLoginManager> outerRef;
        
        public LoginHandler(OneKeyLoginManager presenter)
        {
            outerRef = new WeakReference<OneKeyLoginManager>(presenter);
        }
        
        @Override
        public final void handleMessage(Message msg)
        {
            final OneKeyLoginManager presenter = outerRef.get();
            if (null != presenter)
            {
                presenter.view.updateLoggingInText();
            }
            super.handleMessage(msg);
        }
    }
    
    /**
     * Runs the helper's environment check on every call instead of reusing a cached result; a
     * missing helper or a null result both give false.
     */
    public final boolean canUseCellularAuth()
    {
        if (null != authHelper)
        {
            initResult = authHelper.checkAuthEnvEnable();
            if (null != initResult)
            {
                return initResult.isCan4GAuth();
            }
        }
        return false;
    }
    
    /**
     * The timer stops first so no tick reaches the view during teardown; then the helper's view
     * config is removed, its auth page closed and the helper destroyed. Exceptions are printed and
     * not rethrown.
     */
    public final void destroy()
    {
        try
        {
            stopTimer();
            if (null != authHelper)
            {
                authHelper.removeAuthRegisterViewConfig();
                authHelper.quitAuthActivity();
                authHelper.onDestroy();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 获取认证Token
     */
    static final class TokenListener implements TokenResultListener
    {
        
        /**
         * Weak, so the helper's hold on this listener does not keep the manager and its Activity
         * alive; results arriving after collection are dropped.
         */
        WeakReference<OneKeyLoginManager> outerRef;
        
        public TokenListener(OneKeyLoginManager presenter)
        {
            outerRef = new WeakReference<OneKeyLoginManager>(presenter);
        }
        
        /**
         * The work moves onto the UI thread through the view's Activity, so TokenSuccessTask may
         * touch views; the cast throws if the view is not an Activity.
         */
        @Override
        public final void onTokenSuccess(final String json)
        {
            final OneKeyLoginManager presenter = outerRef.get();
            if (null != presenter)
            {
                Activity activity = (Activity)presenter.view;
                activity.runOnUiThread(new TokenSuccessTask(this, json, presenter));
            }
        }
        
        /**
         * The raw result is logged before the weak reference is checked, so failures are logged
         * even after the manager is gone.
         */
        @Override
        public final void onTokenFailed(final String json)
        {
            LogUtils.error("UCenterLoginActivity", "onTokenFailed: " + json);
            final OneKeyLoginManager presenter = outerRef.get();
            if (null != presenter)
            {
                Activity activity = (Activity)presenter.view;
                activity.runOnUiThread(new TokenFailureTask(this, presenter, json));
                
            }
        }
    }
    
    /**
     * Defers a server call until initSdk finishes: success sends the stored action, params and
     * callback through loginService, while an init error stops polling, hides the dialog and shows
     * the message both as a toast and in the error panel without calling the wrapped callback.
     */
    static final class TokenRetryCallback implements AuthApi.ResultListener
    {
        
        public WeakReference<OneKeyLoginManager> outerRef;
        
        private AuthApi.ResultListener      callback;
        private HashMap<String, String> params;
        private String                      action;
        
        public TokenRetryCallback(OneKeyLoginManager presenter, String action, HashMap<String, String> params,
                                  AuthApi.ResultListener callback)
        {
            this.action = action;
            this.params = params;
            this.callback = callback;
            this.outerRef = new WeakReference<OneKeyLoginManager>(presenter);
        }
        
        @Override
        public final void onSuccess(Object o)
        {
            final OneKeyLoginManager presenter = outerRef.get();
            if (null != presenter)
            {
                presenter.loginService.dispatch(action, params, callback);
            }
        }
        
        @Override
        public final void onError2(ResponseErrorBean responseError)
        {
            final OneKeyLoginManager presenter = outerRef.get();
            if (null != presenter)
            {
                presenter.stopTimer();
                presenter.view.hideWaitDialog();
                presenter.view.showToast(responseError.getErrorMsg());
                presenter.view.showLoginModeError(responseError.getErrorMsg());
            }
        }
    }
    
    /**
     * Its start time is taken at construction, so every elapsed time it reports counts from the
     * moment loginWithToken built it.
     */
    static final class LoginCallback implements AuthApi.ResultListener
    {
        
        WeakReference<OneKeyLoginManager> outerRef;
        long startTime;
        boolean fromIntent;
        
        public LoginCallback(OneKeyLoginManager presenter, boolean fromIntent)
        {
            outerRef = new WeakReference<OneKeyLoginManager>(presenter);
            this.startTime = System.currentTimeMillis();
            this.fromIntent = fromIntent;
        }
        
        /**
         * Only a non-empty ticket finishes the login: the auth page closes, the view gets a
         * ResultBean with status resultZero, the ticket and loginType8, and an event reports
         * elapsed ms and user id. getNewUser equal to "1" picks one event name, any other value
         * the other.
         */
        @Override
        public final void onSuccess(Object o)
        {
            LoginResp loginBean = (LoginResp)o;
            final OneKeyLoginManager presenter = outerRef.get();
            if (null != presenter)
            {
                try
                {
                    if (!TextUtils.isEmpty(loginBean.getTicket()))
                    {
                        presenter.authHelper.quitAuthActivity();
                        ResultBean resultBean = new ResultBean();
                        resultBean.setStatus(SdkConstants.resultZero);
                        resultBean.setTicket(loginBean.getTicket());
                        resultBean.setLoginType(SdkConstants.loginType8);
                        presenter.view.onResult(resultBean);
    
    
                        JSONObject jsonObject = new JSONObject();
    
                        jsonObject.put("耗时", (System.currentTimeMillis() - startTime));
                        jsonObject.put("用户ID", loginBean.getUserId());
                        if ("1".equals(loginBean.getNewUser()))
                        {
                            jsonObject.put("登录方式", "一键登录");
                            UCenterStaticUtil.onEvent("登录成功", jsonObject);
                        }
                        else
                        {
                            jsonObject.put("注册方式", "一键注册");
                            UCenterStaticUtil.onEvent("注册成功", jsonObject);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Polling stops and the wait dialog hides before any error is shown, then one failure
         * event carries elapsed time, status and message. The message is logged before the
         * presenter check, and a collected presenter skips everything else.
         */
        @Override
        public final void onError2(ResponseErrorBean responseError)
        {
            LogUtils.error("UCenterLoginActivity", "login ResponseErrorBean: " + responseError.getErrorMsg());
            final OneKeyLoginManager presenter = outerRef.get();
            try
            {
                if (null != presenter)
                {
                    presenter.stopTimer();
                    presenter.view.hideWaitDialog();
                    // Each status code sends the message to a different view method; any unknown
                    // status goes to showLoginModeError, and 1000n shows a fixed network-error
                    // string instead of the server message.
                    if (SdkConstants.code200419.equals(responseError.getStatus()))
                    {
                        presenter.view.showAccountClosed(responseError.getErrorMsg());
                    }
                    else if (SdkConstants.code200417.equals(responseError.getStatus()))
                    {
                        presenter.view.showAccountLocked(responseError.getErrorMsg());
                    }
                    else if (SdkConstants.code200418.equals(responseError.getStatus()))
                    {
                        presenter.view.showLoginError(responseError.getErrorMsg());
                    }
                    else if (SdkConstants.code200433.equals(responseError.getStatus()))
                    {
                        presenter.view.showLoginModeError(responseError.getErrorMsg());
                    }
                    else if (SdkConstants.code200434.equals(responseError.getStatus()))
                    {
                        presenter.view.showRetryError(responseError.getErrorMsg());
                    }
                    else if (SdkConstants.code1000n.equals(responseError.getStatus()))
                    {
                        presenter.view.showNetworkError(UserCenterConfig.app.getResources().getString(R.string.user_center_network_exception));
                    }
                    else
                    {
                        presenter.view.showLoginModeError(responseError.getErrorMsg());
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("耗时", (System.currentTimeMillis() - startTime));
                    jsonObject.put("错误码", responseError.getStatus());
                    jsonObject.put("失败原因", responseError.getErrorMsg());
                    jsonObject.put("失败原因", responseError.getErrorMsg());
                    jsonObject.put("登录方式", "一键登录");
                    UCenterStaticUtil.onEvent("登录失败", jsonObject);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
