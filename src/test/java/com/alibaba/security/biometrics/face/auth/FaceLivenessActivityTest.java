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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class FaceLivenessActivityTest {

    /** RPSDK.start (as the user-center SDK calls it) runs the liveness screen; no face -> failure. */
    @Test
    public void noFaceEndsInFailureThroughTheCallback() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Activity host = Robolectric.setupActivity(Activity.class);
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final String[] result = new String[2];

        RPSDK.start("token", host, (audit, code) -> {
            result[0] = audit.toString();
            result[1] = code;
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FaceLivenessActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FaceLivenessActivity> screen =
                Robolectric.buildActivity(FaceLivenessActivity.class, started).setup();

        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(R.string.face_liveness_reach_retry_threshold),
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestSupport.waitFor(() -> result[0] != null);
        assertEquals("AUDIT_FAIL", result[0]);
        assertEquals("162", result[1]);
        assertTrue(screen.get().isFinishing());
    }
}
