/*
 * Stand-in for the Baidu face liveness SDK (vendor AAR with native code, not on Maven Central; not
 * part of the app): only the members the app calls. Face liveness is not available here.
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadUp, HeadDown, HeadLeft, HeadRight, HeadLeftOrRight
}
