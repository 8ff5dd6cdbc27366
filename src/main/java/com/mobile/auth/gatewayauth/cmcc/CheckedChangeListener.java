package com.mobile.auth.gatewayauth.cmcc;

import android.widget.CompoundButton;

/**
 * Checkbox listener bound to an AuthTask. The handling lives in the native library.
 */
final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   final AuthTask owner;

   static {
      // Each class loads the library itself so its native methods link whichever class is loaded
      // first.
      try {
         System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
      } catch (UnsatisfiedLinkError e) {
         // Not on this device: the class still loads; its native methods fail when called.
      }
   }

   CheckedChangeListener(AuthTask owner) {
      this.owner = owner;
   }

   @Override
   public final native void onCheckedChanged(CompoundButton button, boolean isChecked);
}
