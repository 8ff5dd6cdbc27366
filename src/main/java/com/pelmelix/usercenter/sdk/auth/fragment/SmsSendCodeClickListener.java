/*
 * Click listener given to the protocol popup by the SMS login fragment; a click starts login with
 * the local phone, passing the current phone token.
 */
package com.pelmelix.usercenter.sdk.auth.fragment;

import android.view.View;

final class SmsSendCodeClickListener implements View.OnClickListener {
    final UCenterSmsLoginFragment smsLoginFragment;

    SmsSendCodeClickListener(UCenterSmsLoginFragment smsLoginFragment) {
        this.smsLoginFragment = smsLoginFragment;
    }

    @Override
    public final void onClick(View v) {
        smsLoginFragment.presenter.loginWithLocalPhone(smsLoginFragment.changeListener.getPhoneToken());
    }
}
