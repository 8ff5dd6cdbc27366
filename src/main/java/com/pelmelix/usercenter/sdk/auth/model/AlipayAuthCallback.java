/*
 * Adapts the Alipay signing reply for callers of UserCenterApiImpl.getAlipaySign. A success result
 * is cast to AlipayAuthInfoResp and handed on. A failure is first logged under the owner's logTag
 * and then forwarded.
 */
package com.pelmelix.usercenter.sdk.auth.model;

import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.AlipayAuthInfoResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;

final class AlipayAuthCallback implements AuthApi.ResultListener{
	final UserCenterApiImpl owner;

	final AuthApi.ResultListener callback;

	AlipayAuthCallback(UserCenterApiImpl owner,AuthApi.ResultListener callback){
		this.owner = owner;
		this.callback = callback;
	}
	@Override
	public void onSuccess(Object result) {
		AlipayAuthInfoResp rsp = (AlipayAuthInfoResp) result;
		// The listener is called without a null check, so one must always be supplied. A result of
		// any other type fails the cast above.
		callback.onSuccess(rsp);
	}

	@Override
	public void onError2(ResponseErrorBean error) {
		LogUtils.info(owner.logTag,"getAliplaySign   Failed! "
				+ error.getErrorMsg());
		callback.onError2(error);
	}
}
