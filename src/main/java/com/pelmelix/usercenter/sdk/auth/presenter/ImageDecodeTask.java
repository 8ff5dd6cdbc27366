/*
 * Worker-thread job started by OcrPresenter.processBytes: crops and saves the captured bytes
 * through cropAndSave, then passes the saved path to handleFile. An exception that escapes either
 * step posts MSG_OCR_FAILED to the presenter's handler.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

final class ImageDecodeTask implements Runnable {
    final OcrPresenter presenter;
    final byte[] data;

    ImageDecodeTask(OcrPresenter presenter, byte[] data) {
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            String imagePath = this.presenter.cropAndSave(this.data);
            this.presenter.handleFile(imagePath);
        } catch (Exception e) {
            e.printStackTrace();
            this.presenter.handler.sendEmptyMessage(OcrPresenter.MSG_OCR_FAILED);
        }

    }
}
