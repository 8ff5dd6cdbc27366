/*
 * Takes the value produced by the check-code view and submits it as an SMS-type login through the
 * SMS login fragment's presenter; that fragment's setCode is what loads the view.
 */
package com.pelmelix.usercenter.sdk.auth.fragment;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.view.UCenterCheckCodeView;

final class SmsCheckCodeResultListener implements UCenterCheckCodeView.CheckCodeResultListener {
    final UCenterSmsLoginFragment smsLoginFragment;

    SmsCheckCodeResultListener(UCenterSmsLoginFragment smsLoginFragment) {
        this.smsLoginFragment = smsLoginFragment;
    }

    @Override
    public final void onResult(String result) {
        smsLoginFragment.presenter.loginWithType(SdkConstants.loginTypeSms, result);
    }
}
