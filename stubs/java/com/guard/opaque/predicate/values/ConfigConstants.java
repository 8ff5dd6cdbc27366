/*
 * Stand-in for the obfuscator's guard-value holder used by the face-liveness SDK's widgets (not part
 * of the app): plain int constants; 0 takes the intended branch of every guard.
 */
package com.guard.opaque.predicate.values;

public class ConfigConstants {
    public static int initGuard = 0;
    public static int rectDrawGuard = 0;
    public static int gifDrawGuard = 0;
    public static int playGuard = 0;
    public static int pulseGuard = 0;
    public static int arcDrawGuard = 0;
    public static int measureGuard = 0;
    public static int boundsGuard = 0;
    public static int maskDrawGuard = 0;
}
