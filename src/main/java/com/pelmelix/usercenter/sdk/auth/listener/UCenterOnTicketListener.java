/*
 * Single callback that delivers a ResultBean once a ticket result is ready.
 */
package com.pelmelix.usercenter.sdk.auth.listener;

import com.pelmelix.usercenter.sdk.auth.bean.ResultBean;

/**
 * ticket 结果回调
 *
 */
public interface UCenterOnTicketListener {

    void onTicketResult(ResultBean paramPageBean);

}
