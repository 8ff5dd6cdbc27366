/*
 * Main-thread task that reports onError to the listener with a fixed Alipay-not-installed message
 * under the owner's authType.
 */
package com.pelmelix.usercenter.sdk.auth.sso;

import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;

final class AlipayNotInstalledTask implements Runnable {
	final AlipayAuthHandler owner;
	final UCenterAuthListener listener;

	AlipayNotInstalledTask(AlipayAuthHandler owner, UCenterAuthListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.onError(owner.authType, new Throwable("未安装支付宝"));
	}
}
