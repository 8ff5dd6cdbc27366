/*
 * Names the app-level screens by their ARouter paths and opens them. Most methods build the path
 * and navigate, some with extras. Login is the exception: it goes through UserCenterSDK's password
 * login page instead.
 */
package com.pelmelix.agent.base.utils;

import android.app.Activity;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmelix.agent.model.WebIntentBean;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;

public class RouteApp {
    public static final String app_main = "/app/activity/main";
    public static final String app_init = "/app/activity/init";
    public static final String app_login = "/app/activity/login";
    public static final String app_register = "/app/activity/register";
    public static final String app_registerWebView = "/app/activity/registerWebView";
    public static final String app_forgetPwd = "/app/activity/forgetPwd";
    public static final String app_modifyPwd = "/app/activity/modifyPwd";


    public static final int open_type_one = 1;
    public static final int open_type_two = 2;
    public static final int open_type_three = 3;

    public static void startMain() {
        ARouter.getInstance().build(app_main).navigation();
    }

    public static void startInit() {
        ARouter.getInstance().build(app_init).navigation();
    }

    public static void startLogin(Activity activity) {
        try {
            // Any exception from the SDK is caught and logged here, so it never reaches the
            // caller.
            UserCenterSDK.getInstance().startPwdLoginPage(activity,"");
        } catch (Exception e) {
            Log.e("",e.getMessage());
        }
    }

    public static void startRegisterWebView(WebIntentBean webIntentBean) {
        // The bean is passed under "webIntentBean", the key WebViewFragment reads its URL from.
        ARouter.getInstance().build(app_registerWebView).withSerializable("webIntentBean", webIntentBean).navigation();
    }

    public static void startRegister() {
        ARouter.getInstance().build(app_register).navigation();
    }

    public static void startForgetPwd(Activity activity, int type, int requestCode) {
        // Navigating with the activity and requestCode starts the screen for a result, so the
        // answer returns to that activity's onActivityResult. The type travels under
        // "openForgetPwdActivity".
        ARouter.getInstance().build(app_forgetPwd).withInt("openForgetPwdActivity", type)
                .navigation(activity, requestCode);

    }

    public static void startModifyPwd(int type) {
        // Unlike startForgetPwd, this starts without a request code, so no result comes back. The
        // type travels under "openModify".
        ARouter.getInstance().build(app_modifyPwd).withInt("openModify", type)
                .navigation();
    }
}
