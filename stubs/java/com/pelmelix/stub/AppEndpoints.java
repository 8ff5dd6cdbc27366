/*
 * Part of the stand-in API server (not part of the app): the start chain and account endpoints (login, register, user info, home page, tickets).
 *
 * A user (ApiServer.users) is one JSONObject. Its base fields, set here, are those of the app's
 * UserInfoRsp and LoginBean:
 *   userId, phone, userName, userRole ("0" company, "1" personal fleet),
 *   authStatus, comInfoStatus, faceAuthStatus, idCardAuthStatus
 *       ("0" none, "1" passed, "2" checking, "3" failed, "4" check again); comAuthStatus the same,
 *       but unset until company or fleet info is first sent (the fleet form is open only then),
 *   bizId, clientId, accountNo, privacyAgreementStatus ("1" agreed, "0" must agree first),
 *   unregisterStatus ("0"), fleetContractSigned ("0" / "1"), fleetContractPreviewUrl (the contract page
 *   WaybillEndpoints serves). A new user starts with privacyAgreementStatus "0" (privacyAgreement.do
 *   sets "1"). ApiServer.createUser sets them
 *   (AppEndpoints.baseFields); perAuthRemark, comAuthRemark, headPhoto, avatarUrl stay unset until
 *   a module fills them.
 * Never sent to the app: "password" (lower-case hex MD5 of the plain password, as the app's
 * MD5Utils.Md5 makes it; the user-center SDK sends "md5,sha1" and its first part is this value) and
 * "unregistered" (true once the account is cancelled: login and tickets refuse it).
 * seed/agents.json: two certified agents (one of each role) made as register.do makes users, with their fields.
 * getHomePageData.do: banners and notice from seed/app.json, the counts from WaybillEndpoints' waybills.
 * Modules add their own fields to the same object; getUserInfo.do returns all of them but those two.
 */
package com.pelmelix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class AppEndpoints {

    /** SMS code types of sendValidateCode.do: 1 login, 2 reset password, 3 register, 10 pay password. */
    public static final String CODE_LOGIN = "1";
    public static final String CODE_RESET = "2";
    public static final String CODE_REGISTER = "3";

    /** phone -> {type, code} of the last code sent to it. */
    private static final Map<String, String[]> codes = new ConcurrentHashMap<>();

    private static final Random random = new Random();

    private static JSONObject seed;

    private AppEndpoints() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
        codes.clear();
        seed = ApiServer.seed("app");
        ApiServer.route("api/external/common/sendValidateCode.do", call -> {
            String phone = phone(call.body.getString("phone"));
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, new String[]{call.need("type", "验证码类型为空"), code});
            return null;
        });
        ApiServer.route("api/user/register.do", call -> {
            String phone = phone(call.body.getString("phone"));
            if (ApiServer.userByPhone(phone) != null) {
                throw new ApiServer.ApiError("1", "该手机号已注册");
            }
            checkCode(phone, CODE_REGISTER, call.body.getString("validateCode"));
            JSONObject user = newUser(phone, call.need("password", "请输入密码"));
            return loginRsp(user);
        });
        ApiServer.route("api/user/login.do", call -> {
            JSONObject user = ApiServer.userByPhone(phone(call.body.getString("phone")));
            String code = call.body.getString("validateCode");
            if (code != null && !code.isEmpty()) {
                if (user == null) {
                    throw new ApiServer.ApiError("1", "该手机号未注册");
                }
                checkCode(user.getString("phone"), CODE_LOGIN, code);
            } else if (user == null || !user.getString("password").equalsIgnoreCase(call.body.getString("password"))) {
                throw new ApiServer.ApiError("1", "账号或密码错误");
            }
            return loginRsp(user);
        });
        ApiServer.route("api/user/receiveTicket.do", call -> {
            JSONObject user = ApiServer.redeemTicket(call.body.getString("ticket"));
            if (user == null) {
                throw new ApiServer.ApiError("1", "登录凭证无效");
            }
            return loginRsp(user);
        });
        ApiServer.route("api/user/getUserInfo.do", call -> publicUser(call.user()));
        ApiServer.route("api/user/privacyAgreement.do", call -> {
            call.user().put("privacyAgreementStatus", "1");
            return null;
        });
        ApiServer.route("api/user/getUserTicket.do", call -> {
            JSONObject ticket = new JSONObject();
            ticket.put("ticket", ApiServer.issueTicket(call.user()));
            return ticket;
        });
        ApiServer.route("api/user/personal/processRealInfo.do", call -> {
            JSONObject user = call.user();
            user.put("faceAuthStatus", "1".equals(user.getString("realPersonStatus")) ? "1" : "0");
            return loginRsp(user, call.head.getString("token"));
        });
        ApiServer.route("api/user/settype.do", call -> {
            JSONObject user = call.user();
            user.put("userRole", call.need("type", "请选择角色"));
            JSONObject rsp = new JSONObject();
            rsp.put("companyAuthStatus", user.getString("comAuthStatus"));
            rsp.put("userAuthStatus", user.getString("authStatus"));
            return rsp;
        });
        ApiServer.route("api/user/getHomePageData.do", call -> {
            call.user();
            JSONObject rsp = new JSONObject(true);
            JSONArray banners = new JSONArray();
            for (Object o : seed.getJSONArray("banner")) {
                JSONObject b = (JSONObject) ((JSONObject) o).clone();
                b.put("imageUrl", absolute(b.getString("imageUrl")));
                b.put("pageUrl", absolute(b.getString("pageUrl")));
                banners.add(b);
            }
            rsp.put("banner", banners);
            rsp.put("message", seed.getJSONObject("message"));
            JSONObject statistic = new JSONObject(true);
            statistic.put("unAsign", String.valueOf(WaybillEndpoints.count("CREATED")));
            statistic.put("moving", String.valueOf(WaybillEndpoints.count("MOVING")));
            statistic.put("unpaid", String.valueOf(WaybillEndpoints.count("UNPAID")));
            rsp.put("statistic", statistic);
            return rsp;
        });
        JSONArray agents = ApiServer.seed("agents").getJSONArray("agents");
        for (int i = 0; i < agents.size(); i++) {
            JSONObject agent = agents.getJSONObject(i);
            JSONObject user = addUser((String) agent.remove("phone"), (String) agent.remove("password"));
            user.putAll(agent);
        }
    }

    /** A user who can log in with this phone and plain password (as register.do makes one). */
    public static JSONObject addUser(String phone, String password) {
        return newUser(phone, ApiServer.md5(password));
    }

    /** The last SMS code sent to this phone, or null. */
    public static String sentCode(String phone) {
        String[] sent = codes.get(phone);
        return sent == null ? null : sent[1];
    }

    /** Refuses unless code is the last one sent to phone for this type; a code is good once. */
    static void checkCode(String phone, String type, String code) {
        String[] sent = codes.get(phone);
        if (code == null || code.isEmpty()) {
            throw new ApiServer.ApiError("1", "请填写验证码");
        }
        if (sent == null || !sent[0].equals(type) || !sent[1].equals(code)) {
            throw new ApiServer.ApiError("1", "验证码错误");
        }
        codes.remove(phone);
    }

    /** The LoginRsp of a new session for this user. */
    static JSONObject loginRsp(JSONObject user) {
        if (Boolean.TRUE.equals(user.getBoolean("unregistered"))) {
            throw new ApiServer.ApiError("1", "该账号已注销");
        }
        return loginRsp(user, ApiServer.openSession(user));
    }

    private static JSONObject loginRsp(JSONObject user, String token) {
        JSONObject bean = new JSONObject(true);
        for (String f : new String[]{"userId", "bizId", "clientId", "phone", "userRole", "privacyAgreementStatus"}) {
            bean.put(f, user.get(f));
        }
        bean.put("token", token);
        bean.put("userInfo", publicUser(user));
        JSONObject rsp = new JSONObject(true);
        rsp.put("loginBean", bean);
        rsp.put("tokenId", token);
        rsp.put("refreshTokenId", ApiServer.md5(token));
        return rsp;
    }

    /** The user as UserInfoRsp: every field but the password and the cancelled flag. */
    static JSONObject publicUser(JSONObject user) {
        JSONObject u = (JSONObject) user.clone();
        u.remove("password");
        u.remove("unregistered");
        return u;
    }

    private static JSONObject newUser(String phone, String md5Password) {
        JSONObject u = ApiServer.createUser(phone);
        u.put("password", md5Password);
        return u;
    }

    /** The base fields of a new user (ApiServer.createUser): no checks passed yet, agreement not yet accepted. */
    static void baseFields(JSONObject u) {
        String phone = u.getString("phone");
        u.put("userName", "用户" + phone.substring(phone.length() - 4));
        u.put("userRole", "0");
        for (String f : new String[]{"authStatus", "comInfoStatus", "faceAuthStatus", "idCardAuthStatus",
                "unregisterStatus", "fleetContractSigned"}) {
            u.put(f, "0");
        }
        u.put("privacyAgreementStatus", "0");
        u.put("fleetContractPreviewUrl", WaybillEndpoints.contractUrl());
        u.put("bizId", "agent");
        u.put("clientId", "");
        u.put("accountNo", "A" + u.getString("userId"));
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new ApiServer.ApiError("1", "手机号错误");
        }
        return phone;
    }

    private static String absolute(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : ApiServer.baseUrl() + path;
    }
}
