/*
 * Relays the result of an ID-card OCR upload. Success carries a String message that is passed
 * straight on. A failure is logged under the owner's tag and then forwarded.
 */
package com.pelmelix.usercenter.sdk.auth.model;

import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;

final class OcrCallback implements AuthApi.ResultListener{

	final UserCenterApiImpl owner;

	final AuthApi.ResultListener callback;

	OcrCallback(UserCenterApiImpl owner,AuthApi.ResultListener callback){
		this.owner = owner;
		this.callback = callback;
	}


	@Override
	public void onSuccess(Object result) {
		String msg = (String) result;
		// There is no null check here, so dispatch must get a listener for the upload path.
		callback.onSuccess(msg);
	}

	@Override
	public void onError2(ResponseErrorBean error) {
		LogUtils.info(owner.logTag,"orcVerify   Failed! "
				+ error.getErrorMsg());
		callback.onError2(error);
	}
}
