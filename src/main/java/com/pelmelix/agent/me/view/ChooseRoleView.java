/*
 * A two-option picker, personal or company, built as a LinearLayout that inflates its own child
 * layout, listens for taps on the two option rows and keeps the chosen role as a string code.
 * Every constructor runs initView, and initView ends by calling clickCompany, so a new view always
 * starts with company selected and roleType "0". clickPersonal and clickCompany each set the code,
 * swap the checked and unchecked radio images and recolour all four texts. getRoleType reads the
 * code back, and the public view fields let callers change the rows directly.
 */
package com.pelmelix.agent.me.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.me.R;

/**
 * 选择角色View
 *
 */
public class ChooseRoleView extends LinearLayout implements View.OnClickListener{
	
	/**个人选择*/
	public LinearLayout personalLayout;
	/**企业选择*/
	public LinearLayout companyLayout;
	
	/**个人图标*/
	public ImageView personalImage;
	/**企业图标*/
	public ImageView companyImage;
	
	/**个人文本*/
	public TextView personalText;
	/**个人文本标签*/
	public TextView perosanlLableText;
	
	/**企业文本*/
	public TextView companyText;
	/**企业文本标签*/
	public TextView companyLableText;
	
	
	/**角色类型*/
	private String roleType;
	
	/**
	 * Used when the view is created in code; like the other two constructors it runs initView, so
	 * the child views exist before any public method is called.
	 */
	public ChooseRoleView(Context context) {
		super(context);
		initView(context);
	}
	
	
	public ChooseRoleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}


	public ChooseRoleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * 初始化布局
	 * @param context
	 */
	private void initView(Context context){
		// With attachToRoot false, inflate returns the layout's own root, which is then added as
		// the single child; that root must be a LinearLayout or the cast throws
		// ClassCastException.
		LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_choose_role, this, false);
		addView(rootView);
		
		
		personalLayout = (LinearLayout) rootView.findViewById(R.id.ll_personal);
		companyLayout  = (LinearLayout) rootView.findViewById(R.id.ll_company);
		
		personalImage = (ImageView) rootView.findViewById(R.id.iv_personal);
		companyImage  = (ImageView) rootView.findViewById(R.id.iv_company);
		
		personalText =  (TextView) rootView.findViewById(R.id.tv_personal);
		perosanlLableText  = (TextView) rootView.findViewById(R.id.tv_personal_lable);
		companyText  = (TextView) rootView.findViewById(R.id.tv_company);
		companyLableText  = (TextView) rootView.findViewById(R.id.tv_company_lable);
		// Only the two row containers get the listener, and onClick tells them apart by id.
		personalLayout.setOnClickListener(this);
		companyLayout.setOnClickListener(this);
		// Sets the default selection; this must come after every findViewById above, because
		// clickCompany uses the image and text fields and would throw NullPointerException if any
		// were still unset.
		clickCompany();
	}

	/**
	 * 点击个人
	 */
	public void clickPersonal() {
		// "1" marks personal; calling this again when personal is already selected just sets the
		// same images and colours again.
		roleType = "1";
		personalImage.setImageResource(R.drawable.radio_check);
		companyImage.setImageResource(R.drawable.radio_uncheck);
		personalText.setTextColor(getResources().getColor(R.color.color_ff7800));
		perosanlLableText.setTextColor(getResources().getColor(R.color.color_FF942A));
		companyText.setTextColor(getResources().getColor(R.color.color_333333));
		companyLableText.setTextColor(getResources().getColor(R.color.color_999999));
	}
	
	/**
	 * 选择企业
	 */
	public void clickCompany() {
		roleType = "0";
		personalImage.setImageResource(R.drawable.radio_uncheck);
		companyImage.setImageResource(R.drawable.radio_check);
		personalText.setTextColor(getResources().getColor(R.color.color_333333));
		perosanlLableText.setTextColor(getResources().getColor(R.color.color_999999));
		companyText.setTextColor(getResources().getColor(R.color.color_ff7800));
		companyLableText.setTextColor(getResources().getColor(R.color.color_FF942A));
	}

	@Override
	public void onClick(View v) {
		// Two separate checks on distinct ids, so at most one branch runs; a click from any other
		// view changes nothing.
		if (R.id.ll_company==v.getId()) {
			clickCompany();
		}
		if (R.id.ll_personal==v.getId()) {
			clickPersonal();
		}
	}
	
	/**
	 * Returns "0" for company or "1" for personal, never null once construction has finished,
	 * since initView always sets a value.
	 */
	public String getRoleType() {
		return roleType;
	}

}
