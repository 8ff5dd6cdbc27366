package com.mobile.auth.gatewayauth.cucc;

import com.unicom.xiaowo.login.LoginCallback;

/**
 * Login callback for the owning helper. Both the plain result and the result-with-error callbacks
 * run in native code.
 */
final class UnicomCallbackListener implements LoginCallback {
   final UnicomTokenHelper owner;

   static {
      try {
         System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
      } catch (UnsatisfiedLinkError e) {
         // Not on this device: the class still loads; its native methods fail when called.
      }
   }

   UnicomCallbackListener(UnicomTokenHelper owner) {
      this.owner = owner;
   }

   @Override
   public final native void a(String result);

   @Override
   public final native void a(String result, Throwable error);
}
