/*
 * An ImageView that is always measured as a square sized to one third of the screen width after a
 * 4 dp allowance, ignoring the parent's measure specs.
 */
package com.pelmelix.hyl.lib.photo.select;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    int mWidth;
    Context mContext;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        // Computed once at construction, e.g. on a 1080 px screen where 4 dp is 12 px: (1080 − 12)
        // / 3 = 356 px.
        mWidth = (OtherUtils.getWidthInPx(mContext) - OtherUtils.dip2px(mContext, 4)) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth,mWidth);
    }
}
