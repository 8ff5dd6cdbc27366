/*
 * Shows a progress dialog that cannot be cancelled by touching outside or pressing back, built on
 * AlertDialog. The constructor creates the dialog and keeps its window. show() installs the layout
 * and looks up the progress views. setData() then updates the text and the bar, and dismiss()
 * closes the dialog. The views are only found in show(), so setData() must come after the first
 * show().
 */
package com.pelmelix.agent.base.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmelix.agent.base.R;

public class UpdateDialog {
    private TextView textView;
    private TextView rightText;
    private Window window;
    private AlertDialog dialog;
    private ProgressBar progressBar;

    public UpdateDialog(Context context) {
        if (context != null) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            window = dialog.getWindow();
        }
    }

    /**
     * Writes the same value two ways. For example, 42 shows "42%" and "42/100", and the bar has a
     * fixed maximum of 100.
     */
    public void setData(int progress) {
        textView.setText(progress + "%");
        rightText.setText(progress + "/100");
        progressBar.setMax(100);
        progressBar.setProgress(progress);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            window.setContentView(R.layout.view_notification_down);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            textView = window.findViewById(R.id.tv_progress);
            progressBar = window.findViewById(R.id.progressBar);
            rightText = window.findViewById(R.id.tv_progress_right);
            ImageView imageView =  window.findViewById(R.id.iv_icon);
            imageView.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
