/*
 * Main-thread task that calls onStart on the listener with the owner's authType.
 */
package com.pelmelix.usercenter.sdk.auth.sso;

import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;

final class WeChatStartTask implements Runnable {
	final WeChatAuthHandler owner;
	final UCenterAuthListener listener;

	WeChatStartTask(WeChatAuthHandler handler, UCenterAuthListener listener) {
		this.owner = handler;
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.onStart(owner.authType);
	}
}
