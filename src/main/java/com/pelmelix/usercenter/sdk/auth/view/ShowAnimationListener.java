/*
 * Starts the loading animation on the given image when the dialog it is attached to is shown;
 * getWaitDialog installs it.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.pelmelix.usercenter.sdk.auth.R;

final class ShowAnimationListener implements DialogInterface.OnShowListener
{
	final Context   context;
	final ImageView imageView;

	ShowAnimationListener(Context context, ImageView imageView)
	{

		this.context = context;
		this.imageView = imageView;
	}

	@Override
	public final void onShow(DialogInterface dialog)
	{
		// A fresh animation is loaded on every show, so reopening the same dialog restarts the
		// spin.
		Animation anim = AnimationUtils.
				loadAnimation(context, R.anim.usercenter_loading_dialog_animation);
		imageView.startAnimation(anim);
	}

}
