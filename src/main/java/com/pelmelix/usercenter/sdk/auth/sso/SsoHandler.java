/*
 * Base for login handlers. It holds the calling Activity weakly, the listener and the auth type.
 * init keeps the context only when it is an Activity. startAuth here does nothing, so subclasses
 * override it to begin their flow.
 */
package com.pelmelix.usercenter.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;

import com.pelmelix.usercenter.sdk.auth.listener.UCenterAuthListener;

import java.lang.ref.WeakReference;

public class SsoHandler {
	WeakReference<Activity> activityRef;
	UCenterAuthListener listener;
	String tag = "UCenter.UCenterSSOHandler";
	public String authType;

	public void init(Context context, String authType) {
		this.authType = authType;
		if (context instanceof Activity) {
			activityRef = new WeakReference<Activity>((Activity) context);
		}
	}

	public void startAuth(UCenterAuthListener listener) {}
	public final UCenterAuthListener getListener() {
		return listener;
	}
}
