/*
 * Stand-in for China Unicom's one-key login SDK (com.unicom.xiaowo) (not part of the app): its login
 * callback, under the SDK's obfuscated names.
 */
package com.unicom.xiaowo.login;

public interface LoginCallback {
    void a(String result);

    void a(String result, Throwable error);
}
