/*
 * Main-thread task that reports onError with a fixed WeChat-not-installed message and the owner's
 * authType.
 */
package com.pelmelix.usercenter.sdk.auth.sso;

import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;

final class WeChatNotInstalledTask implements Runnable {
	final WeChatAuthHandler owner;
	final UCenterAuthListener listener;

	WeChatNotInstalledTask(WeChatAuthHandler handler, UCenterAuthListener listener) {
		this.owner = handler;
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.onError(owner.authType, new Exception("未安装微信"));
	}
}
