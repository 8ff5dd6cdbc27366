/*
 * Bottom panel of alternative login buttons (Alipay, WeChat, one-key). All their clicks go to one
 * shared OtherLoginClickListener bound to this view, which also holds the ItemClickListener set by
 * the caller. refreshVisibility shows the title row and the button containers that match the
 * static UserCenterConfig.loginModes list.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;

import java.util.ArrayList;

public class UCenterOtherLoginView extends LinearLayout
{
	ItemClickListener itemClickListener;

	public UCenterOtherLoginView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public UCenterOtherLoginView(Context context)
	{
		super(context);
		init(context);
	}

	public void setItemClickListener(ItemClickListener listener)
	{
		this.itemClickListener = listener;
	}

	/**
	 * Field initialisers run before the constructor body, so this listener already exists when
	 * init attaches it.
	 */
	OnClickListener clickListener = new OtherLoginClickListener(this);

	private void init(Context context)
	{
		this.setOrientation(VERTICAL);

		int paddingBottom = DeviceUtils.dp2px(getContext(), 30);
		this.setPadding(0, 0, 0, paddingBottom);
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentView = inflater.inflate(R.layout.view_usercenter_login_bottom, null);
		contentView.findViewById(R.id.btn_usercenter_login_alipay).setOnClickListener(clickListener);
		contentView.findViewById(R.id.btn_usercenter_login_weixin).setOnClickListener(clickListener);
		contentView.findViewById(R.id.btn_usercenter_login_one_key).setOnClickListener(clickListener);
		this.addView(contentView);
	}

	/**
	 * The Alipay and WeChat containers are only ever switched to visible here, never hidden. The
	 * title row is hidden when loginModes is null or empty.
	 */
	public final void refreshVisibility(boolean oneKeySupport)
	{
		ArrayList<String> loginModes = UserCenterConfig.loginModes;
		View otherLoginTitleLayout = findViewById(R.id.rl_user_center_other_text);
		if (loginModes != null && loginModes.size() > 0)
		{
			otherLoginTitleLayout.setVisibility(View.VISIBLE);

			// 支付宝登录方式
			if (loginModes.contains(SdkConstants.loginType4))
			{
				// The button's parent container is toggled, so each button must stay a direct
				// child of the view that should appear and disappear with it.
				View alipayLayout = (View) findViewById(R.id.btn_usercenter_login_alipay).getParent();
				alipayLayout.setVisibility(View.VISIBLE);
			}
			// 微信
			if (loginModes.contains(SdkConstants.loginType3))
			{
				View weixinLayout = (View) findViewById(R.id.btn_usercenter_login_weixin).getParent();
				weixinLayout.setVisibility(View.VISIBLE);
			}
			// 一键登录
			if (loginModes.contains(SdkConstants.loginTypeOneKey))
			{
				View onkeyLayout = (View) findViewById(R.id.btn_usercenter_login_one_key).getParent();
				onkeyLayout.setVisibility(oneKeySupport ? View.VISIBLE : View.GONE);
				// When one-key is the only mode, the title row follows oneKeySupport: modes
				// [one-key] with no support hide both the title and the button. With another mode
				// present, the title stays visible.
				if (loginModes.size() == 1)
				{
					otherLoginTitleLayout.setVisibility(oneKeySupport ? View.VISIBLE : View.GONE);
				}
				else
				{
					otherLoginTitleLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		else
		{
            otherLoginTitleLayout.setVisibility(GONE);
        }
	}

	public interface ItemClickListener
	{
		void onItemClick(String value);
	}
}
