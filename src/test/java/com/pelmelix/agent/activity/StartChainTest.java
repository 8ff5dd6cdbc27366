/*
 * Drives the app's launch and login screens under Robolectric against the local ApiServer and its
 * endpoint classes, checking where each start ends and what the home, web and settings screens
 * then show. A test either walks the chain itself through launch() and next(), which build each
 * screen from the Intent the app last started, or hands a registered user to TestSupport.login.
 * Every screen built here is kept in screens, and show() tears down the finished ones once a newer
 * screen is up, so a test can assert which screens are left. Expected texts are computed from the
 * endpoint classes' data, which some tests also change mid-run.
 */
package com.pelmelix.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v4.widget.SwipeRefreshLayout;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.R;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.base.activity.WebViewActivity;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.me.activity.SettingActivity;
import com.pelmelix.agent.model.WebIntentBean;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.AppEndpoints;
import com.pelmelix.stub.WaybillEndpoints;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterLoginActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The start chain from the launcher: InitActivity to the SDK login page, the agreement page or MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * Used both to register the account on the server and to compare with the phone the app saves
     * after login.
     */
    private static final String PHONE = "13700000001";

    /**
     * Grows with every screen built through show(), in build order, and is never cleared within a
     * test; show() scans all of it on each call.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** Up before the Application, whose user-center SDK asks the stand-in for its merchant settings at once. */
    @BeforeClass
    public static void serverFirst() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Runs before each test, after the class-wide ApiServer.start(), so every test begins from
        // the state these servers set up.
        TestSupport.startServers();
        // Grants the permissions up front so that the start chain's checks for them find them
        // already granted.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private void launch() {
        // setup() takes InitActivity through create, start and resume, so its start logic has
        // already run when this returns.
        show(Robolectric.buildActivity(InitActivity.class).setup());
    }

    /** Waits for the next activity the app starts and starts it. */
    private Activity next(Class<? extends Activity> expected) {
        // TestSupport.next supplies the Intent the app started for that class name, so the screen
        // gets the extras the app put in it.
        return show(Robolectric.buildActivity(expected, TestSupport.next(expected.getName())).setup());
    }

    /** Once the new screen is up, those that finished are destroyed, as Android does. */
    private Activity show(ActivityController<? extends Activity> screen) {
        screens.add(screen);
        // The isDestroyed check lets a screen be torn down only once, even though it stays in the
        // list for later calls.
        for (ActivityController<? extends Activity> c : screens) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                // Pause, stop and then destroy follows the lifecycle order that Android uses for a
                // finished activity.
                c.pause().stop().destroy();
            }
        }
        return screen.get();
    }

    /** Logs in on the SDK's password page and ends on the main screen. */
    private Activity login(String phone) {
        // Expects the chain to have reached the SDK login page, so the caller must have launched
        // first.
        Activity login = next(UCenterLoginActivity.class);
        TestSupport.type(login, com.pelmelix.usercenter.sdk.auth.R.id.et_usercenter_login_phone_text, phone);
        TestSupport.type(login, com.pelmelix.usercenter.sdk.auth.R.id.et_usercenter_logn_pwd, TestSupport.PASSWORD);
        // The click sends the typed phone and TestSupport.PASSWORD, which must match what
        // AppEndpoints.addUser registered.
        login.findViewById(com.pelmelix.usercenter.sdk.auth.R.id.tv_usercenter_login_btn).performClick();
        return next(MainActivity.class);
    }

    /** A returning user: the agreement is accepted. */
    private static JSONObject returning(String phone) {
        // fluentPut returns the same object, so the caller gets the user with the agreement flag
        // already set on it.
        return AppEndpoints.addUser(phone, TestSupport.PASSWORD).fluentPut("privacyAgreementStatus", "1");
    }

    private static String text(Activity a, int id) {
        // Throws if the id is missing or is not a TextView, which fails the test at that point.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void noSavedUserEndsOnSdkLoginPage() {
        // No user is saved at this point, so InitActivity has nothing to restore.
        launch();
        TestSupport.started(UCenterLoginActivity.class);
    }

    @Test
    public void passwordLoginEndsOnHomeTabWithSeedCounts() {
        Activity main = TestSupport.login(returning(PHONE));
        // Expected counts come from the server's waybills rather than fixed numbers, so they
        // follow whatever data the waybills are seeded with.
        String created = String.valueOf(WaybillEndpoints.count("CREATED"));
        // Only the first count is waited for; the other two are asserted right after, so they must
        // have arrived in the same answer.
        TestSupport.waitFor(() -> created.equals(text(main, R.id.tv_un_sgin)));
        assertEquals(String.valueOf(WaybillEndpoints.count("MOVING")), text(main, R.id.tv_moving));
        assertEquals(String.valueOf(WaybillEndpoints.count("UNPAID")), text(main, R.id.tv_unpaid));
        assertEquals(PHONE, SharedPreferencesUtil.getLoginInfo().getLoginBean().getPhone());

        // a banner opens its page
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child is its pager, and that pager's first child is the first page.
        pager.getChildAt(0).performClick();
        WebViewActivity web = TestSupport.started(WebViewActivity.class);
        WebIntentBean page = (WebIntentBean) web.getIntent().getSerializableExtra("webIntentBean");
        assertEquals(ApiServer.baseUrl() + "/static/page/fleet.html", page.getUrl());
        // its links to the same site stay in the page, another site opens in the browser
        WebView view = TestSupport.shown(web.getWindow().getDecorView(), WebView.class);
        WebViewClient client = Shadows.shadowOf(view).getWebViewClient();
        // false means the WebView loads the link itself, because it is on the ApiServer's base
        // URL.
        assertFalse(client.shouldOverrideUrlLoading(view, ApiServer.baseUrl() + "/static/page/next.html"));
        // true means the app handled the link itself, here by starting an activity with the URL as
        // its data.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.com/news"));
        assertEquals("https://example.com/news", Shadows.shadowOf(web).getNextStartedActivity().getDataString());

        // a count opens the waybill tab on its status
        main.findViewById(R.id.ll_running).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_waybill)).isChecked());
        // Both the waybill tab and the rb_2 status button must be checked after the single click.
        assertTrue(((RadioButton) main.findViewById(R.id.rb_2)).isChecked());
    }

    @Test
    public void turnedMainScreenShowsOneTab() {
        TestSupport.login(returning(PHONE));
        // A second MainActivity is built directly, so the tab switch and the recreate act on a
        // screen this test controls.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.rb_driver).performClick();
        // recreate() destroys and rebuilds the activity, as a rotation does, keeping the driver
        // tab chosen before it.
        main.recreate();
        TestSupport.waitFor(() -> true);
        ViewGroup tabs = main.get().findViewById(R.id.fl_main);
        int shown = 0;
        // After the rebuild exactly one child of fl_main may be visible; two visible children
        // would mean tabs drawn over each other.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown += tabs.getChildAt(i).getVisibility() == android.view.View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void logoutThenAnotherUserLogsIn() {
        // Both accounts exist before the launch, so the second login needs no new registration.
        returning(PHONE);
        returning("13700000002");
        launch();
        Activity main = login(PHONE);
        // one main screen: back leaves the app
        assertTrue(screens.stream().allMatch(c -> c.get() == main || c.get().isDestroyed()));
        main.findViewById(R.id.rb_me).performClick();
        // The me tab's content may not be built yet when the click returns, so the test waits for
        // the setting row to exist.
        TestSupport.waitFor(() -> main.findViewById(R.id.ll_setting) != null);
        main.findViewById(R.id.ll_setting).performClick();
        next(SettingActivity.class).findViewById(R.id.rel_logout).performClick();
        // Logout must restart the chain at InitActivity, which then leads to the SDK page for the
        // next login.
        next(InitActivity.class);
        login("13700000002");
        assertEquals("13700000002", SharedPreferencesUtil.getLoginInfo().getLoginBean().getPhone());
    }

    @Test
    public void homePullToRefreshShowsNewCounts() {
        Activity main = TestSupport.login(returning(PHONE));
        String created = String.valueOf(WaybillEndpoints.count("CREATED"));
        TestSupport.waitFor(() -> created.equals(text(main, R.id.tv_un_sgin)));
        // Turns every CREATED waybill to CANCELED on the server, so the refreshed home count must
        // read 0.
        for (JSONObject w : WaybillEndpoints.waybills()) {
            if ("CREATED".equals(w.getString("status"))) {
                w.put("status", "CANCELED");
            }
        }
        // what a pull on the list does
        SwipeRefreshLayout pull = main.findViewById(R.id.pull_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        TestSupport.waitFor(() -> "0".equals(text(main, R.id.tv_un_sgin)));
    }

    @Test
    public void firstLoginOpensAgreementPageThenMain() {
        // The user is added without the agreement flag, so this sign-in counts as a first login.
        TestSupport.signIn(AppEndpoints.addUser(PHONE, TestSupport.PASSWORD));
        Activity agreement = TestSupport.started(RegisterWebViewActivity.class);
        agreement.findViewById(R.id.btn_agree).performClick();
        TestSupport.started(MainActivity.class);
        // Accepting on the agreement page must have been sent to the server, which now stores "1"
        // for the user.
        assertEquals("1", ApiServer.userByPhone(PHONE).getString("privacyAgreementStatus"));
    }

    @Test
    public void expiredSessionShowsLogoutDialog() {
        TestSupport.login(returning(PHONE));
        // Clearing the server's sessions leaves the app's saved login unknown to the server on the
        // next launch.
        ApiServer.sessions.clear();
        launch();
        TestSupport.started(MainActivity.class);
        // The dialog is shown asynchronously after MainActivity's requests fail, so the test waits
        // until it is both present and showing.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView content = ShadowDialog.getLatestDialog().findViewById(com.pelmelix.hyl.R.id.dialog_custom_content);
        assertEquals("登录已失效,请重新登录", content.getText().toString());

        // re-login: the saved user is gone and the start runs again
        ShadowDialog.getLatestDialog().findViewById(com.pelmelix.hyl.R.id.btn_ok).performClick();
        TestSupport.next(InitActivity.class.getName());
        // The saved login bean now has no user id, so the restarted InitActivity has no user to
        // restore.
        assertTrue(SharedPreferencesUtil.getLoginInfo().getLoginBean().getUserId() == null);
    }
}
