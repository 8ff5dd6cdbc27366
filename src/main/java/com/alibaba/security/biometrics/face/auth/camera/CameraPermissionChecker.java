/*
 * Decides whether face capture can run on this device by testing, in a fixed order, NEON support,
 * the CPU ABI, x86 opt-in, camera permission, and a camera facing the needed side, stopping at the
 * first test that fails. Each failure leaves its own numeric code in errorCode, which getErrorCode
 * returns, so the code is only meaningful after check has run; a passing run leaves it 0.
 */
package com.alibaba.security.biometrics.face.auth.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.util.DeviceSupport;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.PermissionUtil;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 相机权限、支持检查
 */
public class CameraPermissionChecker implements AuthChecker {
	private int errorCode;

	private Context context;

	public CameraPermissionChecker(Context context) {
		this.context = context;
	}

	private boolean checkSupport(Bundle params) {
		boolean isSupported;
		// Reset here so that a passing run after an earlier failure reports 0 rather than the old
		// code.
		errorCode = 0;

		if (!DeviceSupport.supportNEON()) {
			// 不支持NEON
			errorCode = 170;
			LogUtil.i("!supportNEON()" + errorCode);
			isSupported = false;
		} else {
			LogUtil.d("Build.CPU_ABI:" + Build.CPU_ABI + ", Build.CPU_ABI2:" + Build.CPU_ABI2);

			// Only these four ABI strings pass. An x86 device passes this test but is rejected by
			// the next branch with the same code 154 unless the bundle sets KEY_SUPPORT_X86 to
			// true; a null bundle counts as no opt-in.
			if (!("armeabi-v7a".equalsIgnoreCase(Build.CPU_ABI))
					&& !("armeabi".equalsIgnoreCase(Build.CPU_ABI))
					&& !("x86".equalsIgnoreCase(Build.CPU_ABI))
					&& !("arm64-v8a".equalsIgnoreCase(Build.CPU_ABI))) {
				// 不支持的CPU架构
				isSupported = false;
				errorCode = 154;
			} else if (!(params != null && params.getBoolean("KEY_SUPPORT_X86", false)) && DeviceSupport.isX86()) {
				isSupported = false;
				errorCode = 154;
			} else if (!hasCameraPermission()) {
				// 无相机权限
				isSupported = false;
				errorCode = 102;
			} else if (!hasCamera(DisplayUtil.isRotationMode())) {
				// 无可用相机
				isSupported = false;
				errorCode = 103;
			} else {
				isSupported = true;
			}

		}
		LogUtil.i("check mErrorCode:" + errorCode);
		return isSupported;
	}

	@Override
	public int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public boolean check(Bundle bundle) {
		return checkSupport(bundle);
	}

	/**
	 * 检查相机是否存在，参数为true时检查后置相机是否存在，参数为false时检查前置相机是否存在
	 */
	protected boolean hasCamera(boolean checkBackCamera) {
		boolean hasCamera = false;
		LogUtil.d("checkBackCamera=" + checkBackCamera);
		Camera.CameraInfo cameraInfo = null;
		int cameraNumberOfCameras = 0;

		try {
			if (Integer.parseInt(Build.VERSION.SDK) > 8) {
				cameraNumberOfCameras = Camera.getNumberOfCameras();
			}
		} catch (Throwable e) {
			LogUtil.e(e.toString());
		}
		// The count stays 0 on SDK level 8 and below, or if the query throws, so in both cases the
		// method reports that there is no camera.
		if (cameraNumberOfCameras > 0) {
			for (int cameraCount = 0; cameraCount < cameraNumberOfCameras; cameraCount++) {
				// A camera whose info lookup throws is skipped, and the scan stops at the first
				// camera facing the requested way: back in rotation mode, front otherwise.
				try {
					cameraInfo = new Camera.CameraInfo();
					Camera.getCameraInfo(cameraCount, cameraInfo);
					if (!checkBackCamera && (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)) {
						hasCamera = true;
						break;
					}
					if (checkBackCamera && (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK)) {
						hasCamera = true;
						break;
					}
				} catch (Throwable t) {
					continue;
				}
			}
		}

		return hasCamera;

	}

	/**
	 * 检查相机权限
	 */
	protected boolean hasCameraPermission() {

		int ret = PermissionUtil.checkPermission(context, Manifest.permission.CAMERA);
		return ret == PackageManager.PERMISSION_GRANTED;
	}

}
