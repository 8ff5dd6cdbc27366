/*
 * Runs the login screen. It reads two values from the view and checks them. It then sends a
 * password login or a third-party login through UserCenterApiImpl, and first initializes the SDK
 * when UserCenterConfig says initialization has not happened yet. Each reply goes to a static
 * nested listener that holds the presenter only weakly, so a reply that arrives after the
 * presenter is collected is dropped. LoginCallback turns replies into view calls and analytics
 * events. RetryCallback replays the request after initialization, FinishCallback opens the one-key
 * page after logout, and OauthListener passes authorization codes back into thirdPartyLogin.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.LoginResp;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.fragment.UCenterLoginBaseFragment;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;
import com.pelmelix.usercenter.sdk.auth.model.UserCenterApi;
import com.pelmelix.usercenter.sdk.auth.model.UserCenterApiImpl;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.utils.PreferenceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;
import com.pelmelix.usercenter.sdk.auth.view.AuthViewCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LoginPresenter2 {

    /**
     * All results reach the UI only through this view. startOauth also requires it to be a
     * UCenterLoginBaseFragment.
     */
    AuthViewCallback view;
    private UserCenterApi authApi;

    /**
     * Set from the view on each login() call and read by check(). The empty defaults make check()
     * return the username prompt if it runs before any login().
     */
    private String username = "";
    private String password = "";

    public LoginPresenter2(AuthViewCallback callback) {
        view = callback;
        authApi = new UserCenterApiImpl();
    }

    //登录/注册请求
    public final void login() {
        // A new map is built for each call. When initialization has to run first, RetryCallback
        // keeps this same map until the request is dispatched.
        final HashMap<String, String> params = new HashMap<>();
        // The username comes from view.getToken() and the password from view.getUserId(). They are
        // sent below under phoneKey and pwdKey.
        username = view.getToken();
        password = view.getUserId();
        //校验数据合法性
        int check = check();
        if (check != -1) {
            view.setPageIndex(check);
        } else {
            view.showMessage(UserCenterConfig.app.getResources().getString(R.string.user_center_logining));
            params.put(SdkConstants.phoneKey, username);
            params.put(SdkConstants.pwdKey, password);
            // doLogin reads this loginTypeKey entry back to build the LoginCallback, so the reply
            // is handled by the password branch.
            params.put(SdkConstants.loginTypeKey, SdkConstants.loginTypePwd);
            doLogin(params);
        }
    }

    //第三方登陆回调
    public final void thirdPartyLogin(String code, String openId, String loginType) {
        final HashMap<String, String> params = new HashMap<>();
        params.put(SdkConstants.codeKey, code);
        // The channel goes out as the registration code on every third-party request.
        params.put(SdkConstants.regCodeKey, UserCenterConfig.channel);
        // An empty openId leaves the key out of the request. That happens, for example, when
        // OauthListener.onComplete finds no stored value and passes "".
        if (!TextUtils.isEmpty(openId)) {
            params.put(SdkConstants.openIdKey, openId);
        }
        params.put(SdkConstants.loginTypeKey, loginType);
        doLogin(params);
    }

    //执行登录或者注册，未初始化时先初始化再登录
    private void doLogin(HashMap<String, String> params) {
        // Read once because the direct call and the deferred call both need a LoginCallback built
        // with the same type.
        String loginType = params.get(SdkConstants.loginTypeKey);
        if (UserCenterConfig.isInited()) {
            authApi.loginOrRegister(params, new LoginCallback(this, loginType));
        } else {
            // RetryCallback.onSuccess dispatches apiUserLogin with these params and this
            // LoginCallback once init succeeds. If init fails, RetryCallback.onError2 runs and the
            // login is never sent.
            authApi.initSdk(new RetryCallback(this, SdkConstants.apiUserLogin, params,
                    new LoginCallback(this, loginType)));
        }
    }


    public final void startOauth(final String verifyType) {
        try {
            // For the one-key type the session is logged out first, and the page is opened only
            // from FinishCallback.onSuccess. Any other type goes to the SDK's OAuth flow with an
            // OauthListener.
            if (SdkConstants.loginTypeOneKey.equals(verifyType)) {
                //先退出登录，再打开对应页面
                view.showMessage("");
                authApi.logout(new FinishCallback(this));
            } else {
                // The cast requires the view to be a UCenterLoginBaseFragment. Any other view
                // throws, and that exception, like any from doOauthVerify, is caught below and
                // only printed.
                UserCenterSDK.getInstance().doOauthVerify(((UCenterLoginBaseFragment) view).getActivity(), verifyType, new OauthListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles login/register replies. loginType is fixed when the callback is built and selects
     * the branch for both success and error.
     */
    static final class LoginCallback implements AuthApi.ResultListener {
        private String loginType;
        public WeakReference<LoginPresenter2> presenterRef;


        public LoginCallback(LoginPresenter2 loginPresenter2, String loginType) {
            this.loginType = loginType;
            this.presenterRef = new WeakReference<>(loginPresenter2);
        }

        @Override
        public void onError2(ResponseErrorBean response) {
            final LoginPresenter2 presenter = this.presenterRef.get();
            try {
                if (presenter != null) {
                    // onLoginSuccess is called first on every handled error, before the message is
                    // sent to a dialog or to setToken.
                    presenter.view.onLoginSuccess();
                    // Three statuses get their own dialogs (closed, locked, warning). Any other
                    // status passes its message to setToken.
                    if (SdkConstants.code200419.equals(response.getStatus())) {
                        presenter.view.showAccountClosedDialog(response.getErrorMsg());
                    } else if (SdkConstants.code200417.equals(response.getStatus())) {
                        presenter.view.showAccountLockedDialog(response.getErrorMsg());
                    } else if (SdkConstants.code200408.equals(response.getStatus())) {
                        presenter.view.showWarningDialog(response.getErrorMsg());
                    } else {
                        presenter.view.setToken(response.getErrorMsg());
                    }

                    // Every analytics payload carries the status and the message. The event name
                    // and the method key depend on loginType.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("错误码", response.getStatus());
                    jsonObject.put("失败原因", response.getErrorMsg());
                    if (loginType.equals(SdkConstants.loginTypePwd)) {
                        jsonObject.put("登录方式", "密码");
                        UCenterStaticUtil.onEvent("登录失败", jsonObject);
                    } else {
                        String msg = "登录失败";
                        String result = "登录方式";
                        // For non-password types the error body is parsed with fastjson. When its
                        // newUser field is "0", the event and key switch to the registration
                        // labels. A parse failure is only printed and the login labels stay.
                        if (!TextUtils.isEmpty(response.getBody())) {
                            try {
                                com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(response.getBody());
                                String newUser = json.getString("newUser");
                                if ("0".equals(newUser)) {
                                    msg = "注册失败";
                                    result = "注册方式";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the two third-party types add a method entry. Any other type sends
                        // the event with just the status and message.
                        if (SdkConstants.loginType3.equals(loginType)) {
                            jsonObject.put(result, "微信");
                        } else if (SdkConstants.loginType4.equals(loginType)) {
                            jsonObject.put(result, "支付宝");
                        }
                        UCenterStaticUtil.onEvent(msg, jsonObject);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onSuccess(Object resultEntity) {
            // A null result skips all handling, and so does a collected presenter.
            LoginResp loginResult = (LoginResp) resultEntity;
            final LoginPresenter2 presenter = this.presenterRef.get();
            if (presenter != null && loginResult != null) {
                try {
                    presenter.view.onLoginSuccess();
                    if ((loginType.equals(SdkConstants.loginType3) || loginType.equals(SdkConstants.loginType4))) {
                        // The openId is saved under the login type key. OauthListener.onComplete
                        // reads this entry on the next authorization of the same type and sends it
                        // as openIdKey.
                        PreferenceUtils.getInstance().putString(loginType, loginResult.getOpenId());
                        // For status "2" or "3" no ticket is handled. The openId and type go to
                        // saveCredentials with an empty third argument, where the password branch
                        // would pass bindPhoneMark.
                        if ("3".equals(loginResult.getStatus()) || "2".equals(loginResult.getStatus())) {
                            presenter.view.saveCredentials(loginResult.getOpenId(), loginType, "");
                        } else {
                            // Any other status needs a ticket. Without one, the status is shown
                            // through setToken; for example, status "5" produces the text ending
                            // in status:5.
                            if (TextUtils.isEmpty(loginResult.getTicket())) {
                                presenter.view.setToken(String.format("登录失败 status:%s", loginResult.getStatus()));
                            } else {
                                // The ticket is wrapped in a ResultBean with resultZero status and
                                // the login type, then handed to the view. Only this path records
                                // the success event.
                                ResultBean resultBean = new ResultBean();
                                resultBean.setStatus(SdkConstants.resultZero);
                                resultBean.setTicket(loginResult.getTicket());
                                resultBean.setLoginType(loginType);
                                presenter.view.handleResult(resultBean);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("用户ID", loginResult.getUserId());
                                if (SdkConstants.loginType3.equals(loginType)) {
                                    jsonObject.put("登录方式", "微信");
                                } else {
                                    jsonObject.put("登录方式", "支付宝");
                                }
                                UCenterStaticUtil.onEvent("登录成功", jsonObject);
                            }
                        }
                    } else if (loginType.equals(SdkConstants.loginTypePwd)) {
                        // The phone is read again from the view, not from the username field, and
                        // saved under phoneKey before the reply is inspected.
                        PreferenceUtils.getInstance().putString(SdkConstants.phoneKey, presenter.view.getToken());
                        // A non-empty bind-phone mark takes priority over a ticket. With neither,
                        // a fixed failure text goes to setToken.
                        if (!TextUtils.isEmpty(loginResult.getBindPhoneMark())) {
                            presenter.view.saveCredentials(loginResult.getOpenId(), loginType, loginResult.getBindPhoneMark());
                        } else if (!TextUtils.isEmpty(loginResult.getTicket())) {
                            ResultBean resultBean = new ResultBean();
                            resultBean.setStatus(SdkConstants.resultZero);
                            resultBean.setTicket(loginResult.getTicket());
                            resultBean.setLoginType(loginType);
                            presenter.view.handleResult(resultBean);
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("用户ID", loginResult.getUserId());
                            jsonObject.put("登录方式", "密码");
                            UCenterStaticUtil.onEvent("登录成功", jsonObject);
                        } else {
                            presenter.view.setToken("登录失败");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The constructor decides the role. With action, params and next callback, it replays a
     * request once initSdk succeeds. With only the presenter, as used by checkInit, it just
     * reports the init state.
     */
    final static class RetryCallback implements AuthApi.ResultListener {
        private AuthApi.ResultListener nextCallback;
        private String action;
        private HashMap<String, String> params;
        public WeakReference<LoginPresenter2> presenterRef;

        public RetryCallback(LoginPresenter2 presenter2, String action, HashMap<String, String> params, AuthApi.ResultListener loginCallback) {
            this.action = action;
            this.params = params;
            this.nextCallback = loginCallback;
            this.presenterRef = new WeakReference<>(presenter2);
        }

        public RetryCallback(LoginPresenter2 presenter2) {
            this.presenterRef = new WeakReference<>(presenter2);
        }

        @Override
        public void onError2(ResponseErrorBean responseErrorBean) {
            final LoginPresenter2 presenter = this.presenterRef.get();
            if (presenter != null) {
                // An init error ends the attempt: its message goes to setToken and nothing is
                // retried.
                presenter.view.onLoginSuccess();
                presenter.view.setToken(responseErrorBean.getErrorMsg());
            }
        }

        @Override
        public void onSuccess(Object resultEntity) {
            final LoginPresenter2 presenter = this.presenterRef.get();
            if (presenter != null) {
                // Both fields are null only for the one-argument constructor. In that case
                // isInited() is checked again: if initialized, onCancel runs; otherwise the
                // init-failed string id goes to setPageIndex.
                if (nextCallback == null && action == null) {
                    if (UserCenterConfig.isInited()) {
                        presenter.view.onCancel();
                    } else {
                        presenter.view.setPageIndex(R.string.user_center_init_failed);
                    }
                } else {
                    //初始化完成后继续执行原请求
                    presenter.authApi.dispatch(this.action, this.params, this.nextCallback);
                }
            }
        }
    }

    /**
     * Handles the logout started for the one-key type. The extra stores the password type under
     * oldTypeKey for the page being opened.
     */
    static final class FinishCallback implements AuthApi.ResultListener<Object> {
        public WeakReference<LoginPresenter2> presenterRef;

        public FinishCallback(LoginPresenter2 presenter2) {
            presenterRef = new WeakReference<>(presenter2);
        }

        @Override
        public void onSuccess(Object resultEntity) {
            final LoginPresenter2 presenter = this.presenterRef.get();
            if (presenter != null) {
                Intent intent = new Intent();
                intent.putExtra(SdkConstants.oldTypeKey, SdkConstants.loginTypePwd);
                presenter.view.openPage(SdkConstants.loginTypeOneKey, intent);
            }
        }

        @Override
        public void onError2(ResponseErrorBean responseErrorBean) {
            // A logout error clears the loading state and shows a toast; the one-key page is not
            // opened.
            final LoginPresenter2 presenter = this.presenterRef.get();
            if (presenter != null) {
                presenter.view.onLoginSuccess();
            }
            // The toast is shown even when the presenter has been collected.
            ToastUtils.showLong(responseErrorBean.getErrorMsg());
        }
    }

    /**
     * Receives third-party authorization results. Each callback does nothing once the presenter is
     * gone.
     */
    public static final class OauthListener implements UCenterAuthListener {
        WeakReference<LoginPresenter2> presenterRef;

        public OauthListener(LoginPresenter2 presenter2) {
            presenterRef = new WeakReference<>(presenter2);
        }

        @Override
        public void onStart(String loginType) {
            final LoginPresenter2 presenter = presenterRef.get();
            if (presenter != null) {
                presenter.view.showMessage(UserCenterConfig.app.getResources().getString(R.string.user_center_logining));
            }
        }

        @Override
        public void onComplete(String loginType, Map<String, String> credentials) {
            final LoginPresenter2 presenter = presenterRef.get();
            if (presenter != null) {
                // Reads the openId that LoginCallback.onSuccess saved for this type, or "" when
                // there is none, so a first authorization sends only the code.
                String access_token = PreferenceUtils.getInstance().getString(loginType, "");
                // The code from the credentials map starts the server login. The authorization
                // success event is recorded after this, whatever the login's outcome.
                presenter.thirdPartyLogin(credentials.get(SdkConstants.codeKey), access_token, loginType);
                if (SdkConstants.loginType3.equals(loginType)) {
                    UCenterStaticUtil.onEvent("微信授权成功");
                } else if (SdkConstants.loginType4.equals(loginType)) {
                    UCenterStaticUtil.onEvent("支付宝授权成功");
                }
            }
        }

        @Override
        public void onError(String loginType, Throwable e) {
            final LoginPresenter2 presenter = presenterRef.get();
            if (presenter != null) {
                // Errors and cancels both call onLoginSuccess and record an authorization failure
                // for the two known types. Cancel uses a fixed reason text instead of an exception
                // message.
                presenter.view.onLoginSuccess();
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("失败原因", e.getMessage());
                    if (SdkConstants.loginType3.equals(loginType)) {
                        UCenterStaticUtil.onEvent("微信授权失败", jsonObject);
                    } else if (SdkConstants.loginType4.equals(loginType)) {
                        UCenterStaticUtil.onEvent("支付宝授权失败", jsonObject);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        @Override
        public void onCancel(String loginType) {
            final LoginPresenter2 presenter = presenterRef.get();
            if (presenter != null) {
                presenter.view.onLoginSuccess();
                try {
                    presenter.view.onLoginSuccess();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("失败原因", "用户取消授权");
                    if (SdkConstants.loginType3.equals(loginType)) {
                        UCenterStaticUtil.onEvent("微信授权失败", jsonObject);
                    } else if (SdkConstants.loginType4.equals(loginType)) {
                        UCenterStaticUtil.onEvent("支付宝授权失败", jsonObject);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //校验数据合法性
    int check() {
        // The username is checked before the password, so with both empty the username prompt id
        // is returned. With both filled the result stays -1.
        int pageIndex1 = -1;
        if (TextUtils.isEmpty(this.username)) {
            pageIndex1 = R.string.user_center_please_input_phone_num_username;
        } else if (TextUtils.isEmpty(this.password)) {
            pageIndex1 = R.string.user_center_please_input_pwd;
        }
        return pageIndex1;
    }

    /**
     * Uses the one-argument RetryCallback, so no request is replayed; the result only reports the
     * init state to the view.
     */
    public final void checkInit() {
        authApi.initSdk(new RetryCallback(this));
    }
}
