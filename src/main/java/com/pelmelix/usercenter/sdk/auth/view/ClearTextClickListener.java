/*
 * Click handler that empties the given edit field; setText notifies any TextWatcher on the field,
 * such as one that hides a clear icon.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.view.View;
import android.widget.EditText;

/**
 * 清除输入
 */
final class ClearTextClickListener implements View.OnClickListener {
    final EditText editText;
    ClearTextClickListener(EditText editText){
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        editText.setText("");
    }
}
