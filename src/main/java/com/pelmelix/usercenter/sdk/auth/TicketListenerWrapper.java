/*
 * Forwards each login result given to UserCenterSDK.setOnTicketListener to the wrapped listener,
 * doing nothing when that listener is null; the stored sdk reference plays no part in forwarding.
 */
package com.pelmelix.usercenter.sdk.auth;

import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterOnTicketListener;

final class TicketListenerWrapper implements UCenterOnTicketListener {
    final UCenterOnTicketListener listener;
    final UserCenterSDK sdk;

    TicketListenerWrapper(UserCenterSDK sdk, UCenterOnTicketListener listener) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public final void onTicketResult(ResultBean bean) {
        if (listener != null) {
            listener.onTicketResult(bean);
        }
    }
}
