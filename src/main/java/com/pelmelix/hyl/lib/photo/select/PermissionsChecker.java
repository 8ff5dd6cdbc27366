/*
 * Checks Android runtime permissions and, when one is missing, asks the user for the whole related
 * group. The instance method `lacksPermissions` only reports whether any listed permission is
 * still missing. Each static `check…Permission` method tests its permissions in a fixed order. On
 * the first missing one it calls `ActivityCompat.requestPermissions` with that feature's request
 * code and returns false; it returns true only when every tested permission is granted. The user's
 * answer arrives later in the calling Activity's `onRequestPermissionsResult` and is not reported
 * by these methods.
 */
package com.pelmelix.hyl.lib.photo.select;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * The instance part reads grants through the application context. The static part needs the passed
 * Context to be an Activity, because every request branch casts it and would throw
 * `ClassCastException` for any other Context.
 */
public class PermissionsChecker {

    /**
     * Set once in the constructor from `getApplicationContext()`, so the checker never keeps a
     * reference to the Activity it was built from.
     */
    private Context mContext;
    /**
     * Request codes run from 10001 to 10009, each distinct, so `onRequestPermissionsResult` can
     * tell which check started the dialog. `checkPhonePermission` and `checkIMEIPermission` both
     * ask for READ_PHONE_STATE but use 10008 and 10009, so their results stay apart.
     */
    public static final int MY_PERMISSIONS_REQUEST_CODE_AUDIO = 10001;
    public static final int MY_PERMISSIONS_REQUEST_CODE_CARME_WIRTE = 10002;
    public static final int MY_PERMISSIONS_REQUEST_CODE_CARME_SCAN = 10003;

    public static final int MY_PERMISSIONS_REQUEST_CODE_FILE_WIRTE = 10004;
    public static final int MY_PERMISSIONS_REQUEST_CODE_LOCATION = 10005;
    public static final int MY_PERMISSIONS_REQUEST_CODE_CONSTACT = 10006;
    public static final int MY_PERMISSIONS_REQUEST_CODE_SMS = 10007;
    public static final int MY_PERMISSIONS_REQUEST_CODE_PHONE = 10008;
    public static final int MY_PERMISSIONS_REQUEST_CODE_IMEI = 10009;

    /**
     * A null context throws `NullPointerException` here, before any field is set.
     */
    public PermissionsChecker(Context context) {
        this.mContext = context.getApplicationContext();
    }

    // 判断权限集合
    public boolean lacksPermissions(String... permissions) {
        // Returns true as soon as one permission is not granted and skips the rest. An empty
        // argument list leaves this false, so it counts as "nothing missing". Example:
        // `lacksPermissions(CAMERA, RECORD_AUDIO)` with only CAMERA granted returns true after the
        // second check.
        boolean dangerous = false;
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                dangerous = true;
                break;
            }
        }
        return dangerous;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        // Anything other than PERMISSION_GRANTED counts as missing, so a denied permission and an
        // unknown permission name both make this true.
        return ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 录音权限检查
     */
    public static boolean checkAudioPermission(Context context) {

        boolean isPermission = false;
        // Microphone first, then storage write, then storage read. Whichever branch fires, it
        // requests the same three permissions with code 10001, so the callback gets results for
        // the full set. Example: audio granted but write denied takes the second branch, shows the
        // request for all three and returns false.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            //第一步检测麦克风权限
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_AUDIO);
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //第二步 检测内存写入权限
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_AUDIO);
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //第三步检测内存读取权限
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_AUDIO);
        } else {

            // Reached only when audio, write and read storage are all granted. This is the only
            // path that returns true.
            isPermission = true;
        }

        return isPermission;
    }

    /**
     * camera相机权限检测
     */
    public static boolean checkCameraPermission(Context context) {
        boolean isPermission = false;
        // Same three-step pattern as the audio check, with CAMERA in place of RECORD_AUDIO and
        // code 10002. A camera used for capture here must also have storage access before this
        // returns true.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //相机权限检测
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_CARME_WIRTE);
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //第二步 检测内存写入权限
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_CARME_WIRTE);
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //第三步检测内存读取权限
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_CARME_WIRTE);
        } else {

            // True only with camera, write and read storage all granted.
            isPermission = true;
        }
        return isPermission;
    }

    /**
     * checkCameraScanPermission(扫一扫 权限管理)
     */
    public static boolean checkCameraScanPermission(Context context) {
        // Unlike `checkCameraPermission`, this needs CAMERA alone and uses code 10003. A scan can
        // proceed without storage access.
        boolean isPermission = false;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //相机权限检测
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.CAMERA}, PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_CARME_SCAN);
        } else {

            isPermission = true;
        }
        return isPermission;
    }


    /**
     * FILE文件读写权限
     */
    public static boolean checkExternalStoragePermission(Context context) {
        // Write access is tested before read access. Either gap requests both under code 10004, so
        // a grant of write alone still leads to a second request on the next call if read stays
        // denied.
        boolean isPermission = false;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //检测内存写入权限
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_FILE_WIRTE);
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //检测内存读取权限
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_FILE_WIRTE);
        } else {

            isPermission = true;
        }

        return isPermission;
    }

    /**
     * 定位权限检测
     */
    public static boolean checkLocationPermission(Context context) {
        boolean isPermission = false;
        // Coarse location is tested first and fine location second. Both branches ask for fine and
        // coarse together with code 10005, so the method returns true only once both are granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_LOCATION);
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //检测精确定位权限
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_LOCATION);
        } else {
            isPermission = true;
        }

        return isPermission;
    }

    /**
     * 获取联系人权限检测
     */
    public static boolean checkContactsPermission(Context context) {
        // Asks only for READ_CONTACTS with code 10006.
        boolean isPermission = false;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_CONSTACT);
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {

            // Set by the `else if`, which queries READ_CONTACTS a second time and sets true when
            // that repeat finds it granted.
            isPermission = true;
        }
        return isPermission;
    }

    /**
     * 发送短信权限检测
     */
    public static boolean checkSendSMSPermission(Context context) {
        // A single permission, SEND_SMS, under code 10007. True is returned only when it is
        // already granted.
        boolean isPermission = false;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.SEND_SMS},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_SMS);
        } else {
            isPermission = true;
        }

        return isPermission;
    }

    /**
     * 拨打电话权限检测
     */
    public static boolean checkPhonePermission(Context context) {
        boolean isPermission = false;

        // READ_PHONE_STATE is tested before CALL_PHONE. Both branches request the pair with code
        // 10008, so the callback sees results for both permissions whichever one was missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_PHONE);
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //检测拨打电话权限
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_PHONE);
        } else {
            // Reached only with both phone permissions granted.
            isPermission = true;
        }

        return isPermission;
    }

    /**
     * 读取手机状态权限检测(IMEI)
     */
    public static boolean checkIMEIPermission(Context context) {
        boolean isPermission = false;

        // Needs only READ_PHONE_STATE, so a granted READ_PHONE_STATE alone makes this return true
        // even when CALL_PHONE, which `checkPhonePermission` also demands, is still denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // 权限还没有授予，需要在这里写申请权限的代码
            android.support.v4.app.ActivityCompat.requestPermissions(((Activity) context),
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    PermissionsChecker.MY_PERMISSIONS_REQUEST_CODE_IMEI);
        } else {
            isPermission = true;
        }

        return isPermission;
    }
}
