/*
 * Holds the string constants shared across the SDK: Intent extra keys, preference keys, login type
 * codes, result codes, hosts and relative API paths. Callers compare them with equals. For
 * example, startLoginPage matches the stored login type against loginTypePwd, loginTypeSms and
 * loginTypeSmsAlt.
 */
package com.pelmelix.usercenter.sdk.auth;

/**
 * @desc sdk里用到的常量
 */
public final class SdkConstants {

    // 图片数据
    public static String imageBase64Key = "imageBase64";
    /**
     * Image data travels as separate entries for base64 content, file path and file name.
     */
    public static String imageFilePathKey = "imageFilePath";
    public static String imageNameKey = "imageName";

    public static String sideKey = "side";
    // 手机号码
    public static String phoneKey = "phone";

    // 是否为新用户
    public static String newUserKey = "newUser";

    // 第三方登录openId
    public static String openIdKey = "openId";
    // 注册手机号
    public static String regPhoneKey = "regPhone";

    // 短信验证码
    public static String smsCodeKey = "smsCode";
    // 注册短信验证码
    public static String regCodeKey = "regCode";
    // 验证码
    public static String checkCodeKey = "checkcode";
    // 密码
    public static String pwdKey = "pwd";

    // 一键登录
    public static String phoneAccessTokenKey = "phoneNumberAccessToken";
    public static String verifyTokenKey = "VerifyToken";

    public static String userCenterLoginTag = "userCenterlogin";
    // 1：密码登录，2：验证码登录，0：一键登录
    public static String loginTypePwd = "1";
    public static String loginTypeSms = "2";
    public static String loginType3 = "3";
    public static String loginType4 = "4";
    public static String loginType5 = "5";
    public static String loginTypeOneKey = "0";
    public static String loginType8 = "8";
    /**
     * loginTypeSmsAlt has the same value as loginType9. startLoginPage opens the SMS page for it
     * as well as for "2", and every type other than "1", "2" and "9" falls back to one-key login.
     */
    public static String loginTypeSmsAlt = "9";

    public static String code100 = "100";
    // 标识是否可以绑定手机号码
    public static String bindPhoneMarkKey = "bindPhoneMark";
    // 返回码
    public static String codeKey = "code";

    /**
     * All three isExit keys hold the same string, so they name the same entry and are
     * interchangeable.
     */
    public static String isExitKey = "isExit";
    public static String isExitKeyB = "isExit";
    public static String isExitKeyC = "isExit";
    // 错误码
    public static String errorCodeNegative = "-1000";
    /**
     * resultZero, resultZeroB and resultZeroC all hold "0", the same value as loginTypeOneKey, so
     * an equals check cannot tell them apart.
     */
    public static String resultZero = "0";

    // 页面返回值的key值
    public static String ticketKey = "ticket";
    /**
     * Together with ticketKey, these name the login result extras that
     * UserCenterSDK.onActivityResult reads, though it reads them through matching string literals.
     */
    public static String errorMessageKey = "errorMessage";
    public static String statusKey = "status";

    public static String h5Tag = "h5";
    public static String resultZeroB = "0";
    // H5的PageTicket
    public static String pageTicketKey = "pageTicket";
    /**
     * urlKey and pageTicketKey carry the full start URL and ticket into the web view activity, and
     * pageTicketKey is read back from its result Intent.
     */
    public static String urlKey = "url";
    // 传递的title
    public static String titleKey = "title";
    public static String cancelTag = "cancel";
    public static String confirmTag = "confirm";

    public static String flagKey = "flag";

    public static String contentKey = "content";

    /**
     * Serves both as the login type Intent extra and as the preference entry that startLoginPage
     * reads to choose the page.
     */
    public static String loginTypeKey = "loginType";

    // 注册类型
    public static String regTypeKey = "regType";

    public static String typeKey = "type";
    public static String oldTypeKey = "oldType";

    // 页面返回的数据
    public static String jsonStrKey = "jsonStr";
    // 标识忘记密码
    public static String forgetPwdTag = "forgetPwd";

    // 存储常量
    public static String settingDataKey = "setting_data";
    /**
     * settingDataKey above names the cached merchant settings JSON that InitConfigTask parses;
     * this key names the cached device id entry.
     */
    public static String deviceIdKey = "device_id";
    public static String checkCodeTypeKey = "checkCodeType";

    /**
     * loginType1Alt equals loginTypePwd ("1") and loginType9 equals loginTypeSmsAlt ("9"), so
     * equals checks treat each pair alike.
     */
    public static String loginType1Alt = "1";
    public static String loginType7 = "7";

    public static String loginType9 = "9";
    public static String resultZeroC = "0";
    public static String userCenterRegisterTag = "userCenterRegister";
    public static String thirdWeixinTag = "thirdWeixin";
    public static String thirdQqTag = "thirdQQ";
    public static String thirdAlipayTag = "thirdAlipay";
    /**
     * Result codes are kept as strings, so matching must compare strings with equals. An Integer
     * 200, for example, never equals code200Ok.
     */
    public static String code200408 = "200408";
    public static String code200417 = "200417";
    public static String code200301 = "200301";
    public static String code200419 = "200419";
    public static String code200418 = "200418";
    public static String code200433 = "200433";
    public static String code200434 = "200434";
    public static String code200435 = "200435";
    public static String code200437 = "200437";
    /**
     * code1000n and code1001n end in a letter, so Integer.parseInt would throw on them.
     */
    public static String code1000n = "1000n";
    public static String code1001n = "1001n";
    public static String code9000 = "9000";
    public static String code200Ok = "200";
    // 图片缓存目录
    public static String imageCacheDir = "/UserCenter/imageCache/";
    /**
     * All three hosts read the same usercenter.host system property. Setting it makes test, prod
     * and dev resolve to one host; without it, each keeps its own default.
     * UserCenterConfig.getHost picks among them.
     */
    public static String hostTest = System.getProperty("usercenter.host", "https://test-usercenter.example");
    public static String hostProd = System.getProperty("usercenter.host", "https://usercenter.example");
    public static String hostDev = System.getProperty("usercenter.host", "https://dev-usercenter.example");
    /**
     * Relative API paths, each without a leading slash. apiAlipayAuthInfo and apiAlipayAuthInfoAlt
     * hold the same path.
     */
    public static String apiMerchantInfo = "api/merchant/get/merchantinfo";
    public static String apiUserLogin = "api/user/login";
    public static String apiSmsSendCode = "api/sms/send/code";
    public static String apiUserRegister = "api/user/register";
    public static String apiCheckPwd = "api/user/check/pwd";
    public static String apiBindPhone = "api/user/bindPhone";
    public static String apiUploadIdCard = "api/image/upload/idCrad";
    public static String apiAlipayAuthInfo = "api/merchant/get/alipay/authinfo";
    public static String apiAlipayAuthInfoAlt = "api/merchant/get/alipay/authinfo";
    public static String apiRegisterOrLogin = "api/user/registerOrlogin";
    public static String apiCheckPhoneNumber = "api/merchant/check/phoneNumber";
    public static String apiExistPhone = "api/user/exist/phone";
    public static String apiCheckThirdBind = "api/user/check/thirdBind";
    public static String apiCheckRealPersonStatus = "api/sdk/check/realperson/status";
    public static String apiRealPersonStatus = "api/userRealName/get/realperson/status";


}
