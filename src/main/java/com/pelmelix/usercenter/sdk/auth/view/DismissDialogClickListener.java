/*
 * Closes the holder's popup and runs its pending click listener at most once, clearing it
 * afterwards. It then clears the static activity reference in ProtocolPopup.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener
{
	final ProtocolPopup holder;

	DismissDialogClickListener(ProtocolPopup helper)
	{
		this.holder = helper;
	}

	@Override
	public final void onClick(View view)
	{
		holder.popupWindow.dismiss();
		if (holder.listener != null)
		{
			holder.listener.onClick(view);
			holder.listener = null;
		}
		ProtocolPopup.activityRef.clear();
	}

}
