/*
 * Drives the SDK's login activity under Robolectric the way the app opens it. Each test
 * initialises the SDK and the test servers, builds a plain host activity and registers a ticket
 * listener that keeps the last ResultBean. It then asks the SDK for the password login page and
 * builds that activity from the intent the SDK started. Helpers find views by id across the whole
 * decor tree, preferring the shown one, and space taps with a sleep. Tests type, tap and poll with
 * waitFor until a toast, popup, shown view or stored result appears, then check the outcome
 * against ApiServer and UserCenterServer.
 */
package com.pelmelix.usercenter.sdk.auth;

import static com.pelmelix.agent.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelmelix.agent.TestSupport;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.UserCenterServer;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterLoginActivity;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The login page of the user-center SDK, opened as the app opens it, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterLoginTest {

    /**
     * UserCenterSdkTest also calls initSdk and asserts mcc=PELMELIX_AGENT in the H5 URL, so
     * changing this value breaks that test too.
     */
    static final String MERCHANT = "PELMELIX_AGENT";
    private Activity host;
    /**
     * JUnit builds a new instance per test, so this starts null and stays null until the SDK calls
     * the listener set in setUp; the refusal tests rely on that.
     */
    private ResultBean result;

    /** UserCenterSDK set up as the app's AgentApplication sets it up. */
    static void initSdk() throws Exception {
        // The servers start before init, so anything the SDK requests during init already has a
        // server to answer it.
        TestSupport.startServers();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserCenterConfig.secretKey = "";
        UserCenterConfig.pwdKey32 = "";
        UserCenterSDK.init(app, UserCenterConfig.Builder().setMerchantCode(MERCHANT).setChannel("agent")
                .setWxAppId("wx0000000000000000").setOnline(true).setEnableLog(false).build());
        // Blocks until isInited reports true, so no test touches a half-initialised SDK.
        waitFor(UserCenterConfig::isInited);
    }

    @Before
    public void setUp() throws Exception {
        initSdk();
        // The host is a bare Activity taken through the full lifecycle; Robolectric records the
        // activities it starts instead of launching them.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each result overwrites the previous one, so only the latest login is kept.
        UserCenterSDK.getInstance().setOnTicketListener(r -> result = r);
    }

    /** What startPwdLoginPage starts, created and shown. */
    private UCenterLoginActivity openPwdLogin() throws Exception {
        UserCenterSDK.getInstance().startPwdLoginPage(host, "");
        // getNextStartedActivity removes the recorded intent; if nothing was started it returns
        // null and the next line throws.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(UCenterLoginActivity.class.getName(), started.getComponent().getClassName());
        // Building from the recorded intent hands the page the SDK's extras; setup runs create,
        // start and resume.
        UCenterLoginActivity page = Robolectric.buildActivity(UCenterLoginActivity.class, started).setup().get();
        // Runs posted main-thread work, such as fragment transactions, before any view is
        // searched.
        shadowOf(page.getMainLooper()).idle();
        return page;
    }

    /** The view with this id on screen (the login fragments share some ids), else any. */
    static View find(Activity page, int id) {
        // Collects in tree order, so with no shown match the first one in the tree wins; with no
        // match at all the result is null, and type, shown and click then fail with a
        // NullPointerException.
        List<View> found = new ArrayList<>();
        collect(page.getWindow().getDecorView(), id, found);
        for (View v : found) {
            if (v.isShown()) {
                return v;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Pre-order recursive walk that also reaches views inside hidden fragments; find filters those
     * afterwards.
     */
    private static void collect(View v, int id, List<View> found) {
        if (v.getId() == id) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, found);
            }
        }
    }

    /**
     * Throws ClassCastException if the id names a view that is not an EditText.
     */
    private static void type(Activity page, int id, String text) {
        ((EditText) find(page, id)).setText(text);
    }

    static void click(View view) throws InterruptedException {
        Thread.sleep(850); // the SDK ignores taps that follow each other within 800 ms
        // performClick returns false when the view has no click listener, so a tap on an inert
        // view fails the test here.
        assertTrue(view.performClick());
    }

    private static void click(Activity page, int id) throws InterruptedException {
        click(find(page, id));
    }

    private static boolean shown(Activity page, int id) {
        // isShown is true only if this view and every ancestor are visible and attached to a
        // window.
        return find(page, id).isShown();
    }

    private static boolean toast(String text) {
        // String.valueOf turns a null text, before any toast, into "null", so the check is false
        // instead of throwing.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** The password login itself runs from the launcher (StartChainTest); here its refusal. */
    @Test
    public void refusesAWrongPassword() throws Exception {
        UCenterLoginActivity page = openPwdLogin();
        type(page, R.id.et_usercenter_login_phone_text, "13700001111");
        type(page, R.id.et_usercenter_logn_pwd, "wrong-pass");
        click(page, R.id.tv_usercenter_login_btn);
        // The refusal surfaces only as a toast; the test waits for that exact text.
        waitFor(() -> toast("手机号或密码错误"));
        // A refused login must never reach the ticket listener.
        assertEquals(null, result);
    }

    @Test
    public void logsInOrRegistersWithSmsCode() throws Exception {
        UCenterLoginActivity page = openPwdLogin();
        // Switches the page to its SMS fragment; its phone field has its own id.
        click(page, R.id.tv_usercenter_sms_text);
        type(page, R.id.et_usercenter_login_phone_sms, "13600002222");
        click(page, R.id.tv_usercenter_login_sms_next_btn);
        // a phone that is not registered yet: the agreements first
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The agreement popup is not in the activity's decor tree, so find cannot reach it; the
        // button is looked up in the popup's content view.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_usercenter_protocol_agree_continue));
        // The code field appears only after the agreement is accepted.
        waitFor(() -> shown(page, R.id.et_usercenter_login_checkcode));

        click(page, R.id.tv_usercenter_login_sms_send_checkcode);
        waitFor(() -> toast("验证码已发送"));
        // the login button waits for six digits; the page refuses an empty code as well
        find(page, R.id.tv_usercenter_login_sms_btn).setEnabled(true);
        // Tapping with the field still empty must give the "enter the code" toast, not a login.
        click(page, R.id.tv_usercenter_login_sms_btn);
        waitFor(() -> toast("请输入验证码"));

        // sentCode reads the code the server recorded for this phone when the send button was
        // tapped.
        type(page, R.id.et_usercenter_login_checkcode, UserCenterServer.sentCode("13600002222"));
        click(page, R.id.tv_usercenter_login_sms_btn);
        waitFor(() -> result != null);
        // This SMS path reports login type "2".
        assertEquals("2", result.getLoginType());
        // The server created the user for the new phone, so this path also registers.
        assertNotNull(ApiServer.userByPhone("13600002222"));
        // The ticket handed to the app redeems on the server to the same phone.
        assertEquals("13600002222", ApiServer.redeemTicket(result.getTicket()).getString("phone"));
    }

    @Test
    public void switchesBetweenPasswordAndSmsPages() throws Exception {
        UCenterLoginActivity page = openPwdLogin();
        assertTrue(shown(page, R.id.et_usercenter_logn_pwd));
        click(page, R.id.tv_usercenter_sms_text);
        // Idling lets the fragment swap finish before visibility is checked.
        shadowOf(page.getMainLooper()).idle();
        assertTrue(shown(page, R.id.et_usercenter_login_phone_sms));
        assertTrue(!shown(page, R.id.et_usercenter_logn_pwd));

        click(page, R.id.tv_usercenter_login_sms_pwd);
        shadowOf(page.getMainLooper()).idle();
        assertTrue(shown(page, R.id.et_usercenter_logn_pwd));
        assertTrue(!shown(page, R.id.et_usercenter_login_phone_sms));
    }

    @Test
    public void forgetPasswordOpensItsWebPage() throws Exception {
        UCenterLoginActivity page = openPwdLogin();
        click(page, R.id.tv_usercenter_forget_text);
        // The web page is started from the login page, not from the host, so its recorded intents
        // are read.
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(UCenterWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(UserCenterConfig.forgetPageUrl, started.getStringExtra(SdkConstants.urlKey));
        // The URL must also start with the configured host plus the forget-password path.
        assertTrue(UserCenterConfig.forgetPageUrl.startsWith(UserCenterConfig.getHost() + "/api/forgetPwd.html"));
    }

    /** The bind page that a WeChat or Alipay login opens (setCredentials) asks for the phone's binding first. */
    @Test
    public void bindPageOffersTheAgreementForAPhoneNotBoundYet() throws Exception {
        UCenterLoginActivity page = openPwdLogin();
        Intent credentials = new Intent();
        credentials.putExtra(SdkConstants.openIdKey, "wx-open-1");
        credentials.putExtra(SdkConstants.regTypeKey, SdkConstants.loginType3);
        credentials.putExtra(SdkConstants.oldTypeKey, SdkConstants.loginTypePwd);
        // Calls the page's fragment switch directly with the extras a third-party login would
        // carry.
        page.changeFragment(SdkConstants.code100, credentials);
        shadowOf(page.getMainLooper()).idle();
        type(page, R.id.et_usercenter_bind_phone, "13700001111");
        click(page, R.id.tv_usercenter_bind_phone_next_btn);
        // Passes as soon as any popup window has been shown.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
    }

    @Test
    public void weChatAndAlipayShowTheirNotInstalledPath() throws Exception {
        UCenterLoginActivity page = openPwdLogin();
        View weixin = find(page, R.id.btn_usercenter_login_weixin);
        View alipay = find(page, R.id.btn_usercenter_login_alipay);
        // Both buttons must be on screen before they are tapped.
        assertTrue(weixin.isShown() && alipay.isShown());

        click(page, R.id.btn_usercenter_login_weixin);
        shadowOf(page.getMainLooper()).idle();
        // With neither app present on the Robolectric device, each tap starts a view intent for a
        // download page instead of a login.
        Intent download = shadowOf(page).getNextStartedActivity();
        assertEquals("http://log.umsns.com/link/weixin/download/", download.getDataString());

        click(page, R.id.btn_usercenter_login_alipay);
        shadowOf(page.getMainLooper()).idle();
        assertEquals("https://www.alipay.com/", shadowOf(page).getNextStartedActivity().getDataString());
        // Neither path produces a login result.
        assertEquals(null, result);
    }
}
