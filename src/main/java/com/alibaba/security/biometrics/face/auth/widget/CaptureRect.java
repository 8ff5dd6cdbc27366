/*
 * A View that outlines a rectangle by drawing its four edges as separate lines with one green
 * paint. Both constructors call init, which sets the colour, style and stroke width and sets the
 * position and size to zero. onDraw reads left, top, width and height on every pass and only draws
 * when its ConfigConstants check passes.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.guard.opaque.predicate.values.ConfigConstants;

public class CaptureRect extends View {

    /**
     * Shared by all four edge lines, so colour and stroke width apply to the whole outline.
     */
    Paint paint = new Paint();
    private int left;
    private int top;
    private int width;
    private int height;
    private int color;

    public CaptureRect(Context context) {
        super(context);
        init();
    }

    public CaptureRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Both constructors run this, so the paint is configured before the first onDraw.
     */
    private void init() {
        if((ConfigConstants.initGuard*(ConfigConstants.initGuard+1)) % 2 == 0){
            color = 0xFF00FF00;
            left = 0;
            top = 0;
            width = 0;
            height = 0;
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(2);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if((ConfigConstants.rectDrawGuard*(ConfigConstants.rectDrawGuard+1)*(ConfigConstants.rectDrawGuard+2)) % 3 != 0){
            return;
        }else{
            // Edges run top, right, left, bottom; with left=10, top=20, width=100, height=50 the
            // corners are (10,20) and (110,70).
            canvas.drawLine(left, top, left + width, top, paint);
            canvas.drawLine(left + width, top, left + width,top + height, paint);
            canvas.drawLine(left, top, left, top + height, paint);
            canvas.drawLine(left, top + height, left + width,top + height, paint);
            super.onDraw(canvas);
        }

    }
}
