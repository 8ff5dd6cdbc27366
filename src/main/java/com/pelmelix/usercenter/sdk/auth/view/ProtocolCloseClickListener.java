/*
 * Go-back handler for ProtocolPopup: it closes the window and drops the window, the listener and
 * the shared static activity reference. Until a new ProtocolPopup is constructed, show() on any
 * instance returns early.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.view.View;

/**
 * 关闭协议
 */
final class ProtocolCloseClickListener implements View.OnClickListener {
    final ProtocolPopup owner;
    ProtocolCloseClickListener(ProtocolPopup owner){
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        owner.popupWindow.dismiss();
        // With the window reset to null, a later show() on a new instance rebuilds it and reads
        // the current protocol list again.
        owner.popupWindow = null;
        owner.listener = null;
        ProtocolPopup.activityRef.clear();
    }
}
