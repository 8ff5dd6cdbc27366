/*
 * Title bar made of left, middle and right text views, inflated from a layout resource and added
 * to this vertical LinearLayout at a fixed 51 dp height. Every constructor calls initView, and it
 * has to run before any setter because the setters use the inflated views. Taps on the left and
 * right texts are forwarded to an optional TitleClickListener, while the middle text only displays
 * a title.
 */
package com.pelmelix.hyl.view.baseview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.hyl.R;
import com.pelmelix.hyl.utils.DensityUtils;

public class TitleView extends LinearLayout implements View.OnClickListener {

    private LinearLayout parentLayout;
    private TextView leftTextVI;
    private TextView rightTextVI;
    private TextView middleTextVI;
    private Context mContext;
    private TitleClickListener clickListener;

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        int height = DensityUtils.dp2px(context, 51.0F);
        // Inflating with a null root leaves the layout without params, so a MATCH_PARENT width and
        // the computed pixel height are set before it is added.
        parentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.title_view, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        parentLayout.setLayoutParams(layoutParams);
        addView(parentLayout);
        leftTextVI = (TextView) parentLayout.findViewById(R.id.tv_left);
        middleTextVI = (TextView) parentLayout.findViewById(R.id.tv_middle);
        rightTextVI = (TextView) parentLayout.findViewById(R.id.tv_right);
        leftTextVI.setOnClickListener(this);
        // The middle text gets no listener, so only left and right taps reach onClick.
        rightTextVI.setOnClickListener(this);
    }

    public void setTitleClickListener(TitleClickListener listener) {
        this.clickListener = listener;
    }

    public void setLeftVisible() {
        // Sets the left text INVISIBLE, which hides it but keeps its layout space.
        leftTextVI.setVisibility(INVISIBLE);
    }

    public void setRightTextView(String text, int resId) {
        rightTextVI.setVisibility(VISIBLE);
        rightTextVI.setText(text);
        // setCompoundDrawables needs explicit bounds, so the icon is sized to its minimum width
        // and height and placed at the right of the text; a resId of 0 or less leaves any existing
        // icon.
        if (resId > 0) {
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            rightTextVI.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setRightTextView(String text) {
        rightTextVI.setVisibility(VISIBLE);
        rightTextVI.setText(text);

    }

    public void setLeftTextView(String text, int resId) {
        leftTextVI.setVisibility(VISIBLE);
        leftTextVI.setText(text);
        // The drawable here is used only when resId > 0, the same test as setRightTextView.
        if (resId > 0) {
            Drawable drawable = getResources().getDrawable(resId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            leftTextVI.setCompoundDrawables(null, null, drawable, null);
        }
    }

    public void setLeftTextView(String text) {
        leftTextVI.setVisibility(VISIBLE);
        leftTextVI.setText(text);
    }

    public void setLeftNoImage() {
        // Clears every compound drawable on the left text, including one added by setLeftTextView.
        leftTextVI.setCompoundDrawables(null, null, null, null);
    }

    public void setMiddleTextView(String text) {
        middleTextVI.setText(text);
    }

    public void setTextColor(int resId) {
        // The same color resource is resolved and applied to all three texts.
        middleTextVI.setTextColor(getResources().getColor(resId));
        leftTextVI.setTextColor(getResources().getColor(resId));
        rightTextVI.setTextColor(getResources().getColor(resId));
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener is set; the view id decides which callback runs.
        if (clickListener != null) {
            if (view.getId() == R.id.tv_left) {
                clickListener.leftClick();
            } else if (view.getId() == R.id.tv_right) {
                clickListener.rightClick();
            }
        }


    }

    public interface TitleClickListener {
        void leftClick();

        void rightClick();
    }

    public interface RightImageClick {
        void rightClick();
    }
}
