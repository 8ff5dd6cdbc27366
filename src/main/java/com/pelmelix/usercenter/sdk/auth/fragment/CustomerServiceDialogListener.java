/*
 * Dialog callback tied to a login fragment: only a false result acts, dialling
 * UserCenterConfig.customerServiceTel from the fragment's activity at that moment; a true result
 * leaves everything unchanged.
 */
package com.pelmelix.usercenter.sdk.auth.fragment;

import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.view.DialogHelper;

final class CustomerServiceDialogListener implements DialogHelper.ResultCallback2 {
    final UCenterLoginBaseFragment loginFragment;

    CustomerServiceDialogListener(UCenterLoginBaseFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public final void onResult(boolean confirmed) {
        if (!confirmed) {
            DeviceUtils.callPhone(loginFragment.getActivity(), UserCenterConfig.customerServiceTel);
        }
    }
}
