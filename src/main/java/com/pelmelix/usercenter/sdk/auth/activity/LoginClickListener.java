/*
 * Click handler that starts the one-key login: it shows the logging-in panel, starts the helper's
 * timer, then logs in with the activity's phone token.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {

    final UCenterLoginActivity activity;

    LoginClickListener(UCenterLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showLoggingInPanel(true);
        activity.onekeyHelper.startTimer();
        activity.onekeyHelper.loginWithToken(activity.getPhoneToken());
    }
}
