/*
 * Stand-in for the obfuscator's guard-value holder used by the face-liveness SDK's DisplayUtil (not
 * part of the app): plain int constants; 0 takes the intended branch of every guard.
 */
package com.opaque.guard.values.holder;

public class GuardValues {
    public static int rotationGuard = 0;
    public static int orientationGuard = 0;
    public static int screenGuard = 0;
    public static int rotationModeGuard = 0;
    public static int backCameraGuard = 0;
    public static int rotationAngleGuard = 0;
}
