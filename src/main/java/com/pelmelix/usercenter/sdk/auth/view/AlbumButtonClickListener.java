/*
 * Click handler for the album button of PhotoSelectPopup: it closes the popup window, then reports
 * 2 (album selection) to the popup's listener if one is set.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.view.View;

/**
 * 相册选择按钮
 */
final class AlbumButtonClickListener implements View.OnClickListener {
    final PhotoSelectPopup owner;
    AlbumButtonClickListener(PhotoSelectPopup owner){
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        // The window closes even when no listener is set.
        owner.popupWindow.dismiss();
        if (null != owner.listener){
            owner.listener.onPhotoSelected(2);
        }
    }
}
