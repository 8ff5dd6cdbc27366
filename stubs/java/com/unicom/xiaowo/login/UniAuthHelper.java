/*
 * Stand-in for China Unicom's one-key login SDK (com.unicom.xiaowo) (not part of the app): there is
 * no carrier network here. Only the member the number-auth helpers call.
 */
package com.unicom.xiaowo.login;

import android.content.Context;

public class UniAuthHelper {
    private static final UniAuthHelper INSTANCE = new UniAuthHelper();

    public static UniAuthHelper getInstance(Context context) {
        return INSTANCE;
    }
}
