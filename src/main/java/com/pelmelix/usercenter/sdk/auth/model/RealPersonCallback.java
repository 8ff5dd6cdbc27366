/*
 * Relays the reply of notifyRealPerson to the caller, casting success results to
 * NotifyRealPersionResp. Unlike the OCR and SMS wrappers, it writes nothing to the log.
 */
package com.pelmelix.usercenter.sdk.auth.model;

import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.NotifyRealPersionResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;

final class RealPersonCallback implements AuthApi.ResultListener{
	final UserCenterApiImpl owner;
	final AuthApi.ResultListener callback;
	RealPersonCallback(UserCenterApiImpl owner,AuthApi.ResultListener callback){
		this.owner = owner;
		this.callback = callback;
	}


	@Override
	public void onSuccess(Object result) {
		NotifyRealPersionResp rsp = (NotifyRealPersionResp) result;
		// With a null listener, both outcomes are ignored.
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
