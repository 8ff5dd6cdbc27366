/*
 * Static Android helpers for the user-center SDK: device identification, screen metrics, click
 * throttling, web cookie and storage clearing, file encoding and small intent checks. getDeviceId
 * tries a chain of identifier sources chosen by API level (IMEI, MAC from Wi-Fi, network
 * interfaces or sysfs, ANDROID_ID, serial). Each source is guarded by hasPermission or swallowed
 * exceptions, and the first non-empty result is cached in a static field. getMobileInfo packs that
 * ID with version and model data into a Base64-encoded JSON string. Several helpers read
 * UserCenterConfig.app, so it must be set before they are called.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import com.alibaba.fastjson.JSON;
import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.bean.ConnectToH5Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取设备相关数据工具类
 */

public final class DeviceUtils {

	/**
	 * 缓存设备ID的静态变量
	 */
	static volatile String cachedDeviceId = "";


	/**
	 * 获取应用版本名
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getAppVersion(Context ctx) {
		// Falls back to "0" only when the package lookup throws; a versionName left null by the
		// manifest is returned as null.
		String v = "0";
		try {
			v = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (Exception e) {}
		return v;
	}


	/**
	 * 获取手机唯一标识，android手机取IMEI，返回String
	 */
	public static String getDeviceId(final Context context) {
		// The ID is computed only while the cache is empty, so later calls return the first result
		// without touching system services. A null context returns the current cache, which is ""
		// before any successful call.
		if (TextUtils.isEmpty(cachedDeviceId)) {
			if (context != null) {
				Context mContext = context.getApplicationContext();
				if (mContext != null) {
					// Order of sources per API level: below 23 it is IMEI, Wi-Fi MAC, ANDROID_ID,
					// serial; exactly 23 it is IMEI, interface MAC, sysfs MAC, ANDROID_ID, serial;
					// above 23 it is IMEI, serial, ANDROID_ID, interface MAC, Wi-Fi MAC. Each step
					// runs only when the previous one left the value empty or null.
					if (Build.VERSION.SDK_INT < 23) {// 23 以下的Android6.0系统
						cachedDeviceId = getImei(mContext);
						if (TextUtils.isEmpty(cachedDeviceId)) {
							cachedDeviceId = getWifiMacAddress(mContext);
							if (TextUtils.isEmpty(cachedDeviceId)) {
								cachedDeviceId = Settings.Secure.getString(mContext.getContentResolver(), "android_id");
								if (TextUtils.isEmpty(cachedDeviceId)) {
									cachedDeviceId = getSerialNumber();
								}
							}
						}
					} else if (Build.VERSION.SDK_INT == 23) {// android6.0
						cachedDeviceId = getImei(mContext);
						if (TextUtils.isEmpty(cachedDeviceId)) {
							cachedDeviceId = getMacFromNetworkInterfaces();
							if (TextUtils.isEmpty(cachedDeviceId)) {
								cachedDeviceId = getMacFromSysFiles();
							}
							if (TextUtils.isEmpty(cachedDeviceId)) {
								cachedDeviceId = Settings.Secure.getString(mContext.getContentResolver(), "android_id");
								if (TextUtils.isEmpty(cachedDeviceId)) {
									cachedDeviceId = getSerialNumber();
								}
							}
						}
					} else {// 23以上
						cachedDeviceId = getImei(mContext);
						if (TextUtils.isEmpty(cachedDeviceId)) {
							cachedDeviceId = getSerialNumber();
							if (TextUtils.isEmpty(cachedDeviceId)) {
								cachedDeviceId = Settings.Secure.getString(mContext.getContentResolver(), "android_id");
								if (TextUtils.isEmpty(cachedDeviceId)) {
									cachedDeviceId = getMacFromNetworkInterfaces();
									if (TextUtils.isEmpty(cachedDeviceId)) {
										cachedDeviceId = getWifiMacAddress(mContext);
									}
								}
							}
						}
					}
					// Last resort: reuse the ID stored under SdkConstants.deviceIdKey, or else
					// generate a UUID, strip its four hyphens (36 chars become 32 hex chars) and
					// persist it so the same value survives restarts.
					if (TextUtils.isEmpty(cachedDeviceId)) {
						cachedDeviceId = PreferenceUtils.getInstance().getString(SdkConstants.deviceIdKey, "");
						if (TextUtils.isEmpty(cachedDeviceId)) {
							cachedDeviceId = UUID.randomUUID().toString();
							cachedDeviceId = cachedDeviceId.replaceAll("-", "");
							PreferenceUtils.getInstance().putString(SdkConstants.deviceIdKey, cachedDeviceId);
						}
					}
				}
				return cachedDeviceId;
			}
		}
		return cachedDeviceId;
	}


	/**
	 * 根据wifi获取mac地址
	 * 
	 * @param mContext
	 * @return
	 */
	private static String getWifiMacAddress(final Context mContext) {
		String result = "";
		if (mContext == null) {
			return result;
		}
		try {
			WifiManager wifiManager = ((WifiManager) mContext.getSystemService(Context.WIFI_SERVICE));
			// Reading the MAC requires ACCESS_WIFI_STATE; without it, or if the Wi-Fi service
			// throws, the result stays "".
			boolean hasAcces = hasPermission(mContext, Manifest.permission.ACCESS_WIFI_STATE);
			if (hasAcces) {
				result = wifiManager != null ? wifiManager.getConnectionInfo().getMacAddress() : "";
			}
		} catch (Throwable t) {}
		return result;
	}


	/**
	 * 判断系统权限
	 * 
	 * @param paramString
	 * @return
	 */
	private static boolean hasPermission(final Context mContext, final String paramString) {
		boolean bool = false;
		if (mContext != null) {
			// From API 23 runtime permissions apply, so Context.checkSelfPermission is called
			// through reflection; a result of 0 is PackageManager.PERMISSION_GRANTED. Any
			// reflection failure leaves false.
			if (Build.VERSION.SDK_INT >= 23) {
				try {
					Class<?> localClass = Class.forName("android.content.Context");
					Method localMethod = localClass.getMethod("checkSelfPermission", new Class[] {
						String.class
					});
					Integer localInteger = (Integer)localMethod.invoke(mContext, new Object[] {
						paramString
					});

					if (localInteger.intValue() == 0) {
						bool = true;
					} else {
						bool = false;
					}
				} catch (Throwable localThrowable) {}
			} else {
				// Below 23 the install-time grant is checked through PackageManager, where 0 also
				// means granted.
				PackageManager localPackageManager = mContext.getPackageManager();
				if (localPackageManager.checkPermission(paramString, mContext.getPackageName()) == 0) {
					bool = true;
				} else {
					bool = false;
				}
			}
		}

		return bool;
	}


	/**
	 * 获取序列号
	 * 
	 * @return
	 */
	private static String getSerialNumber() {
		String serialNumber = "";
		if (Build.VERSION.SDK_INT >= 9) {
			// On API 26+ Build.getSerial() is invoked reflectively; it is static, so the class
			// passed as receiver is ignored. Any exception, such as a SecurityException, falls
			// through to return "".
			if (Build.VERSION.SDK_INT >= 26) {
				try {
					Class<?> localClass = Class.forName("android.os.Build");
					Method localMethod = localClass.getMethod("getSerial", new Class[0]);
					return (String)localMethod.invoke(localClass, new Object[0]);
				} catch (Throwable t) {

				}
			} else {
				serialNumber = Build.SERIAL;
			}
		}
		return serialNumber;
	}


	/**
	 * 获取唯一识别码
	 * 
	 * @param mContext
	 * @return
	 */
	private static String getImei(final Context mContext) {
		String imei = "";
		if (mContext != null) {
			TelephonyManager tm = ((TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE));
			if (tm != null) {
				try {
					// The IMEI is read only when READ_PHONE_STATE is held; any exception from
					// getDeviceId is swallowed and "" is returned.
					if (hasPermission(mContext, Manifest.permission.READ_PHONE_STATE)) {
						imei = tm.getDeviceId();
					}
				} catch (Throwable t) {}
			}
		}
		return imei;
	}


	/**
	 * 通过读取网络接口获取mac地址
	 * 
	 * @return
	 */
	@SuppressLint("DefaultLocale")
    private static String getMacFromNetworkInterfaces() {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
			while (en.hasMoreElements()) {

				NetworkInterface nif =  en.nextElement();
				// Only interfaces named wlan0 or eth0 are considered.
				if ("wlan0".equals(nif.getName()) || "eth0".equals(nif.getName())) {
					byte[] macBytes = nif.getHardwareAddress();
					if (macBytes != null && macBytes.length != 0) {
						StringBuilder res1 = new StringBuilder();
						for (byte b : macBytes) {
							// Each byte becomes two uppercase hex digits and a colon, e.g. {0x0A,
							// 0xB1} gives "0A:B1:"; the trailing colon is then removed and the
							// text lowercased to "0a:b1".
							res1.append(String.format("%02X:", b));
						}
						if (res1.length() > 0) {
							res1.deleteCharAt(res1.length() - 1);
						}

						return res1.toString().toLowerCase(Locale.getDefault());
					} else {
						// The first matching interface without a hardware address ends the search,
						// so an eth0 listed after an empty wlan0 is not tried.
						break;
					}
				}
			}
		} catch (Throwable ex) {}
		// Returns null, not "", when nothing matches or an exception occurs; callers test with
		// TextUtils.isEmpty, which treats both as empty.
		return null;
	}


	/**
	 * 读取硬盘映射文件获取mac地址
	 * 
	 * @return
	 */
	private static String getMacFromSysFiles() {
		try {
			String[] paths = {
				"/sys/class/net/wlan0/address", "/sys/class/net/eth0/address", "/sys/devices/virtual/net/wlan0/address"
			};
			// Paths are tried in order and the first line of the first readable file is returned
			// without checking its format.
			for (String path : paths) {
				String macAddr = readFirstLine(path);
				if (macAddr != null) {
					return macAddr;
				}
			}
			return null;
		} catch (Throwable e) {}
		return null;
	}


	/**
	 * 读取文件的第一行内容
	 * 
	 * @param path
	 * @return
	 */
	private static String readFirstLine(String path) {
		String content = null;
		FileReader fr = null;
		BufferedReader reader = null;
		try {
			fr = new FileReader(path);
			reader = new BufferedReader(fr, 1024);
			// Only the first line is read; a missing or unreadable file leaves content null.
			content = reader.readLine();
		} catch (Throwable t) {} finally {
			try {
				if (fr != null) {
					fr.close();
				}
			} catch (Throwable t) {}
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Throwable t) {}
		}
		return content;
	}


	/**
	 * dp变成像素
	 * 
	 * @param paramContext
	 * @param paramFloat
	 * @return
	 */
	public static int dp2px(Context paramContext, float paramFloat) {
		// Adding 0.5 before truncating rounds to the nearest pixel for positive input, e.g. 10 dp
		// at density 2.75 gives 27.5 + 0.5 = 28 px.
		return (int)(0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().density);
	}


	/**
	 * 上次点击时间
	 */
	private static long lastClickTime;


	/**
	 * 连续点击 500毫秒以内
	 */
	public static boolean isFastClick() {
		long time = System.currentTimeMillis();
		// lastClickTime is shared with isFastDoubleClick, so a call to either method affects the
		// other. A zero or negative gap, such as after a clock change, is not treated as a repeat.
		long timeD = time - lastClickTime;
		// When true the timestamp is not updated, so the window counts from the last accepted
		// click: accepted at 0 ms, calls at 300 and 450 return true, and a call at 600 returns
		// false and becomes the new reference.
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}


	/**
	 * 连续点击 800毫秒以内
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// Same rule with an 800 ms window.
		if (0 < timeD && timeD < 800) {
			return true;
		}
		lastClickTime = time;
		return false;
	}


	/**
	 * 打电话
	 * 
	 * @param mActivity
	 * @param phoneNumber
	 */
	public static void callPhone(Activity mActivity, String phoneNumber) {
		if (mActivity != null) {
			// ACTION_DIAL only opens the dialer with the number filled in and needs no call
			// permission; a null or finishing activity does nothing.
			if (!mActivity.isFinishing()) {
				Intent mIntent = new Intent(Intent.ACTION_DIAL);
				mIntent.setData(Uri.parse("tel:" + phoneNumber));
				mActivity.startActivity(mIntent);
			}
		}
	}


	public static boolean isPhoneNumber(String mobileNumber) {
		// 手机号格式验证
		Pattern p = Pattern.compile("^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$");
		// Accepts exactly 11 digits: "1", then a digit 3 to 9, then eight digits, with no spaces
		// or country prefix; "13812345678" matches, "12812345678" and "+8613812345678" do not.
		Matcher m = p.matcher(mobileNumber);
		return m.matches();
	}


	/**
	 * 获取屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		// From API 19 getRealSize gives the full display including system bars; older versions use
		// getSize, the app-usable area, so results can differ across API levels on the same
		// screen.
		if (Build.VERSION.SDK_INT >= 19) {
			display.getRealSize(size);
		} else {
			display.getSize(size);
		}
		return size.x;
	}


	/**
	 * 获取屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		// Same API-level split as getScreenWidth, returning the vertical size.
		if (Build.VERSION.SDK_INT >= 19) {
			display.getRealSize(size);
		} else {
			display.getSize(size);
		}
		return size.y;
	}


	/**
	 * 通知相册更新
	 * 
	 * @param f
	 * @param context
	 */
	public static void scanFile(File f, Context context) {
		if (Build.VERSION.SDK_INT >= 18) {
			MediaScannerConnection.scanFile(context, new String[] {
				f.toString()
			}, null, null);
		} else {

			String path = "file://" + f;

			Uri uri = Uri.parse(path);

			Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);

			context.sendBroadcast(localIntent);

		}

	}


	/**
	 * 获取设备信息
	 * 
	 * @return
	 */
	public static String getMobileInfo() {
		ConnectToH5Bean deviceBean = new ConnectToH5Bean();
		deviceBean.setSdkVersion(UserCenterConfig.version);
		deviceBean.setAppVersion(DeviceUtils.getAppVersion(UserCenterConfig.app));
		deviceBean.setSystemVersion(Build.VERSION.RELEASE);
		deviceBean.setDeviceId(DeviceUtils.getDeviceId(UserCenterConfig.app));
		deviceBean.setBrand(Build.BRAND);// 手机品牌
		deviceBean.setMobileModel(Build.MODEL);// 型号:
		deviceBean.setUserId(UCenterStaticUtil.userId);
		LogUtils.error("UserCenter", "发送的数据===" + JSON.toJSONString(deviceBean));
		// The JSON is turned into bytes with the platform default charset, then Base64-encoded, so
		// a receiver must decode Base64 before parsing JSON.
		return Base64Util.encode(JSON.toJSONString(deviceBean).getBytes());
	}


	/**
	 * 本地文件是否存在
	 * 
	 * @param url
	 * @return
	 */
	public static boolean isFileExists(String url) {
		boolean fileExists = false;
		// Any exception from building or checking the File is reported as false rather than
		// thrown.
		try {
			File file = new File(url);
			if (file.exists()) {
				fileExists = true;
			}
		} catch (Exception e) {
			fileExists = false;
		}
		return fileExists;
	}

	/**
	 * 根据图片地址转换为base64编码的字符串
	 * @param imgPath
	 * @return
	 */
	public static String encodeFileToBase64(String imgPath) {
		InputStream inputStream = null;
		byte[] data = null;
		try {
			inputStream = new FileInputStream(imgPath);
			// The buffer is sized from available() and filled by a single read call.
			data = new byte[inputStream.available()];
			inputStream.read(data);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The MIME subtype comes from the text after the last dot, case-insensitively: ".png"
		// gives png, ".gif" gives gif, anything else or no dot gives jpeg. For example
		// "/sdcard/a.PNG" yields "data:image/png;base64,...".
		String type = "jpeg";
		int lastIndex = imgPath.lastIndexOf(".");
		if (lastIndex > 0) {
			String str = imgPath.substring(lastIndex);
			if (!TextUtils.isEmpty(str)) {
				if (str.toLowerCase().equals(".png")) {
					type = "png";
				} else if (str.toLowerCase().equals(".gif")) {
					type = "gif";
				}
			}
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("data:image/");
		buffer.append(type);
		buffer.append(";base64,");
		buffer.append(Base64Util.encode(data));
		return buffer.toString();
	}


	/**
	 * 清除缓存
	 */
	@SuppressWarnings("deprecation")
    public static void prepare() {
		try {
			// createInstance must run before CookieSyncManager.getInstance is used on the pre-21
			// branch.
			CookieSyncManager.createInstance(UserCenterConfig.app);
			CookieManager cookieManager = CookieManager.getInstance();
			// On API 21+ session cookies and then all cookies are removed and flushed to storage;
			// older versions remove all cookies and sync through CookieSyncManager.
			if (Build.VERSION.SDK_INT >= 21) {
				cookieManager.removeSessionCookies(null);
				cookieManager.removeAllCookie();
				cookieManager.flush();
			} else {
				cookieManager.removeAllCookie();
				CookieSyncManager.getInstance().sync();
			}
		} catch (Exception e) {}

		// A separate try block lets web storage be cleared even if cookie clearing threw.
		try {
			WebStorage.getInstance().deleteAllData();
		} catch (Exception e) {}

	}


	/**
	 * 判断支付宝是否安装
	 * @param context
	 * @return
	 */
	public static boolean isAlipayInstalled(Context context) {
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent("android.intent.action.VIEW", uri);
		// True when any installed activity resolves a VIEW intent for this URI; nothing is
		// launched.
		ComponentName componentName = intent.resolveActivity(context.getPackageManager());
		return componentName != null;
	}

	public synchronized static String getSloganText() {
		String label = "";
		try {
			Context context = UserCenterConfig.app;

			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			// labelRes is the resource ID of the application label; when the manifest gives the
			// label as a literal string it is 0, getString throws, and "" is returned.
			int labelRes = packageInfo.applicationInfo.labelRes;
			label = context.getResources().getString(labelRes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return label;
	}

	/**
	 * 根据R文件中的图片名，获取到图片的资源id
	 */
	public static int getDrawableResId(String imgName) {
		Context context = UserCenterConfig.app;
		// The name is looked up as a drawable first, then as a mipmap, in the app package; 0 means
		// neither exists.
		int resId = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
		if (resId == 0) {
			resId = context.getResources().getIdentifier(imgName, "mipmap", context.getPackageName());
		}
		return resId != 0 ? resId : 0;
	}


	/**
	 * 点击空白处隐藏软键盘
	 */
	public static void hideSoftInput(Activity activity) {
		try {
			// A focused view is needed for the window token; without one nothing is hidden.
			if (activity != null && activity.getCurrentFocus() != null) {
				// 拿到InputMethodManager
				InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// 表示软键盘窗口总是隐藏
				// ，除非开始时以SHOW_FORCED显示。
				imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
