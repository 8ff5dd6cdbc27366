/*
 * Persists the merchant-info reply off the calling thread. The reply is serialized to JSON with
 * fastjson and stored as a string under SdkConstants.settingDataKey.
 */
package com.pelmelix.usercenter.sdk.auth.model;

import com.alibaba.fastjson.JSON;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.bean.MerchantInfoResp;
import com.pelmelix.usercenter.sdk.auth.utils.PreferenceUtils;

final class SaveInfoTask implements Runnable{
	final InitCallback owner;
	final MerchantInfoResp info;
	SaveInfoTask(InitCallback owner,MerchantInfoResp info){
		this.owner = owner;
		this.info = info;
	}
	@Override
	public void run() {
		try {
			String jsonValue = JSON.toJSONString(info);
			PreferenceUtils.getInstance().putString(
					SdkConstants.settingDataKey, jsonValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
