/*
 * Click handler for a dialog's cancel button: it reports false to the optional callback, then
 * cancels the dialog.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.app.AlertDialog;
import android.view.View;

final class DenyClickListener implements View.OnClickListener
{

	final AlertDialog dialog;
	final DialogHelper.ResultCallback2 callback;


	DenyClickListener(DialogHelper.ResultCallback2 callback, AlertDialog dialog)
	{
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		// A null callback is allowed, and the dialog still closes.
		if (callback != null)
		{
			callback.onResult(false);
		}
		dialog.cancel();
	}

}
