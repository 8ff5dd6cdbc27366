/*
 * Main-thread task that calls onStart on the listener, passing the owner's authType.
 */
package com.pelmelix.usercenter.sdk.auth.sso;

import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;

final class AlipayStartTask implements Runnable {
	final AlipayAuthHandler owner;
	final UCenterAuthListener listener;

	AlipayStartTask(AlipayAuthHandler owner, UCenterAuthListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.onStart(owner.authType);
	}
}
