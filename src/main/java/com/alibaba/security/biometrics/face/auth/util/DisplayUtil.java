/*
 * Converts between dp and pixels, reads the screen size, and works out camera rotation angles from
 * the display's current rotation and the camera's mounting orientation, returning fixed fallback
 * numbers when a GuardValues check fails. Two setters parse pipe-separated config strings into
 * static state: a set of device models and a map from model to angle. isRotationMode reads that
 * model set alongside built-in model names, so setBackCameraConfig must run first for configured
 * models to count. Every member is static.
 */
package com.alibaba.security.biometrics.face.auth.util;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alibaba.security.biometrics.util.LogUtil;
import com.opaque.guard.values.holder.GuardValues;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 屏幕工具
 */
public class DisplayUtil {
    /**
     * Stays null until setBackCameraConfig receives a non-null string; isRotationMode checks for
     * null before reading it.
     */
    protected static HashSet<String> backCameraModlesSet;
    /**
     * Public and mutable; getRotationAngle returns whatever value it holds.
     */
    public static int captureRotation = 270;
    /**
     * Maps a model string to an angle; filled only by setRotationAngleConfig.
     */
    protected static HashMap<String, Integer> rotationAngleMap;

    /**
     * Adding 0.5 before the int cast rounds positive results, e.g. 10dp at density 3.0 gives 30.5,
     * which becomes 30.
     */
    public static int dip2px(Context context, float dpValue) {
        return (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int getCaptureRotation(Context context, int cameraId) {
        int rotationGuard = GuardValues.rotationGuard;
        int result;
        if (rotationGuard * rotationGuard >= 0) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            // The Display rotation constants are 0 to 3, and the switch maps them to quarter
            // turns.
            int rotation = ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRotation();
            int degrees = 0;
            switch (rotation) {
                case 0:
                    degrees = 0;
                    break;
                case 1:
                    degrees = 90;
                    break;
                case 2:
                    degrees = 180;
                    break;
                case 3:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
            // Leaves multiples of 90 unchanged, e.g. (90 + 45) / 90 * 90 = 90, because integer
            // division drops the 45.
            int roundedDegrees = ((degrees + 45) / 90) * 90;
            // facing 1 is the front-facing camera in Camera.CameraInfo. For orientation 270 with
            // display at 90: (270 - 90 + 360) % 360 = 180. Adding 360 keeps the remainder
            // non-negative.
            if (cameraInfo.facing == 1) {
                result = ((cameraInfo.orientation - roundedDegrees) + 360) % 360;
            } else {
                // Back camera with orientation 90 and display at 90: (90 + 90) % 360 = 180.
                result = (roundedDegrees + cameraInfo.orientation) % 360;
            }
        } else {
            // fixed value used when the guard check fails
            result = 9;
        }
        LogUtil.d(new StringBuffer().append("getCaptureRotation, result=").append(result).toString());
        return result;
    }

    /**
     * Chooses the front or back formula from isFrontCamera, not from cameraInfo.facing.
     */
    public static int getDisplayOrientation(Context context, boolean isFrontCamera, int cameraId) {
        int orientationGuard = GuardValues.orientationGuard;
        int displayOrientation;
        if (((orientationGuard * orientationGuard * orientationGuard) - orientationGuard) % 3 == 0) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, cameraInfo);
            int degrees;
            switch (((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRotation()) {
                case 0:
                    degrees = 0;
                    break;
                case 1:
                    degrees = 90;
                    break;
                case 2:
                    degrees = 180;
                    break;
                case 3:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
                    break;
            }
            // Back camera with orientation 90 and display at 0: (90 - 0 + 360) % 360 = 90.
            if (!isFrontCamera) {
                displayOrientation = ((cameraInfo.orientation - degrees) + 360) % 360;
            } else {
                // The outer 360 minus mirrors the front preview. Orientation 270 at display 0
                // gives (360 - 270) % 360 = 90, and the final modulo turns a 0 sum into 0 rather
                // than 360.
                displayOrientation = (360 - ((cameraInfo.orientation + degrees) % 360)) % 360;
            }
        } else {
            // fixed value used when the guard check fails
            displayOrientation = 27;
        }
        LogUtil.d(new StringBuffer().append("getDisplayOrientation, result=").append(displayOrientation).toString());
        return displayOrientation;
    }

    public static int getRotationAngle() {
        return captureRotation;
    }

    public static Point getScreenMetrics(Context context) {
        int screenGuard = GuardValues.screenGuard;
        // These defaults are returned only when the guard check fails.
        int screenWidth = 70;
        int screenHeight = 84;
        if (screenGuard * (screenGuard + 1) % 2 == 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // widthPixels and heightPixels follow the current orientation, so they swap when the
            // device turns.
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            LogUtil.i(new StringBuffer().append("Screen---Width = ").append(screenWidth).append(" Height = ").append(screenHeight).append(" densityDpi = ").append(dm.densityDpi).toString());
        }
        return new Point(screenWidth, screenHeight);
    }

    public static float getScreenRate(Context context) {
        Point screenMetrics = getScreenMetrics(context);
        // Casting y to float avoids integer division, e.g. 2340 / 1080 gives about 2.1667. A zero
        // width yields Infinity or NaN, not an exception.
        return (float) screenMetrics.y / screenMetrics.x;
    }

    public static boolean isRotationMode() {
        int rotationModeGuard = GuardValues.rotationModeGuard;
        int product = (rotationModeGuard + 1) * rotationModeGuard;
        rotationModeGuard += 2;
        if (rotationModeGuard * product % 3 == 0) {
            // models that are only checked when the guard check passes
            if (Build.MODEL.startsWith("N5207")
                    || Build.MODEL.equals("N1T")
                    || Build.MODEL.equals("N1W")
                    || Build.MODEL.equals("ATH-AL00")
                    || Build.MODEL.equals("ATH-UL00")
                    || Build.MODEL.equals("ATH-TL00H")
                    || Build.MODEL.equals("ATH-TL00")
                    || Build.MODEL.equals("ATH-CL00")) {
                return true;
            }
        }
        // These models return true whatever the guard result.
        if (Build.MODEL.equals("OPPO N5209") || Build.MODEL.equals("N5209") || Build.MODEL.equals("N5117")) {
            return true;
        }
        if (backCameraModlesSet != null && backCameraModlesSet.contains(Build.MODEL)) {
            return true;
        }
        // Logged only on the false path.
        LogUtil.d(new StringBuffer().append("Build.MODEL=").append(Build.MODEL).toString());
        return false;
    }

    /**
     * Same rounding as dip2px, e.g. 31px at density 3.0 gives 10.83, which becomes 10.
     */
    public static int px2dip(Context context, float pxValue) {
        return (int) ((pxValue / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void setBackCameraConfig(String configString) {
        int backCameraGuard = GuardValues.backCameraGuard;
        if ((((backCameraGuard * backCameraGuard) * 4) + 4) % 19 != 0) {
            LogUtil.d(new StringBuffer().append("setBackCameraConfig:").append(configString).toString());
            // A null string leaves the previous set untouched. Otherwise the old contents are
            // replaced.
            if (configString != null) {
                if (backCameraModlesSet == null) {
                    backCameraModlesSet = new HashSet<>();
                } else {
                    backCameraModlesSet.clear();
                }
                // The bar is escaped because split takes a regex. "A||B " yields "A", "" and "B ";
                // the empty entry is skipped.
                String[] modles = configString.split("\\|");
                if (modles != null) {
                    for (String modle : modles) {
                        if (modle != null && modle.trim().length() > 0) {
                            // The entry is stored untrimmed, so "B " only matches a model string
                            // ending in a space.
                            backCameraModlesSet.add(modle);
                        }
                    }
                }
            }
        }
    }

    public static void setRotationAngleConfig(String configString) {
        int rotationAngleGuard = GuardValues.rotationAngleGuard;
        if ((((rotationAngleGuard * rotationAngleGuard) * 4) + 4) % 19 == 0) {
            return;
        }
        if (configString != null) {
            if (rotationAngleMap == null) {
                rotationAngleMap = new HashMap<>();
            } else {
                rotationAngleMap.clear();
            }
            // Each entry is "model" or "model:angle"; a later duplicate model overwrites an
            // earlier one.
            String[] splitConfig = configString.split("\\|");
            if (splitConfig != null) {
                for (String entry : splitConfig) {
                    if (entry != null && entry.trim().length() > 0) {
                        String[] temp = entry.split(":");
                        if (temp != null) {
                            // a model without an explicit angle defaults to 90
                            if (temp.length == 1) {
                                rotationAngleMap.put(temp[0], 90);
                            }
                            // Entries with two or more colons, such as "A:1:2", are ignored.
                            if (temp.length == 2) {
                                try {
                                    // A non-number or padded value like "abc" or " 180" throws and
                                    // is skipped, so that model gets no entry.
                                    int angle = Integer.parseInt(temp[1]);
                                    rotationAngleMap.put(temp[0], angle);
                                } catch (NumberFormatException e2) {
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
