/*
 * Stand-in for WidgetConfig of Aliyun's number-auth SDK (not part of the app): extra views of the
 * auth page; only the type is used.
 */
package com.mobile.auth.gatewayauth.widget;

public class WidgetConfig {
}
