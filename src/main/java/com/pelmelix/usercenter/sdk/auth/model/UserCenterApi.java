/*
 * Declares the user-center operations that callers invoke with plain string maps and a result
 * listener. UserCenterApiImpl turns each map into a request bean and sends it through AuthApi,
 * while dispatch routes a request by its API path.
 */
package com.pelmelix.usercenter.sdk.auth.model;

import com.pelmelix.usercenter.sdk.auth.api.AuthApi;

import java.util.HashMap;

public interface UserCenterApi {

	/**
	 * dispatch also reaches registration, OCR upload and Alipay signing, which have no method of
	 * their own in this interface.
	 */
	void dispatch(String path, HashMap<String, String> paramObjects, AuthApi.ResultListener callback);

	void loginOrRegister(HashMap<String, String> params, AuthApi.ResultListener callback);

	void initSdk(AuthApi.ResultListener callback);

	void getSmsCheckCode(HashMap<String, String> params, AuthApi.ResultListener callback);

	void bindPhone(HashMap<String, String> params, AuthApi.ResultListener callback);

	void logout(AuthApi.ResultListener callback);

	void login(HashMap<String, String> params, AuthApi.ResultListener callback);

	void checkPhone(HashMap<String, String> params, AuthApi.ResultListener callback);

	void checkThirdBind(HashMap<String, String> params, AuthApi.ResultListener callback);

	void notifyRealPerson(String openId, AuthApi.ResultListener orcCallback);
}
