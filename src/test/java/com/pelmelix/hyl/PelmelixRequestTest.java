package com.pelmelix.hyl;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.pelmelix.agent.TestSupport;
import com.pelmelix.hyl.net.PelmelixRequest;
import com.pelmelix.hyl.net.model.HeadersRequest;
import com.pelmelix.stub.ApiServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** PelmelixRequest against a local server: the signed envelope in "p", and which callback gets which answer. */
@RunWith(RobolectricTestRunner.class)
public class PelmelixRequestTest {

    private HttpServer server;
    private String url;
    private volatile int code;
    private volatile String answer;
    private volatile String posted;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/test.do", ex -> {
            posted = ApiServer.form(ex).get("p");
            ApiServer.reply(ex, code, answer);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/test.do";
        request().setHeadersRequest(head());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** The shared instance, made with BaseApi's base URL if this is the first call; the tests post to absolute URLs. */
    private static PelmelixRequest request() {
        return PelmelixRequest.getInstance(RuntimeEnvironment.getApplication(), System.getProperty("agent.api.url"));
    }

    private static HeadersRequest head() {
        HeadersRequest head = new HeadersRequest();
        head.setToken("tk1");
        head.setUserId("u1");
        return head;
    }

    /** Posts {"a":1} and waits until onEnd, then a little more to see that nothing follows. */
    private void post() {
        JSONObject body = new JSONObject();
        body.put("a", 1);
        request().post(new PelmelixRequest.NetRsponseListener<JSONObject>() {
            @Override
            public void onSuccessful(JSONObject response) {
                calls.add("ok " + response.getString("name"));
            }

            @Override
            public void onErrorStatus(String status, String message) {
                calls.add("error " + status + " " + message);
            }

            @Override
            public void onEnd() {
                calls.add("end");
            }
        }, body, JSONObject.class, url);
        TestSupport.waitFor(() -> calls.contains("end"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void status0_postsSignedEnvelopeInP_andBodyReachesOnSuccessful() {
        code = 200;
        answer = "{\"head\":{\"status\":\"0\",\"errorMessage\":\"\"},\"body\":\"{\\\"name\\\":\\\"ann\\\"}\"}";
        post();
        assertEquals(List.of("ok ann", "end"), calls);

        JSONObject p = JSON.parseObject(posted, Feature.OrderedField);
        assertEquals("tk1", p.getJSONObject("head").getString("token"));
        assertEquals(1, p.getJSONObject("body").getIntValue("a"));
        String sign = p.getString("sign");
        p.put("sign", "SIGN_SALT_PLACEHOLDER");
        assertEquals(ApiServer.md5(p.toJSONString()), sign);
    }

    @Test
    public void otherStatus_goesToOnErrorStatus() {
        code = 200;
        answer = "{\"head\":{\"status\":\"100\",\"errorMessage\":\"登录已失效\"},\"body\":\"{}\"}";
        post();
        assertEquals(List.of("error 100 登录已失效", "end"), calls);
    }

    @Test
    public void failures_reachOnlyOnEnd() {
        code = 500;
        answer = "boom";
        post();
        assertEquals(List.of("end"), calls);

        calls.clear();
        code = 200;
        answer = "";
        post();
        assertEquals(List.of("end"), calls);

        calls.clear();
        answer = "not json";
        post();
        assertEquals(List.of("end"), calls);
    }
}
