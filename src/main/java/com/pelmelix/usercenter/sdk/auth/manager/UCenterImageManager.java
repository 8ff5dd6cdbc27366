/*
 * Pluggable image loader that fills an ImageView from a string, with an int argument.
 */
package com.pelmelix.usercenter.sdk.auth.manager;

import android.widget.ImageView;

/**
 * 加载网络图片
 *
 */
public interface UCenterImageManager {

    void loadImage(ImageView paramImageView, int paramInt, String paramString);

}
