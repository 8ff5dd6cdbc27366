/*
 * Stand-in for the servers the app talks to (not part of the app): one in-process HTTP server on
 * 127.0.0.1 that serves the app's API (BaseApi's base URL, the signed envelope posted as form field
 * "p"), the upload and version-check URLs and the user-center sign-in service. Each module's
 * endpoints live in their own *Endpoints class; state is in memory, made by the calls themselves,
 * plus small seed files under stubs/resources/seed; the files under stubs/resources/static (the
 * pages and images the seed names) are served at /static/.
 */
package com.pelmelix.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ApiServer {

    /** Path prefix of BaseApi's base URL. */
    public static final String API_PREFIX = "/v14-irta/";
    /** The value the sign field holds while PelmelixRequest computes the sign. */
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";

    /** An envelope endpoint: returns the body (bean, JSONObject, JSONArray or null). */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** One envelope request. */
    public static final class Call {
        public final String path;
        public final JSONObject head;
        public final JSONObject body;

        Call(String path, JSONObject head, JSONObject body) {
            this.path = path;
            this.head = head == null ? new JSONObject() : head;
            this.body = body == null ? new JSONObject() : body;
        }

        /** The logged-in user of this call's token; status "100" when there is none. */
        public JSONObject user() {
            String userId = sessions.get(String.valueOf(head.getString("token")));
            JSONObject user = userId == null ? null : users.get(userId);
            if (user == null) {
                throw new ApiError("100", "登录已失效,请重新登录");
            }
            return user;
        }

        /** A body field that must not be empty; status "1" with the message otherwise. */
        public String need(String field, String message) {
            String v = body.getString(field);
            if (v == null || v.isEmpty()) {
                throw new ApiError("1", message);
            }
            return v;
        }
    }

    /** A refusal: answered as head {status, errorMessage}. */
    public static final class ApiError extends RuntimeException {
        public final String status;

        public ApiError(String status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private static final Map<String, HttpHandler> rawRoutes = new ConcurrentHashMap<>();

    /** userId -> user (fields of UserInfoRsp / LoginBean, plus "password"). */
    public static final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** token -> userId */
    public static final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** user-center ticket -> userId */
    public static final Map<String, String> tickets = new ConcurrentHashMap<>();

    private static HttpServer server;

    private ApiServer() {
    }

    /** Envelope endpoint under BaseApi's base URL, e.g. "api/user/getUserInfo.do". */
    public static void route(String endpoint, Handler handler) {
        routes.put(endpoint, handler);
    }

    /** Any other path on this server, e.g. "/app-version/check". */
    public static void rawRoute(String path, HttpHandler handler) {
        rawRoutes.put(path, handler);
    }

    /**
     * Starts the server once per JVM on the port of system property stub.port (0: any free one)
     * and points the app's URL settings at it where they are not set yet.
     */
    public static synchronized int start() throws IOException {
        if (server == null) {
            int port = Integer.parseInt(System.getProperty("stub.port", "0"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ApiServer::serve);
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            server.start();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            setDefault("agent.api.url", base + API_PREFIX);
            setDefault("agent.upload.url", base + API_PREFIX + "api/static/img/upload.do");
            setDefault("agent.version.url", base + "/app-version/check");
            setDefault("usercenter.host", base);
            reset();
        }
        return server.getAddress().getPort();
    }

    private static void setDefault(String key, String value) {
        if (System.getProperty(key) == null) {
            System.setProperty(key, value);
        }
    }

    /** Forgets every user, session and module state and reloads the seed files. */
    public static synchronized void reset() {
        users.clear();
        sessions.clear();
        tickets.clear();
        routes.clear();
        rawRoutes.clear();
        AppEndpoints.register();
        UserCenterServer.register();
        WaybillEndpoints.register();
        DriverEndpoints.register();
        MeEndpoints.register();
        BillEndpoints.register();
        WalletEndpoints.register();
    }

    /** The base URL of this server (after start). */
    public static String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- users, shared by the modules -------------------------------------------------------

    public static JSONObject userByPhone(String phone) {
        for (JSONObject u : users.values()) {
            if (phone != null && phone.equals(u.getString("phone"))) {
                return u;
            }
        }
        return null;
    }

    /** A new user with the phone, a userId, the base fields (AppEndpoints) and his wallet (WalletEndpoints); the modules add their own fields. */
    public static JSONObject createUser(String phone) {
        JSONObject u = new JSONObject(true);
        u.put("userId", String.valueOf(10000 + users.size() + 1));
        u.put("phone", phone);
        AppEndpoints.baseFields(u);
        WalletEndpoints.baseFields(u);
        users.put(u.getString("userId"), u);
        return u;
    }

    public static String openSession(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.getString("userId"));
        return token;
    }

    public static String issueTicket(JSONObject user) {
        String ticket = "T" + UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, user.getString("userId"));
        return ticket;
    }

    /** The user a ticket was issued for; a ticket is good once. */
    public static JSONObject redeemTicket(String ticket) {
        String userId = ticket == null ? null : tickets.remove(ticket);
        return userId == null ? null : users.get(userId);
    }

    /** A seed file from stubs/resources/seed, e.g. seed("waybill"). */
    public static JSONObject seed(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("no seed file " + name);
            }
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            HttpHandler raw = rawRoutes.get(path);
            if (raw != null) {
                raw.handle(ex);
                return;
            }
            if (path.startsWith(API_PREFIX) && routes.containsKey(path.substring(API_PREFIX.length()))) {
                String json = form(ex).get("p");
                reply(ex, 200, envelope(path.substring(API_PREFIX.length()), json));
                return;
            }
            InputStream file = path.startsWith("/static/") ? ApiServer.class.getResourceAsStream(path) : null;
            if (file != null) {
                try (InputStream in = file) {
                    reply(ex, 200, path.endsWith(".png") ? "image/png" : "text/html;charset=utf-8", readAll(in));
                }
                return;
            }
            reply(ex, 404, "not found: " + path);
        } catch (RuntimeException e) {
            reply(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Checks the sign, runs the endpoint and wraps its result as {head, body}. */
    static String envelope(String endpoint, String json) {
        JSONObject rsp = new JSONObject(true);
        JSONObject head = new JSONObject(true);
        try {
            if (json == null) {
                throw new ApiError("1", "参数错误");
            }
            JSONObject p = JSON.parseObject(json, Feature.OrderedField);
            String sign = p.getString("sign");
            p.put("sign", SIGN_SALT);
            if (sign == null || !sign.equals(md5(JSON.toJSONString(p)))) {
                throw new ApiError("1", "签名错误");
            }
            Object body = routes.get(endpoint).handle(new Call(endpoint, p.getJSONObject("head"), p.getJSONObject("body")));
            head.put("status", "0");
            head.put("errorMessage", "");
            rsp.put("head", head);
            rsp.put("body", body == null ? "{}" : JSON.toJSONString(body));
        } catch (ApiError e) {
            head.put("status", e.status);
            head.put("errorMessage", e.getMessage());
            rsp.put("head", head);
        } catch (Exception e) {
            head.put("status", "1");
            head.put("errorMessage", "服务器异常");
            rsp.put("head", head);
        }
        return rsp.toJSONString();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes, as the app's MD5Utils.Md5. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The url-encoded form fields of a POST body (and of the query string). */
    public static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        String q = ex.getRequestURI().getRawQuery();
        String b = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        for (String part : ((q == null ? "" : q) + "&" + b).split("&")) {
            int i = part.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(part.substring(0, i), "UTF-8"), URLDecoder.decode(part.substring(i + 1), "UTF-8"));
            }
        }
        return m;
    }

    public static void reply(HttpExchange ex, int code, String text) throws IOException {
        reply(ex, code, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static void reply(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
