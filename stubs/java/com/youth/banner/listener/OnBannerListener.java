/*
 * Small replacement for Banner 1.4.10 (com.youth.banner, not part of the app): only the members the app
 * calls.
 */
package com.youth.banner.listener;

/** Told which image (0-based) of the banner was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
