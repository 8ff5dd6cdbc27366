/*
 * Specializes GetSmsLayout for binding a card. Tapping the send text checks the phone number
 * before the caller's listener runs. getSmsCode with a request shows a loading dialog, posts a
 * BindingCardSendSmsReq, keeps the returned bindId and starts the inherited countdown timer.
 * setPhoneEdit must be called before the send text is tapped, since the click handler reads
 * phoneEdit.
 */
package com.pelmelix.agent.wallet.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.pelmelix.agent.api.wallet.BindingCardSendSmsApi;
import com.pelmelix.agent.model.wallet.req.BindingCardSendSmsReq;
import com.pelmelix.agent.model.wallet.rsp.BindingCardSendSmsRsp;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.SmsTimer;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.hylview.GetSmsLayout;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

public class BindCardGetMsgLayout extends GetSmsLayout{
    /**
     * Set only from a non-null success response. It stays null until then and keeps the last value
     * across later sends.
     */
    private String bindId;
    private LoadingDialog loadingDialog;

    public BindCardGetMsgLayout(Context context) {
        super(context);
    }

    public BindCardGetMsgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BindCardGetMsgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the inherited phoneEdit that the handler installed by setClick reads.
     */
    public void setPhoneEdit(EditText phoneEdit) {
        this.phoneEdit = phoneEdit;
    }

    /**
     * 点击发送短信监听
     * @param sendSmsListener
     */
    public void setClick(final SendSmsListener sendSmsListener) {

        // The click only validates the phone number. No request is sent here; the listener decides
        // what happens next.
        sendText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(mContext, "请填写手机号 ");
                } else if (!PelmelixUtil.isMobile(phone)) {
                    ToastUtils.show(mContext, "手机号错误 ");
                } else {
                    if (sendSmsListener != null) {
                        sendSmsListener.onClick();
                    }
                }
            }
        });
    }


    /**
     * 绑定  发送短信
     * @param bindingCardSendSmsReq
     */
    public void getSmsCode(BindingCardSendSmsReq bindingCardSendSmsReq) {

        // A new dialog is created on each call, and the field points to the latest one, which
        // onEnd dismisses.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.show();

        BindingCardSendSmsApi bindingCardSendSmsApi = new BindingCardSendSmsApi();
        bindingCardSendSmsApi.request(bindingCardSendSmsReq, new INetRequestCallBack<BindingCardSendSmsRsp>() {
            @Override
            public void onSuccess(BindingCardSendSmsRsp response) {

                if (response != null) {
                    bindId = response.getBindId();
                }

                // The timer is created once and reused on later sends. setTimerTask hands it the
                // inherited myHandler.
                if (myTimer == null) {
                    myTimer = new SmsTimer();
                    myTimer.setTimerTask(myHandler);
                }
                ToastUtils.show(mContext, "短信已发送");
            }

            @Override
            public void onEnd() {
                loadingDialog.dismiss();
            }
        });

    }

    public String getBindId() {
        return bindId;
    }

    /**
     * Reads the code typed into the inherited smsEdit, trimmed of surrounding spaces.
     */
    @Override
    public String getSmsCode() {
        return smsEdit.getText().toString().trim();
    }


    public interface SendSmsListener {
        void onClick();
    }
}
