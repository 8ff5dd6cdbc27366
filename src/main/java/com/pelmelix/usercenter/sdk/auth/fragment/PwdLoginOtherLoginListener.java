/*
 * Handles a pick in the password screen's other-login list: it logs the chosen type under the
 * fragment's tag, then starts OAuth for that type through the fragment's presenter.
 */
package com.pelmelix.usercenter.sdk.auth.fragment;

import android.util.Log;

import com.pelmelix.usercenter.sdk.auth.view.UCenterOtherLoginView;

final class PwdLoginOtherLoginListener implements UCenterOtherLoginView.ItemClickListener {
    final UCenterPwdLoginFragment pwdLoginFragment;

    PwdLoginOtherLoginListener(UCenterPwdLoginFragment pwdLoginFragment) {
        this.pwdLoginFragment = pwdLoginFragment;
    }

    @Override
    public final void onItemClick(String type) {
        Log.e(pwdLoginFragment.tag, "type:" + type);

        pwdLoginFragment.presenter.startOauth(type);
    }
}
