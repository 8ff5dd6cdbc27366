/*
 * Robolectric tests of the liveness screen as the app reaches it. startCheck starts the servers
 * through TestSupport, initialises the SDK, registers a front camera, starts the check from a host
 * activity and builds the FaceLivenessActivity whose start the SDK requested. Each test then
 * answers the dialog the screen shows and waits until the listener's JSON lands in result. The
 * face flag of LivenessDetectorFactory is static, so faceBack restores it after every test.
 */
package com.alibaba.security.biometrics.face.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;

import com.alibaba.security.biometrics.face.LivenessDetectorFactory;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterRealPersionListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class FaceLivenessActivityTest {

    private Activity host;
    /**
     * A one-slot array lets the anonymous listener store the JSON, because a local String could
     * not be assigned from inside it. The slot stays null until onAuditResult runs, and both tests
     * wait for that.
     */
    private final String[] result = new String[1];

    /**
     * The app's real-person check (UserCenterSDK.startRealPersionAuth): the service hands a verify
     * token on and RPSDK (found by reflection) runs the liveness screen.
     */
    private ActivityController<FaceLivenessActivity> startCheck(boolean camera) throws Exception {
        TestSupport.startServers();
        Application app = RuntimeEnvironment.getApplication();
        UserCenterSDK.init(app, UserCenterConfig.Builder().setMerchantCode("PELMELIX_AGENT").setOnline(true).build());
        // Polled rather than assumed, so startRealPersionAuth never runs before the SDK reports
        // itself initialised.
        TestSupport.waitFor(UserCenterConfig::isInited);
        // Registers camera 0 as front-facing, because Robolectric reports no cameras until camera
        // info is added.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // The camera permission is granted only on request. noCameraPermissionEndsWith102 leaves
        // it out so that the permission dialog appears.
        if (camera) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        }
        host = Robolectric.setupActivity(Activity.class);
        UserCenterSDK.getInstance().setOnRealPersonListener(new UCenterRealPersionListener() {
            public void onReady() {
            }

            public void onStart() {
            }

            public void onAuditResult(String json) {
                result[0] = json;
            }
        });
        // The ticket belongs to the user found for this phone, so the check runs for a known user.
        UserCenterSDK.getInstance().startRealPersionAuth(host, ApiServer.issueTicket(ApiServer.userByPhone("13700001111")));
        // Peeked rather than read, so the intent stays queued for startedScreen. Polling allows
        // for the start arriving after startRealPersionAuth has returned.
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return startedScreen(host);
    }

    /** No face is in front of the camera: the failure reaches the app's listener and the SDK opens its failure page. */
    @Test
    public void noFaceEndsInFailureThroughTheCallback() throws Exception {
        // Set before startCheck so the detector already sees no face when the screen is built.
        LivenessDetectorFactory.setFaceInFront(false);
        ActivityController<FaceLivenessActivity> screen = startCheck(true);
        // answerAlert checks the dialog's title before clicking, so the test fails if a different
        // dialog appears instead of the retry-threshold one.
        answerAlert(host, R.string.face_liveness_reach_retry_threshold, DialogInterface.BUTTON_POSITIVE);
        TestSupport.waitFor(() -> result[0] != null);
        assertTrue(result[0], result[0].contains("\"status\":\"162\""));
        // The liveness screen must finish itself, and the next start from the host must be the
        // SDK's web page.
        assertTrue(screen.get().isFinishing());
        assertEquals(UCenterWebViewActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without the camera permission the screen says so and, on exit, the check ends with 102. */
    @Test
    public void noCameraPermissionEndsWith102() throws Exception {
        startCheck(false);
        // Clicks the negative button of the no-permission dialog, which is the exit after which
        // the test expects 102.
        answerAlert(host, R.string.face_detect_camera_no_permission_title, DialogInterface.BUTTON_NEGATIVE);
        TestSupport.waitFor(() -> result[0] != null);
        assertTrue(result[0], result[0].contains("\"status\":\"102\""));
    }

    @After
    public void faceBack() {
        // Without this reset, a test that turned the face off could leave it off for later tests
        // that see the same static flag.
        LivenessDetectorFactory.setFaceInFront(true);
    }

    private static ActivityController<FaceLivenessActivity> startedScreen(Activity host) {
        // getNextStartedActivity removes the intent from the queue, unlike the peek in startCheck.
        // That is why the later call in noFaceEndsInFailureThroughTheCallback sees the following
        // start, the web page.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FaceLivenessActivity.class.getName(), started.getComponent().getClassName());
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // dialog can appear before answerAlert looks for it.
        return Robolectric.buildActivity(FaceLivenessActivity.class, started).setup();
    }

    private static void answerAlert(Activity host, int title, int button) {
        // The dialog may appear only after more main-thread work, so it is polled for. Comparing
        // the title against the given string resource confirms the right dialog is answered.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.getString(title), shadowOf(dialog).getTitle().toString());
        // performClick runs the button's listener directly, as a tap would.
        dialog.getButton(button).performClick();
    }
}
