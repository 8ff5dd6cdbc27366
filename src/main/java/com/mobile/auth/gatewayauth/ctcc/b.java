package com.mobile.auth.gatewayauth.ctcc;

import cn.com.chinatelecom.gateway.lib.PreCodeListener;

/**
 * Listener handed to the telecom SDK; onResult is native and reaches back to the owning a_2.
 */
final class b implements PreCodeListener {
    final a_2 a;

    // The onResult method is implemented in this native library
    static {
        try {
            System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
        } catch (UnsatisfiedLinkError e) {
            // Not on this device: the class still loads; its native methods fail when called.
        }
    }

    b(a_2 owner) {
        this.a = owner;
    }

    @Override
    public final native void onResult(String result);
}
