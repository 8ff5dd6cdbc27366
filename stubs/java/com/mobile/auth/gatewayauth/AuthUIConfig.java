// Stand-in for Aliyun number-auth's AuthUIConfig (closed carrier SDK), not part of the app: the
// look of the carrier one-key login page, which never opens here (no carrier network), so only the
// return-button setting that the tree's CMCC helper reads is kept.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    private final boolean navReturnHidden;

    private AuthUIConfig(Builder b) {
        navReturnHidden = b.navReturnHidden;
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
        private boolean navReturnHidden;

        public Builder setNavReturnHidden(boolean navReturnHidden) {
            this.navReturnHidden = navReturnHidden;
            return this;
        }

        /**
         * The privacy colors, and the names and links given to the next two setters, are dropped
         * in this stub, while the SDK's builder keeps them to draw the agreement links on its auth
         * page.
         */
        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return this;
        }

        public Builder setCheckBoxHeight(int checkBoxHeight) {
            return this;
        }

        public Builder setCheckBoxWidth(int checkBoxWidth) {
            return this;
        }

        public Builder setCheckboxHidden(boolean checkboxHidden) {
            return this;
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) {
            return this;
        }

        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            return this;
        }

        public Builder setLogBtnTextSize(int logBtnTextSize) {
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            return this;
        }

        public Builder setLogoImgPath(String logoImgPath) {
            return this;
        }

        public Builder setLogoOffsetY(int logoOffsetY) {
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            return this;
        }

        public Builder setNavColor(int navColor) {
            return this;
        }

        public Builder setNavReturnImgPath(String navReturnImgPath) {
            return this;
        }

        public Builder setNavText(String navText) {
            return this;
        }

        public Builder setNumFieldOffsetY(int numFieldOffsetY) {
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            return this;
        }

        public Builder setNumberSize(int numberSize) {
            return this;
        }

        public Builder setPrivacyOffsetY_B(int privacyOffsetY_B) {
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            return this;
        }

        public Builder setProtocolGravity(int protocolGravity) {
            return this;
        }

        public Builder setSloganOffsetY(int sloganOffsetY) {
            return this;
        }

        public Builder setSloganText(String sloganText) {
            return this;
        }

        public Builder setSloganTextColor(int sloganTextColor) {
            return this;
        }

        public Builder setSloganTextSize(int sloganTextSize) {
            return this;
        }

        public Builder setSwitchAccText(String switchAccText) {
            return this;
        }

        public Builder setSwitchAccTextColor(int switchAccTextColor) {
            return this;
        }

        public Builder setSwitchAccTextSize(int switchAccTextSize) {
            return this;
        }

        public Builder setSwitchOffsetY(int switchOffsetY) {
            return this;
        }

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
