/*
 * Handles the merchant-info reply of SDK initialization. On success it copies the server's keys,
 * page URLs, protocols, login modes and product and merchant names into the static
 * UserCenterConfig fields, announces the update with a local broadcast, notifies the caller, and
 * then persists the reply through SaveInfoTask on a new thread. On failure it shows the message as
 * a long toast, logs it and forwards it. Later UserCenterApiImpl requests read pwdKey32 and
 * secretKey from UserCenterConfig, so they rely on this success path having run.
 */
package com.pelmelix.usercenter.sdk.auth.model;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.api.AuthApi;
import com.pelmelix.usercenter.sdk.auth.bean.MerchantInfoResp;
import com.pelmelix.usercenter.sdk.auth.net.retorfit.ResponseErrorBean;
import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.pelmelix.usercenter.sdk.auth.utils.ToastUtils;

final class InitCallback implements AuthApi.ResultListener {
	final UserCenterApiImpl owner;

	final AuthApi.ResultListener callback;

	InitCallback(UserCenterApiImpl owner,AuthApi.ResultListener callback){
		this.owner = owner;
		this.callback = callback;
	}

	public void onSuccess(Object result) {
		MerchantInfoResp resp = (MerchantInfoResp) result;
		// The config is filled before the broadcast and the caller's callback, so anything
		// reacting to either already sees the new values.
		UserCenterConfig.secretKey = resp.getSecretKey();
		UserCenterConfig.pwdKey32 = resp.getPwdKey32();
		UserCenterConfig.protocols = resp.getProtocols();
		UserCenterConfig.indexPageUrl = resp.getIndexPageUrl();
		UserCenterConfig.forgetPageUrl = resp.getForgetPageUrl();
		UserCenterConfig.loginModes = resp.getLoginModes();
		UserCenterConfig.customerServiceTel = resp.getCustomerServiceTel();
		UserCenterConfig.bizLineCode = resp.getBizLineCode();
		UserCenterConfig.bizLineName = resp.getBizLineName();
		UserCenterConfig.productCode = resp.getProductCode();
		UserCenterConfig.productName = resp.getProductName();
		UserCenterConfig.merchantName = resp.getMerchantName();
		//发送协议数据更新更新广播
		Intent intent = new Intent();
		intent.setAction("com.pelmelix.usercenter.sdk.auth.action.ACTION_UPDATE_PROTOCOLS");
		// UserCenterConfig.app must already hold a Context when initialization succeeds.
		LocalBroadcastManager.getInstance(UserCenterConfig.app).sendBroadcast(intent);

		LogUtils.info(owner.logTag,"UserCenterSDK init Success! SDK Ver:" +
				UserCenterConfig.version);
		if(callback != null){
			callback.onSuccess(resp);
		}

		new Thread(new SaveInfoTask(this,resp)).start();
	}

	public void onError2(ResponseErrorBean error) {
		ToastUtils.showLong(error.getErrorMsg());
		LogUtils.info(owner.logTag,"UserCenterSDK init Failed! "+error.getErrorMsg());
		if(callback != null){
			callback.onError2(error);
		}
	}

}
