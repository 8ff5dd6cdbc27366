/*
 * Title-bar listener for the OCR screen: the back button finishes the activity through the shared
 * ActivityStack, while the close button is ignored.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import com.pelmelix.usercenter.sdk.auth.utils.ActivityStack;
import com.pelmelix.usercenter.sdk.auth.view.UCenterTitleView;

final class OcrTitleListener implements UCenterTitleView.TitleActionListener {
    final UCenterOCRActivity activity;

    OcrTitleListener(UCenterOCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLeftClick() {
        ActivityStack.getInstance().finishActivity(activity);
    }

    @Override
    public final void onCloseClick() {
    }
}
