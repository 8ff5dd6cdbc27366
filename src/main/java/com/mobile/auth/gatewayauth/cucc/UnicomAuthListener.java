package com.mobile.auth.gatewayauth.cucc;

import com.unicom.xiaowo.login.ResultListener;

/**
 * Result listener for the owning helper. a(String) is handled in native code.
 */
final class UnicomAuthListener implements ResultListener {
   final UnicomTokenHelper owner;

   static {
      try {
         System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
      } catch (UnsatisfiedLinkError e) {
         // Not on this device: the class still loads; its native methods fail when called.
      }
   }

   UnicomAuthListener(UnicomTokenHelper owner) {
      this.owner = owner;
   }

   @Override
   public final native void a(String result);
}
