/*
 * Forwards a tap on the bind-phone submit control to the fragment's authPresenter.bindPhone,
 * passing the fragment's openId, regType and bindPhoneMark, the current phone token from
 * changeListener, and true.
 */
package com.pelmelix.usercenter.sdk.auth.fragment;

import android.view.View;

final class BindPhoneSubmitListener implements View.OnClickListener {
    final UCenterBindPhoneFragment bindPhoneFragment;

    BindPhoneSubmitListener(UCenterBindPhoneFragment bindPhoneFragment) {
        this.bindPhoneFragment = bindPhoneFragment;
    }

    @Override
    public final void onClick(View v) {
        bindPhoneFragment.authPresenter.bindPhone(bindPhoneFragment.openId, bindPhoneFragment.regType, bindPhoneFragment.bindPhoneMark, bindPhoneFragment.changeListener.getPhoneToken(), true);
    }
}
