/*
 * Runs the WeChat login request. init creates the WeChat API object for the configured app id and
 * registers it. startAuth stores the listener, posts onStart to the main thread, then either sends
 * an authorization request to WeChat or, if WeChat is missing, opens a download page and posts
 * onError. The reply is not received in this class; getListener exposes the stored listener for
 * that step.
 */
package com.pelmelix.usercenter.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WeChatAuthHandler extends SsoHandler {
    IWXAPI wxApi;

    @Override
    public final void init(Context context, String tag) {
        super.init(context, tag);
        // The third argument turns on signature checking; init must run before startAuth or wxApi
        // is null.
        wxApi = WXAPIFactory.createWXAPI(context, UserCenterConfig.wxAppId, true);
        wxApi.registerApp(UserCenterConfig.wxAppId);
    }

    @Override
    public final void startAuth(UCenterAuthListener listener) {
        // 内存地址传递
        this.listener = listener;

        // 主线程操作UCenterAuthListener回调
        new Handler(UserCenterConfig.app.getMainLooper()).post(new WeChatStartTask(this, listener));

        final IWXAPI msgApi = wxApi;
        boolean installed = msgApi.isWXAppInstalled();
        if (!installed) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://log.umsns.com/link/weixin/download/");
            intent.setData(content_url);
            Activity activity = activityRef.get();
            // Skipped when init got a non-Activity context or the Activity was collected; onError
            // is still posted.
            if (null != activity)
                activity.startActivity(intent);

            // 主线程操作UCenterAuthListener回调
            new Handler(UserCenterConfig.app.getMainLooper()).post(new WeChatNotInstalledTask(this, listener));
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // Fixed state value sent with the request; WeChat returns it with the reply.
            req.state = "UserCenterSDK";
            // Returns right after sending; success or failure arrives later through the WeChat
            // reply, not from this method.
            wxApi.sendReq(req);
        }

    }
}
