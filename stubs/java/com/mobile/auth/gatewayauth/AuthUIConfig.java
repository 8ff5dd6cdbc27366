// Stand-in for Aliyun number-auth's AuthUIConfig (closed carrier SDK), not part of the app: the
// look of the carrier one-key login page, which never opens here (no carrier network).
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    private int appPrivacyBaseColor;
    private int appPrivacyColor;
    private String appPrivacyOneName;
    private String appPrivacyOneUrl;
    private String appPrivacyTwoName;
    private String appPrivacyTwoUrl;
    private int checkBoxHeight;
    private int checkBoxWidth;
    private boolean checkboxHidden;
    private String checkedImgPath;
    private String logBtnBackgroundPath;
    private int logBtnOffsetY;
    private String logBtnText;
    private int logBtnTextColor;
    private int logBtnTextSize;
    private int logoHeight;
    private String logoImgPath;
    private int logoOffsetY;
    private int logoWidth;
    private int navColor;
    private boolean navReturnHidden;
    private String navReturnImgPath;
    private String navText;
    private int numFieldOffsetY;
    private int numberColor;
    private int numberSize;
    private int privacyOffsetY_B;
    private boolean privacyState;
    private int privacyTextSize;
    private int protocolGravity;
    private int sloganOffsetY;
    private String sloganText;
    private int sloganTextColor;
    private int sloganTextSize;
    private String switchAccText;
    private int switchAccTextColor;
    private int switchAccTextSize;
    private int switchOffsetY;
    private String uncheckedImgPath;

    private AuthUIConfig(Builder b) {
        appPrivacyBaseColor = b.appPrivacyBaseColor;
        appPrivacyColor = b.appPrivacyColor;
        appPrivacyOneName = b.appPrivacyOneName;
        appPrivacyOneUrl = b.appPrivacyOneUrl;
        appPrivacyTwoName = b.appPrivacyTwoName;
        appPrivacyTwoUrl = b.appPrivacyTwoUrl;
        checkBoxHeight = b.checkBoxHeight;
        checkBoxWidth = b.checkBoxWidth;
        checkboxHidden = b.checkboxHidden;
        checkedImgPath = b.checkedImgPath;
        logBtnBackgroundPath = b.logBtnBackgroundPath;
        logBtnOffsetY = b.logBtnOffsetY;
        logBtnText = b.logBtnText;
        logBtnTextColor = b.logBtnTextColor;
        logBtnTextSize = b.logBtnTextSize;
        logoHeight = b.logoHeight;
        logoImgPath = b.logoImgPath;
        logoOffsetY = b.logoOffsetY;
        logoWidth = b.logoWidth;
        navColor = b.navColor;
        navReturnHidden = b.navReturnHidden;
        navReturnImgPath = b.navReturnImgPath;
        navText = b.navText;
        numFieldOffsetY = b.numFieldOffsetY;
        numberColor = b.numberColor;
        numberSize = b.numberSize;
        privacyOffsetY_B = b.privacyOffsetY_B;
        privacyState = b.privacyState;
        privacyTextSize = b.privacyTextSize;
        protocolGravity = b.protocolGravity;
        sloganOffsetY = b.sloganOffsetY;
        sloganText = b.sloganText;
        sloganTextColor = b.sloganTextColor;
        sloganTextSize = b.sloganTextSize;
        switchAccText = b.switchAccText;
        switchAccTextColor = b.switchAccTextColor;
        switchAccTextSize = b.switchAccTextSize;
        switchOffsetY = b.switchOffsetY;
        uncheckedImgPath = b.uncheckedImgPath;
    }

    /** The auth page's return button (an ImageButton) is hidden. */
    public boolean isImageButtonHidden() {
        return navReturnHidden;
    }

    /** What the carrier's auth page is laid out from. */
    public AuthUIConfig getPageParam() {
        return this;
    }

    public static class Builder {
        private int appPrivacyBaseColor;
        private int appPrivacyColor;
        private String appPrivacyOneName;
        private String appPrivacyOneUrl;
        private String appPrivacyTwoName;
        private String appPrivacyTwoUrl;
        private int checkBoxHeight;
        private int checkBoxWidth;
        private boolean checkboxHidden;
        private String checkedImgPath;
        private String logBtnBackgroundPath;
        private int logBtnOffsetY;
        private String logBtnText;
        private int logBtnTextColor;
        private int logBtnTextSize;
        private int logoHeight;
        private String logoImgPath;
        private int logoOffsetY;
        private int logoWidth;
        private int navColor;
        private boolean navReturnHidden;
        private String navReturnImgPath;
        private String navText;
        private int numFieldOffsetY;
        private int numberColor;
        private int numberSize;
        private int privacyOffsetY_B;
        private boolean privacyState;
        private int privacyTextSize;
        private int protocolGravity;
        private int sloganOffsetY;
        private String sloganText;
        private int sloganTextColor;
        private int sloganTextSize;
        private String switchAccText;
        private int switchAccTextColor;
        private int switchAccTextSize;
        private int switchOffsetY;
        private String uncheckedImgPath;

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            appPrivacyBaseColor = baseColor;
            appPrivacyColor = linkColor;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            appPrivacyOneName = name;
            appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            appPrivacyTwoName = name;
            appPrivacyTwoUrl = url;
            return this;
        }

        public Builder setCheckBoxHeight(int checkBoxHeight) {
            this.checkBoxHeight = checkBoxHeight;
            return this;
        }

        public Builder setCheckBoxWidth(int checkBoxWidth) {
            this.checkBoxWidth = checkBoxWidth;
            return this;
        }

        public Builder setCheckboxHidden(boolean checkboxHidden) {
            this.checkboxHidden = checkboxHidden;
            return this;
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            this.checkedImgPath = checkedImgPath;
            return this;
        }

        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) {
            this.logBtnBackgroundPath = logBtnBackgroundPath;
            return this;
        }

        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            this.logBtnOffsetY = logBtnOffsetY;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            this.logBtnTextColor = logBtnTextColor;
            return this;
        }

        public Builder setLogBtnTextSize(int logBtnTextSize) {
            this.logBtnTextSize = logBtnTextSize;
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            this.logoHeight = logoHeight;
            return this;
        }

        public Builder setLogoImgPath(String logoImgPath) {
            this.logoImgPath = logoImgPath;
            return this;
        }

        public Builder setLogoOffsetY(int logoOffsetY) {
            this.logoOffsetY = logoOffsetY;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            this.logoWidth = logoWidth;
            return this;
        }

        public Builder setNavColor(int navColor) {
            this.navColor = navColor;
            return this;
        }

        public Builder setNavReturnHidden(boolean navReturnHidden) {
            this.navReturnHidden = navReturnHidden;
            return this;
        }

        public Builder setNavReturnImgPath(String navReturnImgPath) {
            this.navReturnImgPath = navReturnImgPath;
            return this;
        }

        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        public Builder setNumFieldOffsetY(int numFieldOffsetY) {
            this.numFieldOffsetY = numFieldOffsetY;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            this.numberColor = numberColor;
            return this;
        }

        public Builder setNumberSize(int numberSize) {
            this.numberSize = numberSize;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int privacyOffsetY_B) {
            this.privacyOffsetY_B = privacyOffsetY_B;
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            this.privacyTextSize = privacyTextSize;
            return this;
        }

        public Builder setProtocolGravity(int protocolGravity) {
            this.protocolGravity = protocolGravity;
            return this;
        }

        public Builder setSloganOffsetY(int sloganOffsetY) {
            this.sloganOffsetY = sloganOffsetY;
            return this;
        }

        public Builder setSloganText(String sloganText) {
            this.sloganText = sloganText;
            return this;
        }

        public Builder setSloganTextColor(int sloganTextColor) {
            this.sloganTextColor = sloganTextColor;
            return this;
        }

        public Builder setSloganTextSize(int sloganTextSize) {
            this.sloganTextSize = sloganTextSize;
            return this;
        }

        public Builder setSwitchAccText(String switchAccText) {
            this.switchAccText = switchAccText;
            return this;
        }

        public Builder setSwitchAccTextColor(int switchAccTextColor) {
            this.switchAccTextColor = switchAccTextColor;
            return this;
        }

        public Builder setSwitchAccTextSize(int switchAccTextSize) {
            this.switchAccTextSize = switchAccTextSize;
            return this;
        }

        public Builder setSwitchOffsetY(int switchOffsetY) {
            this.switchOffsetY = switchOffsetY;
            return this;
        }

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            this.uncheckedImgPath = uncheckedImgPath;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
