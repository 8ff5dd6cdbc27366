/*
 * Stand-in for AccessCodeListener of Aliyun's number-auth SDK (not part of the app): takes the CMCC
 * SDK's access-code answer to GetAccessCodeTask.
 */
package com.mobile.auth.gatewayauth.cmcc;

import com.cmic.sso.sdk.auth.TokenListener;

import org.json.JSONObject;

final class AccessCodeListener implements TokenListener {
    final CmccTokenHelper helper;

    AccessCodeListener(CmccTokenHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onGetTokenComplete(JSONObject result) {
        com.mobile.auth.gatewayauth.utils.TaskExecutor.execute(
                new GetAccessCodeTask(this, CmccTokenHelper.access$7200(helper), result));
    }
}
