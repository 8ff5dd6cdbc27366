/*
 * Image view that draws through its own Matrix. fitImage sets baseScale and centres the image.
 * Touch events feed a pinch detector and a double-tap and drag detector, which change the matrix
 * through zoomBy or postTranslate, and applyMatrix then pulls the image back so it covers or
 * centres in the view. Every threshold uses getScale, the current scale relative to baseScale.
 */
package com.pelmelix.hyl.lib.photo.big.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的ImageView: the image fits the view; pinch zooms between 1x and 4x, double tap switches
 * between 1x and 2x, and a zoomed image can be dragged. At 1x the pager may take horizontal swipes.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * A single matrix shared by all gestures and by setImageMatrix. Every change is posted onto it
     * in screen coordinates.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Factor from drawable pixels to view pixels. getScale divides by it, so 1 always means fitted
     * whatever the image size, and it stays 1 until fitImage succeeds.
     */
    private float baseScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is needed for setImageMatrix to take effect; other scale types ignore the matrix.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous onScale call, so zoomBy
                // multiplies it into the current scale, and the focus keeps the point between the
                // fingers still.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 1.01 threshold absorbs float rounding, so a scale that comes back as
                // 1.0000001 after zooming out still counts as fitted.
                float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                // zoomBy takes a factor, so the target is divided by the current scale. At 1.5 the
                // factor is 1/1.5 and the image lands at 1; at 1 the factor is 2 and it lands at
                // 2.
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= 1.01f) {
                    // At fitted size a drag is not consumed, which leaves horizontal swipes to the
                    // parent pager.
                    return false;
                }
                // dx and dy are the distance scrolled since the last call, opposite in sign to the
                // finger's movement, so they are negated to make the image follow the finger.
                matrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Refits on every new drawable. Before layout, fitImage returns early and onSizeChanged
        // fits the image later.
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change, such as the first layout or a rotation, resets the zoom to the fitted
        // view.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While the image is zoomed or two fingers are down, the parent is told not to
            // intercept, so pans and pinches stay here. At fitted size with one finger, the pager
            // may take the swipe.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f || event.getPointerCount() > 1);
        }
        // Always true, so this view keeps getting the rest of each gesture even when neither
        // detector used the event.
        return true;
    }

    /** Scale relative to the fitted image (1 = fitted). */
    private float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // MSCALE_X is the true scale only while the matrix has no rotation or skew, and this class
        // only ever resets, scales and translates it.
        return values[Matrix.MSCALE_X] / baseScale;
    }

    private void zoomBy(float factor, float x, float y) {
        float scale = getScale();
        // Clamped to between 1 and 4 times the fitted size. For example, at 3.5 a factor of 1.5
        // asks for 5.25 and gets 4, so the factor actually posted is 4/3.5.
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        // Posting next/scale instead of the raw factor keeps the clamp exact, and scaling about
        // (x, y) keeps that point fixed on screen.
        matrix.postScale(next / scale, next / scale, x, y);
        applyMatrix();
    }

    /** Centres the image at fit size. */
    private void fitImage() {
        Drawable d = getDrawable();
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is 0, and some drawables report an intrinsic size of -1. In those
        // cases nothing is fitted and the previous matrix and baseScale stay.
        if (d == null || w == 0 || h == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The smaller ratio makes the whole image fit. A 2000x1000 image in a 1000x1000 view gives
        // min(0.5, 1) = 0.5, so it is drawn at 1000x500.
        baseScale = Math.min((float) w / d.getIntrinsicWidth(), (float) h / d.getIntrinsicHeight());
        matrix.reset();
        matrix.postScale(baseScale, baseScale);
        // Splits the leftover space evenly. In that example it is (1000-1000)/2 = 0 across and
        // (1000-500)/2 = 250 down.
        matrix.postTranslate((w - d.getIntrinsicWidth() * baseScale) / 2f, (h - d.getIntrinsicHeight() * baseScale) / 2f);
        setImageMatrix(matrix);
    }

    /** Keeps the image over the view (centred where it is smaller) and shows the matrix. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // Maps the drawable's bounds through the matrix to find where the image sits on screen
            // now.
            matrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            if (rect.width() <= getWidth()) {
                // An axis that is no wider than the view is centred. For example, width 500 in a
                // 1000 view with left at 100 gives dx = 250 - 100 = 150.
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                // A wider image may not leave a gap: a left edge past 0 is pulled back to 0, and a
                // right edge short of the width is pushed out to it. The vertical axis follows the
                // same rules.
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            matrix.postTranslate(dx, dy);
        }
        // Called even without a drawable, so the view always takes the current matrix.
        setImageMatrix(matrix);
    }
}
