/*
 * Wraps a Dialog that shows an inflated loading layout, with an optional message. Every method
 * checks for a null Dialog, so an instance built with a null Context does nothing, and isShowing
 * reports false.
 */
package com.pelmelix.hyl.view.hylview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.hyl.R;

public class LoadingDialog {

    private Dialog loadingDialog;

    public LoadingDialog(Context context) {
        if (context != null) {
            View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
            loadingDialog = new Dialog(context, R.style.live_activity_style);// 创建自定义样式dialog
            loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
            // Only outside taps are blocked; setCancelable is never called, so the Dialog default
            // lets back cancel it.
            loadingDialog.setCanceledOnTouchOutside(false);
        }

    }

    public LoadingDialog(Context context, String text) {
        if (context != null) {
            View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
            loadingDialog = new Dialog(context, R.style.live_activity_style);// 创建自定义样式dialog
            loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
            loadingDialog.setCanceledOnTouchOutside(false);
            TextView textView = (TextView) v.findViewById(R.id.tv_text);
            // The message view is made visible only by this constructor, so the one-argument form
            // leaves tv_text as the layout declares it.
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }

    }

    public void show() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void dismiss() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Returns false both before show and when no dialog was created.
     */
    public boolean isShowing() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        }
        return false;
    }
}
