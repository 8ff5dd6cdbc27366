package com.mobile.auth.gatewayauth.cucc;

import com.unicom.xiaowo.login.LoginCallback;

/**
 * Login callback for the owning helper. Both the plain result and the result-with-error callbacks
 * run in native code.
 */
final class UnicomCallbackListener implements LoginCallback {
   final UnicomTokenHelper owner;

   static {
      System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
   }

   UnicomCallbackListener(UnicomTokenHelper owner) {
      this.owner = owner;
   }

   @Override
   public final native void a(String result);

   @Override
   public final native void a(String result, Throwable error);
}
