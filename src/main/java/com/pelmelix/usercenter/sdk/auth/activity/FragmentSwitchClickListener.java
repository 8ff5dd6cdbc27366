/*
 * Click handler that asks the hosting login activity to switch to the SMS login fragment, passing
 * it a new empty Intent.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.content.Intent;
import android.view.View;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;

final class FragmentSwitchClickListener implements View.OnClickListener {

    final UCenterLoginActivity activity;

    FragmentSwitchClickListener(UCenterLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.changeFragment(SdkConstants.loginTypeSms, new Intent());
    }
}
