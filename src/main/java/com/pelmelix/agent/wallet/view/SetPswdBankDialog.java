/*
 * Shows a full-screen dialog that collects an SMS verification code, and for credit accounts also
 * a validity date and a CVV2, then passes them to an InputFinishCallBack. initDialog must run
 * first with a non-null context, because show and dismiss do nothing while pswdDialog is null. The
 * resend label aginText also shows the countdown: each SmsTimer gets myHandler, whose messages
 * rewrite the label and lock it while counting. getPaySms asks for a new SMS for the order and
 * binding stored by setReqData. myTimer is shared by initDialog, the handler, getPaySms and
 * destroyTimer, and each of them creates a new one only when it is null.
 */
package com.pelmelix.agent.wallet.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.PasswordType;
import com.pelmelix.agent.api.wallet.SendPaySmsApi;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.SmsTimer;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

public class SetPswdBankDialog {

    private Dialog pswdDialog;
    private GridPasswordView passwordView;
    /**
     * Countdown source for the resend label; set to null when the count reaches zero or the dialog
     * is dismissed, so the next successful resend can create a fresh one.
     */
    private SmsTimer myTimer;
    /**
     * Order number and binding id sent with every resend request; both come from setReqData.
     */
    private String orderNo;
    private String bindId;
    /**
     * The API and its loading dialog are created together on the first resend.
     */
    private SendPaySmsApi mApi;
    private LoadingDialog loadingDialog;
    private Context mContext;
    /**
     * Resend label: tapping it calls getPaySms, and it is unclickable while it shows a countdown
     * number.
     */
    private TextView aginText;

    // Receives the remaining seconds of the SMS countdown; 0 means it has finished
    protected Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int atm = (int) msg.obj;
            if (atm == 0) {
                // At zero the label becomes tappable again and the timer is released, so getPaySms
                // will build a new one after its next success.
                aginText.setText("短信验证");
                aginText.setClickable(true);
                myTimer.cancle();
                myTimer = null;
            } else {
                aginText.setText(String.valueOf(atm));
                // Blocking taps while counting keeps a second SMS request from being sent
                // mid-countdown.
                aginText.setClickable(false);
            }
        }
    };

    public void initDialog(Context context, String accountType, String bindMobile, final InputFinishCallBack listenr) {
        this.mContext = context;
        if (mContext != null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_set_pswd_bank, null);
            pswdDialog = new Dialog(mContext, R.style.set_pswd);
            pswdDialog.setContentView(contentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Taps outside the dialog leave it open; the close icon dismisses it and reports
            // onCancle.
            pswdDialog.setCanceledOnTouchOutside(false);

            final EditText validthruEdit = (EditText) pswdDialog.findViewById(R.id.et_time);
            final EditText ccv2Edit = (EditText) pswdDialog.findViewById(R.id.et_back);
            LinearLayout timeLayout = (LinearLayout) pswdDialog.findViewById(R.id.ll_time);
            LinearLayout backLayout = (LinearLayout) pswdDialog.findViewById(R.id.ll_back);
            ImageView deleteImage = (ImageView) pswdDialog.findViewById(R.id.iv_delete);
            TextView typeText = (TextView) pswdDialog.findViewById(R.id.tv_type);
            aginText = (TextView) pswdDialog.findViewById(R.id.tv_agin);
            TextView showText = (TextView) pswdDialog.findViewById(R.id.tv_text);
            passwordView = (GridPasswordView) pswdDialog.findViewById(R.id.pswView);
            // The code is shown as plain digits rather than masked.
            passwordView.setPasswordType(PasswordType.TEXTVISIBLE);
            passwordView.setPasswordVisibility(true);
            View timeLine = pswdDialog.findViewById(R.id.v_time);
            View backLine = pswdDialog.findViewById(R.id.v_back);

            // A timer is created only when a number longer than ten characters is known, because
            // the masking below reads characters up to index 10 (the first three and characters 7
            // to 10 are kept around the asterisks).
            if (!TextUtils.isEmpty(bindMobile) && bindMobile.length() > 10) {
                if (myTimer == null) {
                    myTimer = new SmsTimer();
                    myTimer.setTimerTask(myHandler);
                }
                // Show the phone number with its middle digits masked
                showText.setText("已向您手机" + bindMobile.substring(0, 3) + "****"
                        + bindMobile.substring(7, 11) + "发送验证码");
            }
            // Debit accounts need only the SMS code, so the validity and CVV2 rows and their
            // dividers are hidden and the prompt changes; every other account type keeps them.
            if ("DEBIT".equals(accountType)) {
                timeLayout.setVisibility(View.GONE);
                backLayout.setVisibility(View.GONE);
                timeLine.setVisibility(View.GONE);
                backLine.setVisibility(View.GONE);
                typeText.setText("请输入验证码");
            }
            Button payBtn = (Button) pswdDialog.findViewById(R.id.btn_ok);
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first, then notifies the listener if one was given.
                    pswdDialog.dismiss();
                    if (listenr != null) {
                        listenr.onCancle();
                    }
                }
            });
            payBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the button skips validation and only dismisses.
                    if (listenr != null) {
                        String backNum = ccv2Edit.getText().toString().trim();
                        String validthru = validthruEdit.getText().toString().trim();
                        String passWord = passwordView.getPassWord();
                        // Credit accounts must supply the CVV2 and then the validity date, checked
                        // in that order; each failed check returns early and keeps the dialog
                        // open.
                        if ("CREDIT".equals(accountType)) {
                            if (TextUtils.isEmpty(backNum)) {
                                ToastUtils.show(mContext, "请填写CVV2码");
                                return;
                            } else if (TextUtils.isEmpty(validthru)) {
                                ToastUtils.show(mContext, "请选择有效期");
                                return;
                            }
                        }
                        if (TextUtils.isEmpty(passWord)) {
                            ToastUtils.show(mContext, "请填写短信验证码");
                            return;
                        } else {
                            // For debit accounts the validity and CVV2 arguments are read from the
                            // hidden fields.
                            listenr.onFinish(passWord, validthru, backNum);
                        }
                    }
                    // Reached only after onFinish has run or when there is no listener.
                    pswdDialog.dismiss();
                }
            });
            aginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPaySms();
                }
            });
        }
    }

    public void dismiss() {
        // The timer is released only if initDialog created the dialog.
        if (pswdDialog != null) {
            pswdDialog.dismiss();
            destroyTimer();
        }

    }

    public void show() {
        if (pswdDialog != null) {
            pswdDialog.show();
        }

    }

    /**
     * Call before the user can tap the resend label; otherwise orderNo and bindId are still null
     * when getPaySms builds its request.
     */
    public void setReqData(String no, String id) {
        this.orderNo = no;
        this.bindId = id;
    }

    /**
     * onCancle comes from the close icon; onFinish comes from the confirm button with the code,
     * validity and CVV2 in that order.
     */
    public interface InputFinishCallBack {
        void onCancle();

        void onFinish(String pswd, String vaildTry, String cvv2);
    }

    private void destroyTimer() {
        if (myTimer != null) {
            myTimer.cancle();
            myTimer = null;
        }
    }

    private void getPaySms() {
        // mApi and loadingDialog are set together, so a non-null mApi means loadingDialog exists
        // for the show call below.
        if (mApi == null) {
            mApi = new SendPaySmsApi();
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
        mApi.request(orderNo, bindId, new INetRequestCallBack<String>() {
            @Override
            public void onSuccess(String o) {
                // A timer is created only if none is running, so repeated successes don't stack
                // countdowns.
                if (myTimer == null) {
                    myTimer = new SmsTimer();
                    myTimer.setTimerTask(myHandler);
                }
            }

            @Override
            public void onEnd() {
                // Hides the loading dialog that was shown before the request.
                loadingDialog.dismiss();
            }
        });

    }

}
