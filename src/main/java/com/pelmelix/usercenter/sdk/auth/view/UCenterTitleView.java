/*
 * A fixed-height title bar with a left text, a centred title and a close icon, inflated once in
 * init. Clicks on the left text and the close icon come back to this view, which routes them by id
 * to the TitleActionListener set through setListener.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;

public class UCenterTitleView extends LinearLayout implements View.OnClickListener
{

    private TitleActionListener listener;
    private ImageView closeButton;
    private View      bottomLine;
    private TextView  leftText;
    private TextView  titleText;
    private View      titleBg;
    private Context   context;

    public UCenterTitleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public UCenterTitleView(Context context)
    {
        super(context);
        init(context);
    }

    private void init(Context context)
    {
        this.context = context;
        setOrientation(VERTICAL);
        // The bar gets its height explicitly because it is inflated without a parent, so the root
        // layout params from its XML are not applied.
        int titleHeight = DeviceUtils.dp2px(context, 50);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_usercenter_title, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight);
        view.setLayoutParams(layoutParams);
        titleBg = view.findViewById(R.id.v_user_center_title_bg);
        this.addView(view);
        leftText = (TextView) view.findViewById(R.id.tv_user_center_left);
        titleText = (TextView) view.findViewById(R.id.tv_user_center_middle);
        bottomLine = view.findViewById(R.id.v_user_center_bottom_line);
        closeButton = (ImageView) view.findViewById(R.id.iv_user_center_left_close);

        leftText.setOnClickListener(this);
        leftText.setVisibility(View.VISIBLE);
        titleText.setVisibility(VISIBLE);
        closeButton.setOnClickListener(this);

    }

    /**
     * Uses GONE rather than INVISIBLE, so the icon takes no space when hidden.
     */
    public final void setCloseVisible(boolean visible)
    {
        closeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setListener(TitleActionListener listener)
    {
        this.listener = listener;
    }

    /**
     * Always makes the title visible again before setting the text; null text shows as empty.
     */
    public void setTitle(String title)
    {
        titleText.setVisibility(VISIBLE);
        titleText.setText(title);

    }

    /**
     * Clicks before setListener, or from other ids, are ignored. Exceptions thrown by the listener
     * are printed and not passed on.
     */
    @Override
    public void onClick(View v)
    {
        try
        {
            if (v.getId() == R.id.tv_user_center_left)
            {
                if (listener != null)
                {
                    listener.onLeftClick();
                }
            }
            else if (v.getId() == R.id.iv_user_center_left_close)
            {
                if (listener != null)
                {
                    listener.onCloseClick();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public interface TitleActionListener
    {
        void onLeftClick();

        void onCloseClick();
    }
}
