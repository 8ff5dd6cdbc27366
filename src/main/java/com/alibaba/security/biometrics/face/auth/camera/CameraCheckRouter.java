/*
 * Chooses one camera checker when constructed, a rotation-mode checker if the display is in
 * rotation mode and a permission checker otherwise, then forwards every check and error-code query
 * to it.
 */
package com.alibaba.security.biometrics.face.auth.camera;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;

public class CameraCheckRouter implements AuthChecker {

	AuthChecker delegate;

	public CameraCheckRouter(Context context) {

		if (DisplayUtil.isRotationMode()) {
			delegate = new RotationCameraChecker(context);
		} else {
			delegate = new CameraPermissionChecker(context);
		}

	}

	@Override
	public int getErrorCode() {
		return delegate.getErrorCode();
	}

	@Override
	public boolean check(Bundle bundle) {

		return delegate.check(bundle);
	}
}
