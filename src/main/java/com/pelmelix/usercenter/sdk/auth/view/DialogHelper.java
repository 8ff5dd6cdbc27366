/*
 * Builds the SDK's dialogs: two loading dialogs with a spinning image, a two-button message
 * dialog, and bind-phone and camera/album dialogs. Each show method first rejects a null or
 * finishing activity. It then climbs getParent() to the outermost activity, creates and shows the
 * dialog, and only then sets its content and wires up click listeners. Button clicks go to small
 * listener classes that call the caller's callback and cancel the dialog. Setup errors inside the
 * show methods are caught and printed, and the dialog is returned anyway.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmelix.usercenter.sdk.auth.R;

public class DialogHelper
{
	public static Dialog getWaitDialog(Context context, String value, boolean cancel)
	{
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.usercenter_loadding_dialog, null);
		layout.setGravity(Gravity.CENTER);
		ImageView img = (ImageView) layout.findViewById(R.id.iv_usercenter_loading);
		TextView tv = (TextView) layout.findViewById(R.id.tv_usercenter_loading);
		if (!TextUtils.isEmpty(value))
		{
			// The regex matches a literal backslash followed by n, so a typed escape such as
			// Loading\nwait becomes two lines. An empty or null value keeps the layout's own text.
			tv.setText(value.replaceAll("\\\\n", "\n"));
		}
		Dialog dialog = new Dialog(context, R.style.live_activity_style);
		dialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		// The spin starts in onShow rather than here, so it begins each time the dialog is shown.
		dialog.setOnShowListener(new ShowAnimationListener(context, img));
		// cancel only decides whether a tap outside closes the dialog; cancelling with the back
		// key is left at the Dialog default.
		if (cancel)
		{
			dialog.setCanceledOnTouchOutside(true);
		}
		else
		{
			dialog.setCanceledOnTouchOutside(false);
		}
		return dialog;
	}

	/**
	 * Variant that reads its text from a string resource, always shows the text view and never
	 * closes on an outside tap. An invalid resId makes getString throw.
	 */
	public static Dialog getWaitDialog(Context conext, int resId)
	{
		View dialogView = LayoutInflater.from(conext).inflate(R.layout.usercenter_loadding_dialog, null);
		ImageView imgV = (ImageView) dialogView.findViewById(R.id.iv_usercenter_loading);
		TextView tv = (TextView) dialogView.findViewById(R.id.tv_usercenter_loading);
		String value = conext.getString(resId);
		tv.setText(value);
		tv.setVisibility(View.VISIBLE);
		Animation anim = AnimationUtils.loadAnimation(conext, R.anim.usercenter_loading_dialog_animation);

		// Unlike the other variant, the animation starts as soon as the dialog is built, before it
		// is shown.
		imgV.startAnimation(anim);

		Dialog dialog = new Dialog(conext, R.style.live_activity_style);
		dialog.setContentView(dialogView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Same message dialog, without the close icon.
	 */
	public static Dialog showDialogCenter(Activity mActivity, String title, String content, String onConfirmStr, String onCancelStr, ResultCallback2 callback,
	                                      String redOrBlue)
	{
		return showDialogCenter(mActivity, title, content, onConfirmStr, onCancelStr, callback, redOrBlue, false);

	}

	/**
	 * Shows a message dialog with a confirm button and an optional cancel button, and returns null
	 * when the activity is null or finishing. Confirm reports true and cancel reports false to
	 * callback, and both close the dialog.
	 */
	public static Dialog showDialogCenter(Activity mActivity, String title, String content, String onConfirmStr, String onCancelStr, ResultCallback2 callback,
	                                      String redOrBlue, boolean showClose)
	{
		if (mActivity == null || mActivity.isFinishing())
		{
			return null;
		}
		// Embedded child activities are walked up to the outermost one, and the dialog is themed
		// and hosted on that activity.
		Activity topActivity = mActivity;
		while (topActivity.getParent() != null)
		{
			topActivity = topActivity.getParent();
		}
		AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(topActivity, R.style.UserCneterAlertDialogStyle)).create();
		try
		{
			dialog.setCanceledOnTouchOutside(false);
			// show() must come before setContentView, because AlertDialog installs its own content
			// when first shown. Setting the window content afterwards replaces it with this
			// layout.
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.dialog_usercenter_title);
			window.setGravity(Gravity.CENTER_HORIZONTAL);
			TextView dialog_content = (TextView) window.findViewById(R.id.dialog_content);
			TextView dialog_title = (TextView) window.findViewById(R.id.dialog_title);
			ImageView iv_user_center_close = (ImageView) window.findViewById(R.id.iv_user_center_common_dialog_close);
			if (!TextUtils.isEmpty(title))
			{
				dialog_title.setText(title.replaceAll("\\\\n", "\n"));
			}

			TextView dialog_confirm = (TextView) window.findViewById(R.id.dialog_confirm);
			TextView dialog_cancel = (TextView) window.findViewById(R.id.dialog_cancel);
			View middleLine = window.findViewById(R.id.v_user_center_middle_line);
			// Without cancel text, the cancel button and its divider are hidden, leaving a single
			// confirm button.
			if (!TextUtils.isEmpty(onCancelStr))
			{
				dialog_cancel.setText(onCancelStr);
			}
			else
			{
				middleLine.setVisibility(View.GONE);
				dialog_cancel.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(content))
			{
				dialog_content.setText(content.replaceAll("\\\\n", "\n"));
			}
			else
			{
				// Empty or null content is still applied, which clears any placeholder text in the
				// layout.
				dialog_content.setText(content);
			}
			if (!TextUtils.isEmpty(onConfirmStr))
			{
				dialog_confirm.setText(onConfirmStr);
			}

			// Only an empty redOrBlue recolours the buttons (confirm blue, cancel the default text
			// colour); any other value keeps the layout's colours.
			if (TextUtils.isEmpty(redOrBlue))
			{
				dialog_confirm.setTextColor(topActivity.getResources().getColor(R.color.user_center_text_blue_color));
				dialog_cancel.setTextColor(topActivity.getResources().getColor(R.color.user_center_text_color));
			}
			// The close icon cancels the dialog without calling callback.
			if (showClose)
			{
				iv_user_center_close.setOnClickListener(new CancelDialogClickListener(dialog));
			}
			else
			{
				iv_user_center_close.setVisibility(View.GONE);
			}
			dialog_confirm.setOnClickListener(new ConfirmClickListener(callback, dialog));
			dialog_cancel.setOnClickListener(new DenyClickListener(callback, dialog));
		}
		catch (Exception e)
		{
			// A failure midway still returns the already shown dialog, which may then lack some
			// text or listeners.
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * Shows an untitled dialog with a transparent background for binding a phone number, and
	 * returns null when the activity is null or finishing.
	 */
	public static Dialog showBindPhoneDialog(Activity mActivity, BindPhoneCallback callback)
	{
		if (mActivity == null || mActivity.isFinishing())
		{
			return null;
		}
		Activity topActivity = mActivity;
		while (topActivity.getParent() != null)
		{
			topActivity = topActivity.getParent();
		}
		Dialog dialog = new Dialog(topActivity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// requestWindowFeature has to run before any content is added, which is why it comes
		// before show() and setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try
		{
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.dialog_usercenter_bind_phone);
			window.setGravity(Gravity.CENTER_HORIZONTAL);

			EditText et_usercenter_bind_phone_num = (EditText) window.findViewById(R.id.tv_usercenter_bind_phone_num);
			EditText et_usercenter_bind_phone_sms = (EditText) window.findViewById(R.id.et_usercenter_bind_phone_sms);

			TextView tv_usercenter_bind_phone_send_checkcode = (TextView) window.findViewById(R.id.tv_usercenter_bind_phone_send_checkcode);

			TextView tv_usercenter_start_bind_phone_btn = (TextView) window.findViewById(R.id.tv_usercenter_start_bind_phone_btn);

			ImageView iv_user_center_dialog_close = (ImageView) window.findViewById(R.id.iv_user_center_dialog_close);
			// The close icon, the SMS clear icon, the send-code button and the submit button each
			// get their own listener. The submit listener receives both input fields and callback,
			// while the send-code listener receives only the phone field and callback.
			iv_user_center_dialog_close.setOnClickListener(new DialogCancelClickListener(dialog));
			ImageView iv_usercenter_bind_phone_sms_clear = (ImageView) window.findViewById(R.id.iv_usercenter_bind_phone_sms_clear);
			iv_usercenter_bind_phone_sms_clear.setOnClickListener(new ClearTextClickListener(et_usercenter_bind_phone_sms));
			tv_usercenter_start_bind_phone_btn.setOnClickListener(new SubmitInputClickListener(callback, et_usercenter_bind_phone_sms, et_usercenter_bind_phone_num));
			tv_usercenter_bind_phone_send_checkcode.setOnClickListener(new ConfirmInputClickListener(callback, et_usercenter_bind_phone_num));
			et_usercenter_bind_phone_sms.addTextChangedListener(new ClearIconTextWatcher(iv_usercenter_bind_phone_sms_clear));

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * Builds the same untitled, transparent, centred dialog as showBindPhoneDialog, but with the
	 * camera/album layout; it returns null for a null or finishing activity.
	 */
	public static Dialog showCameraAlbumDialog(Activity mActivity, CameraAlbumCallback callback)
	{
		if (mActivity == null || mActivity.isFinishing())
		{
			return null;
		}
		Activity topActivity = mActivity;
		while (topActivity.getParent() != null)
		{
			topActivity = topActivity.getParent();
		}
		Dialog dialog = new Dialog(topActivity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try
		{
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			Window window = dialog.getWindow();
			window.setContentView(R.layout.dialog_usercenter_camera_album);
			window.setGravity(Gravity.CENTER_HORIZONTAL);

			window.findViewById(R.id.tv_usercenter_bind_phone_num);
			window.findViewById(R.id.et_usercenter_bind_phone_sms);

			window.findViewById(R.id.tv_usercenter_bind_phone_send_checkcode);

			window.findViewById(R.id.tv_usercenter_start_bind_phone_btn);

			window.findViewById(R.id.iv_usercenter_bind_phone_sms_clear);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return dialog;
	}

	/**
	 * 按钮
	 */
	public interface ResultCallback2
	{
		/**
		 * ConfirmClickListener passes true and DenyClickListener passes false.
		 */
		void onResult(boolean value);
	}

	/**
	 * 绑定手机号回调
	 */
	public interface BindPhoneCallback
	{
	}

	/**
	 * 相册，照相回调
	 */
	public interface CameraAlbumCallback
	{
	}
}
