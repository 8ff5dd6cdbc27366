/*
 * Runs on the worker thread started by AlipayAuthInfoCallback. It passes the sign string to
 * Alipay's AuthTask.authV2 and forwards the returned map to the owner's result handler as message
 * 1. That handler then delivers it on its own Looper thread.
 */
package com.pelmelix.usercenter.sdk.auth.sso;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.AuthTask;
import com.pelmelix.usercenter.sdk.auth.bean.AlipayAuthInfoResp;

import java.util.HashMap;
import java.util.Map;

final class AlipayAuthTask implements Runnable {
	final AlipayAuthInfoCallback callback;
	final AlipayAuthInfoResp resp;

	AlipayAuthTask(AlipayAuthInfoCallback callback, AlipayAuthInfoResp resp) {
		this.callback = callback;
	 	this.resp = resp;
	}

	@Override
	public final void run() {
		Activity activity = callback.owner.activityRef.get();
		// If the Activity was collected, nothing is sent and the listener gets no callback for
		// this attempt.
		if (null != activity) {
			try {
				AuthTask authTask = new AuthTask(activity);
				// This call blocks until Alipay returns, which is why it runs on a separate
				// thread.
				Map<String, String> result = authTask.authV2(resp.getAuthInfo(), true);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				if (null != callback.owner.resultHandler) {
					callback.owner.resultHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				// Failures are logged and an empty result is handed on, so the listener still hears back.
				e.printStackTrace();
				Message msg = new Message();
				msg.what = 1;
				msg.obj = new HashMap<String, String>();
				if (null != callback.owner.resultHandler) {
					callback.owner.resultHandler.sendMessage(msg);
				}
			}
		}
	}
}
