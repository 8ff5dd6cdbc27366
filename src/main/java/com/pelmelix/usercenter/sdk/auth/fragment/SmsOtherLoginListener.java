package com.pelmelix.usercenter.sdk.auth.fragment;

import com.pelmelix.usercenter.sdk.auth.view.UCenterOtherLoginView;

/**
 * Sends the picked login type to verifyOauth, not to startOauth as the password screen does.
 */
final class SmsOtherLoginListener implements UCenterOtherLoginView.ItemClickListener {
    final UCenterSmsLoginFragment smsLoginFragment;

    SmsOtherLoginListener(UCenterSmsLoginFragment smsLoginFragment) {
        this.smsLoginFragment = smsLoginFragment;
    }

    @Override
    public final void onItemClick(String type) {
        smsLoginFragment.presenter.verifyOauth(type);
    }
}
