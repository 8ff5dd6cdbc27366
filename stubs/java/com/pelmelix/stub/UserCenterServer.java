/*
 * Part of the stand-in API server (not part of the app): the user-center sign-in service (SdkConstants' hosts, at the root of the server).
 * It speaks the SDK's own envelope: a JSON POST {head, sign, body} whose sign is the MD5 of the
 * request with "secretKey + requestTime" in the sign field, answered as {head {status,
 * errorMessage}, body "<json>"}. Phones arrive AES-encrypted with the merchant's keys, passwords as
 * "md5,sha1" of the typed password. The accounts are the app's users (ApiServer.users, made as
 * AppEndpoints makes them, the password kept as its MD5); sent codes and third-party bindings are
 * made by the calls; tickets come from ApiServer, so the app's receiveTicket.do accepts them.
 */
package com.pelmelix.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class UserCenterServer {

    /** Path of the service on ApiServer (the tests' usercenter.host ends in it). */
    public static final String PREFIX = "/";
    /** A refusal the SDK shows as a toast (the 2004xx codes it treats specially are not used). */
    public static final String REFUSED_STATUS = "200400";

    interface Endpoint {
        Object handle(JSONObject merchant, JSONObject head, JSONObject body, String base);
    }

    private static final SecureRandom random = new SecureRandom();

    /** merchantCode -> merchant (name, keys, login modes, protocols ...) */
    private static final Map<String, JSONObject> merchants = new ConcurrentHashMap<>();
    /** phone -> last SMS code sent */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    /** third-party openId ("3"/"4" + code) -> phone it is bound to */
    private static final Map<String, String> bindings = new ConcurrentHashMap<>();
    /** ID-card images uploaded, name -> bytes */
    private static final Map<String, byte[]> idCards = new ConcurrentHashMap<>();

    private UserCenterServer() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
        merchants.clear();
        codes.clear();
        bindings.clear();
        idCards.clear();
        JSONObject seed = ApiServer.seed("usercenter");
        JSONObject ms = seed.getJSONObject("merchants");
        for (String code : ms.keySet()) {
            merchants.put(code, ms.getJSONObject(code));
        }
        JSONArray accounts = seed.getJSONArray("accounts");
        for (int i = 0; i < accounts.size(); i++) {
            JSONObject a = accounts.getJSONObject(i);
            if (ApiServer.userByPhone(a.getString("phone")) == null) {
                // the seed's other fields (a returning user's privacyAgreementStatus ...) over the new user's
                AppEndpoints.addUser(a.getString("phone"), a.getString("password")).putAll(a.fluentRemove("password"));
            }
        }

        route("api/merchant/get/merchantinfo", UserCenterServer::merchantInfo);
        route("api/sms/send/code", UserCenterServer::sendCode);
        route("api/user/register", UserCenterServer::register);
        route("api/user/registerOrlogin", UserCenterServer::login);
        route("api/user/login", UserCenterServer::login);
        route("api/user/exist/phone", UserCenterServer::checkPhone);
        route("api/user/check/thirdBind", UserCenterServer::checkPhone);
        route("api/user/bindPhone", UserCenterServer::bindPhone);
        route("api/image/upload/idCrad", UserCenterServer::uploadIdCard);
        route("api/sdk/check/realperson/status", UserCenterServer::realPersonCheck);
        route("api/userRealName/get/realperson/status", UserCenterServer::realPersonStatus);
        route("api/merchant/get/alipay/authinfo", UserCenterServer::alipayAuthInfo);
        ApiServer.rawRoute(PREFIX + "api/index.html", ex -> page(ex, "用户中心", "", "closeWindow"));
        // the SDK's real-person pages (#/authInfoFailed with the status it is given, #/faceDetails ...)
        ApiServer.rawRoute(PREFIX + "index.html", ex -> {
            String status = ApiServer.form(ex).get("status");
            page(ex, "实人认证", status == null ? "" : "<p>认证未通过，状态码 " + status.replaceAll("[^0-9-]", "") + "</p>", "closeWindow");
        });
        ApiServer.rawRoute(PREFIX + "api/forgetPwd.html", UserCenterServer::forgetPwd);
    }

    /** The SMS code last sent to a phone (what the user would read on the phone). */
    public static String sentCode(String phone) {
        return codes.get(phone);
    }

    /** The SDK's phone encryption: AES-256/CBC/PKCS5, key pwdKey32, IV secretKey, Base64 text. */
    public static String decryptPhone(JSONObject merchant, String encrypted) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(merchant.getString("pwdKey32").getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(merchant.getString("secretKey").getBytes(StandardCharsets.UTF_8)));
            return new String(c.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiServer.ApiError(REFUSED_STATUS, "手机号解密失败");
        }
    }

    // ---- endpoints ----------------------------------------------------------------------------

    private static Object merchantInfo(JSONObject m, JSONObject head, JSONObject body, String base) {
        JSONObject info = new JSONObject(true);
        for (String k : new String[]{"merchantName", "bizLineCode", "bizLineName", "productCode", "productName",
                "customerServiceTel", "secretKey", "pwdKey32", "loginModes"}) {
            info.put(k, m.get(k));
        }
        info.put("usercenterDomain", base);
        info.put("indexPageUrl", base + "/api/index.html?mcc=" + head.getString("merchantcode"));
        info.put("forgetPageUrl", base + "/api/forgetPwd.html?mcc=" + head.getString("merchantcode"));
        JSONArray protocols = new JSONArray();
        JSONArray seeded = m.getJSONArray("protocols");
        for (int i = 0; i < seeded.size(); i++) {
            JSONObject p = seeded.getJSONObject(i);
            JSONObject out = new JSONObject(true);
            out.put("title", p.getString("title"));
            out.put("url", base + p.getString("path"));
            protocols.add(out);
        }
        info.put("protocols", protocols);
        return info;
    }

    private static Object sendCode(JSONObject m, JSONObject head, JSONObject body, String base) {
        return sendCode(phone(m, body, "phone"));
    }

    private static String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        return "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static Object register(JSONObject m, JSONObject head, JSONObject body, String base) {
        String phone = phone(m, body, "regPhone");
        checkCode(phone, body.getString("smsCode"));
        if (ApiServer.userByPhone(phone) != null) {
            throw new ApiServer.ApiError(REFUSED_STATUS, "该手机号已注册");
        }
        // register sends the password as typed
        JSONObject user = AppEndpoints.addUser(phone, need(body, "password", "请输入密码"));
        JSONObject rsp = new JSONObject(true);
        rsp.put("userId", user.getString("userId"));
        rsp.put("ticket", ticket(user));
        return rsp;
    }

    /**
     * Login and registerOrlogin: by password ("1"), by SMS code ("2", and "7"/"9" with a code),
     * by the local number ("9" with a carrier token), by a WeChat/Alipay code ("3"/"4"), one-key
     * ("8"). A phone that signs in by SMS code for the first time is registered.
     */
    private static Object login(JSONObject m, JSONObject head, JSONObject body, String base) {
        String type = String.valueOf(body.getString("loginType"));
        JSONObject rsp = new JSONObject(true);
        if ("3".equals(type) || "4".equals(type)) {
            String openId = body.getString("openId");
            if (openId == null || openId.isEmpty()) {
                openId = type + need(body, "code", "授权码为空");
            }
            String phone = bindings.get(openId);
            rsp.put("openId", openId);
            if (phone == null) {
                // not bound yet: the SDK goes on to bind a phone
                rsp.put("status", "2");
                return rsp;
            }
            return signedIn(rsp, ApiServer.userByPhone(phone), false);
        }
        if ("8".equals(type)) {
            throw new ApiServer.ApiError(REFUSED_STATUS, "本机号码认证失败，请使用其他方式登录");
        }
        String phone = phone(m, body, "regPhone");
        JSONObject user = ApiServer.userByPhone(phone);
        boolean known = user != null;
        if ("1".equals(type)) {
            if (!known) {
                throw new ApiServer.ApiError(REFUSED_STATUS, "该手机号未注册");
            }
            // "md5,sha1" of the typed password; the account keeps the MD5
            String sent = String.valueOf(body.getString("password"));
            if (!sent.contains(",") || !sent.substring(0, sent.indexOf(',')).equalsIgnoreCase(user.getString("password"))) {
                throw new ApiServer.ApiError(REFUSED_STATUS, "手机号或密码错误");
            }
            return signedIn(rsp, user, false);
        }
        String smsCode = body.getString("smsCode");
        if ("9".equals(type) && (smsCode == null || smsCode.isEmpty())) {
            // the local number could not be confirmed (no carrier token here): fall back to an
            // SMS code, telling whether the phone is new
            rsp.put("newUser", known ? "0" : "1");
            return rsp;
        }
        checkCode(phone, smsCode);
        return signedIn(rsp, known ? user : account(phone), !known);
    }

    private static Object checkPhone(JSONObject m, JSONObject head, JSONObject body, String base) {
        String phone = phone(m, body, "phone");
        boolean known = ApiServer.userByPhone(phone) != null;
        JSONObject rsp = new JSONObject(true);
        rsp.put("existence", known ? "0" : "1");
        String bindType = body.getString("bindType");
        if (bindType != null && !bindType.isEmpty()) {
            rsp.put("bindStatus", bindings.entrySet().stream()
                    .anyMatch(e -> e.getKey().startsWith(bindType) && phone.equals(e.getValue())) ? "1" : "0");
        }
        return rsp;
    }

    private static Object bindPhone(JSONObject m, JSONObject head, JSONObject body, String base) {
        String phone = phone(m, body, "regPhone");
        String openId = need(body, "openId", "第三方账号为空");
        checkCode(phone, body.getString("smsCode"));
        boolean known = ApiServer.userByPhone(phone) != null;
        bindings.put(openId, phone);
        JSONObject rsp = new JSONObject(true);
        rsp.put("openId", openId);
        return signedIn(rsp, account(phone), !known);
    }

    private static Object uploadIdCard(JSONObject m, JSONObject head, JSONObject body, String base) {
        String image = need(body, "imageBase64", "请上传身份证照片");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            throw new ApiServer.ApiError(REFUSED_STATUS, "图片格式错误");
        }
        String name = body.getString("side") + "-" + body.getString("imageName");
        idCards.put(name, bytes);
        return new JSONObject();
    }

    /** Before the face check: a user not yet verified goes on to RPSDK with a verify token. */
    private static Object realPersonCheck(JSONObject m, JSONObject head, JSONObject body, String base) {
        JSONObject user = ticketUser(head);
        String status = String.valueOf(user.getOrDefault("realPersonStatus", "0"));
        JSONObject rsp = new JSONObject(true);
        rsp.put("authStauts", status);
        if ("1".equals(status)) {
            rsp.put("isContinue", "0");
            rsp.put("message", "已完成实人认证");
            rsp.put("redirectUrl", base + "/api/index.html?mcc=" + head.getString("merchantcode") + "#/authInfoSuccess");
        } else {
            String token = "VT" + UUID.randomUUID().toString().replace("-", "");
            user.put("realPersonVerifyToken", token);
            rsp.put("isContinue", "1");
            rsp.put("verifyToken", token);
        }
        return rsp;
    }

    /** The vendor's real-person service reports that the check of this verify token passed. */
    public static void realPersonPassed(String verifyToken) {
        for (JSONObject user : ApiServer.users.values()) {
            if (verifyToken.equals(user.getString("realPersonVerifyToken"))) {
                user.put("realPersonStatus", "1");
            }
        }
    }

    private static Object realPersonStatus(JSONObject m, JSONObject head, JSONObject body, String base) {
        JSONObject user = ticketUser(head);
        String status = String.valueOf(user.getOrDefault("realPersonStatus", "0"));
        JSONObject rsp = new JSONObject(true);
        rsp.put("statusCode", "1".equals(status) ? "1" : "-1");
        rsp.put("statusMsg", "1".equals(status) ? "认证成功" : "未完成实人认证");
        rsp.put("redirectUrl", base + "/api/index.html?mcc=" + head.getString("merchantcode"));
        return rsp;
    }

    private static Object alipayAuthInfo(JSONObject m, JSONObject head, JSONObject body, String base) {
        JSONObject rsp = new JSONObject(true);
        rsp.put("authInfo", "apiname=com.alipay.account.auth&app_id=" + m.getString("alipayAppId")
                + "&biz_type=openservice&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id="
                + UUID.randomUUID().toString().replace("-", ""));
        return rsp;
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static void route(String path, Endpoint endpoint) {
        ApiServer.rawRoute(PREFIX + path, ex -> serve(ex, path, endpoint));
    }

    private static void serve(HttpExchange ex, String path, Endpoint endpoint) throws java.io.IOException {
        JSONObject rsp = new JSONObject(true);
        JSONObject head = new JSONObject(true);
        try {
            JSONObject req = JSON.parseObject(new String(ApiServer.readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            if (req == null || req.getJSONObject("head") == null) {
                throw new ApiServer.ApiError(REFUSED_STATUS, "参数错误");
            }
            JSONObject reqHead = req.getJSONObject("head");
            JSONObject merchant = merchants.get(String.valueOf(reqHead.getString("merchantcode")));
            if (merchant == null) {
                throw new ApiServer.ApiError(REFUSED_STATUS, "商户不存在");
            }
            // before init the SDK has no secretKey yet, so merchant info may come signed with ""
            if (!signed(req, merchant.getString("secretKey"))
                    && !(path.equals("api/merchant/get/merchantinfo") && signed(req, ""))) {
                throw new ApiServer.ApiError(REFUSED_STATUS, "签名错误");
            }
            JSONObject body = req.getJSONObject("body");
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + PREFIX.substring(0, PREFIX.length() - 1);
            Object out = endpoint.handle(merchant, reqHead, body == null ? new JSONObject() : body, base);
            head.put("status", "0");
            head.put("errorMessage", "");
            rsp.put("head", head);
            rsp.put("body", JSON.toJSONString(out));
        } catch (ApiServer.ApiError e) {
            head.put("status", e.status);
            head.put("errorMessage", e.getMessage());
            rsp.put("head", head);
        } catch (RuntimeException e) {
            head.put("status", "1");
            head.put("errorMessage", "服务器异常");
            rsp.put("head", head);
        }
        ApiServer.reply(ex, 200, rsp.toJSONString());
    }

    /** The SDK's sign: MD5 of the request, fields sorted, with secretKey + requestTime as the sign. */
    static boolean signed(JSONObject req, String secretKey) {
        JSONObject copy = (JSONObject) req.clone();
        copy.put("sign", secretKey + copy.getJSONObject("head").getString("requestTime"));
        String json = JSON.toJSONString(copy, SerializerFeature.QuoteFieldNames, SerializerFeature.SortField,
                SerializerFeature.MapSortField);
        return ApiServer.md5(json).equals(req.getString("sign"));
    }

    private static String phone(JSONObject merchant, JSONObject body, String field) {
        return decryptPhone(merchant, need(body, field, "请输入手机号"));
    }

    private static String need(JSONObject body, String field, String message) {
        String v = body.getString(field);
        if (v == null || v.isEmpty()) {
            throw new ApiServer.ApiError(REFUSED_STATUS, message);
        }
        return v;
    }

    private static void checkCode(String phone, String smsCode) {
        if (smsCode == null || smsCode.isEmpty()) {
            throw new ApiServer.ApiError(REFUSED_STATUS, "请输入验证码");
        }
        if (!smsCode.equals(codes.get(phone))) {
            throw new ApiServer.ApiError(REFUSED_STATUS, "验证码错误");
        }
        codes.remove(phone);
    }

    /**
     * The app's user with this phone; one who signs in by SMS code for the first time is made as
     * the app makes users, with a password nobody knows until one is set.
     */
    private static JSONObject account(String phone) {
        JSONObject user = ApiServer.userByPhone(phone);
        return user != null ? user : AppEndpoints.addUser(phone, UUID.randomUUID().toString());
    }

    private static JSONObject signedIn(JSONObject rsp, JSONObject user, boolean newUser) {
        rsp.put("userId", user.getString("userId"));
        rsp.put("newUser", newUser ? "1" : "0");
        rsp.put("ticket", ticket(user));
        return rsp;
    }

    /** A ticket for the app's receiveTicket.do; a cancelled account gets none ("account closed"). */
    private static String ticket(JSONObject user) {
        if (Boolean.TRUE.equals(user.getBoolean("unregistered"))) {
            throw new ApiServer.ApiError("200419", "该账号已注销");
        }
        return ApiServer.issueTicket(user);
    }

    private static JSONObject ticketUser(JSONObject head) {
        String userId = ApiServer.tickets.get(String.valueOf(head.getString("ticket")));
        JSONObject user = userId == null ? null : ApiServer.users.get(userId);
        if (user == null) {
            throw new ApiServer.ApiError(REFUSED_STATUS, "登录已失效");
        }
        return user;
    }

    /**
     * The forget-password page: a form (phone, SMS code sent as api/sms/send/code sends it, new
     * password) posted back to itself; once the password is reset the page closes through the SDK's
     * bridge with "resetPwd".
     */
    private static void forgetPwd(HttpExchange ex) throws java.io.IOException {
        Map<String, String> f = ApiServer.form(ex);
        String phone = f.getOrDefault("phone", "").replaceAll("[^0-9]", "");
        String message = "";
        String op = f.get("op");
        JSONObject user = ApiServer.userByPhone(phone);
        try {
            if (op != null && user == null) {
                throw new ApiServer.ApiError(REFUSED_STATUS, "该手机号未注册");
            } else if ("code".equals(op)) {
                message = sendCode(phone);
            } else if ("reset".equals(op)) {
                if (f.getOrDefault("password", "").length() < 6) {
                    throw new ApiServer.ApiError(REFUSED_STATUS, "请输入至少6位新密码");
                }
                checkCode(phone, f.get("smsCode"));
                user.put("password", ApiServer.md5(f.get("password")));
                page(ex, "忘记密码", "<p>密码已重置</p><script>closePage()</script>", "resetPwd");
                return;
            }
        } catch (ApiServer.ApiError e) {
            message = e.getMessage();
        }
        page(ex, "忘记密码", "<form method=\"post\"><p>" + message + "</p><input name=\"phone\" placeholder=\"手机号\" value=\""
                + phone + "\"><button name=\"op\" value=\"code\">获取验证码</button><br><input name=\"smsCode\" placeholder=\"验证码\">"
                + "<br><input name=\"password\" type=\"password\" placeholder=\"新密码\"><br><button name=\"op\" value=\"reset\">重置密码"
                + "</button></form>", "closeWindow");
    }

    /** A page whose closePage() (its 返回 button) closes it through the SDK's bridge, handing on {"action": close}. */
    private static void page(HttpExchange ex, String title, String body, String close) throws java.io.IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title><script>function closePage() {"
                + " window.UCenter.exec('closeWindow', '', btoa('{\"action\":\"" + close + "\",\"cb\":\"0\"}')); }</script></head><body><h3>"
                + title + "</h3><button onclick=\"closePage()\">返回</button>" + body + "</body></html>";
        ApiServer.reply(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
