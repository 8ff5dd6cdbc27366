/*
 * Stand-in for AuthTask of Aliyun's number-auth SDK (not part of the app): the CMCC auth page's
 * pending request; its work is native.
 */
package com.mobile.auth.gatewayauth.cmcc;

class AuthTask {
    void cancel() {
    }
}
