/*
 * Provides an SMS verification-code row: a code input plus a send button. The button checks a
 * phone number read from an EditText that the host supplies, then hands that number to the host's
 * listener. The host must call sendMsg with its phone field before the button is tapped, because
 * the click reads phoneEdit directly. After a send, startTimer creates an SmsTimer wired to
 * myHandler. The handler shows the remaining seconds and locks the button, and at zero it restores
 * the label, cancels the timer and drops it. getSmsCode returns the trimmed code the user typed.
 */
package com.pelmelix.hyl.view.hylview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.hyl.R;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.SmsTimer;
import com.pelmelix.hyl.utils.ToastUtils;

/**
 * 获取验证码
 */
public class GetSmsLayout extends LinearLayout {

    protected TextView  sendText;

    protected TextView  lableText;

    protected EditText   smsEdit;

    protected Context    mContext;

    protected SmsTimer  myTimer;

    protected EditText  phoneEdit;

    private SendMsgClickListener clickListener;

    public void setSendMsgClickListener(SendMsgClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives countdown ticks on the thread whose Looper was current when the view was built;
     * msg.obj is unboxed as the remaining seconds, so a null or non-Integer obj throws.
     */
    protected Handler  myHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            int msgSeconds = (Integer) msg.obj;
            // At zero the label and clickability are restored and myTimer is set to null, so the
            // next startTimer creates a fresh timer.
            if (msgSeconds == 0) {
                sendText.setText("短信验证");
                sendText.setClickable(true);
                myTimer.cancle();
                myTimer = null;
            } else {
                // While counting, the button shows the bare number, for example 59, and ignores
                // taps.
                sendText.setText(String.valueOf(msgSeconds));
                sendText.setClickable(false);
            }
        }
    };

    public GetSmsLayout(Context context) {
        super(context);
        initView(context);
    }

    public GetSmsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GetSmsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_sms_layout,this,false);
        addView(layout);
        smsEdit = (EditText) layout.findViewById(R.id.login_phone_et);
        sendText = (TextView) layout.findViewById(R.id.login_send_sms);
        lableText = (TextView) layout.findViewById(R.id.tv_lable);
        initSendClick();
    }


    private void initSendClick() {
        sendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires sendMsg to have been called first, since phoneEdit has no other
                // assignment.
                String phone = phoneEdit.getText().toString().trim();
                if(TextUtils.isEmpty(phone)) {
                    ToastUtils.show(mContext, "请填写手机号 ");
                    return;
                }

                // Empty and malformed numbers each stop here with a toast, so the listener only
                // receives trimmed numbers that passed PelmelixUtil.isMobile.
                if (!PelmelixUtil.isMobile(phone)) {
                    ToastUtils.show(mContext, "手机号错误 ");
                    return;
                }

                if(clickListener != null) {
                    clickListener.onSendClick(phone);
                }
            }
        });
    }

    public void hideLable() {
        lableText.setVisibility(GONE);
    }

    /**
     * The toast appears on every call, but a timer is created only when myTimer is null, so
     * repeated calls do not start parallel countdowns.
     */
    public void startTimer() {
        ToastUtils.show(mContext,"验证码已发送");
        if (myTimer == null) {
            myTimer = new SmsTimer();
            myTimer.setTimerTask(myHandler);
        }
    }

    public void sendMsg(EditText phoneEdit) {
        this.phoneEdit = phoneEdit;
    }

    public String getSmsCode() {
        return smsEdit.getText().toString().trim();
    }

    /**
     * Cancels without clearing myTimer, so a later startTimer on this instance does not create a
     * new timer.
     */
    public void destroyTimer() {
        if (myTimer != null) {
            myTimer.cancle();
        }
    }

    public interface SendMsgClickListener {

        void onSendClick(String phone);
    }
}
