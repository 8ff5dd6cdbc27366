/*
 * Click handler for the cancel button of PhotoSelectPopup: it closes the popup window, then
 * reports 3 (cancel) to the popup's listener if one is set.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.view.View;

/**
 * 取消按钮
 */
final class CancelButtonClickListener implements View.OnClickListener {
    final PhotoSelectPopup owner;
    CancelButtonClickListener(PhotoSelectPopup owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The window closes even when no listener is set.
        owner.popupWindow.dismiss();
        if (null != owner.listener){
            owner.listener.onPhotoSelected(3);
        }
    }
}
