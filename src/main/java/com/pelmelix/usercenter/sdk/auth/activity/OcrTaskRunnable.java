/*
 * Runnable whose only action when run is to open the camera on the OCR activity.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

final class OcrTaskRunnable implements Runnable {
    final UCenterOCRActivity activity;

    OcrTaskRunnable(UCenterOCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.openCamera();
    }
}
