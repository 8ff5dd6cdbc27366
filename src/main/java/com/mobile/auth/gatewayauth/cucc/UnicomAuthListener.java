package com.mobile.auth.gatewayauth.cucc;

import com.unicom.xiaowo.login.ResultListener;

/**
 * Result listener for the owning helper. a(String) is handled in native code.
 */
final class UnicomAuthListener implements ResultListener {
   final UnicomTokenHelper owner;

   static {
      System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
   }

   UnicomAuthListener(UnicomTokenHelper owner) {
      this.owner = owner;
   }

   @Override
   public final native void a(String result);
}
