/*
 * Stand-in for Tencent X5 (com.tencent.smtt) handing on to android.webkit, not part of the app:
 * the answer to a page's location request.
 */
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {

    void invoke(String origin, boolean allow, boolean retain);
}
