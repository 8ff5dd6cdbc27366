/*
 * Runs a version check as soon as it is constructed. A non-"0" status opens CheckVersionDialog,
 * whose download callback fetches the APK and shows progress either in UpdateDialog (flags "2" or
 * "0") or in a notification (any other flag). The downloaded file must match the server's MD5 or
 * it is deleted. Otherwise it is installed; on Android 8+ without install permission, the code
 * first opens the unknown-sources settings screen, and onActivityResult finishes the install using
 * installPath.
 */
package com.pelmelix.agent.api.me;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.pelmelix.agent.api.BaseApi;
import com.pelmelix.agent.api.R;
import com.pelmelix.agent.base.Interface.ActivityResultProxy;
import com.pelmelix.agent.base.application.AgentApplication;
import com.pelmelix.agent.base.constants.Constants;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.base.view.CheckVersionDialog;
import com.pelmelix.agent.base.view.UpdateDialog;
import com.pelmelix.agent.model.app.bean.LoginBean;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.net.PelmelixRequest;
import com.pelmelix.hyl.net.model.CheckVersionReq;
import com.pelmelix.hyl.net.model.CheckVersionRsp;
import com.pelmelix.hyl.utils.PelmelixUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class CheckVersionApi extends BaseApi implements ActivityResultProxy {
    /**
     * Request code for the unknown-sources settings screen. The literal 1000 passed to
     * startActivityForResult must stay equal to this value, or onActivityResult will never
     * install.
     */
    private static final int UNKNOWN_CODE = 1000;
    /**
     * Path of the last APK that passed the MD5 check. It is set before any install attempt so that
     * onActivityResult can install the file after the settings detour.
     */
    private String installPath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not examined: any return with this request code goes straight to
        // installApk with installPath.
        if (requestCode == UNKNOWN_CODE) {
            PelmelixUtil.installApk(new File(installPath), activity);
        }
    }

    private Activity activity;
    private Notification.Builder mBuilder;
    private NotificationManager mNotificationManager;
    /**
     * Server status copied on a successful check. A value of "2" or "0" selects UpdateDialog
     * progress; anything else selects notification progress, and the notification is cancelled
     * when the download completes.
     */
    private String isForceFlag;

    /**
     * The check starts in the constructor, so creating the object is the call itself. The activity
     * must stay valid for the dialog, download and install steps that follow.
     */
    public CheckVersionApi(final INetRequestCallBack<CheckVersionRsp> listener, Activity activity) {
        this.activity = activity;
        mRequest.checkVersion(new PelmelixRequest.NetRsponseListener<CheckVersionRsp>() {
            @Override
            public void onErrorStatus(String code, String msg) {

            }

            @Override
            public void onSuccessful(CheckVersionRsp entity) {
                // The listener is notified before the version is stored or any dialog is shown, so
                // it sees every successful reply, including status "0".
                if (entity != null) {
                    if (listener != null) {
                        listener.onSuccess(entity);
                    }
                    if (entity != null) {
                        SharedPreferencesUtil.setVersion(entity);
                        // The reply is always saved, but status "0" stops there. Any other status
                        // records isForceFlag and opens CheckVersionDialog with apkListener.
                        if (!"0".equals(entity.getStatus())) {
                            isForceFlag = entity.getStatus();
                            new CheckVersionDialog(entity, apkListener);
                        }
                    }
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, CheckVersionRsp.class, getCheckVersionReq(), System.getProperty("agent.version.url", "https://updates.example/app-version/check"));

    }

    /**
     * Field initializers run before the constructor body, so apkListener is already set by the
     * time the success path hands it to CheckVersionDialog.
     */
    CheckVersionDialog.DownApkListener apkListener = new CheckVersionDialog.DownApkListener() {
        @Override
        public void clickDown(String downApkUrl, final String md5) {
            final UpdateDialog updateDialog = new UpdateDialog(activity);
            // For flags "2" and "0", the dialog shows download progress and is dismissed in onEnd.
            // Otherwise it is created but never shown.
            if ("2".equals(isForceFlag) || "0".equals(isForceFlag)) {
                updateDialog.show();
            }
            mRequest.download(downApkUrl, Constants.DOWN_APK_PATH, new PelmelixRequest.DownloadCallBack() {
                @Override
                public void onEnd() {
                    if ("2".equals(isForceFlag) || "0".equals(isForceFlag)) {
                        updateDialog.dismiss();
                    }
                }


                @Override
                public void onSuccessful(String filePath) {
                    // In notification mode, notification id 1 is cancelled. In dialog mode, the
                    // dialog is dismissed here, and onEnd dismisses it again.
                    if (!"2".equals(isForceFlag) && !"0".equals(isForceFlag)) {
                        cancle();
                    } else {
                        updateDialog.dismiss();
                    }
                    File apkFile = new File(filePath);
                    // If the MD5 does not match, or the file cannot be read, the file is deleted
                    // and nothing is installed. A blank expected hash skips the check.
                    if (!matchesMd5(apkFile, md5)) {
                        apkFile.delete();
                        return;
                    }
                    installPath = filePath;
                    // On API 26+, installing needs the unknown-sources permission. Without it, the
                    // settings screen opens and onActivityResult resumes the install.
                    if (Build.VERSION.SDK_INT >= 26) {
                        if (activity.getPackageManager().canRequestPackageInstalls()) {
                            PelmelixUtil.installApk(new File(filePath), activity);
                        } else {
                            Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                            Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", packageUri);
                            activity.startActivityForResult(intent, 1000);
                        }
                    } else {
                        PelmelixUtil.installApk(new File(filePath), activity);
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if ("2".equals(isForceFlag) || "0".equals(isForceFlag)) {
                        updateDialog.setData(progress);
                    } else {
                        notification(progress);
                    }
                }
            });
        }
    };


    /**
     * Streams the file through MD5 in 8 KB chunks and compares the lowercase hex digest with the
     * expected value, trimmed and ignoring case. A null or blank expected value returns true; any
     * exception returns false.
     */
    private static boolean matchesMd5(File file, String expected) {
        if (expected == null || expected.trim().length() == 0) {
            return true;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff maps the signed byte to 0–255 so that %02x always gives two digits. For
                // example, byte -1 becomes 255 and appends "ff", and byte 10 appends "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(expected.trim());
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Builds the check request from the stored login (biz, client and user ids plus the token),
     * the device id and the current version name, with product type "FLEET". It dereferences the
     * login bean, so login info must already be saved.
     */
    private CheckVersionReq getCheckVersionReq() {
        CheckVersionReq entity = new CheckVersionReq();
        LoginBean bean = SharedPreferencesUtil.getLoginInfo().getLoginBean();
        entity.setBizId(bean.getBizId());
        entity.setClientId(bean.getClientId());
        entity.setDeviceId(AgentApplication.IMEI);
        entity.setToken(bean.getToken());
        entity.setUserId(bean.getUserId());
        entity.setVersion(PelmelixUtil.getVersionName((Application) AgentApplication.context));
        entity.setProductType("FLEET");
        return entity;
    }

    private String CHANNEL_ID = "com.pelmelix.hyl.driver";// 通道id
    private String CHANNEL_NAME = "driver";// 通道名称

    /**
     * Rebuilds the notification on every progress tick: a RemoteViews with the percent text and a
     * 0–100 bar. On Android 8+ it also creates a silent, non-vibrating channel, which the builder
     * must reference.
     */
    private void notification(int progress) {
        mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new Notification.Builder(activity);
        RemoteViews mRemoteViews = new RemoteViews(activity.getPackageName(), R.layout.view_notification_down);
        mRemoteViews.setTextViewText(R.id.tv_progress, progress + "%");
        mRemoteViews.setProgressBar(R.id.progressBar, 100, progress, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = android.app.NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0L});
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);

            mBuilder.setContent(mRemoteViews)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("正在下载...")
                    .setPriority(0)
                    .setOngoing(true)
                    .setVibrate(new long[]{0L})
                    .setChannelId(CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher);
        } else {
            mBuilder.setContent(mRemoteViews)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("正在下载...")
                    .setPriority(0)
                    .setOngoing(true)
                    .setVibrate(new long[]{0L})
                    .setSmallIcon(R.mipmap.ic_launcher);
        }

        // Id 1 is reused on every tick so each update replaces the same notification; cancle
        // removes that same id.
        mNotificationManager.notify(1, mBuilder.build());
    }

    /**
     * Does nothing if notification never ran, because mNotificationManager is only assigned there.
     */
    private void cancle() {
        if (mNotificationManager != null) {
            mNotificationManager.cancel(1);
        }
    }
}
