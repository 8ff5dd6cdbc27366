/*
 * Shows a non-cancelable update prompt built from a version-check response, with a close or exit
 * button and a download button. Status "2" or "0" makes the update mandatory. In that case the
 * close button turns into exit, and the download button closes the dialog only when a listener is
 * set. The listener constructor attaches to the current foreground Activity and reports the APK
 * URL and MD5 through DownApkListener.
 */
package com.pelmelix.agent.base.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelmelix.agent.base.R;
import com.pelmelix.hyl.net.model.CheckVersionRsp;
import com.pelmelix.hyl.utils.ActivityManager;

public class CheckVersionDialog {
    private DownApkListener apkListener;

    public CheckVersionDialog(CheckVersionRsp userInfo, Activity context) {
        initDialog(userInfo, context);
    }

    public CheckVersionDialog(CheckVersionRsp userInfo, DownApkListener listener) {
        apkListener = listener;
        // If no Activity is current, initDialog gets null and nothing is shown.
        initDialog(userInfo, ActivityManager.getScreenManager().currentActivity());
    }

    private void initDialog(CheckVersionRsp userInfo, Activity context) {
        if (context != null) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.view_dialog_check_version);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            // The view with id btn_cancel is the close/exit button, and btn_ok below is the
            // download button.
            final Button okBtn = (Button) window.findViewById(R.id.btn_cancel);
            TextView title = (TextView) window.findViewById(R.id.dialog_custom_title);
            TextView content = (TextView) window.findViewById(R.id.dialog_custom_content);
            title.setText("版本更新");
            content.setText(userInfo.getInstruction());

            // 状态为 2 或 0 时只能退出应用
            final String isForceFlag = userInfo.getStatus();
            final String apkUrl = userInfo.getUpdateUrl();

            // For example, status "1" keeps the layout's button text and closes the dialog on tap,
            // while "0" or "2" exits.
            if ("2".equals(isForceFlag) || "0".equals(isForceFlag)) {
                okBtn.setText("退出");
            }
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("2".equals(isForceFlag) || "0".equals(isForceFlag)) {
                        // Terminates the process, so the user cannot continue past a mandatory
                        // update.
                        System.exit(0);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            new UpdateDialog(context);
            Button downBtn = (Button) window.findViewById(R.id.btn_ok);
            downBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a listener set, the dialog always closes before the download callback,
                    // even for mandatory updates.
                    if (apkListener != null
                            || !("2".equals(isForceFlag) || "0".equals(isForceFlag))) {
                        dialog.dismiss();
                    }
                    // With no listener (Activity constructor) the download button only closes
                    // the dialog, and only when the update is not forced.
                    if (apkListener != null) {
                        apkListener.clickDown(apkUrl, userInfo.getMd5());
                    }

                }
            });

        }
    }

    public interface DownApkListener {
        void clickDown(String apkUrl, String md5);
    }
}
