/*
 * Closes the given AlertDialog by cancelling it when the clicked view is tapped, without reporting
 * any result.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.app.AlertDialog;
import android.view.View;

final class CancelDialogClickListener implements View.OnClickListener
{
	final AlertDialog dialog;

	CancelDialogClickListener(AlertDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v)
	{
		dialog.cancel();
	}
}
