/*
 * Stand-in for China Unicom's one-key login SDK (com.unicom.xiaowo) (not part of the app): its
 * result callback, under the SDK's obfuscated name.
 */
package com.unicom.xiaowo.login;

public interface ResultListener {
    void a(String result);
}
