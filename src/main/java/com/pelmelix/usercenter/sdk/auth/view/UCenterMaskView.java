/*
 * Draws a dim layer over the whole view and leaves a clear hole only where setCenterRect puts it.
 * With no rectangle set, the whole view is dimmed.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Camera mask of the OCR page: darkens everything over the preview except the centre rectangle
 * where the certificate goes, and outlines that rectangle.
 */
public class UCenterMaskView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private Rect centerRect;

    public UCenterMaskView(Context context) {
        this(context, null);
    }

    public UCenterMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 153 of 255 is black at about 60% opacity, so the preview stays visible behind the
        // mask.
        maskPaint.setColor(Color.argb(153, 0, 0, 0));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    public void setCenterRect(Rect rect) {
        // The Rect is kept by reference. If it is changed in place later, the view needs another
        // setCenterRect or invalidate call to redraw.
        this.centerRect = rect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (centerRect == null) {
            canvas.drawRect(0, 0, w, h, maskPaint);
            return;
        }
        // Four bands above, below, left and right tile the area around the hole without overlap,
        // so no part is darkened twice. For example, with w=1080 and a rect of 100,600,980,1150:
        // the top band is 0..600, the bottom band 1150..h, and the sides are 0..100 and 980..1080
        // between 600 and 1150.
        canvas.drawRect(0, 0, w, centerRect.top, maskPaint);
        canvas.drawRect(0, centerRect.bottom, w, h, maskPaint);
        canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, maskPaint);
        canvas.drawRect(centerRect.right, centerRect.top, w, centerRect.bottom, maskPaint);
        // The 3-pixel stroke is centred on the rect's edge, so it covers about 1.5 px of the hole
        // and 1.5 px of the mask.
        canvas.drawRect(centerRect, framePaint);
    }
}
