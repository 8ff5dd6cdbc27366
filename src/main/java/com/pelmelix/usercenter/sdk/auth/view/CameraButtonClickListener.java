/*
 * Click handler for the camera button of PhotoSelectPopup: it closes the popup window, then
 * reports 1 (take photo) to the popup's listener if one is set.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.view.View;

/**
 * 拍照按钮
 */
final class CameraButtonClickListener implements View.OnClickListener {
    final PhotoSelectPopup owner;
    CameraButtonClickListener(PhotoSelectPopup owner){
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The window closes even when no listener is set.
        owner.popupWindow.dismiss();
        if (null != owner.listener){
            owner.listener.onPhotoSelected(1);
        }
    }
}
