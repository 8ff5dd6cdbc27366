/*
 * Compound view that shows one certification image tile, made of a caption, a background image and
 * a status label with an icon. initView inflates the layout and caches its child views. Callers
 * then set the caption with displayBottomText and an initial drawable with unSubmitDisplay. Once
 * the status is known, submitDisplay shows the label and can load a remote image over the
 * drawable.
 */
package com.pelmelix.agent.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelmelix.agent.base.R;

/**
 * 描述：认证图片
 */
public class AuthImage extends LinearLayout {

    /**
     * Kept from initView for the color lookups and the Glide call in submitDisplay.
     */
    private Resources resources;
    private Context context;
    private View bgView;
    private TextView imageNameText;
    private TextView authStatusText;
    private ImageView authStatusImage;
    private ImageView bgImage;
    private RelativeLayout imaegLayout;

    public AuthImage(Context context) {
        super(context);
        initView(context);
    }

    public AuthImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AuthImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        resources = getResources();
        // Inflated with attachToRoot false and then added explicitly, so the inflated LinearLayout
        // becomes this view's only child.
        LinearLayout phoneLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_auth_image, this, false);
        addView(phoneLayout);
        imageNameText = (TextView) phoneLayout.findViewById(R.id.tv_image_name);
        authStatusText = (TextView) phoneLayout.findViewById(R.id.tv_auth_status);
        authStatusImage = (ImageView) phoneLayout.findViewById(R.id.iv_lable);
        bgImage = (ImageView) phoneLayout.findViewById(R.id.iv_auth);
        bgView = phoneLayout.findViewById(R.id.view_bg);
        imaegLayout = (RelativeLayout) phoneLayout.findViewById(R.id.rl_click);
    }


    public void displayBottomText(String text) {
        imageNameText.setText(text);
    }

    /***
     * 0：未认证（没有上传认证）
     */
    public void unSubmitDisplay(int drawableId) {
        // Only the background image changes, and the status label and overlay keep their current
        // visibility.
        bgImage.setImageResource(drawableId);
    }

    /***
     * 按认证状态显示标签和图片
     */
    public void submitDisplay(String status, String imageUrl) {
        // The label views become visible for any status, including one that matches no branch
        // below, which then keeps whatever text, color and icon it had before.
        authStatusImage.setVisibility(VISIBLE);
        authStatusText.setVisibility(VISIBLE);

        //0:未认证
        if ("0".equals(status)) {
            // This branch sets only the icon and text, so the text color and the overlay view stay
            // as earlier calls left them.
            authStatusImage.setImageResource(R.drawable.me_auth_camera);
            authStatusText.setText("未认证");
        }
        //2：认证中
        if ("2".equals(status)) {
            authStatusText.setText("认证中");
            authStatusText.setTextColor(resources.getColor(R.color.color_ff7800));
            authStatusImage.setImageResource(R.drawable.me_company_authing);
            bgView.setVisibility(VISIBLE);
        }
        //1：已认证
        if ("1".equals(status)) {
            authStatusImage.setImageResource(R.drawable.upload_auth_success);
            authStatusText.setText("已认证");
            authStatusText.setTextColor(resources.getColor(R.color.color_04b00f));
            bgView.setVisibility(VISIBLE);
        }
        //3：认证失败
        if ("3".equals(status)) {
            authStatusImage.setImageResource(R.drawable.upload_auth_fail);
            authStatusText.setText("认证失败");
            authStatusText.setTextColor(resources.getColor(R.color.color_fc2c2c));
            bgView.setVisibility(VISIBLE);
        }
        //4：重新认证
        if ("4".equals(status)) {
            authStatusImage.setImageResource(R.drawable.upload_auth_again);
            authStatusText.setText("重新认证");
            authStatusText.setTextColor(resources.getColor(R.color.color_fc2c2c));
            bgView.setVisibility(VISIBLE);
        }
        // A non-empty URL replaces the drawable set by unSubmitDisplay, while null or empty keeps
        // it.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).into(bgImage);
        }
    }

}
