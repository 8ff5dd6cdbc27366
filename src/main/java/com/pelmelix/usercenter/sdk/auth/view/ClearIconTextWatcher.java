/*
 * Keeps a clear icon in step with an edit field: the icon is visible while the field holds text
 * and gone once the field is empty.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * 输入变更，更新清除按钮状态
 */
final class ClearIconTextWatcher implements TextWatcher {
    final ImageView clearIcon;
    ClearIconTextWatcher(ImageView clearIcon){
        this.clearIcon = clearIcon;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Only the text after each change matters, so the other two callbacks stay empty. Deleting
        // the last character gives length 0, which hides the icon.
        if (s.length() > 0){
            clearIcon.setVisibility(View.VISIBLE);
        }else{
            // GONE, unlike INVISIBLE, also removes the icon's space from the layout.
            clearIcon.setVisibility(View.GONE);
        }

    }
}
