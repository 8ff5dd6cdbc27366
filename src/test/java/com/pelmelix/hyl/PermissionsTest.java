/*
 * Exercises PermissionsChecker and the permission-result callback of LimitActivity, opened the way
 * the Me tab opens it. The first test checks that checkCameraPermission requests camera and both
 * storage permissions under MY_PERMISSIONS_REQUEST_CODE_CARME_WIRTE. It returns true only once all
 * three are granted. The second test feeds onRequestPermissionsResult directly and records which
 * listener callback each result reaches.
 */
package com.pelmelix.hyl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.me.activity.LimitActivity;
import com.pelmelix.hyl.base.mvp.IPermissionListener;
import com.pelmelix.hyl.lib.photo.select.PermissionsChecker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** PermissionsChecker's requests and MVPBaseActivity's permission callback, on one of the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    /** An MVP screen of the app, as the Me tab opens it. */
    private static LimitActivity screen() throws Exception {
        // Each test starts the servers and routes to its own screen, so the two tests share no
        // activity.
        TestSupport.startServers();
        RouteMe.startLimit();
        return TestSupport.started(LimitActivity.class);
    }

    /**
     * The permissions checkCameraPermission asks for, in the order it requests them;
     * assertArrayEquals checks that order too.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void cameraCheck_asksForCameraAndStorageUnderItsCode_untilAllAreGranted() throws Exception {
        LimitActivity activity = screen();
        PermissionsChecker checker = new PermissionsChecker(activity);
        // With nothing granted, the checker reports camera as lacking.
        assertTrue(checker.lacksPermissions(Manifest.permission.CAMERA));

        // A false result comes with a request, which the shadow records as the last requested
        // permission.
        assertFalse(PermissionsChecker.checkCameraPermission(activity));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_CARME_WIRTE, request.requestCode);
        assertArrayEquals(CAMERA, request.requestedPermissions);

        // Two of the three granted is still not enough.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertFalse(PermissionsChecker.checkCameraPermission(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(PermissionsChecker.checkCameraPermission(activity));
        assertFalse(checker.lacksPermissions(CAMERA));
    }

    @Test
    public void permissionResult_firstGrantDecides_onlyForTheListenersCode() throws Exception {
        LimitActivity activity = screen();
        final List<String> seen = new ArrayList<>();
        activity.setIPremission(new IPermissionListener() {
            @Override
            public void getPermissSuccess() {
                seen.add("success");
            }

            @Override
            public void getPermissFail() {
                seen.add("fail");
            }

            @Override
            public int getPermissionCode() {
                return PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_IMEI;
            }
        });
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // First result granted: success, though the other two are denied.
        activity.onRequestPermissionsResult(10009, CAMERA, new int[]{granted, denied, denied});
        // First result denied: fail, though the other two are granted.
        activity.onRequestPermissionsResult(10009, CAMERA, new int[]{denied, granted, granted});
        // No results at all count as fail.
        activity.onRequestPermissionsResult(10009, new String[0], new int[0]);
        // Under code 10002 nothing reaches the listener, even with every permission granted.
        activity.onRequestPermissionsResult(10002, CAMERA, new int[]{granted, granted, granted});
        assertEquals(List.of("success", "fail", "fail"), seen);
    }
}
