package com.pelmelix.hyl.lib.photo.select;

import android.content.Context;

/**
 * 屏幕尺寸工具
 */
public class OtherUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
