/*
 * Click handler holding a bind-phone callback plus account and password fields. When clicked with
 * a non-null callback it reads the trimmed account text and the password text.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.view.View;
import android.widget.EditText;

/**
 * 提交输入
 */
final class SubmitInputClickListener implements View.OnClickListener {
    final DialogHelper.BindPhoneCallback listener;
    final EditText accountEdit;
    final EditText passwordEdit;
    SubmitInputClickListener(DialogHelper.BindPhoneCallback listener, EditText accountEdit, EditText passwordEdit){
        this.listener = listener;
        this.accountEdit = accountEdit;
        this.passwordEdit = passwordEdit;
    }

    @Override
    public final void onClick(View v) {
        // With a null callback the click does nothing.
        if (listener != null) {
            accountEdit.getText().toString().trim();
            passwordEdit.getText();
        }
    }
}
