/*
 * Single zoomable page that loads one image URI with Glide and shows a progress bar until the
 * image is ready. The URI comes in through newInstance, is restored from the arguments in onCreate
 * and is loaded when the view is created.
 */
package com.pelmelix.hyl.lib.photo.big.photo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.pelmelix.hyl.lib.photo.R;

/**
 * 大图显示的fragment
 *
 */
public class ShowPhotoFragment extends Fragment {

    private String imageUri = null;
    private ZoomImageView photoView = null;
    private ProgressBar mBar;

    public static ShowPhotoFragment newInstance(String uri) {
        ShowPhotoFragment f = new ShowPhotoFragment();
        // The URI is kept in arguments too, so it survives when the system recreates
        // this fragment from saved state.
        f.imageUri = uri;
        Bundle args = new Bundle();
        args.putString("imageUri", uri);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Overwrites the field with the argument copy, which is the only source of the URI
            // after the system recreates the fragment.
            imageUri = getArguments().getString("imageUri");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.activity_show_photo_fragment, null);
        photoView = (ZoomImageView) v.findViewById(R.id.fragment_show_photo_photoview);
        mBar = (ProgressBar) v.findViewById(R.id.pb);

        // Glide.with(this) ties the request to this fragment's lifecycle, so it is paused or
        // cleared along with the fragment.
        Glide.with(this).load(imageUri)
                .into(new GlideDrawableImageViewTarget(photoView) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        // The bar is hidden only on success; if loading fails, this callback does
                        // not run and the bar stays visible.
                        mBar.setVisibility(View.GONE);
                        photoView.setImageDrawable(resource);
                    }
                });

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
