/*
 * Replacement for AngleUtil of Alibaba's face-liveness SDK (not part of the app): the angle in
 * degrees (0..360) of the vector (x, y).
 */
package com.alibaba.security.biometrics.face.auth.util;

public class AngleUtil {
    public static double getAngle(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y, x));
        return angle < 0 ? angle + 360 : angle;
    }
}
