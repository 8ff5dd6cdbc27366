package com.pelmelix.agent.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.pelmelix.agent.R;
import com.pelmelix.agent.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The app's own login and register screens refuse a wrong input before sending anything. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void loginRefusesBadPhone() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, "1380000");
        type(login, R.id.et_pswd, "abc123");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusesShortPassword() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13800000002");
        type(register, com.pelmelix.hyl.R.id.login_phone_et, "123456");
        type(register, R.id.et_pswd, "abc12");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入6-14位密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerRefusesCodeNotSent() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, "13800000002");
        type(register, com.pelmelix.hyl.R.id.login_phone_et, "123456");
        type(register, R.id.et_pswd, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
