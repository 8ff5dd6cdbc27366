package com.pelmelix.agent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.support.v4.widget.SwipeRefreshLayout;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.R;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.agent.base.activity.WebViewActivity;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The start chain from the launcher: InitActivity to the SDK login page, the agreement page or MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private static final String PHONE = "13700000001";

    /** Up before the Application, whose user-center SDK asks the stand-in for its merchant settings at once. */
    @BeforeClass
    public static void serverFirst() throws Exception {
        ApiServer.start();
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private void launch() {
        Robolectric.buildActivity(InitActivity.class).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void noSavedUserEndsOnSdkLoginPage() {
        launch();
        TestSupport.started(UCenterLoginActivity.class);
    }

    @Test
    public void passwordLoginEndsOnHomeTabWithSeedCounts() {
        Activity main = TestSupport.login(AppEndpoints.addUser(PHONE, TestSupport.PASSWORD));
        String created = String.valueOf(WaybillEndpoints.count("CREATED"));
        TestSupport.waitFor(() -> created.equals(text(main, R.id.tv_un_sgin)));
        assertEquals(String.valueOf(WaybillEndpoints.count("MOVING")), text(main, R.id.tv_moving));
        assertEquals(String.valueOf(WaybillEndpoints.count("UNPAID")), text(main, R.id.tv_unpaid));
        assertEquals(PHONE, SharedPreferencesUtil.getLoginInfo().getLoginBean().getPhone());

        // a banner opens its page
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        TestSupport.started(WebViewActivity.class);

        // a count opens the waybill tab on its status
        main.findViewById(R.id.ll_running).performClick();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_waybill)).isChecked());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_2)).isChecked());
    }

    @Test
    public void homePullToRefreshShowsNewCounts() {
        Activity main = TestSupport.login(AppEndpoints.addUser(PHONE, TestSupport.PASSWORD));
        String created = String.valueOf(WaybillEndpoints.count("CREATED"));
        TestSupport.waitFor(() -> created.equals(text(main, R.id.tv_un_sgin)));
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
    public void agreementPageThenMain() {
        JSONObject user = AppEndpoints.addUser(PHONE, TestSupport.PASSWORD);
        user.put("privacyAgreementStatus", "0");
        TestSupport.signIn(user);
        Activity agreement = TestSupport.started(RegisterWebViewActivity.class);
        agreement.findViewById(R.id.btn_agree).performClick();
        TestSupport.started(MainActivity.class);
        assertEquals("1", ApiServer.userByPhone(PHONE).getString("privacyAgreementStatus"));
    }

    @Test
    public void expiredSessionShowsLogoutDialog() {
        TestSupport.login(AppEndpoints.addUser(PHONE, TestSupport.PASSWORD));
        ApiServer.sessions.clear();
        launch();
        TestSupport.started(MainActivity.class);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView content = ShadowDialog.getLatestDialog().findViewById(com.pelmelix.hyl.R.id.dialog_custom_content);
        assertEquals("登录已失效,请重新登录", content.getText().toString());

        // re-login: the saved user is gone and the start runs again
        ShadowDialog.getLatestDialog().findViewById(com.pelmelix.hyl.R.id.btn_ok).performClick();
        TestSupport.next(InitActivity.class.getName());
        assertTrue(SharedPreferencesUtil.getLoginInfo().getLoginBean().getUserId() == null);
    }
}
