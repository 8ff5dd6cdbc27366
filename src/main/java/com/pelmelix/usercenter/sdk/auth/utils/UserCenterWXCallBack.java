/*
 * Drives WeChat's callback activity for login. onCreate builds the IWXAPI from the configured app
 * id, takes the SsoHandler for loginType3 and dispatches the intent. onNewIntent dispatches later
 * intents. onResp turns the auth result into a UCenterAuthListener call and finishes the activity.
 * Each entry point acts only while a UCenterLoginActivity or UCenterWebViewActivity is on
 * ActivityStack. onCreate must run first because it sets api and mHandler.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.app.Activity;
import android.content.Intent;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterLoginActivity;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;
import com.pelmelix.usercenter.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class UserCenterWXCallBack {
    static final String TAG = "UserCenterWXCallBack";

    private IWXAPI api;
    private SsoHandler mHandler;


    public void onReq(Activity activity) {
        LogUtils.error(TAG, "onReq");
        if (checkEnable()) {
            // A request from WeChat is not answered; the activity is just closed.
            ActivityStack.getInstance().finishActivity(activity);
        }

    }

    public void onResp(BaseResp resp,Activity activity) {
        LogUtils.error(TAG, "onResp:" + resp.errCode + " " + resp.openId + " ");

        if (checkEnable()) {
            if (resp != null) {
                Map<String, String> result = new HashMap<>();
                // The listener comes from the handler saved in onCreate.
                UCenterAuthListener authListener = mHandler.getListener();
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        // Only a successful response is cast to SendAuth.Resp, and its code is
                        // passed on under SdkConstants.codeKey.
                        result.put(SdkConstants.codeKey, ((SendAuth.Resp) resp).code);
                        authListener.onComplete(SdkConstants.loginType3, result);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        authListener.onCancel(SdkConstants.loginType3);
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        authListener.onError(SdkConstants.loginType3, new Exception("发送被拒绝"));
                        break;

                    case BaseResp.ErrCode.ERR_UNSUPPORT:
                        authListener.onError(SdkConstants.loginType3, new Exception("不支持错误"));
                        break;

                    default:
                        // Any code not listed is reported with the code number appended to the
                        // message.
                        authListener.onError(SdkConstants.loginType3, new Exception("未知错误errCode：" + resp.errCode));
                }
            }
            // The activity is finished whether or not a response was present.
            ActivityStack.getInstance().finishActivity(activity);
        }
    }

    public void onNewIntent(Intent intent,IWXAPIEventHandler handler) {
        LogUtils.error(TAG, "onNewIntent");
        if (checkEnable()) {
            // Uses the api created in onCreate.
            api.handleIntent(intent, handler);
        }

    }


    public void onCreate(Intent intent,IWXAPIEventHandler handler) {
        LogUtils.error(TAG, "onCreate");
        try {
            if (checkEnable()) {

                // The false argument turns off WeChat's app-signature check.
                api = WXAPIFactory.createWXAPI(UserCenterConfig.app, UserCenterConfig.wxAppId, false);
                mHandler = UserCenterSDK.getInstance().getHandler(SdkConstants.loginType3);
                api.handleIntent(intent, handler);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean checkEnable() {
        // A login screen or the SDK's web view must be in the stack. Matching uses exact class
        // names through hasActivity.
        return ActivityStack.getInstance().hasActivity(UCenterLoginActivity.class)
                || ActivityStack.getInstance().hasActivity(UCenterWebViewActivity.class);
    }
}
