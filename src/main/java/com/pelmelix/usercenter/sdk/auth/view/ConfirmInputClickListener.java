/*
 * Click handler holding a bind-phone callback and an input field. When clicked with a non-null
 * callback it reads the field's text; with a null callback it does nothing.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.view.View;
import android.widget.EditText;

/**
 * 确认输入
 */
final class ConfirmInputClickListener implements View.OnClickListener {
    final DialogHelper.BindPhoneCallback listener;
    final EditText inputEdit;
    ConfirmInputClickListener(DialogHelper.BindPhoneCallback listener,EditText inputEdit){
        this.listener = listener;
        this.inputEdit = inputEdit;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            inputEdit.getText();
        }
    }
}
