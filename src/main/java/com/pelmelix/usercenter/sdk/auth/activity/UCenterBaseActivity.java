/*
 * Base activity for the user-center screens that shows or hides a shared wait dialog on local
 * broadcasts and registers each instance with ActivityStack. onCreate registers the receiver and
 * pushes the activity; onDestroy unregisters it, dismisses the dialog and passes the activity to
 * ActivityStack.finishActivity. Subclasses call showWaitDialog and dismissWaitDialog directly, or
 * trigger them by broadcasting the wait-dialog action with an "isShow" boolean extra.
 */
package com.pelmelix.usercenter.sdk.auth.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.pelmelix.usercenter.sdk.auth.utils.ActivityStack;
import com.pelmelix.usercenter.sdk.auth.view.DialogHelper;

public class UCenterBaseActivity extends AppCompatActivity {

    public final String className = getClass().getSimpleName();
    /**
     * 动态广播
     */
    private UpdateProtocolsReceiver protocolsReceiver;
    /**
     * Lazily created by showWaitDialog and reset to null only after a successful dismiss, so one
     * dialog instance is reused while it exists.
     */
    public Dialog waitDialog;

    public class UpdateProtocolsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the wait-dialog action is acted on; any other action delivered here falls
                // through with no effect.
                if (intent != null
                        && "com.pelmelix.usercenter.sdk.auth.action.WAIT_DIALOG_ACTION"
                                .equals(intent.getAction())) {
                    // A missing "isShow" extra reads as false, so it dismisses the dialog.
                    boolean showDialog = intent.getBooleanExtra("isShow", false);
                    if (showDialog) {
                        // The message is empty, but it only matters when no dialog exists yet,
                        // because an existing instance is reused with its original text.
                        showWaitDialog("");
                    } else {
                        dismissWaitDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void dismissWaitDialog() {
        // A dialog that exists but is not showing is kept, so the next showWaitDialog shows that
        // same instance again.
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                waitDialog.dismiss();
                // Skipped if dismiss throws, leaving the old reference in place.
                waitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Returns the dialog, or null if DialogHelper.getWaitDialog returned null; message is used
     * only on first creation.
     */
    public final Dialog showWaitDialog(final String message) {
        if (waitDialog == null) {
            waitDialog = DialogHelper.getWaitDialog(this, message, false);
        }
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
        return waitDialog;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pelmelix.usercenter.sdk.auth.action.ACTION_UPDATE_PROTOCOLS");
        filter.addAction("com.pelmelix.usercenter.sdk.auth.action.WAIT_DIALOG_ACTION");
        protocolsReceiver = new UpdateProtocolsReceiver();
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(protocolsReceiver, filter);
        // Pushing here and passing the activity to finishActivity in onDestroy and on Back keeps
        // the stack paired with this activity's lifetime.
        ActivityStack.getInstance().pushActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (protocolsReceiver != null) {
            // Unregister failures are swallowed without logging.
            try {
                LocalBroadcastManager.getInstance(
                        this)
                        .unregisterReceiver(protocolsReceiver);
            } catch (Exception e) {
            }
        }
        dismissWaitDialog();
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Back is consumed (true) on both down and up, so the framework's default Back handling
        // never runs; all other keys go to the superclass.
        boolean returnVal = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Only the first down event acts, so a held Back key does not call
                    // finishActivity repeatedly.
                    if (event.getRepeatCount() == 0) {
                        ActivityStack.getInstance().finishActivity(this);
                    }
                }
                break;
            default:
                returnVal = super.dispatchKeyEvent(event);
                break;
        }
        return returnVal;
    }
}
