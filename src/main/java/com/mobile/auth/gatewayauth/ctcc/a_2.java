/*
 * Provides a gateway authentication provider on top of AuthProvider, and nearly all of its
 * behaviour sits in native methods from the SDK library. The private constructor fills the
 * inherited fields and then calls the native a(), so other classes get instances through the
 * static native factory. The one Java method finishes the shared timing record, reports it, and
 * then notifies a listener.
 */
package com.mobile.auth.gatewayauth.ctcc;

import android.content.Context;

import cn.com.chinatelecom.gateway.lib.PreCodeListener;
import cn.com.chinatelecom.gateway.lib.o;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.AuthProvider;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.tasks.ReportHelper;
import com.mobile.auth.gatewayauth.utils.TimeUtils;

public class a_2 extends AuthProvider {
    private static a_2 q;
    private PreCodeListener p;

    private o r;

    // The native methods of this class are implemented in this library
    static {
        try {
            System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
        } catch (UnsatisfiedLinkError e) {
            // Not on this device: the class still loads; its native methods fail when called.
        }
        q = null;
    }

    private a_2(Context context, TokenResultListener tokenResultListener, String appId, String appSecret, int authType) {
        this.context = context;
        this.listener = tokenResultListener;
        this.appId = appId;
        this.appSecret = appSecret;
        // The int argument named authType is kept as the timeout field.
        this.timeout = authType;
        this.vendorName = "ct_sjl";
        // Runs last, after every field is assigned, so the native setup sees the context,
        // credentials and vendor name.
        a();
    }

    // Records the failure and reports it to the pre-login or token listener
    private void reportTokenFailed(String failRet, String code, String msg) {
        uStruct.setEndTime(TimeUtils.getCurrentTime());
        // Elapsed time is the current time minus the stored start time in milliseconds: a start of
        // 1000 ms and a now of 1750 ms give "750".
        uStruct.setWholeMS(String.valueOf(System.currentTimeMillis()
                - TimeUtils.toMillis(uStruct.getStartTime())));
        uStruct.setSuccess(false);
        uStruct.setFailRet(failRet);
        ReportHelper.getInstance(context).reportFailure(uStruct);
        // Request type 4 gets the raw failRet text, while every other type gets a JSON-serialized
        // TokenRet with vendor, code and message.
        if (requestType == 4) {
            preLoginListener.onTokenFailed("CTCC", failRet);
        } else {
            TokenRet ret = new TokenRet();
            ret.setVendorName(vendorName);
            ret.setCode(code);
            ret.setMsg(msg);
            listener.onTokenFailed(JSON.toJSONString(ret));
        }
    }

    @Override
    public final native void a();

    @Override
    public final native void a(String text, int number, PreLoginResultListener preLoginResultListener);

    @Override
    public final native void a(String text);

    @Override
    public final native void c();

    @Override
    public final native void b(String text);

    @Override
    public final native void c(String text);

    public static native a_2 a(Context context, TokenResultListener tokenResultListener, String appId, String appSecret, int authType);
}
