/*
 * Builds a request bean for each user-center call from a string map and sends it through a new
 * AuthApi instance per call. Phone numbers are AES-encrypted with UserCenterConfig.pwdKey32 and
 * secretKey, which InitCallback sets, so initSdk must succeed before any call that encrypts a
 * phone. Some calls wrap the caller's listener in a per-operation callback that logs or casts the
 * result. Login, register, logout, bindPhone and checkPhone pass the listener straight through.
 */
package com.pelmelix.usercenter.sdk.auth.model;

import android.text.TextUtils;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.BindPhoneReq;
import com.pelmelix.usercenter.sdk.auth.bean.CheckPhoneReq;
import com.pelmelix.usercenter.sdk.auth.bean.CheckThirdBindReq;
import com.pelmelix.usercenter.sdk.auth.bean.LoginInfoReq;
import com.pelmelix.usercenter.sdk.auth.bean.OcrReq;
import com.pelmelix.usercenter.sdk.auth.bean.SmsCheckCodeReq;
import com.pelmelix.usercenter.sdk.auth.utils.AesUtils;
import com.pelmelix.usercenter.sdk.auth.utils.Md5Utils;
import com.pelmelix.usercenter.sdk.auth.utils.Sha1Digest;

import java.util.HashMap;

public final class UserCenterApiImpl implements UserCenterApi {
	/**
	 * The callback wrappers in this package use this as their log tag.
	 */
	final String logTag = "UCenter.UCenterModel";

	/**
	 * Compares path with the SdkConstants API paths in order. An unknown path matches no branch,
	 * so nothing is sent and the listener is never called. params is read only by the branches
	 * that need it, so it may be null for the merchant-info and Alipay paths.
	 */
	public void dispatch(String path, HashMap<String, String> params, AuthApi.ResultListener callback) {
		if (SdkConstants.apiMerchantInfo.equals(path)) {
			initSdk(callback);
		} else if (SdkConstants.apiUserLogin.equals(path)) {
			loginOrRegister(params,callback);
		} else if (SdkConstants.apiSmsSendCode.equals(path)) {
			getSmsCheckCode(params,callback);
		} else if (SdkConstants.apiUploadIdCard.equals(path)) {
			// Image, name and side are copied from params unchanged, and the reply goes through
			// OcrCallback.
			AuthApi api = new AuthApi();
			OcrReq ocrReq = new OcrReq();
			ocrReq.setImageBase64(params.get(SdkConstants.imageBase64Key));
			ocrReq.setImageName(params.get(SdkConstants.imageNameKey));
			ocrReq.setSide(params.get(SdkConstants.sideKey));
			api.ocr(ocrReq, new OcrCallback(this,callback));
		} else if (SdkConstants.apiUserRegister.equals(path)) {
			// Registration encrypts the phone but sets the password as given, with login type and
			// user type both fixed to "1". If building the request throws, the stack trace is
			// printed and the listener hears nothing.
			LoginInfoReq loginInfoReq = new LoginInfoReq();
			try {
				loginInfoReq.setRegPhone(AesUtils.encrypt(params.get(SdkConstants.phoneKey), UserCenterConfig.pwdKey32, UserCenterConfig.secretKey));
				loginInfoReq.setPassword(params.get(SdkConstants.pwdKey));
				loginInfoReq.setSmsCode(params.get(SdkConstants.checkCodeKey));
				loginInfoReq.setLoginType("1");
				loginInfoReq.setUserType("1");
				AuthApi authApi = new AuthApi();
				authApi.register(loginInfoReq, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (SdkConstants.apiAlipayAuthInfo.equals(path)) {
			getAlipaySign(callback);
		} else if (SdkConstants.apiExistPhone.equals(path)) {
			checkPhone(params,callback);
		} else if (SdkConstants.apiCheckThirdBind.equals(path)) {
			checkThirdBind(params,callback);
		}
	}

	/**
	 * The listener is wrapped so the merchant info lands in UserCenterConfig before the caller
	 * learns of success.
	 */
	public void initSdk(AuthApi.ResultListener callback) {
		AuthApi authApi = new AuthApi();
		authApi.initSdk(new InitCallback(this,callback));
	}


	@Override
	public void loginOrRegister(HashMap<String, String> params, AuthApi.ResultListener callback) {
		// Optional fields are set only when present and non-empty, so absent keys leave the bean's
		// fields unset. smsCode and loginType are copied even when null, and userType is always
		// "1". Any exception while building the request is printed and swallowed, and the listener
		// is not called.
		LoginInfoReq loginInfoReq = new LoginInfoReq();
		try {
			if (!TextUtils.isEmpty(params.get(SdkConstants.phoneKey))) {
				loginInfoReq.setRegPhone(AesUtils.encrypt(params.get(SdkConstants.phoneKey), UserCenterConfig.pwdKey32, UserCenterConfig.secretKey));
			}
			String code = params.get(SdkConstants.codeKey);
			if (!TextUtils.isEmpty(code)) {
				loginInfoReq.setCode(code);
			}
			String password = params.get(SdkConstants.pwdKey);
			if (!TextUtils.isEmpty(password)) {
				// For a password p, the field becomes md5Hex(p), a comma, then the lowercased
				// sha1Hex of p's bytes, so two digests are sent in place of the plain text.
				String sha = new Sha1Digest().sha1Hex(password.getBytes()).toLowerCase();
				loginInfoReq.setPassword(Md5Utils.md5Hex(password) + "," + sha);
			}
			String newUser = params.get(SdkConstants.newUserKey);
			if (!TextUtils.isEmpty(newUser)) {
				loginInfoReq.setNewUser(newUser);
			}
			loginInfoReq.setSmsCode(params.get(SdkConstants.checkCodeKey));
			String openId = params.get(SdkConstants.openIdKey);
			if (!TextUtils.isEmpty(openId)) {
				loginInfoReq.setOpenId(openId);
			}
			String phoneNumberAccessToken = params.get(SdkConstants.phoneAccessTokenKey);
			if (!TextUtils.isEmpty(phoneNumberAccessToken)) {
				loginInfoReq.setPhoneNumberAccessToken(phoneNumberAccessToken);
			}
			loginInfoReq.setLoginType(params.get(SdkConstants.loginTypeKey));
			loginInfoReq.setUserType("1");
			AuthApi authApi = new AuthApi();
			authApi.loginOrRegister(loginInfoReq, callback);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void getSmsCheckCode(HashMap<String, String> params, AuthApi.ResultListener callback) {
		// Unlike the login paths, this method has no try block and no emptiness check. The phone
		// is always passed to AesUtils.encrypt, and any exception it throws reaches the caller.
		AuthApi authApi = new AuthApi();
		SmsCheckCodeReq smsCheckCodeInfo = new SmsCheckCodeReq();
		smsCheckCodeInfo.setTicket(params.get(SdkConstants.ticketKey));
		smsCheckCodeInfo.setPhone(AesUtils.encrypt(params.get(SdkConstants.phoneKey), UserCenterConfig.pwdKey32, UserCenterConfig.secretKey));
		smsCheckCodeInfo.setType(params.get(SdkConstants.checkCodeTypeKey));
		authApi.getSmsCheckCode(smsCheckCodeInfo, new SmsCodeCallback(this,callback));
	}


	public void getAlipaySign(AuthApi.ResultListener callback) {
		new AuthApi().getAlipaySign(new AlipayAuthCallback(this,callback));
	}

	@Override
	public void notifyRealPerson(String openId, AuthApi.ResultListener orcCallback) {
		new AuthApi().notifyRealPerson(new RealPersonCallback(this,orcCallback), openId);
	}

	@Override
	public void checkThirdBind(HashMap<String, String> params, AuthApi.ResultListener callback) {
		// The phone is optional and is encrypted only when non-empty. The reply goes through
		// CheckPhoneCallback, which casts success results to CheckPhoneResp, so the third-bind
		// reply must have that type.
		CheckThirdBindReq resultReq = new CheckThirdBindReq();
		resultReq.setBindType(params.get(SdkConstants.regTypeKey));
		if (!TextUtils.isEmpty(params.get(SdkConstants.phoneKey))) {
			resultReq.setPhone(AesUtils.encrypt(params.get(SdkConstants.phoneKey), UserCenterConfig.pwdKey32, UserCenterConfig.secretKey));
		}
		new AuthApi().checkThirdBind(new CheckPhoneCallback(this,callback), resultReq);
	}

	@Override
	public void checkPhone(HashMap<String, String> params, AuthApi.ResultListener callback) {
		CheckPhoneReq resultReq = new CheckPhoneReq();
		if (!TextUtils.isEmpty(params.get(SdkConstants.phoneKey))) {
			resultReq.setPhone(AesUtils.encrypt(params.get(SdkConstants.phoneKey), UserCenterConfig.pwdKey32, UserCenterConfig.secretKey));
		}
		// Unlike checkThirdBind, the caller's listener gets the raw result without a wrapper. With
		// no phone, the request goes out with its phone unset.
		new AuthApi().checkPhone(resultReq, callback);
	}


	public void logout(AuthApi.ResultListener callback) {
		AuthApi authApi = new AuthApi();
		authApi.logout(callback);
	}

	@Override
	public void login(HashMap<String, String> params, AuthApi.ResultListener callback) {
		// Builds the same request as loginOrRegister, including the MD5 and SHA-1 password pair.
		// It sets regType from params in place of newUser and sends the request through
		// AuthApi.login.
		LoginInfoReq loginInfoReq = new LoginInfoReq();
		try {
			if (!TextUtils.isEmpty(params.get(SdkConstants.phoneKey))) {
				loginInfoReq.setRegPhone(AesUtils.encrypt(params.get(SdkConstants.phoneKey), UserCenterConfig.pwdKey32,
						UserCenterConfig.secretKey));
			}
			String code = params.get(SdkConstants.codeKey);
			if (!TextUtils.isEmpty(code)) {
				loginInfoReq.setCode(code);
			}
			String password = params.get(SdkConstants.pwdKey);
			if (!TextUtils.isEmpty(password)) {
				String sha = new Sha1Digest().sha1Hex(password.getBytes()).toLowerCase();
				loginInfoReq.setPassword(Md5Utils.md5Hex(password) + "," + sha);
			}
			String regType = params.get(SdkConstants.regTypeKey);
			if (!TextUtils.isEmpty(regType)) {
				loginInfoReq.setRegType(regType);
			}
			loginInfoReq.setSmsCode(params.get(SdkConstants.checkCodeKey));
			String openId = params.get(SdkConstants.openIdKey);
			if (!TextUtils.isEmpty(openId)) {
				loginInfoReq.setOpenId(openId);
			}
			String phoneNumberAccessToken = params.get(SdkConstants.phoneAccessTokenKey);
			if (!TextUtils.isEmpty(phoneNumberAccessToken)) {
				loginInfoReq.setPhoneNumberAccessToken(phoneNumberAccessToken);
			}
			loginInfoReq.setLoginType(params.get(SdkConstants.loginTypeKey));
			loginInfoReq.setUserType("1");
			AuthApi authApi = new AuthApi();
			authApi.login(loginInfoReq, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	public void bindPhone(HashMap<String, String> params, AuthApi.ResultListener callback) {

		try {
			BindPhoneReq bindPhoneReq = new BindPhoneReq();
			// The phone comes from regPhoneKey rather than phoneKey, and it goes to encrypt
			// without an emptiness check. The other fields are copied as given, with userType
			// fixed to "1".
			String phoneKey = params.get(SdkConstants.regPhoneKey);
			bindPhoneReq.setRegPhone(AesUtils.encrypt(phoneKey, UserCenterConfig.pwdKey32, UserCenterConfig.secretKey));
			bindPhoneReq.setOpenId(params.get(SdkConstants.openIdKey));
			bindPhoneReq.setRegCode(params.get(SdkConstants.regCodeKey));
			bindPhoneReq.setSmsCode(params.get(SdkConstants.checkCodeKey));
			bindPhoneReq.setRegType(params.get(SdkConstants.regTypeKey));
			bindPhoneReq.setCode(params.get(SdkConstants.codeKey));
			bindPhoneReq.setBindPhoneMark(params.get(SdkConstants.bindPhoneMarkKey));
			bindPhoneReq.setUserType("1");
			new AuthApi().bindPhone(bindPhoneReq, callback);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
