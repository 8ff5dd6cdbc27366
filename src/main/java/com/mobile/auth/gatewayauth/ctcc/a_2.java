package com.mobile.auth.gatewayauth.ctcc;

import android.content.Context;

import cn.com.chinatelecom.gateway.lib.PreCodeListener;
import cn.com.chinatelecom.gateway.lib.o;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

/**
 * Singleton-style client kept in q; instances come from the native static factory, since the
 * constructor is private.
 */
public class a_2 extends com.mobile.auth.gatewayauth.a_2 {
    private static a_2 q;
    private PreCodeListener p;

    private o r;

    // The native methods of this class are implemented in this library
    static {
        System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
        // Singleton starts empty; the native factory fills it.
        q = null;
    }

    /**
     * Stores credentials and listener, fixes the vendor name to "ct_sjl", then runs the native
     * setup a() at the end so the fields are ready for it.
     */
    private a_2(Context context, TokenResultListener tokenResultListener, String appId, String appSecret, int authType) {
        this.b_3 = context;
        this.f = tokenResultListener;
        this.h = appId;
        this.i = appSecret;
        this.j = authType;
        this.a = "ct_sjl";
        a();
    }

    // Records the failure and reports it to the pre-login or token listener
    private void reportTokenFailed(String failRet, String code, String msg) {
        k.setEndTime(com.mobile.auth.gatewayauth.utils.b.a());
        // Elapsed time is now minus the parsed start time, in milliseconds.
        k.setWholeMS(String.valueOf(System.currentTimeMillis()
                - com.mobile.auth.gatewayauth.utils.b.a(k.getStartTime())));
        k.setSuccess(false);
        k.setFailRet(failRet);
        com.mobile.auth.gatewayauth.c.a_2.a(b_3).a(k);
        if (m == 4) {
            g.onTokenFailed("CTCC", failRet);
        } else {
            TokenRet ret = new TokenRet();
            ret.setVendorName(a);
            ret.setCode(code);
            ret.setMsg(msg);
            f.onTokenFailed(JSON.toJSONString(ret));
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
