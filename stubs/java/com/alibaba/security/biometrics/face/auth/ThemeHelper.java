/*
 * Stand-in for ThemeHelper of Alibaba's face-liveness SDK (not part of the app): a host may theme
 * the screen through it; no theme is configured here, so the layout's own look stays.
 */
package com.alibaba.security.biometrics.face.auth;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class ThemeHelper {
    public static final String NAV_BACK_BUTTON = "nav_back_button";
    public static final String NAV_BUTTON = "nav_button";
    public static final String NAV_TEXT = "nav_text";

    private static final ThemeHelper INSTANCE = new ThemeHelper();

    public static ThemeHelper getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
    }

    public void loadConfig() {
    }

    public void applyBackground(View view, String key) {
    }

    public void applyTextStyle(TextView view, String key) {
    }
}
