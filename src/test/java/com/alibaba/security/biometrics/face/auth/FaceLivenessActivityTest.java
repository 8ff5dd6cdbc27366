package com.alibaba.security.biometrics.face.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;

import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.rp.RPSDK;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity;
import com.pelmelix.usercenter.sdk.auth.bean.RealPersionCheckResp;
import com.pelmelix.usercenter.sdk.auth.listener.RealPersonCallback;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterRealPersionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class FaceLivenessActivityTest {

    /**
     * The user-center SDK's real-person check goes on (isContinue 1, verifyToken): RPSDK (found by
     * reflection) runs the liveness screen, which finds no face; the failure reaches the app's listener.
     */
    @Test
    public void noFaceEndsInFailureThroughTheCallback() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Activity host = Robolectric.setupActivity(Activity.class);
        UserCenterConfig.app = host.getApplication();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final String[] result = new String[1];
        RealPersionCheckResp check = new RealPersionCheckResp();
        check.setIsContinue("1");
        check.setVerifyToken("vt");

        new RealPersonCallback(host, new UCenterRealPersionListener() {
            public void onReady() {
            }

            public void onStart() {
            }

            public void onAuditResult(String json) {
                result[0] = json;
            }
        }, "ticket").onSuccess(check);
        ActivityController<FaceLivenessActivity> screen = startedScreen(host);

        answerAlert(host, R.string.face_liveness_reach_retry_threshold, DialogInterface.BUTTON_POSITIVE);

        TestSupport.waitFor(() -> result[0] != null);
        assertTrue(result[0], result[0].contains("\"status\":\"162\""));
        assertTrue(screen.get().isFinishing());
        assertEquals(UCenterWebViewActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without the camera permission the screen says so and, on exit, ends with 102. */
    @Test
    public void noCameraPermissionEndsWith102() {
        Activity host = Robolectric.setupActivity(Activity.class);
        final String[] result = new String[2];
        RPSDK.start("vt", host, (audit, code) -> {
            result[0] = audit.name();
            result[1] = code;
        });
        startedScreen(host);

        answerAlert(host, R.string.face_detect_camera_no_permission_title, DialogInterface.BUTTON_NEGATIVE);

        TestSupport.waitFor(() -> result[0] != null);
        assertEquals("AUDIT_FAIL", result[0]);
        assertEquals("102", result[1]);
    }

    private static ActivityController<FaceLivenessActivity> startedScreen(Activity host) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FaceLivenessActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(FaceLivenessActivity.class, started).setup();
    }

    private static void answerAlert(Activity host, int title, int button) {
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
    }
}
