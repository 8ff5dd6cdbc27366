/*
 * Compresses a picked image into a file under the app's external cache and reports the outcome to
 * WebViewPresenter through its handler. On success the message is MSG_PARSE_FILE, with the final
 * path under EXTRA_FILE_PATH; any exception sends MSG_FAILED instead.
 */
package com.pelmelix.usercenter.sdk.auth.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ImageUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;

import java.io.File;

/***
 * 图片处理
 */
final class ImageFileTask implements Runnable {
    final String path;
    final WebViewPresenter owner;

    ImageFileTask(WebViewPresenter owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            String suffix;
            String fileName = System.currentTimeMillis() + "." + "jpg";
            try {
                // For "/a/b.png" the suffix is "png", appended directly after imageCacheDir; a
                // path with no dot gives the whole path.
                suffix = path.substring(path.lastIndexOf(".") + 1);
            } catch (Exception e) {
                suffix = fileName;
            }
            String newPath = UserCenterConfig.app.getExternalCacheDir() + SdkConstants.imageCacheDir + suffix;
            File targetFile = new File(newPath);
            ImageUtils.compressImage(new File(path), targetFile);
            // The reported path is the one prepareCameraPicture returns; it is media-scanned only
            // when non-empty, but the message is sent either way.
            String filePath = ImageUtils.prepareCameraPicture(targetFile.getAbsolutePath());
            LogUtils.error(WebViewPresenter.logTag, "handleFile 压缩图片的路径 -- " + filePath);
            if (!TextUtils.isEmpty(filePath)) {
                DeviceUtils.scanFile(new File(filePath), UserCenterConfig.app);
            }
            Bundle bundle = new Bundle();
            bundle.putString(WebViewPresenter.EXTRA_FILE_PATH, filePath);
            Message msg = new Message();
            msg.what = WebViewPresenter.MSG_PARSE_FILE;
            msg.setData(bundle);
            owner.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            owner.handler.sendEmptyMessage(WebViewPresenter.MSG_FAILED);
        }
    }
}
