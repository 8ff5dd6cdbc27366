package com.mobile.auth.gatewayauth.c;

import com.mobile.auth.gatewayauth.s;
import com.mobile.auth.gatewayauth.tasks.ReportHelper;

/**
 * Runnable that keeps the owner, a string and an s value for run, whose body is native.
 */
final class b implements Runnable {
    final ReportHelper c;
    final String a;
    final s b;

    // The run method is implemented in this native library
    static {
        try {
            System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
        } catch (UnsatisfiedLinkError e) {
            // Not on this device: the class still loads; its native methods fail when called.
        }
    }

    b(ReportHelper owner, String text, s info) {
        // Fields are only stored here; run reads them natively.
        this.c = owner;
        this.a = text;
        this.b = info;
    }

    @Override
    public final native void run();
}
