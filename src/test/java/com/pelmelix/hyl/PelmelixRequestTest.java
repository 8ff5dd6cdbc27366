/*
 * Checks PelmelixRequest against the API server that TestSupport starts. A post either reaches
 * onSuccessful with the parsed body, or onErrorStatus with the server's status and message, or on
 * a request failure neither of them. onEnd comes last in all three cases. Each test logs the
 * callbacks in order in calls and compares the whole list, so an extra, missing or reordered
 * callback fails.
 */
package com.pelmelix.hyl;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.hyl.net.PelmelixRequest;
import com.pelmelix.hyl.net.model.HeadersRequest;
import com.pelmelix.stub.ApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** PelmelixRequest against the stand-in API server: the signed envelope in "p", and which callback gets which answer. */
@RunWith(RobolectricTestRunner.class)
public class PelmelixRequestTest {

    /**
     * Callback log in arrival order; JUnit makes a new test instance per test, so each test starts
     * with an empty list.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
    }

    /** The shared instance, made with BaseApi's base URL if this is the first call. */
    private static PelmelixRequest request(String token) {
        PelmelixRequest request = PelmelixRequest.getInstance(RuntimeEnvironment.getApplication(), System.getProperty("agent.api.url"));
        // Each call installs a new HeadersRequest carrying the given token on the shared instance,
        // so the test's own token is the one sent.
        HeadersRequest head = new HeadersRequest();
        head.setToken(token);
        request.setHeadersRequest(head);
        return request;
    }

    /** Posts {"a":1} to this endpoint and waits until onEnd, then a little more to see that nothing follows. */
    private void post(String token, String endpoint) {
        JSONObject body = new JSONObject();
        body.put("a", 1);
        request(token).post(new PelmelixRequest.NetRsponseListener<JSONObject>() {
            @Override
            public void onSuccessful(JSONObject response) {
                // The user's name from the body shows that the token picked out the right user.
                calls.add("ok " + response.getString("userName"));
            }

            @Override
            public void onErrorStatus(String status, String message) {
                calls.add("error " + status + " " + message);
            }

            @Override
            public void onEnd() {
                calls.add("end");
            }
        }, body, JSONObject.class, System.getProperty("agent.api.url") + endpoint);
        // Idling after onEnd lets any late callback run, so the list comparison can catch one that
        // follows onEnd.
        TestSupport.waitFor(() -> calls.contains("end"));
        ShadowLooper.idleMainLooper();
    }

    /** The server takes the envelope only with its sign right, and the token names the user. */
    @Test
    public void status0_signedEnvelopeIsTaken_andBodyReachesOnSuccessful() {
        post(ApiServer.openSession(ApiServer.userByPhone(TestSupport.FLEET)), "api/user/getUserInfo.do");
        assertEquals(List.of("ok 李顺", "end"), calls);
    }

    @Test
    public void otherStatus_goesToOnErrorStatus() {
        // A token the server does not know, on a real endpoint, yields status 100 and the server's
        // message.
        post("no-such-token", "api/user/getUserInfo.do");
        assertEquals(List.of("error 100 登录已失效,请重新登录", "end"), calls);
    }

    @Test
    public void failure_reachesOnlyOnEnd() {
        // An unknown endpoint counts as a failure, not a status, so only onEnd runs.
        post("no-such-token", "api/no/such.do");
        assertEquals(List.of("end"), calls);
    }
}
