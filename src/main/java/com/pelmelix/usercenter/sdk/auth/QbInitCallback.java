/*
 * Receives the X5 web engine's pre-init callbacks passed in by UserCenterSDK.init and only logs
 * them under the SDK tag; the success flag changes nothing else.
 */
package com.pelmelix.usercenter.sdk.auth;

import com.pelmelix.usercenter.sdk.auth.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

final class QbInitCallback implements QbSdk.PreInitCallback {

    @Override
    public final void onViewInitFinished(boolean success) {
        LogUtils.info(UserCenterSDK.TAG, "QbSdk X5 onViewInitFinished is " + success);
    }

    @Override
    public final void onCoreInitFinished() {
        LogUtils.info(UserCenterSDK.TAG, "QbSdk X5 onCoreInitFinished  ");
    }
}
