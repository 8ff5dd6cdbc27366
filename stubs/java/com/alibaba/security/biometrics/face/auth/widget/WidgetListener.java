/*
 * Stand-in for WidgetListener of Alibaba's face-liveness SDK (not part of the app): events of the
 * circle mask.
 */
package com.alibaba.security.biometrics.face.auth.widget;

public interface WidgetListener {
}
