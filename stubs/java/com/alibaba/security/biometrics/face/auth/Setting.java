/*
 * Stand-in for Setting of Alibaba's face-liveness SDK (not part of the app): its build settings.
 */
package com.alibaba.security.biometrics.face.auth;

public class Setting {
    public static final boolean DEBUG = false;
    public static final boolean SHOW_ERROR_ONDIALOG = false;
    /** Seconds the detect session waits for a face. */
    public static final int DEFAULT_TIMEOUT = 5;
    /** Seconds the start prompt stays. */
    public static final int DEFAULT_NAV_DIALOG_TIMEOUT = 10;
}
