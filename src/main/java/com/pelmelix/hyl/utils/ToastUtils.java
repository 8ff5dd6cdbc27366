/*
 * Shows toasts through one shared static Toast, so that a new message cancels the one still on
 * screen. Every overload resolves a resource id or format arguments to text and funnels into
 * show(Context, CharSequence, int).
 */
package com.pelmelix.hyl.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Most recent toast, kept so the next call can cancel it; it stays set after the toast
     * disappears.
     */
    private static Toast toast;

    public static void show(Context cxt, int resId) {
        show(cxt, cxt.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context cxt, int resId, int duration) {
        show(cxt, cxt.getResources().getText(resId), duration);
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence text, boolean bshow) {
        // The flag is not read; this overload always uses LENGTH_LONG.
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void show(Context cxt, CharSequence text, int duration) {
        try {
            if (toast != null) {
                // Cancelling first means rapid calls replace messages rather than queue them; null
                // or empty text still cancels the current toast and shows nothing.
                toast.cancel();
            }
            if (text != null && !"".equals(text.toString())) {
                toast = Toast.makeText(cxt, text, duration);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context cxt, int resId, Object... args) {
        // String.format runs before the inner try, so a format mismatch throws to the caller
        // instead of being printed.
        show(cxt, String.format(cxt.getResources().getString(resId), args),
                Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String format, Object... args) {
        show(context, String.format(format, args), Toast.LENGTH_SHORT);
    }

    public static void show(Context cxt, int resId, int duration, Object... args) {
        show(cxt,
                String.format(cxt.getResources().getString(resId), args),
                duration);
    }

    public static void show(Context context, String format, int duration,
                            Object... args) {
        show(context, String.format(format, args), duration);
    }
}
