/*
 * Builds the login activity with the one-key login type, where no carrier network is available,
 * and checks the log to show that the three carrier helpers were tried in order and each gave up.
 * It then checks that the page switched its login type to SMS and that the SMS fragment is
 * showing.
 */
package com.mobile.auth.gatewayauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterLoginActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginFallbackTest {

    /** One-key login: the carrier helpers fail (no carrier network), the page falls back to SMS/password. */
    @Test
    public void noCarrierNetworkFallsBackToSmsLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // Assigned directly, without UserCenterSDK.init, so this test starts no servers.
        UserCenterConfig.app = app;
        // Grants the permissions up front so the page does not stop at a permission request before
        // trying the helpers.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, UCenterLoginActivity.class)
                .putExtra(SdkConstants.loginTypeKey, SdkConstants.loginTypeOneKey);

        UCenterLoginActivity page = Robolectric.buildActivity(UCenterLoginActivity.class, intent).setup().get();
        // Drains queued main-thread work so that any fallback posted during setup has run before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // Only messages starting with "no carrier network" are kept, so other PhoneNumberAuth log
        // lines cannot shift the indices checked below.
        List<String> helpers = ShadowLog.getLogsForTag("PhoneNumberAuth").stream()
                .map(l -> l.msg).filter(m -> m.startsWith("no carrier network")).collect(Collectors.toList());
        // ">= 3" allows extra lines of this kind; only the first three must name the helpers, in
        // this order.
        assertTrue(helpers.size() >= 3);
        assertTrue(helpers.get(0).contains("CmccTokenHelper"));
        assertTrue(helpers.get(1).contains("UnicomTokenHelper"));
        // ctcc.a_2 is matched exactly as it appears in the log text.
        assertTrue(helpers.get(2).contains("ctcc.a_2"));
        assertEquals(SdkConstants.loginTypeSms, page.getLoginType());
        // The fragment is looked up under the same constant as the login type, so the fragment tag
        // and the type must keep the same value.
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(SdkConstants.loginTypeSms).isVisible());
    }
}
