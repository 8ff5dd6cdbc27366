/*
 * Chooses a login handler by auth type, keeps it in a concurrent map and starts it.
 */
package com.pelmelix.usercenter.sdk.auth.sso;

import android.app.Activity;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;

import java.util.concurrent.ConcurrentHashMap;

public final class SsoManager {
	private final ConcurrentHashMap<String, SsoHandler> handlers = new ConcurrentHashMap<>();
	public final void authorize(Activity activity, String authType, UCenterAuthListener listener) {
		// Each call builds a fresh handler and replaces any earlier one for that type. An authType
		// matching neither constant does nothing, so no listener callback ever fires.
		if (SdkConstants.loginType3.equals(authType)) {
			WeChatAuthHandler weChatAuthHandler = new WeChatAuthHandler();
			handlers.put(SdkConstants.loginType3, weChatAuthHandler);
			weChatAuthHandler.init(activity, authType);
			weChatAuthHandler.startAuth(listener);
		} else if (SdkConstants.loginType4.equals(authType)) {
			AlipayAuthHandler alipayAuthHandler = new AlipayAuthHandler();
			handlers.put(SdkConstants.loginType4, alipayAuthHandler);
			alipayAuthHandler.init(activity, authType);
			alipayAuthHandler.startAuth(listener);
		}
	}

	/**
	 * Returns null until authorize has run for this type.
	 */
	public final SsoHandler getHandler(String authType) {
		return handlers.get(authType);
	}

}
