/*
 * Tests the account and safety screen: changing the login password, resetting the pay password by
 * SMS code, and cancelling the account. setUp logs in and opens the safety screen through the
 * settings screen. It keeps the user JSONObject the login returns, so each test can read the
 * password hashes and flags that the endpoints write into it. modifyPwd fills the three password
 * fields and submits, and returns the screen so callers can see whether it closed.
 */
package com.pelmelix.agent.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.activity.ForgetPwdActivity;
import com.pelmelix.agent.activity.InitActivity;
import com.pelmelix.agent.activity.ModifyPwdActivity;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.me.activity.AccountSafelyActivity;
import com.pelmelix.agent.me.activity.SettingActivity;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.AppEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** 账户与安全: login password, pay password, cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafetyTest {

    private JSONObject user;
    private AccountSafelyActivity safety;

    @Before
    public void setUp() throws Exception {
        // The returned user object is the record the endpoints change, so later assertions read it
        // directly.
        user = TestSupport.login("1");
        RouteMe.startSetting();
        TestSupport.click(TestSupport.started(SettingActivity.class), R.id.rl_account_safe);
        safety = TestSupport.started(AccountSafelyActivity.class);
    }

    private ModifyPwdActivity modifyPwd(String old, String pwd, String confirm) {
        TestSupport.click(safety, R.id.rel_pwd);
        ModifyPwdActivity modify = TestSupport.started(ModifyPwdActivity.class);
        ((EditText) modify.findViewById(com.pelmelix.agent.R.id.et_old_pwd)).setText(old);
        ((EditText) modify.findViewById(com.pelmelix.agent.R.id.et_new_pwd)).setText(pwd);
        ((EditText) modify.findViewById(com.pelmelix.agent.R.id.et_confirm_pwd)).setText(confirm);
        TestSupport.click(modify, com.pelmelix.agent.R.id.btn_ok);
        return modify;
    }

    @Test
    public void changeLoginPassword_theNewOneLogsInNext() {
        // The old password must be the current one, TestSupport.PASSWORD.
        ModifyPwdActivity modify = modifyPwd(TestSupport.PASSWORD, "newpass88", "newpass88");
        TestSupport.waitToast("修改成功");
        assertTrue(modify.isFinishing());
        // Passwords are kept as ApiServer.md5 of the plain text.
        assertEquals(ApiServer.md5("newpass88"), user.getString("password"));
    }

    @Test
    public void passwordRules_lengthAndConfirmation() {
        // Five characters fail the length rule; the screen stays open and nothing is sent.
        ModifyPwdActivity shortOne = modifyPwd(TestSupport.PASSWORD, "12345", "12345");
        assertEquals("密码长度不符", TestSupport.toast());
        assertFalse(shortOne.isFinishing());
        ModifyPwdActivity mismatch = modifyPwd(TestSupport.PASSWORD, "newpass88", "newpass89");
        assertEquals("两次输入的密码不一致", TestSupport.toast());
        assertFalse(mismatch.isFinishing());
        // Neither refused attempt changed the stored hash.
        assertEquals(ApiServer.md5(TestSupport.PASSWORD), user.getString("password"));
    }

    @Test
    public void forgetPayPassword_isSetAgainWithAnSmsCode() {
        TestSupport.click(safety, R.id.rl_forget_pay_pwd);
        ForgetPwdActivity forget = TestSupport.started(ForgetPwdActivity.class);
        // The forget-password screen is opened in mode 3 for the pay password.
        assertEquals(3, forget.getIntent().getIntExtra("openForgetPwdActivity", 0));
        TestSupport.click(forget, com.pelmelix.hyl.R.id.login_send_sms);
        TestSupport.toast("验证码已发送");
        ((EditText) forget.findViewById(com.pelmelix.hyl.R.id.login_phone_et)).setText(AppEndpoints.sentCode(user.getString("phone")));
        ((EditText) forget.findViewById(com.pelmelix.agent.R.id.et_forget_pwd)).setText("135790");
        TestSupport.click(forget, com.pelmelix.agent.R.id.btn_ok);
        TestSupport.waitToast("密码设置成功");
        // The new pay password is stored as its md5 under payPassword.
        assertEquals(ApiServer.md5("135790"), user.getString("payPassword"));
    }

    @Test
    public void cancelAccount_afterTheCheckTheAccountCanNoLongerLogIn() {
        TestSupport.click(safety, R.id.rl_cancle);
        TestSupport.waitFor(() -> TestSupport.dialog() != null && TestSupport.dialog().isShowing());
        TextView content = TestSupport.dialog().getWindow().findViewById(com.pelmelix.agent.base.R.id.tv_content);
        // The dialog shows the phone masked to its first three and last four digits.
        assertTrue(content.getText().toString().contains("：137****2222点击"));
        // Switching the check type to password brings up et_pswd, which takes the login password.
        TestSupport.clickDialog(com.pelmelix.agent.base.R.id.tv_check_type);
        ((PelmelixEditText) TestSupport.dialog().getWindow().findViewById(com.pelmelix.agent.base.R.id.et_pswd)).setText(TestSupport.PASSWORD);
        TestSupport.clickDialog(com.pelmelix.agent.base.R.id.btn_ok);
        // The cancellation is confirmed only once the record's unregistered flag turns true.
        TestSupport.waitFor(() -> user.getBooleanValue("unregistered"));

        // A second tap now gets the 申请成功 dialog; closing it kills the process, as the assertion
        // checks.
        TestSupport.click(safety, R.id.rl_cancle);
        TestSupport.waitFor(() -> {
            TextView title = TestSupport.dialog().getWindow().findViewById(com.pelmelix.hyl.R.id.dialog_custom_title);
            return title != null && "申请成功".equals(title.getText().toString());
        });
        TestSupport.clickDialog(com.pelmelix.hyl.R.id.btn_cancel);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // logged out (设置, 退出登录), the account can no longer log in on the SDK's password page
        RouteMe.startSetting();
        TestSupport.click(TestSupport.started(SettingActivity.class), R.id.rel_logout);
        TestSupport.next(InitActivity.class.getName());
        TestSupport.signIn(user);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该账号已注销") != null);
    }
}
