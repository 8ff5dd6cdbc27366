/*
 * Tapping the photo popup's background closes the window and reports 3, the same cancel code as
 * the cancel button, to the listener if one is set.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.view.View;

/**
 * 点击背景关闭弹窗并回调取消
 */
final class PopupBackgroundClickListener implements View.OnClickListener {
    final PhotoSelectPopup owner;
    PopupBackgroundClickListener(PhotoSelectPopup owner){
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        owner.popupWindow.dismiss();
        if (null != owner.listener){
            owner.listener.onPhotoSelected(3);
        }
    }
}
