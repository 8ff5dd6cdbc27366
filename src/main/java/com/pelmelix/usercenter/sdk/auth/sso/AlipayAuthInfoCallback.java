/*
 * Receives the reply to the Alipay sign request. On success it starts a new thread that runs
 * AlipayAuthTask with the sign response. On failure it sends message 2 carrying the error text to
 * the owner's result handler, if one exists.
 */
package com.pelmelix.usercenter.sdk.auth.sso;

import android.os.Message;

import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.AlipayAuthInfoResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;

final class AlipayAuthInfoCallback implements AuthApi.ResultListener {
	final AlipayAuthHandler owner;

	AlipayAuthInfoCallback(AlipayAuthHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onSuccess(Object o) {
		// The cast assumes the API hands back an AlipayAuthInfoResp; any other type throws
		// ClassCastException here.
		AlipayAuthInfoResp resp = (AlipayAuthInfoResp) o;
		AlipayAuthTask authTask = new AlipayAuthTask(this, resp);
		Thread authThread = new Thread(authTask);
		authThread.start();
	}
	@Override
	public final void onError2(ResponseErrorBean error) {
		if (null != owner.resultHandler) {
			Message msg = new Message();
			msg.what = 2;
			msg.obj = error.getErrorMsg();
			owner.resultHandler.sendMessage(msg);
		}
	}
}
