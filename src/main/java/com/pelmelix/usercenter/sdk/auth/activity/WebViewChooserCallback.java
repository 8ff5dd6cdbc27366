/*
 * Acts on the option picked in the web view's photo popup. With option 1 a non-empty url starts
 * the OCR activity, passing url under SdkConstants.typeKey with request code 9002, and an empty
 * one opens the camera; option 2 starts the real-person activity; option 3 cancels.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.view.PhotoSelectPopup;

final class WebViewChooserCallback implements PhotoSelectPopup.PhotoSelectListener {
    final UCenterWebViewActivity activity;
    final String url;

    WebViewChooserCallback(UCenterWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onPhotoSelected(int option) {
        try {
            switch (option) {
                case 1:
                    if (!TextUtils.isEmpty(url)) {
                        UCenterWebViewActivity mContext = activity;
                        final String url = this.url;
                        Intent intent = new Intent();
                        intent.putExtra(SdkConstants.typeKey, url);
                        intent.setClass(mContext, UCenterOCRActivity.class);
                        mContext.startActivityForResult(intent, 9002);
                    } else {
                        activity.openCamera();
                    }
                    break;
                case 2:
                    activity.startRealPersonActivity(url);
                    break;
                case 3:
                    // Cancel answers both pending file-chooser callbacks with null and clears
                    // them, so the web view gets exactly one reply and a later request starts
                    // fresh.
                    if (activity.filePathCallbacks != null) {
                        activity.filePathCallbacks.onReceiveValue(null);
                        activity.filePathCallbacks = null;
                    }

                    if (activity.filePathCallback != null) {
                        activity.filePathCallback.onReceiveValue(null);
                        activity.filePathCallback = null;
                    }

                    // A page that supplied url is also told about the cancel through sendError.
                    if (!TextUtils.isEmpty(this.url)) {
                        activity.pageController.sendError();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for every option, including unknown ones and after a caught exception, so the popup
        // reference is always cleared.
        UCenterWebViewActivity.clearPhotoPopup(activity);
    }
}
