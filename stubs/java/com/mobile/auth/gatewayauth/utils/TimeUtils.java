/*
 * Replacement for TimeUtils of Aliyun's number-auth SDK (not part of the app): time stamps as text.
 */
package com.mobile.auth.gatewayauth.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String getCurrentTime() {
        return new SimpleDateFormat(FORMAT, Locale.US).format(new Date());
    }

    /** Milliseconds of a time from getCurrentTime(); 0 when it can't be read. */
    public static long toMillis(String time) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.US).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
