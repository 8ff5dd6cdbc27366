/*
 * Receives the WeChat authorization result and forwards it to the listener of the SDK handler
 * registered for SdkConstants.loginType3. onCreate builds the IWXAPI with
 * UserCenterConfig.wxAppId, looks up that handler, then passes the launching Intent to
 * handleIntent, which calls back onReq or onResp on this activity. onNewIntent does the same for
 * Intents delivered to an existing instance. Both callbacks finish the activity through
 * ActivityStack, so it lives for one round-trip only.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.sso.SsoHandler;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;
import com.pelmelix.usercenter.sdk.auth.utils.ActivityStack;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

public class UCenterWXActivity extends UCenterBaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    private SsoHandler authCallbackHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("WXUCenterActivity", "onCreate");
        // Failures in this block are only printed, so the activity can stay open without having
        // dispatched anything.
        try {
            wxApi = WXAPIFactory.createWXAPI(this, UserCenterConfig.wxAppId, false);
            // Must be looked up before handleIntent below, because onResp can read
            // authCallbackHolder during that call.
            authCallbackHolder = UserCenterSDK.getInstance().getHandler(SdkConstants.loginType3);
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.debug("WXUCenterActivity", "onReq");
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.debug("WXUCenterActivity", "onResp:" + baseResp.errCode + " " + baseResp.openId + " ");
        HashMap<String, String> extras = new HashMap<>();
        UCenterAuthListener listener = authCallbackHolder.getListener();
        // Only ERR_OK carries an authorization code: the response is cast to SendAuth.Resp and the
        // code is handed over under codeKey. Cancel goes to onCancel; every other errCode goes to
        // onError, with the raw code in the message for values not listed.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                String code = ((SendAuth.Resp) baseResp).code;
                extras.put(SdkConstants.codeKey, code);
                listener.onComplete(SdkConstants.loginType3, extras);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                listener.onCancel(SdkConstants.loginType3);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                listener.onError(SdkConstants.loginType3, new Exception("发送被拒绝"));
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                listener.onError(SdkConstants.loginType3, new Exception("不支持错误"));
                break;
            default:
                listener.onError(SdkConstants.loginType3, new Exception("未知错误errCode：" + baseResp.errCode));
                break;
        }
        // Finishes after every outcome, success, cancel and errors alike.
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.e("WXUCenterActivity", "onNewIntent");
        // Relies on wxApi having been created in onCreate.
        wxApi.handleIntent(intent, this);
    }
}
