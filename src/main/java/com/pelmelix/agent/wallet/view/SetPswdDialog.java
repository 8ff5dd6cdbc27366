/*
 * Shows a full-screen dialog with a grid password field and reports the complete entry to an
 * InputFinishCallBack once the grid is filled. initDialog must run with a non-null context before
 * show or dismiss have any effect. Finishing the input does not close the dialog; the caller
 * decides when to call dismiss.
 */
package com.pelmelix.agent.wallet.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jungly.gridpasswordview.GridPasswordView;
import com.pelmelix.agent.wallet.R;

public class SetPswdDialog {

    private Dialog pswdDialog;
    private View contentView;
    private  Context mContext;

    public void initDialog(Context context, final InputFinishCallBack listenr) {
        this.mContext = context;
        if (mContext != null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_set_pswd, null);
            pswdDialog = new Dialog(mContext, R.style.set_pswd);
            pswdDialog.setContentView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Unlike SetPswdBankDialog, tapping outside closes this dialog.
            pswdDialog.setCanceledOnTouchOutside(true);
            GridPasswordView passwordView = (GridPasswordView) pswdDialog.findViewById(R.id.pswView);
            ImageView deleteImage = (ImageView) pswdDialog.findViewById(R.id.iv_delete);
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close icon only dismisses; no callback runs, so the caller is not told
                    // of the cancel.
                    pswdDialog.dismiss();
                }
            });
            passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
                @Override
                public void onTextChanged(String psw) {

                }

                @Override
                public void onInputFinish(String psw) {
                    if (listenr != null) {
                        listenr.onFinish(psw);
                    }
                }
            });

        }
    }

    public void dismiss() {
        if (pswdDialog != null) {
            pswdDialog.dismiss();
        }
    }

    public void show() {
        if (pswdDialog != null) {
            pswdDialog.show();
        }
    }
    public interface InputFinishCallBack {
        void onFinish(String pswd);
    }
}
