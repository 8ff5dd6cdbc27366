/*
 * Compresses the image at a given path into the SDK's image cache folder on a worker thread
 * started by OcrPresenter.processFile, then passes the new file's absolute path to the presenter's
 * handleFile. Any exception along the way is printed and sent as MSG_OCR_FAILED to the presenter's
 * handler, which hides loading and shows the failure text.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.utils.ImageUtils;

import java.io.File;

final class FileCopyTask implements Runnable {
    final OcrPresenter presenter;
    final String path;

    FileCopyTask(OcrPresenter presenter, String path) {
        this.presenter = presenter;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            String imageName = System.currentTimeMillis() + ".jpg";
            try {
                imageName = this.path.substring(this.path.lastIndexOf(".") + 1);
            } catch (Exception e) {

            }
            String imageCacheDir = UserCenterConfig.app.getExternalCacheDir() + SdkConstants.imageCacheDir + imageName;
            File targetFile = new File(imageCacheDir);
            ImageUtils.compressImage(new File(this.path), targetFile);
            this.presenter.handleFile(targetFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            this.presenter.handler.sendEmptyMessage(OcrPresenter.MSG_OCR_FAILED);
        }

    }
}
