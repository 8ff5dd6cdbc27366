/*
 * Exercises the SDK's H5 page activity, its real-person entry and how it hands results to the
 * app's listeners. setUp reuses UserCenterLoginTest.initSdk, builds a host activity and gets a
 * fresh ticket from ApiServer for a user found by phone. The H5 test builds UCenterWebViewActivity
 * from the intent startH5Page recorded and calls its exec bridge directly, as the page's script
 * would. The other tests set listeners and feed onActivityResult hand-built intents.
 */
package com.pelmelix.usercenter.sdk.auth;

import static com.pelmelix.agent.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmelix.stub.ApiServer;
import com.pelmelix.stub.UserCenterServer;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterRealPersionListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The SDK's H5 pages and real-person entry as the app opens them, and the rules the service relies on. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterSdkTest {

    private Activity host;
    private String ticket;

    @Before
    public void setUp() throws Exception {
        UserCenterLoginTest.initSdk();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // A new ticket per test, so no test depends on another having redeemed or used it.
        ticket = ApiServer.issueTicket(ApiServer.userByPhone("13700001111"));
    }

    private static String base64(String json) {
        // NO_WRAP keeps the result on one line with no trailing newline, e.g. "{}" becomes "e30=";
        // getBytes uses the default charset, which is enough for this ASCII JSON.
        return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
    }

    @Test
    public void h5PageActionsReachTheAppsCallback() throws Exception {
        List<String> heard = new ArrayList<>();
        // Records each callback as "pageTicket json" so one string checks both values.
        UserCenterSDK.getInstance().setOnH5PageParamListener((pageTicket, json) -> heard.add(pageTicket + " " + json));
        UserCenterSDK.getInstance().startH5Page(host, ticket, null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(UCenterWebViewActivity.class.getName(), started.getComponent().getClassName());
        // The page URL carries the merchant code and the ticket that was passed in.
        assertTrue(started.getStringExtra(SdkConstants.urlKey)
                .startsWith(UserCenterConfig.getHost() + "/api/index.html?mcc=PELMELIX_AGENT&ticket=" + ticket));
        UCenterWebViewActivity page = Robolectric.buildActivity(UCenterWebViewActivity.class, started).setup().get();

        // what the page's script calls: window.UCenter.exec(action, callback, base64(json))
        page.exec("transferAction", "cb1", base64("{\"action\":\"quit\",\"cb\":\"0\"}"));
        waitFor(() -> !heard.isEmpty());
        // The JSON reaches the listener decoded and unchanged, paired with the ticket the page was
        // opened with.
        assertEquals(ticket + " {\"action\":\"quit\",\"cb\":\"0\"}", heard.get(0));
        // The WebView is read as the first child of the container, so this cast depends on the
        // layout keeping it there.
        android.webkit.WebView web = (android.webkit.WebView) ((ViewGroup) page.findViewById(R.id.wv_user_center_webview)).getChildAt(0);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());

        // a page it opens answers with the same page ticket
        page.exec("openNewWebView", "cb2", base64("{\"urlString\":\"" + UserCenterConfig.getHost() + "/api/index.html\"}"));
        // peek leaves the intent recorded, so getNextStartedActivity can still take it on the next
        // line.
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        UCenterWebViewActivity next = Robolectric.buildActivity(UCenterWebViewActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        next.exec("transferAction", "cb3", base64("{\"action\":\"quit\"}"));
        waitFor(() -> heard.size() == 2);
        // The child page was opened without a ticket of its own, yet reports the parent's.
        assertEquals(ticket + " {\"action\":\"quit\"}", heard.get(1));
    }

    /** The check itself runs in FaceLivenessActivityTest; here the service refuses a stale ticket. */
    @Test
    public void realPersonEntryWithAStaleTicketReportsTheRefusal() throws Exception {
        List<String> events = new ArrayList<>();
        UserCenterSDK.getInstance().setOnRealPersonListener(new UCenterRealPersionListener() {
            public void onReady() {
                events.add("ready");
            }

            public void onStart() {
                events.add("start");
            }

            public void onAuditResult(String json) {
                events.add(json);
            }
        });
        UserCenterSDK.getInstance().startRealPersionAuth(host, "no-such-ticket");
        // Waits for exactly two callbacks; index 1 is parsed as the audit JSON, so this relies on
        // one callback coming before it.
        waitFor(() -> events.size() == 2);
        JSONObject result = JSON.parseObject(events.get(1));
        // The status must match the constant UserCenterServer uses for a refused ticket.
        assertEquals(UserCenterServer.REFUSED_STATUS, result.getString("status"));
        assertEquals("登录已失效", result.getString("statusMsg"));
    }

    @Test
    public void loginResultsAreHandedToTheTicketListener() throws Exception {
        UserCenterSDK sdk = UserCenterSDK.getInstance();
        sdk.setOnTicketListener(null);
        // Setting null still leaves a non-null listener, so SDK code calling it needs no null
        // check.
        assertNotNull(sdk.getOnTicketListener());
        sdk.getOnTicketListener().onTicketResult(new ResultBean()); // dropped, no listener

        List<ResultBean> got = new ArrayList<>();
        sdk.setOnTicketListener(got::add);
        // The SDK reads these extras by name to build the ResultBean.
        Intent data = new Intent().putExtra("ticket", "T1").putExtra("status", "0")
                .putExtra("errorMessage", "").putExtra(SdkConstants.loginTypeKey, "2");
        sdk.onActivityResult(9291, Activity.RESULT_OK, data);
        // The three fields of that bean, joined with spaces, give "T1 0 2".
        assertEquals("T1 0 2", got.get(0).getTicket() + " " + got.get(0).getStatus() + " " + got.get(0).getLoginType());

        // an H5 page closed without a result counts as the user cancelling
        List<String> h5 = new ArrayList<>();
        sdk.setOnH5PageParamListener((pageTicket, json) -> h5.add(json));
        // A cancelled result with an empty intent still reaches the H5 listener.
        sdk.onActivityResult(9292, Activity.RESULT_CANCELED, new Intent());
        assertEquals("{\"action\":\"userCancel\",\"cb\":\"0\"}", h5.get(0));
    }
}
