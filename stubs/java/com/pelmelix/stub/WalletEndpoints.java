/*
 * Part of the stand-in API server (not part of the app): the wallet endpoints (api/user/pocket/*,
 * api/user/companybank/modify.do).
 *
 * The wallet lives on the user's JSONObject (ApiServer.users), in the fields getUserInfo.do shows:
 *   accountInfo       {accountNo, accountStatus, totalBalance, usableBalance ("1000.00", yuan),
 *                      hasSetPassword}
 *   bankCardInfoList  the bound cards, as MyBankBean (bindId, bankCode, bankName, bankAccountNo,
 *                      bankAccountType DEBIT/CREDIT, limits ...)
 *   fleetCompanyResp  the company's bank account fields (bankName, bankCardNumber, ...,
 *                      bankCardAuthStatus "0" none, "1" passed, "2" checking, "3" failed)
 * and in two module fields that the app never reads:
 *   payPassword       lower-case hex MD5 of the six-digit pay password (as MD5Utils.Md5 makes it)
 *   trades            the transactions, newest first: {name, amount, createTime}
 * baseFields gives a new user his wallet (ApiServer.createUser should call it, as it calls
 * AppEndpoints.baseFields); the other fields are made on first use.
 * Cards are bound in two steps: card/bind/submit.do sends a code to the card's reserved phone and
 * answers a bindId; card/bind/sure.do checks that code and adds the card.
 */
package com.pelmelix.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WalletEndpoints {

    /** SMS code type of sendValidateCode.do for the pay password (ForgetPwdActivity types 2 and 3). */
    static final String CODE_PAY = "10";

    /** bindId -> the card waiting for its SMS code: {userId, code, card}. */
    private static final Map<String, JSONObject> pending = new ConcurrentHashMap<>();
    /** reserved phone -> the last bind code sent to it. */
    private static final Map<String, String> codes = new ConcurrentHashMap<>();

    private static final Random random = new Random();

    private static JSONArray banks;

    private WalletEndpoints() {
    }

    /** Registers this module's routes on ApiServer and resets its state. */
    static void register() {
        pending.clear();
        codes.clear();
        banks = ApiServer.seed("wallet").getJSONArray("banks");
        ApiServer.route("api/user/pocket/card/list.do", call -> {
            JSONObject rsp = new JSONObject();
            rsp.put("list", cards(call.user()));
            return rsp;
        });
        ApiServer.route("api/user/pocket/card/info.do", call -> {
            call.user();
            JSONObject bank = bank(call.body.getString("bankAccountNo"));
            JSONObject rsp = new JSONObject(true);
            for (String f : new String[]{"bankCode", "bankName", "cardType", "isEnabled"}) {
                rsp.put(f, bank.get(f));
            }
            return rsp;
        });
        ApiServer.route("api/user/pocket/card/bind/submit.do", call -> bindSubmit(call));
        ApiServer.route("api/user/pocket/card/bind/sure.do", call -> {
            JSONObject user = call.user();
            JSONObject bind = pending.get(call.need("bindId", "请先获取验证码"));
            if (bind == null || !user.getString("userId").equals(bind.getString("userId"))) {
                throw new ApiServer.ApiError("1", "请先获取验证码");
            }
            if (!bind.getString("code").equals(call.need("validateCode", "请填写验证码"))) {
                throw new ApiServer.ApiError("1", "验证码错误");
            }
            pending.remove(call.body.getString("bindId"));
            cards(user).add(bind.getJSONObject("card"));
            return null;
        });
        ApiServer.route("api/user/pocket/card/unbind.do", call -> {
            JSONArray cards = cards(call.user());
            cards.remove(card(cards, call.body.getString("bindId")));
            return null;
        });
        ApiServer.route("api/user/pocket/withdraw.do", call -> withdraw(call));
        ApiServer.route("api/user/pocket/trade/list.do", call -> {
            JSONArray trades = trades(call.user());
            int pageSize = Math.max(1, call.body.getIntValue("pageSize"));
            int pageNum = Math.max(1, call.body.getIntValue("pageNum"));
            JSONArray page = new JSONArray();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(trades.size(), pageNum * pageSize); i++) {
                page.add(trades.get(i));
            }
            JSONObject rsp = new JSONObject(true);
            rsp.put("totalPage", (trades.size() + pageSize - 1) / pageSize);
            rsp.put("data", page);
            return rsp;
        });
        ApiServer.route("api/user/pocket/password/reset.do", call -> {
            JSONObject user = call.user();
            String password = call.need("password", "请输入密码");
            AppEndpoints.checkCode(user.getString("phone"), CODE_PAY, call.body.getString("validateCode"));
            user.put("payPassword", password);
            account(user).put("hasSetPassword", true);
            return null;
        });
        ApiServer.route("api/user/pocket/password/modify.do", call -> {
            JSONObject user = call.user();
            checkPayPassword(user, call.body.getString("password"), "原支付密码错误");
            user.put("payPassword", call.need("newPassword", "请输入新密码"));
            return null;
        });
        ApiServer.route("api/user/companybank/modify.do", call -> {
            JSONObject user = call.user();
            JSONObject company = user.getJSONObject("fleetCompanyResp");
            if (company == null) {
                company = new JSONObject(true);
                user.put("fleetCompanyResp", company);
            }
            company.put("bankName", call.need("bankName", "请选择开户银行"));
            company.put("bankProvinceName", call.body.getString("bankProvinceName"));
            company.put("bankCityName", call.body.getString("bankCityName"));
            company.put("bankCardNumber", call.need("bankCardNumber", "请输入银行卡号"));
            company.put("bankBranchName", call.need("bankBranchName", "请输入开户网点"));
            company.put("bankCardAuthStatus", "2");
            company.put("authRemark", "");
            return null;
        });
    }

    /**
     * A new user's wallet (ApiServer.createUser): no card, no pay password, and the seed's opening
     * freight income as balance and first trade.
     */
    public static void baseFields(JSONObject user) {
        JSONObject openingIncome = ApiServer.seed("wallet").getJSONObject("openingIncome");
        String amount = openingIncome.getString("amount");
        JSONObject account = account(user);
        account.put("totalBalance", amount);
        account.put("usableBalance", amount);
        cards(user);
        JSONObject trade = new JSONObject(true);
        trade.put("name", openingIncome.getString("name"));
        trade.put("amount", amount);
        trade.put("createTime", now());
        trades(user).add(trade);
    }

    /** The last bind code sent to this reserved phone (what the bank's SMS says), or null. */
    public static String sentCode(String phone) {
        return codes.get(phone);
    }

    private static Object bindSubmit(ApiServer.Call call) {
        JSONObject user = call.user();
        if (!account(user).getBooleanValue("hasSetPassword")) {
            throw new ApiServer.ApiError("1", "请先设置支付密码");
        }
        String no = call.need("bankAccountNo", "请输入卡号");
        JSONObject bank = bank(no);
        if ("0".equals(bank.getString("isEnabled"))) {
            throw new ApiServer.ApiError("1", "暂不支持该银行");
        }
        for (Object c : cards(user)) {
            if (no.equals(((JSONObject) c).getString("bankAccountNo"))) {
                throw new ApiServer.ApiError("1", "该银行卡已绑定");
            }
        }
        String type = "2".equals(bank.getString("cardType")) ? "CREDIT" : "DEBIT";
        String phone = call.need("bankCardPhone", "请填写手机号");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiServer.ApiError("1", "手机号错误");
        }
        String name = call.need("bankUserName", "请填写姓名");
        if ("CREDIT".equals(type)) {
            call.need("cvv2", "请填写CVV2码");
            call.need("validthru", "请选择有效期");
        }
        JSONObject card = new JSONObject(true);
        card.put("bindId", "B" + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        card.put("bankCode", bank.getString("bankCode"));
        card.put("bankName", bank.getString("bankName"));
        card.put("bankAccountNo", no);
        card.put("partBankAccountNo", no.substring(no.length() - 4));
        card.put("bankAccountType", type);
        card.put("bankCardPhone", phone);
        card.put("bankUserName", name);
        card.put("name", name);
        card.put("idCardNo", call.body.getString("idCardNo"));
        card.put("terminalId", call.body.getString("terminalId"));
        card.put("validthru", call.body.getString("validthru"));
        card.put("paymentType", "1");
        card.put("bindState", "1");
        for (String f : new String[]{"limitPerTime", "limitPerDay", "limitPerMonth"}) {
            card.put(f, bank.getDoubleValue(f));
        }
        card.put("createTime", now());
        JSONObject bind = new JSONObject();
        bind.put("userId", user.getString("userId"));
        bind.put("code", String.format("%06d", random.nextInt(1000000)));
        bind.put("card", card);
        pending.put(card.getString("bindId"), bind);
        // No SMS is sent in this stub; the code is only kept here so that sentCode can read it,
        // whereas a real card bind delivers it to the reserved phone.
        codes.put(phone, bind.getString("code"));
        JSONObject rsp = new JSONObject();
        rsp.put("bindId", card.getString("bindId"));
        return rsp;
    }

    private static Object withdraw(ApiServer.Call call) {
        JSONObject user = call.user();
        JSONObject card = card(cards(user), call.body.getString("bindId"));
        if (!"DEBIT".equals(card.getString("bankAccountType"))) {
            throw new ApiServer.ApiError("1", "请选择储蓄卡");
        }
        String text = call.need("amount", "请输入提现金额");
        if (!text.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(text).signum() <= 0) {
            throw new ApiServer.ApiError("1", "提现金额有误");
        }
        checkPayPassword(user, call.body.getString("payPassword"), "支付密码错误");
        JSONObject account = account(user);
        BigDecimal amount = new BigDecimal(text).setScale(2);
        BigDecimal usable = new BigDecimal(account.getString("usableBalance"));
        if (amount.compareTo(usable) > 0) {
            throw new ApiServer.ApiError("1", "可用余额不足,最多能提现" + usable.toPlainString() + "元");
        }
        account.put("usableBalance", usable.subtract(amount).toPlainString());
        account.put("totalBalance", new BigDecimal(account.getString("totalBalance")).subtract(amount).toPlainString());
        JSONObject trade = new JSONObject(true);
        trade.put("name", "提现");
        trade.put("amount", "-" + amount.toPlainString());
        trade.put("createTime", now());
        trades(user).add(0, trade);
        JSONObject rsp = new JSONObject();
        String no = card.getString("bankAccountNo");
        rsp.put("message", "提现已提交,到账银行卡尾号" + no.substring(no.length() - 4) + ",两小时内到账");
        return rsp;
    }

    /** The seed row of the longest prefix of a card number of 12-19 digits. */
    private static JSONObject bank(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            throw new ApiServer.ApiError("1", "银行卡号有误");
        }
        JSONObject best = null;
        for (Object o : banks) {
            JSONObject b = (JSONObject) o;
            String prefix = b.getString("prefix");
            if (cardNo.startsWith(prefix) && (best == null || prefix.length() > best.getString("prefix").length())) {
                best = b;
            }
        }
        if (best == null) {
            throw new ApiServer.ApiError("1", "无法识别该卡号的发卡行");
        }
        return best;
    }

    private static void checkPayPassword(JSONObject user, String md5, String message) {
        String payPassword = user.getString("payPassword");
        if (payPassword == null) {
            throw new ApiServer.ApiError("1", "请先设置支付密码");
        }
        if (!payPassword.equalsIgnoreCase(md5)) {
            throw new ApiServer.ApiError("1", message);
        }
    }

    private static JSONObject card(JSONArray cards, String bindId) {
        for (Object c : cards) {
            if (((JSONObject) c).getString("bindId").equals(bindId)) {
                return (JSONObject) c;
            }
        }
        throw new ApiServer.ApiError("1", "银行卡不存在");
    }

    /** The user's accountInfo, made on first use (nothing in it yet: balance 0, no pay password). */
    static JSONObject account(JSONObject user) {
        JSONObject account = user.getJSONObject("accountInfo");
        if (account == null) {
            account = new JSONObject(true);
            account.put("accountNo", user.getString("accountNo"));
            account.put("accountStatus", "1");
            account.put("totalBalance", "0.00");
            account.put("usableBalance", "0.00");
            account.put("hasSetPassword", false);
            user.put("accountInfo", account);
        }
        return account;
    }

    static JSONArray cards(JSONObject user) {
        return array(user, "bankCardInfoList");
    }

    private static JSONArray trades(JSONObject user) {
        return array(user, "trades");
    }

    private static JSONArray array(JSONObject user, String field) {
        JSONArray a = user.getJSONArray(field);
        if (a == null) {
            a = new JSONArray();
            user.put(field, a);
        }
        return a;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
