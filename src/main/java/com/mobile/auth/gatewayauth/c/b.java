package com.mobile.auth.gatewayauth.c;

import com.mobile.auth.gatewayauth.s;

/**
 * Runnable that keeps the owner, a string and an s value for run, whose body is native.
 */
final class b implements Runnable {
    final a_2 c;
    final String a;
    final s b;

    // The run method is implemented in this native library
    static {
        System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
    }

    b(a_2 owner, String text, s info) {
        // Fields are only stored here; run reads them natively.
        this.c = owner;
        this.a = text;
        this.b = info;
    }

    @Override
    public final native void run();
}
