/*
 * Click handler that cancels the given dialog, which also runs the dialog's cancel listener if one
 * is set, and then shows the login-failed message as a long toast.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.app.Dialog;
import android.view.View;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;

/**
 * 登录点击取消
 */
final class DialogCancelClickListener implements View.OnClickListener {
    final Dialog dialog;
    DialogCancelClickListener(Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.cancel();
        ToastUtils.showLong(R.string.user_center_login_failed);
    }
}
