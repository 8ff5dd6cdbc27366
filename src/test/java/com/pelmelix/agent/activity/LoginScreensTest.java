/*
 * Tests the app's own login and register screens. Each check types into fields, taps the button,
 * and reads the latest toast or the screen that was started.
 */
package com.pelmelix.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.pelmelix.agent.R;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's own login and register screens (the start goes through the SDK's pages instead). */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from fresh server data.
        TestSupport.startServers();
    }

    /**
     * Casting to TextView lets one helper fill any text field the test names.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void loginRefusesBadPhoneThenLogsIn() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits are refused before any request is sent, so the toast is read at once with
        // no wait.
        type(login, R.id.et_phone, "1370000");
        type(login, R.id.et_pswd, TestSupport.PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());

        // The password typed before is still in its field, so only the phone changes.
        type(login, R.id.et_phone, TestSupport.FLEET);
        login.findViewById(R.id.btn_login).performClick();
        // The main screen is started asynchronously; next waits for its intent and fails if
        // another class was started.
        TestSupport.next(MainActivity.class.getName());
        assertEquals(TestSupport.FLEET, SharedPreferencesUtil.getLoginInfo().getLoginBean().getPhone());
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerRefusesShortPasswordAndCodeNotSent() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13800000002");
        // The code field's id comes from the hyl module's R.
        type(register, com.pelmelix.hyl.R.id.login_phone_et, "123456");
        // Five characters is one too few for the six-to-fourteen rule.
        type(register, R.id.et_pswd, "abc12");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入6-14位密码", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_pswd, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        // The code check is answered by the server, so this waits for the toast instead of reading
        // it right after the click.
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
