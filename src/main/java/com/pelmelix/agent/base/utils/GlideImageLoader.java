/*
 * Adapts Glide to the banner library's ImageLoader so that banner images load through Glide.
 */
package com.pelmelix.agent.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelmelix.agent.base.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The path object goes to Glide unchanged, and the placeholder drawable shows until the
        // image arrives.
        Glide.with(context).load(path).placeholder(R.drawable.shape_defalut_pic_bg).into(imageView);

    }
}
