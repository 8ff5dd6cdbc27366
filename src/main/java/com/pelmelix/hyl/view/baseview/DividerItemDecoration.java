/*
 * Draws a divider drawable between RecyclerView children and reserves room for it, using the
 * drawable from the theme's listDivider attribute. The constructor reads the drawable and
 * validates the orientation. getItemOffsets then pads each item at its bottom or right edge, and
 * onDraw paints the divider into that gap for each child currently attached.
 */
package com.pelmelix.hyl.view.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable mDivider;
    public static final int HORIZONTAL_LIST = 0;

    public static final int VERTICAL_LIST = 1;

    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {

        // Resolved from the context's theme; the TypedArray is recycled right after its single
        // drawable is read.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);

        this.mDivider = ta.getDrawable(0);

        ta.recycle();

        setOrientation(orientation);

    }

    public void setOrientation(int orientation) {

        // Only the two constants are accepted and any other value throws, so mOrientation holds
        // one of them once construction succeeds.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {

            throw new IllegalArgumentException("invalid orientation");

        }

        mOrientation = orientation;

    }

    @Override

    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {

            drawVertical(c, parent);

        } else {

            drawHorizontal(c, parent);

        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
//        视图到父容器边界的 padding 宽度
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
//子view数量
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
//            获取某个下标的view
            final View child = parent.getChildAt(i);

            RecyclerView v = new RecyclerView(parent.getContext());
//            获取某个view的layoutParams属性
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
//            bottom在容器的位置信息，也即容器以下空余区域的左上角顶点y坐标
            final int top = child.getBottom() + params.bottomMargin;
//            加上divide的height，也即容器以下灰色(?)的区域的左下角顶点y坐标
            final int bottom = top + mDivider.getIntrinsicHeight();
//用上面的值画一个长方形区域
            mDivider.setBounds(left, top, right, bottom);

            mDivider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {

        final int top = parent.getPaddingTop();

        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each vertical divider starts at the child's right edge plus its right margin and
            // spans the parent's padded height.
            final int left = child.getRight() + params.rightMargin;

            final int right = left + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);

            mDivider.draw(c);

        }

    }

    @Override

    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {

        if (mOrientation == VERTICAL_LIST) {

            // Vertical lists get bottom spacing equal to the divider height and horizontal lists
            // get right spacing equal to its width; this is the gap the draw methods paint into.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());

        } else {

            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);

        }

    }

}
