/*
 * Answers the call-confirmation dialog shown for a tel: link.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelmelix.usercenter.sdk.auth.view.DialogHelper;

final class TelDialogCallback implements DialogHelper.ResultCallback2 {
    final UCenterWebViewClient client;
    final String url;
    final Activity activity;

    TelDialogCallback(UCenterWebViewClient client, String url, Activity activity) {
        this.client = client;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean isOk) {
        // Only a confirmed dialog starts an ACTION_VIEW intent for the untouched tel: URL, with
        // request code 100 as the SMS links use; cancelling leaves the page as it was.
        if (isOk) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            activity.startActivityForResult(intent, 100);
        }
    }
}
