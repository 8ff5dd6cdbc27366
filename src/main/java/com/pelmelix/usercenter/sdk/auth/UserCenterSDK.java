/*
 * Acts as the singleton entry point a host app uses to drive the user-center SDK. init stores the
 * Application and config and creates the instance on first call. It also starts SDK
 * initialization, restores cached settings on a background thread and starts the X5 engine. Login
 * and H5 pages open with startActivityForResult, so the host must forward its onActivityResult
 * here for results to reach the registered ticket or H5 listeners. Other calls send local
 * broadcasts to close pages, re-login or toggle a wait dialog, and real-person checks go through
 * AuthApi.
 */
package com.pelmelix.usercenter.sdk.auth;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.pelmelix.usercenter.sdk.auth.activity.UCenterLoginActivity;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity;
import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.listener.H5PageParamListener;
import com.pelmelix.usercenter.sdk.auth.listener.RealPersonCallback;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterOnTicketListener;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterRealPersionListener;
import com.pelmelix.usercenter.sdk.auth.model.UserCenterApiImpl;
import com.pelmelix.usercenter.sdk.auth.sso.SsoHandler;
import com.pelmelix.usercenter.sdk.auth.sso.SsoManager;
import com.pelmelix.usercenter.sdk.auth.utils.ActivityStack;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.PreferenceUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class UserCenterSDK {

    /**
     * Package-visible so QbInitCallback logs under the same tag.
     */
    static String TAG = "UCenter." + UserCenterSDK.class.getSimpleName();
    /**
     * Public field, so hosts can assign it directly as well as through setOnH5PageParamListener.
     */
    public H5PageParamListener mH5PageParamLinister;

    private UCenterRealPersionListener mRealPersonListener;

    private UCenterOnTicketListener mListener;
    /**
     * Created under the class lock in init and read in getInstance; volatile so another thread
     * sees the fully constructed object.
     */
    private volatile static UserCenterSDK instance;
    /**
     * Created in init. doOauthVerify and getHandler dereference it, so they throw
     * NullPointerException if init has not run.
     */
    private static volatile SsoManager router;

    private UserCenterConfig mConfig;

    public UserCenterConfig getConfig() {
        return mConfig;
    }

    private IntentFilter intentFilter;
    private NetworkChangeReceiver mNetworkChangeReceiver;

    /**
     * Registers a connectivity receiver on UserCenterConfig.app, so app must be set before
     * construction, as init does. If registration throws, the error is printed and the instance is
     * still created.
     */
    private UserCenterSDK(UserCenterConfig config) {
        try {
            mConfig = config;
            //网络广播注册
            intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mNetworkChangeReceiver = new NetworkChangeReceiver();
            UserCenterConfig.app.registerReceiver(mNetworkChangeReceiver, intentFilter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Whenever connectivity is available while isInited is false, calls initSdk again with no
      * callback. Otherwise it only logs the network state.
      */
     final class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    UserCenterConfig.app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.isAvailable()) {
                Log.e(TAG, "NetworkChangeReceiver network available!");

                if (!UserCenterConfig.isInited()) {
                    Log.e(TAG, "NetworkChangeReceiver network available, retry init onfig now!");
                    new UserCenterApiImpl().initSdk(null);
                } else {
                    Log.e(TAG, "NetworkChangeReceiver network available config was inited!");
                }

            } else {
                Log.e(TAG, "NetworkChangeReceiver network unavailable!!!!");
            }
        }
    }

    /**
     * Must run before getInstance. The whole body holds the class lock, so concurrent calls run
     * one at a time. A repeat call keeps the same instance and receiver but swaps in the new
     * config, and it runs initSdk, the settings task and X5 init again.
     */
    public static void init(Application app, UserCenterConfig config) {
        synchronized (UserCenterSDK.class) {
            // Set first because the constructor, the broadcasts and the network receiver all read
            // UserCenterConfig.app.
            UserCenterConfig.app = app;

            // Must precede the InitConfigTask thread below, which reads cached settings through
            // PreferenceUtils.getInstance.
            PreferenceUtils.init(app);
            if (instance == null) {
                instance = new UserCenterSDK(config);
            } else {
                instance.mConfig = config;
            }
            if (router == null) {
                router = new SsoManager();
            }

            // Passes no callback. startH5Page and the network receiver call initSdk again while
            // isInited is still false.
            new UserCenterApiImpl().initSdk(null);

            // Settings are restored off the calling thread, so right after init returns the config
            // fields may not hold them yet.
            new Thread(new InitConfigTask(app)).start();

            // 初始化x5内核
            QbSdk.initX5Environment(app, new QbInitCallback());
        }
    }


    /**
     * Calls RPSDK.initialize(Context) through reflection, with a null receiver, so the method must
     * be static. A missing class or method, or a throwing call, only logs an error.
     */
    static void initAuthPersion(Application app) {

        try {
            Class<?> clazz = Class.forName("com.alibaba.security.rp.RPSDK");
            Context context = app;
            Method method = clazz.getDeclaredMethod("initialize", Context.class);
            method.invoke(null, context);
        } catch (Exception e) {
            LogUtils.error(TAG, "Not found RPSDK!");
        }
    }


    /**
     * Throws a checked Exception before init has created the instance, or while merchantCode is
     * empty, for example when setMerchantCode was skipped.
     */
    public static UserCenterSDK getInstance() throws Exception {
        if (instance == null) {
            throw new Exception("UserCenterSDK is not  init in application!");
        } else {
            if (TextUtils.isEmpty(UserCenterConfig.merchantCode)) {
                throw new Exception("merchantCode is empty!");
            }
        }
        return instance;
    }

    public UCenterOnTicketListener getOnTicketListener() {
        return mListener;
    }


    public void setOnRealPersonListener(UCenterRealPersionListener listener) {
        this.mRealPersonListener = listener;
    }

    /**
     * Clears all three listeners, including the ticket wrapper, so later login and H5 results are
     * not delivered.
     */
    public void removeAllListener() {
        mListener = null;
        mH5PageParamLinister = null;
        mRealPersonListener = null;
    }

    public UCenterRealPersionListener getOnRealPersonListener() {
        return mRealPersonListener;
    }

    // 通知用户中心页面关闭并重新登录
    public void reLoigin() {
        // The broadcast stays inside this process; only receivers registered for this action
        // through LocalBroadcastManager see the reLogin flag.
        Intent intent = new Intent("com.pelmelix.usercenter.sdk.auth.action.ACTION_CLOSE_USERCENTER");
        intent.putExtra("reLogin", true);
        LocalBroadcastManager.getInstance(UserCenterConfig.app).sendBroadcast(intent);
    }

    /**
     * Always stores a non-null wrapper, even for a null listener. onActivityResult's mListener
     * check therefore passes, and the wrapper then drops the result.
     */
    public void setOnTicketListener(final UCenterOnTicketListener l) {
        this.mListener = new TicketListenerWrapper(this, l);
    }

    public void setOnH5PageParamListener(H5PageParamListener l) {
        this.mH5PageParamLinister = l;
    }

    public H5PageParamListener getOnH5PageParamListener() {
        return mH5PageParamLinister;
    }

    /**
     * 三方授权登录接口
     */
    public void doOauthVerify(Activity activity, String type, UCenterAuthListener listener) {
        router.authorize(activity, type, listener);
    }

    public void startSMSLoginPage(Activity activity, String userPhone) {
        startActivity(activity, SdkConstants.loginTypeSms, userPhone);
    }

    public void startPwdLoginPage(Activity activity, String userPhone) {
        startActivity(activity, SdkConstants.loginTypePwd, userPhone);
    }


    public void startOneKeyLoginPage(Activity activity) {
        startActivity(activity, SdkConstants.loginTypeOneKey, null);
    }

    /**
     * Reopens the login type last stored under loginTypeKey, defaulting to one-key login when
     * nothing is stored. A stored "9" opens the SMS page, while "3" opens one-key.
     */
    public void startLoginPage(Activity activity) {
        String loginType = PreferenceUtils.getInstance().getString(SdkConstants.loginTypeKey,
                SdkConstants.loginTypeOneKey);
        //1：密码登录，2、9：验证码登录，其他：一键登录
        if (SdkConstants.loginTypePwd.equals(loginType)) {
            startPwdLoginPage(activity, null);
        } else if (SdkConstants.loginTypeSms.equals(loginType) || SdkConstants.loginTypeSmsAlt.equals(loginType)) {
            startSMSLoginPage(activity, null);
        } else {
            startOneKeyLoginPage(activity);
        }
    }

    /**
     * A null or empty userPhone is replaced by the saved phone, or null if none was saved. The
     * page's result returns to the caller activity under REQUEST_CODE_LOGIN.
     */
    private void startActivity(Activity activity, String loginType, String userPhone) {
        final Intent intent = new Intent();
        if (TextUtils.isEmpty(userPhone)) {
            userPhone = PreferenceUtils.getInstance().getString(SdkConstants.phoneKey, null);
        }
        intent.putExtra(SdkConstants.phoneKey, userPhone);
        intent.putExtra(SdkConstants.loginTypeKey, loginType);
        intent.setClass(activity, UCenterLoginActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }


    public void startH5Page(final Activity activity, final String ticket, final String reserve) {
        startH5Page(activity, ticket, reserve, UserCenterConfig.merchantCode);
    }

    /**
     * The cached indexPageUrl is used only for the configured merchant. An empty URL or a
     * different merchantCode builds getHost() + "/api/index.html?mcc=" + merchantCode instead.
     */
    public void startH5Page(final Activity activity, final String ticket, final String reserve, final String merchantCode) {
        String pageUrl = UserCenterConfig.indexPageUrl;
        if (TextUtils.isEmpty(pageUrl) || !UserCenterConfig.merchantCode.equals(merchantCode)) {
            pageUrl = UserCenterConfig.getHost() + "/api/index.html?mcc=" + merchantCode;
        }

        // If the SDK is not ready, initSdk runs first, and H5StartCallback repeats this call on
        // success while holding the activity weakly; on failure only a toast is shown.
        if (UserCenterConfig.isInited()) {
            // The _dc parameter takes the current time in milliseconds, so each launch URL
            // differs.
            String startUrl = pageUrl + "&ticket=" + ticket + "&_dc=" + System.currentTimeMillis();
            LogUtils.error(TAG, "startH5Page url:" + startUrl);

            final Intent intent = new Intent();
            intent.putExtra(SdkConstants.urlKey, startUrl);
            intent.putExtra(SdkConstants.pageTicketKey, ticket);
            intent.setClass(activity, UCenterWebViewActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE_H5PAGE);
        } else {
            WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
            new UserCenterApiImpl().initSdk(new H5StartCallback(this, activityWeakReference, ticket, reserve, merchantCode));
        }
    }

    public SsoHandler getHandler(String type) {
        return router.getHandler(type);
    }


    /**
     * Clears the shared preference store that holds the cached settings, login type and phone read
     * in this class, then calls DeviceUtils.prepare.
     */
    public void clearCache() {
        PreferenceUtils.getInstance().clear();
        DeviceUtils.prepare();
    }


    /**
     * Distinct request codes let onActivityResult tell H5 page results from login results.
     */
    private final int REQUEST_CODE_H5PAGE = 9292;
    private final int REQUEST_CODE_LOGIN = 9291;
    private final int REQUEST_CODE_REAL_PERSION_AUTH = 9293;

    /**
     * Must receive the host activity's onActivityResult arguments unchanged. resultCode is never
     * read, so a cancelled page is handled like a finished one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_H5PAGE && data != null) {
            //H5页面返回结束,解析返回参数
            String jsonStr = data.getStringExtra(SdkConstants.jsonStrKey);
            if (mH5PageParamLinister != null) {
                String pageTicket = data.getStringExtra(SdkConstants.pageTicketKey);
                // An empty or missing jsonStr extra becomes a fixed userCancel JSON, so the
                // listener never receives null or empty JSON here.
                if (TextUtils.isEmpty(jsonStr)) {
                    jsonStr = "{\"action\":\"userCancel\",\"cb\":\"0\"}";
                }
                mH5PageParamLinister.onH5PageResult(pageTicket, jsonStr);
            }
        } else if (requestCode == REQUEST_CODE_LOGIN) {
            // Results are dropped when no Intent came back; any extra the page did not set reaches
            // the listener as null.
            if (mListener != null && data != null) {
                ResultBean resultBean = new ResultBean();
                resultBean.setTicket(data.getStringExtra("ticket"));
                resultBean.setStatus(data.getStringExtra("status"));
                resultBean.setStatusMsg(data.getStringExtra("errorMessage"));
                resultBean.setLoginType(data.getStringExtra(SdkConstants.loginTypeKey));
                mListener.onTicketResult(resultBean);
            }
        }
    }

    /**
     * Sends the close broadcast with the destory flag, then finishes every activity held by
     * ActivityStack; failures are printed and swallowed.
     */
    public void closeUserCenter() {
        try {
            Intent intent = new Intent("com.pelmelix.usercenter.sdk.auth.action.ACTION_CLOSE_USERCENTER");
            intent.putExtra("destory", true);
            LocalBroadcastManager.getInstance(UserCenterConfig.app).sendBroadcast(intent);
            ActivityStack.getInstance().finishAll();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void showWaitDialog() {
        waitDialogAction("com.pelmelix.usercenter.sdk.auth.action.WAIT_DIALOG_ACTION", true);
    }

    public void hideWaitDialog() {
        waitDialogAction("com.pelmelix.usercenter.sdk.auth.action.WAIT_DIALOG_ACTION", false);
    }

    /**
     * showWaitDialog and hideWaitDialog send the same action and differ only in the isShow extra.
     */
    private void waitDialogAction(String action, boolean isShow) {
        Intent i = new Intent(action);
        i.putExtra("isShow", isShow);
        LocalBroadcastManager.getInstance(UserCenterConfig.app).sendBroadcast(i);
    }


    public void startRealPersionAuth(Activity act, String ticket) {
        new UserCenterApiImpl();
        if (mRealPersonListener != null) {
            mRealPersonListener.onStart();
        }
        // The activity, listener and ticket go to RealPersonCallback, which receives the check
        // result; a null listener is passed along as is.
        RealPersonCallback callPerson = new RealPersonCallback(act, mRealPersonListener, ticket);
        new AuthApi().checkRealPerson(callPerson, ticket);
    }
}
