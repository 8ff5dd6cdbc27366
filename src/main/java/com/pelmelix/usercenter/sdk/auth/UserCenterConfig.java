/*
 * Keeps SDK configuration almost entirely in static fields that the rest of the SDK reads
 * directly. The Builder gathers host app settings, and constructing a UserCenterConfig copies them
 * into those statics. Merchant keys, page URLs and protocol data arrive later from
 * InitConfigTask's cached settings. getHost and isInited derive the active environment and
 * readiness from these statics.
 */
package com.pelmelix.usercenter.sdk.auth;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.pelmelix.usercenter.sdk.auth.bean.PrototolsBean;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;

import java.util.ArrayList;

public class UserCenterConfig {
    public static boolean enableLog;
    /**
     * zhuGeUploadURL is the only per-instance setting, so readers need the object, for example
     * through UserCenterSDK.getConfig.
     */
    private String zhuGeUploadURL;

    public String getZhuGeUploadURL() {
        return zhuGeUploadURL;
    }


    /**
     * Building has side effects: each construction overwrites the shared statics, so the most
     * recently built config wins. channel, merchantCode, wxAppId and zhuGeKey become null when
     * their builder setters were never called, replacing the static defaults.
     */
    private UserCenterConfig(Builder builder) {
        enableLog = builder.enableLog;
        channel = builder.channel;
        merchantCode = builder.merchantCode;
        businessLogoPath = builder.logoImagePath;
        isOnline = builder.isOnline;
        wxAppId = builder.wxAppId;

        zhuGeKey = builder.zhuGeKey;
        zhuGeUploadURL = builder.zhuGeUploadURL;

        showRealResultPage = builder.showRealResultPage;
    }

    public static Application app;
    public static String channel = "test";
    public static String merchantCode = "";
    public static String secretKey = "";//请求加密key
    public static String pwdKey32 = "";//登录密码加密key
    public static String zhuGeKey = "";
    public static String version = "1.2.3";
    public static String businessLogoPath = "";
    public static String customerServiceTel = "400-000-0000";
    public static ArrayList<PrototolsBean> protocols;
    public static boolean showRealResultPage = true;
    public static String indexPageUrl;
    public static String forgetPageUrl;
    public static ArrayList<String> loginModes;

    public static String bizLineCode;
    public static String bizLineName;
    public static String productCode;
    public static String productName;
    public static String merchantName;

    /**
     * isDev takes priority over isOnline. isDev=false with isOnline=false gives hostTest, while
     * isDev=true gives hostDev whatever isOnline is.
     */
    public static String getHost() {
        if (isDev) {
            return SdkConstants.hostDev;
        }
        return isOnline ? SdkConstants.hostProd : SdkConstants.hostTest;
    }

    public static String wxAppId = "";

    public static boolean isEnableLog() {
        return enableLog;
    }

    /**
     * Returns true when merchantCode is non-empty and at least one of secretKey and pwdKey32 is
     * non-empty. For example, merchantCode set with an empty secretKey but a set pwdKey32 gives
     * true, and an empty merchantCode always gives false.
     */
    public static boolean isInited() {
        return !((TextUtils.isEmpty(secretKey) && TextUtils.isEmpty(pwdKey32)) || TextUtils.isEmpty(merchantCode));
    }

    public static boolean isOnline = true;//是否线上环境
    /**
     * isDev has no Builder setter; it stays false unless code assigns it directly.
     */
    public static boolean isDev = false;//是否dev环境


    /**
     * Static factory sharing the nested class's name, so callers write UserCenterConfig.Builder()
     * to get a fresh builder.
     */
    public static Builder Builder() {
        return new Builder();
    }


    public static class Builder {
        private boolean enableLog;
        private String channel;
        private String merchantCode;
        /**
         * When a setter is skipped, logoImagePath, isOnline=true and showRealResultPage=true keep
         * these defaults; other fields stay null or false.
         */
        private String logoImagePath = "user_center_pelmelix_logo";
        private boolean isOnline = true;
        private String wxAppId;
        private boolean showRealResultPage = true;

        public Builder setOnline(boolean online) {
            isOnline = online;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setLogoImagePath(String logoImagePath) {
            this.logoImagePath = logoImagePath;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setMerchantCode(String merchantCode) {
            this.merchantCode = merchantCode;
            return this;
        }

        private String zhuGeUploadURL = "https://seeapi.example/open/v2/event_statis_srv/upload_event";

        public Builder setZhuGeUploadURL(String zhuGeUploadURL) {
            this.zhuGeUploadURL = zhuGeUploadURL;
            return this;
        }

        /**
         * Changes the global LogUtils level at once, before build runs: DEBUG when enabled, ASSERT
         * otherwise. The static enableLog flag changes only when build is called.
         */
        public Builder setEnableLog(boolean isDebug) {
            this.enableLog = isDebug;
            if (enableLog) {
                LogUtils.setLevel(Log.DEBUG);
            } else {
                LogUtils.setLevel(Log.ASSERT);
            }
            return this;
        }

        private String zhuGeKey;

        public Builder setZhuGeKey(String zhuGeKey) {
            this.zhuGeKey = zhuGeKey;
            return this;
        }

        public Builder setShowRealResultPage(boolean showPage) {
            this.showRealResultPage = showPage;
            return this;
        }

        /**
         * Each call creates a new instance and writes every builder value to the statics again.
         */
        public UserCenterConfig build() {

            return new UserCenterConfig(this);

        }
    }

}
