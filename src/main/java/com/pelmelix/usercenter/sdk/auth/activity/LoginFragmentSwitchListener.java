/*
 * Click listener that switches the login activity to the SMS login fragment, handing it a new
 * empty Intent where the dialog callback passes null.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.content.Intent;
import android.view.View;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;

/**
 * 切换登录fragment视图
 */
final class LoginFragmentSwitchListener implements View.OnClickListener{
    
    final UCenterLoginActivity activity;

    LoginFragmentSwitchListener(UCenterLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.changeFragment(SdkConstants.loginTypeSms, new Intent());
    }
}
