package com.pelmelix.hyl.lib.photo.select;

import android.content.Context;

import com.pelmelix.hyl.utils.DensityUtils;

/**
 * 屏幕尺寸工具
 */
public class OtherUtils {

    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
