/*
 * Stand-in for AuthCompleteTask of Aliyun's number-auth SDK (not part of the app): finishes a CMCC
 * token request through the helper's complete().
 */
package com.mobile.auth.gatewayauth.cmcc;

import com.mobile.auth.gatewayauth.TokenResultListener;

final class AuthCompleteTask implements Runnable {
    final CmccTokenHelper helper;
    final TokenResultListener listener;

    AuthCompleteTask(CmccTokenHelper helper, TokenResultListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void run() {
        helper.complete();
    }
}
