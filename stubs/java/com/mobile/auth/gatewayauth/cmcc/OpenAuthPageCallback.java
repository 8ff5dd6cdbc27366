/*
 * Stand-in for OpenAuthPageCallback of Aliyun's number-auth SDK (not part of the app): takes the CMCC
 * SDK's answer on opening its auth page to OpenAuthPageTask.
 */
package com.mobile.auth.gatewayauth.cmcc;

final class OpenAuthPageCallback {
    final CmccTokenHelper helper;

    OpenAuthPageCallback(CmccTokenHelper helper) {
        this.helper = helper;
    }
}
