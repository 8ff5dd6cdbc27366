/*
 * Small replacement for Banner 1.4.10 (com.youth.banner, not part of the app): only the members the app
 * and the Banner call.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Makes the banner's image views and loads an image (path as given to setImages) into one. */
public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
