/*
 * Drives the phone-and-password login screen. It builds the view, fills the phone field from the
 * hosting activity's intent, and keeps each field's clear icon and the login button's enabled
 * state in step with what is typed. onClick sends each tap to one of four places: the presenter's
 * login, a fragment switch through changeListener, a close result, or a web page opened by
 * onCancel. The presenter is built with this fragment as its AuthViewCallback, and getToken and
 * getUserId return the phone and password text through that callback. handleIntent refills the
 * phone field when the host passes a new intent.
 */
package com.pelmelix.usercenter.sdk.auth.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmelix.usercenter.sdk.auth.R;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity;
import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.presenter.LoginPresenter2;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;
import com.pelmelix.usercenter.sdk.auth.view.AuthViewCallback;
import com.pelmelix.usercenter.sdk.auth.view.UCenterOtherLoginView;

public class UCenterPwdLoginFragment extends UCenterLoginBaseFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener,AuthViewCallback {
	
	private EditText phoneEdit;
	private EditText pwdEdit;
	private TextView loginButton;
	
	private ImageView closeButton;
	private TextView   registerText;
	
	private TextView forgetText;
	private TextView welcomeText;
	private TextView loginTipText;
	private TextView smsText;
	private ImageView phoneClearButton,pwdClearButton,logoImage;
	private CheckBox pwdModeCheckBox;
	private RelativeLayout pwdArea,editArea;
	private LinearLayout middleArea;
	
	private UCenterOtherLoginView otherLoginView;
	
	LoginPresenter2 presenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_usercenter_login,
				null);
		
		 
		// The phone prefill is read only while the hosting activity is alive and not finishing;
		// otherwise phoneString stays null and the field is left empty.
		String phoneString=null;
		Activity activity=getActivity();
		if(activity!=null&&!activity.isFinishing()){
			Intent intent=activity.getIntent();
			if(intent!=null){
				phoneString=  intent.getStringExtra(SdkConstants.phoneKey);
			}
		}
		
	    presenter=new LoginPresenter2(this);
		otherLoginView=(UCenterOtherLoginView) rootView.findViewById(R.id.uclv_user_center_other_login);
		closeButton = (ImageView) rootView
				.findViewById(R.id.iv_usercenter_login_close);
		loginButton = (TextView) rootView
				.findViewById(R.id.tv_usercenter_login_btn);
		phoneEdit = (EditText) rootView
				.findViewById(R.id.et_usercenter_login_phone_text);
		pwdEdit = (EditText) rootView.findViewById(R.id.et_usercenter_logn_pwd);
		
		forgetText = (TextView) rootView
				.findViewById(R.id.tv_usercenter_forget_text);
		smsText=(TextView) rootView.findViewById(R.id.tv_usercenter_sms_text);
		pwdModeCheckBox=(CheckBox) rootView.findViewById(R.id.cb_usercenter_login_pwdmod_change);
		
		phoneClearButton=(ImageView) rootView.findViewById(R.id.iv_usercenter_login_phone_clear);
		pwdClearButton=(ImageView) rootView.findViewById(R.id.iv_usercenter_login_pwd_clear);
		 
		
		pwdArea=(RelativeLayout) rootView.findViewById(R.id.rl_usercenter_login_pwd);
		registerText=(TextView) rootView.findViewById(R.id.tv_usercenter_login_register);
		
		 
	 
		logoImage=(ImageView) rootView.findViewById(R.id.iv_usercenter_logo);
		
		// A zero resource id from the lookup is skipped, so the layout's own logo stays in place.
		if(!TextUtils.isEmpty(UserCenterConfig.businessLogoPath)){
			int logoId= DeviceUtils.getDrawableResId(UserCenterConfig.businessLogoPath);
			if(logoId!=0){
				logoImage.setImageResource(logoId);
			}
			
		}
		
		 
		editArea=(RelativeLayout) rootView.findViewById(R.id.rl_usercenter_login_edit_area);
		
		// updateLoginButton is called by hand here because the text watchers are attached further
		// down, so this setText fires no watcher. The cursor is then moved to the end of the
		// prefilled number.
		if(!TextUtils.isEmpty(phoneString)){
			phoneEdit.setText(phoneString);
			updateLoginButton();
			phoneEdit.setSelection(phoneEdit.getText().length());
		}
		
		middleArea=(LinearLayout) rootView.findViewById(R.id.ll_user_center_middle_area);
		 
		welcomeText=(TextView) rootView.findViewById(R.id.tv_usercenter_welcome);
		loginTipText=(TextView) rootView.findViewById(R.id.tv_usercenter_login_text);
		loginButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		pwdClearButton.setOnClickListener(this);
		phoneClearButton.setOnClickListener(this);
		
		pwdModeCheckBox.setOnCheckedChangeListener(this);
		
		smsText.setOnClickListener(this);
		registerText.setOnClickListener(this);
		forgetText.setOnClickListener(this);
		
		phoneEdit.addTextChangedListener(new ClearTextWatcher(phoneClearButton,phoneEdit));
		 
		pwdEdit.addTextChangedListener(new ClearTextWatcher(pwdClearButton,pwdEdit));

		phoneEdit.setOnFocusChangeListener(new ClearFocusListener(phoneClearButton));
		pwdEdit.setOnFocusChangeListener(new ClearFocusListener(pwdClearButton));
		 
		 
		 
		otherLoginView.setItemClickListener(new PwdLoginOtherLoginListener(this));
		
		presenter = new LoginPresenter2(this);
		
		// Failures while refreshing the other-login row are printed and do not stop the view from
		// being returned.
		try {
			otherLoginView.refreshVisibility(changeListener.isCan4GAuth());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		DisplayMetrics metrics= getResources().getDisplayMetrics();
		
		LogUtils.info(tag,"densityDpi:"+metrics.densityDpi);
		
		// compact layout for low-density screens
		if(metrics.densityDpi<=240){
			editArea.setPadding(0, DeviceUtils.dp2px(getContext(), 10.0F) , 0, 0);

			welcomeText.setTextSize(25f);
			
			
			// The cast assumes the login button sits directly inside a LinearLayout; any other
			// parent would throw a ClassCastException here.
			LinearLayout.LayoutParams params=
					(android.widget.LinearLayout.LayoutParams) loginButton.getLayoutParams();
			
			params.setMargins(0, DeviceUtils.dp2px(getContext(), 40.0F), 0, 0);
		}
		return rootView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Changing the input type resets the cursor, so after either branch the selection is put
		// back at the end of the password.
		if(isChecked){
			pwdEdit.setInputType( InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		}else{
			pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		pwdEdit.setSelection( pwdEdit.getText().toString().length());
	}
	

	@Override
	public final String getToken() {	 
		return phoneEdit.getText().toString();
	}

	@Override
	public final String getUserId() {
		return pwdEdit.getText().toString();
	}
	
	/**
	 * Shows the clear icon only while its field has focus and holds text, and hides it whenever
	 * focus leaves. The cast in onFocusChange means it must only be attached to EditText views.
	 */
	private final class ClearFocusListener implements View.OnFocusChangeListener{
		View clearView;
		
		ClearFocusListener(View clearView){
			this.clearView=clearView;
		}
		
		@Override
		public final void onFocusChange(View v, boolean hasFocus) {
			if(!hasFocus){
				clearView.setVisibility(View.GONE);
			}else{
				
				 
					if(((EditText)v).getText().length()>0){
						clearView.setVisibility(View.VISIBLE);
					}
				
			}
		} 
	}
	
	
	private final class ClearTextWatcher implements TextWatcher{
		
		private ImageView clearButton;
		private EditText editText;
		
		
		public ClearTextWatcher( ImageView clearButton ,EditText editText){
			this.clearButton=clearButton;
			this.editText=editText;
		}
		

		@Override
		public final void onTextChanged(CharSequence s, int start, int before, int count) {
			 
		}	

		@Override
		public final void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			 
		}

		/**
		 * Clearing a field through its clear icon also lands here, so the icon hides itself and
		 * the login button is re-checked on every edit.
		 */
		@Override
		public final void afterTextChanged(Editable s) {
			
			if(s.length()>0 ){
				clearButton.setVisibility(View.VISIBLE);
			}else{
				clearButton.setVisibility(View.GONE);
			}
			
			
			updateLoginButton();
		
			
			
		} 
		
	}

	@Override
	public void onClick(View view) {
		// isFastDoubleClick drops repeated taps so that one press sends a single login request.
		if(view.getId()==R.id.tv_usercenter_login_btn){
			if(!DeviceUtils.isFastDoubleClick()){
				UCenterStaticUtil.onEvent("密码登录-点击登录");
				presenter.login();
			}	
		}else if(view.getId()==R.id.iv_usercenter_login_close){
			
			 
			// Closing reports a ResultBean whose status is errorCodeNegative to handleResult in
			// the base class.
			ResultBean resultBean= new ResultBean();
			resultBean.setStatus(SdkConstants.errorCodeNegative);
			handleResult(resultBean);
			
		} else if (view.getId() == R.id.iv_usercenter_login_phone_clear) {
			phoneEdit.setText("");
		}	else if (view.getId() == R.id.iv_usercenter_login_pwd_clear) {
			pwdEdit.setText("");
		}else if(view.getId()==R.id.tv_usercenter_sms_text||view.getId()==R.id.tv_usercenter_login_register){
			if(!DeviceUtils.isFastClick()){
				
				
				 
				// The typed phone is handed to the SMS page only if it passes isPhoneNumber;
				// otherwise a null extra is sent. The boolean extra tells the SMS page whether it
				// was opened from the register link rather than the SMS link.
				String phone=phoneEdit.getText().toString();
				
				if(!DeviceUtils.isPhoneNumber(phone)){
					phone=null;
				}
				
				Intent intent=new Intent();
				intent.putExtra(SdkConstants.phoneKey, phone);
				intent.putExtra(SdkConstants.userCenterRegisterTag, view.getId()==R.id.tv_usercenter_login_register);
				changeListener.changeFragment(SdkConstants.loginTypeSms, intent);
				
				if(view.getId()==R.id.tv_usercenter_sms_text){
					UCenterStaticUtil.onEvent("密码登录-点击短信登录");
				}else{
					UCenterStaticUtil.onEvent("密码登录-点击立即注册");
				}
				
			}
		}else if(view.getId()==R.id.tv_usercenter_forget_text){
			if(!DeviceUtils.isFastClick()){
				UCenterStaticUtil.onEvent("密码登录-点击忘记密码");
			    // The forgot-password tap is served by onCancel, which opens the reset page.
			    onCancel();
			}	
		}
	}

	
	/**
	 * Enables login only when the trimmed phone has 1 to 50 characters and the trimmed password
	 * has at least 6. For example, an 11-digit phone with the password "abc12" (5 characters)
	 * leaves the button disabled with the disabled background.
	 */
	public final void  updateLoginButton(){
		
		boolean clickable=true;
		
		String phone = phoneEdit.getText().toString().trim();

		if (phone.length() <= 0 || (phone.length() > 50)) {
			clickable = false;
		} 

		String pwd = pwdEdit.getText().toString().trim();

		if (pwd.length() <6) {
			clickable = false;
		}
		
		if(clickable){
			loginButton.setBackground(getResources().getDrawable(R.drawable.user_center_login_btn_shape));
			loginButton.setEnabled(true);
		}else{
			loginButton.setBackground(getResources().getDrawable(R.drawable.user_center_login_btn_shape_disable));
			loginButton.setEnabled(false);
		}
	}

	@Override
	public final void onCancel() {
		
		// When the SDK is initialised, the forget-password URL opens in the SDK web view with a
		// localised title. Otherwise no page opens and the presenter is asked to check
		// initialisation instead.
		if(UserCenterConfig.isInited()){
			Intent intent = new Intent();
			intent.setClass(getContext(), UCenterWebViewActivity.class);
			intent.putExtra(SdkConstants.urlKey, UserCenterConfig.forgetPageUrl);
			intent.putExtra(SdkConstants.titleKey, getResources().getString(R.string.user_center_forget_pwd));
			startActivity(intent);
			
		}else{
			presenter.checkInit();
		}
		
	}

	@Override
	public final void openPage(String element, Intent intent) {
		changeListener.changeFragment(element, intent);
	}

	@Override
	public final void showMessage(String str) {
		showLoadingDialog(str);
	}

	@Override
	public final void onLoginSuccess() {
		// A successful login closes the whole hosting activity, not only this fragment.
		closeActivity();
	}

	@Override
	public final void setPageIndex(int index) {
		ToastUtils.showLong(index);
	}

	@Override
	public final void setToken(String token) {
		ToastUtils.showLong(token);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		if(presenter!=null){
			presenter=null;
		}
		
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			// The other-login row is refreshed on every re-show, because the 4G auth answer from
			// changeListener is re-read each time. The page-open event is counted at the same
			// moment.
			otherLoginView.refreshVisibility(changeListener.isCan4GAuth());
			UCenterStaticUtil.onEvent("密码登录-页面打开");
		}
	}

	@Override
	public final void saveCredentials(String regType, String openId, String bindMark) {
		// Passes the third-party login details on to the code100 page, and records the password
		// login as the type the user came from.
		Intent intent = new Intent();
		intent.putExtra(SdkConstants.regTypeKey, regType);
		intent.putExtra(SdkConstants.openIdKey, openId);
		intent.putExtra(SdkConstants.bindPhoneMarkKey, bindMark);
		intent.putExtra(SdkConstants.oldTypeKey,SdkConstants.loginTypePwd );
		changeListener.changeFragment(SdkConstants.code100, intent);
	}

	@Override
	public final void handleIntent(Intent intent) {
		
		try{
			
			// phoneEdit can still be null if an intent arrives before onCreateView has run, so the
			// refill is skipped in that case. Any exception thrown here is ignored.
			if(intent!=null&&phoneEdit!=null){

				String phoneString = intent.getStringExtra(SdkConstants.phoneKey);
				
				if(!TextUtils.isEmpty(phoneString)){
					phoneEdit.setText(phoneString);
					// The button state is recomputed and the cursor moved to the end, matching the
					// prefill done in onCreateView.
					updateLoginButton();
					phoneEdit.setSelection(phoneEdit.getText().length());
				}
				
			}
			
		}catch(Exception e){
			
		}
		
	}
	
	
}
