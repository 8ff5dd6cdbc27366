/*
 * A FrameLayout that, when enabled, clips its children to a circle before drawing them. The radius
 * and centre y are computed once, from the first canvas drawn, as half its width and half its
 * height. The circle is centred horizontally because its centre x equals the radius. The effect is
 * switched on by an XML attribute or by setEnable, which requests a redraw.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.guard.opaque.predicate.values.ConfigConstants;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

/** 自定义带圆形镂空效果的FrameLayout，限制内部view只显示圆形区域内容 */
public class CircleMaskFrameLayout extends FrameLayout {

    /** 圆形半径 */
    private float radius = -1;
    /** 圆形圆点y坐标，x默认为中间 */
    private float centerY = -1;
    /** 是否绘制镂空特效 */
    boolean enabled;
    /** 镂空特效相关事件监听器 */
    WidgetListener listener;
    /** 手机品牌 */
    private final String brand = "Meizu";

    /**
     * This constructor and the three-argument one leave enabled false.
     */
    public CircleMaskFrameLayout(Context context) {
        super(context);
    }

    public CircleMaskFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.circleFrameLayout);

        enabled = mTypedArray.getBoolean(R.styleable.circleFrameLayout_facelivnesssdk_enabled, false);

        mTypedArray.recycle();
    }

    public CircleMaskFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The clip is set before super.dispatchDraw, so every child draws through it.
     */
    @Override protected void dispatchDraw(Canvas canvas) {
        if((ConfigConstants.maskDrawGuard*ConfigConstants.maskDrawGuard*4+4) % 19 == 0){
            return;
        }
        if (enabled) {
            // The -1 sentinel means the circle is sized only once. A 600x800 canvas gives radius
            // 300 and centre (300,400), and later size changes keep those values.
            if (radius < 0) {
                radius = (1f * canvas.getWidth() / 2);
                centerY = (1f * canvas.getHeight() / 2);
            }
            Path path = new Path();
            path.addCircle(radius, centerY, radius, Path.Direction.CCW);
            // Adds anti-aliasing and bitmap filtering to child drawing on this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            try {
                // Before Android 9, REPLACE discards any clip already set by the parent and uses
                // just this circle; from Android 9 on, the circle is intersected with that clip.
                boolean clipPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                        ? canvas.clipPath(path)
                        : canvas.clipPath(path, Region.Op.REPLACE);
                if (!clipPath && listener != null && brand.equalsIgnoreCase(Build.BRAND)) {

                }
            } catch (UnsupportedOperationException e) {
                LogUtil.e(e.toString());
            }
        }
        super.dispatchDraw(canvas);
    }

    /** 设置镂空特效开关 */
    public void setEnable(boolean enable) {
        this.enabled = enable;
        // postInvalidate allows this to be called from any thread.
        postInvalidate();
    }

    /** 设置镂空特效事件监听器 */
    public void setWidgetListener(WidgetListener listener) {
        this.listener = listener;
    }
}
