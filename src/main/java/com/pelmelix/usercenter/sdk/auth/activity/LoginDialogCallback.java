/*
 * Dialog callback that always switches the login activity to the SMS login fragment, ignoring isOk
 * and passing a null Intent.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.view.DialogHelper;

final class LoginDialogCallback implements DialogHelper.ResultCallback2 {
    final UCenterLoginActivity activity;

    LoginDialogCallback(UCenterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean isOk) {
        activity.changeFragment(SdkConstants.loginTypeSms, null);
    }
}
