/*
 * A ring-style progress View: a full 360° track arc, then a progress arc and an extra arc drawn
 * over it, all from one start angle inside bounds held by the inner ProgressState. The XML
 * constructor reads colours, stroke width and interval from styled attributes and creates the
 * Handler. pulse swaps the stroke between a narrow and a wide width, recomputes the bounds and
 * reposts itself every 300 ms through refreshTask while animating is true. onSizeChanged passes
 * the view size to ProgressState, whose bounds are inset by half the stroke so the ring fits
 * inside the view.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.guard.opaque.predicate.values.ConfigConstants;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.facelivenesssdk.R;

/**
 * 自定义环形进度条View
 */
public class Circle extends View {

    /**
     * Cached in onMeasure; when present, its minimum size replaces the size from the measure spec.
     */
    private Drawable background;

    /**
     * Pixel widths set in the XML constructor from 5dp and 4dp; pulse only toggles when the
     * current stroke equals one of them.
     */
    private int wideStroke = 0;
    private int narrowStroke = 0;
    /**
     * Sweep in degrees of a third arc drawn with the progress paint from the same start angle.
     */
    private float extraSweep = 0;
    private boolean animating = false;
    private boolean paused = false;

    private ProgressState state;

    private Handler handler;

    /**
     * Re-enters pulse only while animating is true, so clearing the flag ends the cycle at the
     * next tick.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (animating) {
                pulse();
            }
        }
    };

    public Circle(Context context) {
        super(context);
        initState();
    }

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circle);
        wideStroke = DisplayUtil.dip2px(getContext(), 5);
        narrowStroke = DisplayUtil.dip2px(getContext(), 4);
        // The stroke width defaults to narrowStroke, so pulse can toggle it unless the XML
        // supplies a different value.
        int strokeSize = a.getInt(R.styleable.circle_facelivnesssdk_process_width, narrowStroke);
        int trackcolor = a.getColor(R.styleable.circle_facelivnesssdk_color, Color.YELLOW);
        int progresscolor = a.getColor(R.styleable.circle_facelivnesssdk_process_color, Color.BLUE);
        int interval = a.getInt(R.styleable.circle_facelivnesssdk_interval, 1000);
        state.setStrokeWidth(strokeSize);
        state.setProgressColor(progresscolor);
        state.setTrackColor(trackcolor);
        state.setInterval(interval);

        a.recycle();
        // Bound to the constructing thread's Looper; pulse posts refreshTask to it.
        handler = new Handler();
    }

    private void initState() {
        state = new ProgressState();
    }

    /**
     * At a density of 2, narrow is 8 px and wide is 10 px, so the stroke goes 8→10→8 on each 300
     * ms tick. A stroke equal to neither is left as is, but the view still repaints.
     */
    private void pulse() {
        if ((ConfigConstants.pulseGuard*ConfigConstants.pulseGuard*ConfigConstants.pulseGuard-ConfigConstants.pulseGuard) % 3 == 0){
            if(animating){
                if (state.getStrokeWidth() == narrowStroke) {
                    state.setStrokeWidth(wideStroke);
                } else if (state.getStrokeWidth() == wideStroke) {
                    state.setStrokeWidth(narrowStroke);
                }
                // The bounds inset depends on the stroke width, so they must be recomputed after
                // every swap.
                state.refreshBounds();
                postInvalidate();
                // Removing before posting keeps at most one pending refreshTask.
                handler.removeCallbacks(refreshTask);

                handler.postDelayed(refreshTask, 300);
            }
        }
    }

    float startAngle = 0;
    float fullSweep = 360;
    float progressSweep = 0;


    /**
     * The track is drawn first so the progress arcs lie over it. state.startAngle is -90, so arcs
     * start at 12 o'clock and run clockwise; a progressSweep of 90 covers 12 to 3 o'clock.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if((ConfigConstants.arcDrawGuard+ConfigConstants.arcDrawGuard*ConfigConstants.arcDrawGuard+7) % 81 != 0){
            super.onDraw(canvas);
            float sweep = progressSweep;
            canvas.drawArc(state.bounds, state.startAngle, fullSweep, state.useCenter, state.trackPaint);
            canvas.drawArc(state.bounds, state.startAngle, sweep, state.useCenter, state.progressPaint);
            canvas.drawArc(state.bounds, state.startAngle, extraSweep, state.useCenter, state.progressPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(!(ConfigConstants.measureGuard*ConfigConstants.measureGuard <0)){
            int widthSize = getSize(widthMeasureSpec);
            int heightSize = getSize(heightMeasureSpec);

            background = this.getBackground();
            int width = widthSize;
            int height = heightSize;

            if (background != null) {
                width = background.getMinimumWidth();
                height = background.getMinimumHeight();
            }
            // Both sizes are resolved from width: with no background and AT_MOST specs of 300x500,
            // the view measures 300x300.
            setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(width, heightMeasureSpec));
        }
    }


    private int getSize(int measureSpec) {
        return MeasureSpec.getSize(measureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        state.setSize(w, h);
    }

    /**
     * Holds the two paints, the arc bounds and the geometry that pulse and onDraw share.
     */
    class ProgressState {
        /**
         * Applied to both paints so the track and progress rings always have the same thickness.
         */
        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            progressPaint.setStrokeWidth(strokeWidth);
            trackPaint.setStrokeWidth(strokeWidth);
        }

        public RectF bounds = new RectF();

        public boolean useCenter = false;
        public int padding = 0;
        public int strokeWidth = 5;
        public int arcColor = 0xFFFFFF00;
        public int startAngle = -90;

        public Paint progressPaint;
        public Paint trackPaint;
        /**
         * Taken from the interval attribute, 1000 by default.
         */
        public int interval;
        /**
         * The last size given to setSize, kept so refreshBounds can recompute the bounds after a
         * stroke change.
         */
        private int arcWidth;
        private int arcHeight;

        public ProgressState() {
            progressPaint = new Paint();

            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setColor(Color.parseColor("#2881ac"));
            trackPaint = new Paint();
            trackPaint.setAntiAlias(true);
            trackPaint.setStyle(Paint.Style.STROKE);
            trackPaint.setColor(Color.GRAY);
        }

        public int getStrokeWidth() {
            return strokeWidth;
        }

        public void setSize(int w, int h) {
        if((ConfigConstants.boundsGuard*(ConfigConstants.boundsGuard+1)*(ConfigConstants.boundsGuard+2)) % 3 == 0){
            arcWidth = w;
            arcHeight = h;
            // For w=h=200, stroke 8 and padding 0, the bounds are (4,4,196,196). The half stroke
            // uses integer division, so a stroke of 5 insets by 2.
            bounds.set(strokeWidth / 2 + padding, strokeWidth / 2 + padding, w - strokeWidth / 2 - padding, h - strokeWidth / 2 - padding);
        }

        }

        public void refreshBounds() {
            setSize(arcWidth, arcHeight);
        }

        public void setProgressColor(int progressPaintcolor) {
            progressPaint.setColor(progressPaintcolor);
        }

        public void setTrackColor(int trackPaintColor) {
            trackPaint.setColor(trackPaintColor);
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }
    }
}
