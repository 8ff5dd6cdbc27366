/*
 * Part of the stand-in API server (not part of the app): the account endpoints of the Me tab (company/personal verify, feedback, passwords, unregister, version check).
 */
package com.pelmelix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class MeEndpoints {

    /** SMS code type of AccountSafelyActivity's cancel-account code. */
    static final String CODE_UNREGISTER = "0";

    /** Image field of the company form -> its auth status field. */
    private static final String[][] COMPANY_IMAGES = {
            {"businessLicenseImage", "businessLicenseAuthStatus"},
            {"transportCertificateImage", "transportCertificateAuthStatus"},
            {"powerAttorneyImage", "powerAttorneyAuthStatus"},
            {"insurancePolicyImage", "insurancePolicyImageAuthStatus"},
    };

    /** Feedback received: {userId, content}. */
    public static final JSONArray feedback = new JSONArray();

    /** The newest app version: {newest, minVersion, instruction}; a version below minVersion must update. */
    private static JSONObject version;

    private MeEndpoints() {
    }

    /** The version state (the seed's "version"); changes take effect at the next check. */
    public static JSONObject version() {
        return version;
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
        feedback.clear();
        version = ApiServer.seed("me").getJSONObject("version");

        ApiServer.route("api/user/company/verify.do", call -> {
            JSONObject user = call.user();
            call.need("name", "请输入公司名称");
            call.need("address", "请输入公司地址");
            if ("0".equals(user.getString("userRole"))) {
                call.need("businessLicenseImage", "请上传营业执照");
            }
            JSONObject company = user.getJSONObject("fleetCompanyResp");
            if (company == null) {
                company = new JSONObject(true);
                user.put("fleetCompanyResp", company);
            }
            for (Map.Entry<String, Object> e : call.body.entrySet()) {
                if (e.getValue() != null && !"".equals(e.getValue())) {
                    company.put(e.getKey(), e.getValue());
                }
            }
            for (String[] image : COMPANY_IMAGES) {
                if (!isEmpty(call.body.getString(image[0]))) {
                    company.put(image[1], "2");
                }
            }
            if (!isEmpty(call.body.getString("bankCardNumber"))) {
                company.put("bankCardAuthStatus", "2");
            }
            user.put("comAuthStatus", "2");
            user.put("comInfoStatus", "2");
            return null;
        });

        ApiServer.route("api/user/personal/verify.do", call -> {
            JSONObject user = call.user();
            call.need("headPhoto", "请进行人脸识别");
            call.need("idCardImg1", "请拍摄身份证正面照");
            call.need("idCardImg2", "请拍摄身份证反面照");
            String name = call.need("name", "请填写姓名");
            String idCardNum = call.need("idCardNum", "请填写身份证号");
            JSONObject rsp = new JSONObject(true);
            if (!idCardNum.matches("\\d{17}[\\dXx]")) {
                rsp.put("authStatus", "3");
                rsp.put("errorMessage", "身份证号码有误");
                return rsp;
            }
            user.put("headPhoto", call.body.getString("headPhoto"));
            user.put("idCardImg1", call.body.getString("idCardImg1"));
            user.put("idCardImg2", call.body.getString("idCardImg2"));
            user.put("userName", name);
            user.put("idCardNo", idCardNum);
            user.put("faceAuthStatus", "2");
            user.put("idCardAuthStatus", "2");
            user.put("authStatus", "2");
            rsp.put("authStatus", "2");
            rsp.put("errorMessage", "");
            return rsp;
        });

        ApiServer.route("api/user/feedback.do", call -> {
            JSONObject user = call.user();
            JSONObject item = new JSONObject(true);
            item.put("userId", user.getString("userId"));
            item.put("content", call.need("content", "请填写反馈内容"));
            feedback.add(item);
            return null;
        });

        ApiServer.route("api/user/modifyPass.do", call -> {
            JSONObject user = call.user();
            String old = call.need("password", "请输入原密码");
            String newPassword = call.need("newPassword", "请输入新密码");
            if (!old.equalsIgnoreCase(String.valueOf(user.getString("password")))) {
                throw new ApiServer.ApiError("1", "原密码错误");
            }
            user.put("password", newPassword.toLowerCase());
            return null;
        });

        ApiServer.route("api/user/resetPass.do", call -> {
            String phone = call.need("phone", "请填写手机号");
            String code = call.body.getString("validateCode");
            String password = call.need("password", "请输入密码");
            JSONObject user = ApiServer.userByPhone(phone);
            if (user == null) {
                throw new ApiServer.ApiError("1", "该手机号未注册");
            }
            AppEndpoints.checkCode(phone, AppEndpoints.CODE_RESET, code);
            user.put("password", password.toLowerCase());
            return null;
        });

        ApiServer.route("api/user/unregisterCheck.do", call -> {
            JSONObject rsp = new JSONObject(true);
            rsp.put("unregisterStatus", call.user().getIntValue("unregisterStatus"));
            return rsp;
        });

        // The code or the password confirms the request; the account is then being cancelled
        // ("1") and can no longer log in.
        ApiServer.route("api/user/unregister.do", call -> {
            JSONObject user = call.user();
            String code = call.body.getString("validateCode");
            if (!isEmpty(code)) {
                AppEndpoints.checkCode(user.getString("phone"), CODE_UNREGISTER, code);
            } else if (!String.valueOf(call.body.getString("password")).equalsIgnoreCase(user.getString("password"))) {
                throw new ApiServer.ApiError("1", "密码错误");
            }
            user.put("unregisterStatus", "1");
            user.put("unregistered", true);
            return null;
        });

        ApiServer.rawRoute("/app-version/check", ex -> {
            String current = ApiServer.form(ex).get("version");
            JSONObject rsp = new JSONObject(true);
            String newest = version.getString("newest");
            rsp.put("lastAppVersion", newest);
            if (current == null || compare(current, newest) >= 0) {
                rsp.put("status", "0");
            } else {
                rsp.put("status", compare(current, version.getString("minVersion")) < 0 ? "2" : "1");
                rsp.put("instruction", version.getString("instruction"));
                rsp.put("updateUrl", ApiServer.baseUrl() + "/app-version/download/agent.apk");
                rsp.put("md5", ApiServer.md5(new String(apk(), StandardCharsets.UTF_8)));
            }
            ApiServer.reply(ex, 200, rsp.toJSONString());
        });

        ApiServer.rawRoute("/app-version/download/agent.apk", ex -> {
            ApiServer.reply(ex, 200, "application/vnd.android.package-archive", apk());
        });
    }

    /** The bytes served as the newest package. */
    public static byte[] apk() {
        return ("stand-in package of version " + version.getString("newest")).getBytes(StandardCharsets.UTF_8);
    }

    /** Compares dotted version names part by part ("1.10.0" > "1.9.2"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
