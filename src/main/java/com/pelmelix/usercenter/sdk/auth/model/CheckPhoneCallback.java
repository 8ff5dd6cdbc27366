/*
 * Relays the reply of a phone check or a third-party binding check to the caller, casting success
 * results to CheckPhoneResp. UserCenterApiImpl.checkThirdBind wraps its listener in this class.
 */
package com.pelmelix.usercenter.sdk.auth.model;

import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.CheckPhoneResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;

final class CheckPhoneCallback implements AuthApi.ResultListener {

	final UserCenterApiImpl owner;

	final AuthApi.ResultListener callback;

	CheckPhoneCallback(UserCenterApiImpl owner, AuthApi.ResultListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onSuccess(Object result) {
		CheckPhoneResp rsp = (CheckPhoneResp) result;
		// A null listener is allowed here, and both outcomes are then dropped without any trace.
		if (callback != null) {
			callback.onSuccess(rsp);
		}
	}

	@Override
	public void onError2(ResponseErrorBean error) {
		if (callback != null) {
			callback.onError2(error);
		}
	}
}
