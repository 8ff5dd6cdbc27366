/*
 * Builds and shows an account-cancellation confirmation dialog in which the user verifies with
 * either an SMS code or a password. The constructor shows the dialog at once and reads the stored
 * user's phone. It masks the phone into the notice text, adds a link to the agreement page and
 * wires the buttons. The verification result and SMS send requests go out through ClickListener,
 * which may be set after construction because the handlers read the field only when clicked.
 */
package com.pelmelix.agent.base.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.base.R;
import com.pelmelix.agent.base.utils.RouteBase;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.WebIntentBean;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.hylview.GetSmsLayout;
import com.pelmelix.hyl.view.hylview.PelmelixEditText;

public class CancleAccountDialog {
    /**
     * Read at click time, and while it is null the OK button does nothing and SMS send clicks are
     * dropped.
     */
    private ClickListener clickListener;

    public CancleAccountDialog(Activity context) {
        initDialog(context);

    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void initDialog(final Activity context) {
        // A null Activity creates no dialog and leaves the object inert.
        if (context != null) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            // Neither outside taps nor back close the dialog, so only cancel or a valid submission
            // dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            Window window = dialog.getWindow();
            // The content is set after show(), once the window exists, and the view lookups below
            // depend on this layout.
            window.setContentView(R.layout.view_dialog_cancle_account);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            // Clearing this flag lets the soft keyboard open for the text fields inside the
            // AlertDialog.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            TextView cancleText = (TextView) window.findViewById(R.id.btn_cancel);
            TextView okText = (TextView) window.findViewById(R.id.btn_ok);
            TextView contentText = (TextView) window.findViewById(R.id.tv_content);
            final GetSmsLayout smsLayout = (GetSmsLayout) window.findViewById(R.id.ll_get_sms);
            final LinearLayout pswdLayout = (LinearLayout) window.findViewById(R.id.ll_pswd);
            final PelmelixEditText pswdEdit = (PelmelixEditText) window.findViewById(R.id.et_pswd);
            final TextView checkType = (TextView) window.findViewById(R.id.tv_check_type);
            EditText phoneEdit = (EditText) window.findViewById(R.id.et_phone);

            pswdEdit.setHint("请输入密码");
            pswdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            // SMS mode is the starting state, and checkType is labelled with the mode the user can
            // switch to.
            smsLayout.setVisibility(View.VISIBLE);
            pswdLayout.setVisibility(View.GONE);
            checkType.setText("账号密码验证");

            // The phone comes from the saved user info and is used both to prefill the SMS field
            // and in the notice text.
            String phone = SharedPreferencesUtil.getUserInfo().getPhone();
            initSmsLayout(smsLayout, phoneEdit, phone);
            displayContent(context, contentText, phone);
            initClick(context, dialog, cancleText, okText, checkType, smsLayout, pswdLayout, pswdEdit);
        }
    }

    private void initSmsLayout(final GetSmsLayout smsLayout, EditText phoneEdit, String phone) {
        phoneEdit.setText(phone);
        smsLayout.sendMsg(phoneEdit);
        smsLayout.setSendMsgClickListener(new GetSmsLayout.SendMsgClickListener() {
            @Override
            public void onSendClick(String message) {
                if (clickListener != null) {
                    // The value from GetSmsLayout goes to the listener's phone parameter, together
                    // with the layout itself.
                    clickListener.sendSmsClick(message, smsLayout);
                }
            }
        });
    }

    private void initClick(final Activity context, final AlertDialog dialog, TextView cancleText, TextView okText,
                           final TextView checkType, final GetSmsLayout smsLayout, final LinearLayout pswdLayout,
                           final PelmelixEditText pswdEdit) {
        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The visibility of the SMS layout decides the mode, so the checkType toggle
                    // keeps no other state.
                    if (smsLayout.getVisibility() == View.VISIBLE) {
                        displaySms(smsLayout, context, dialog);
                    } else {
                        displayPswd(pswdEdit, context, dialog);
                    }
                }
            }
        });

        checkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles which input is shown and relabels the switch with the other mode.
                if (smsLayout.getVisibility() == View.VISIBLE) {
                    smsLayout.setVisibility(View.GONE);
                    pswdLayout.setVisibility(View.VISIBLE);
                    checkType.setText("手机验证码");
                } else {
                    smsLayout.setVisibility(View.VISIBLE);
                    pswdLayout.setVisibility(View.GONE);
                    checkType.setText("账号密码验证");
                }
            }
        });
    }

    private void displaySms(GetSmsLayout smsLayout, Context context, AlertDialog dialog) {
        String text = smsLayout.getSmsCode();
        // Empty input shows a toast and keeps the dialog open. Otherwise the code is submitted
        // with an empty password and the dialog closes.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(context, "请输入验证码");
        } else {
            clickListener.submitClick(text, "");
            dialog.dismiss();
        }
    }

    private void displayPswd(PelmelixEditText pswdEdit, Context context, AlertDialog dialog) {
        // The password is trimmed before the empty check, so input made only of whitespace is
        // rejected.
        String text = pswdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(context, "请输入密码");
        } else {
            // In each submitClick call, exactly one of code and password is non-empty.
            clickListener.submitClick("", text);
            dialog.dismiss();
        }
    }

    private void displayContent(final Activity context, TextView contentText, String phone) {
        String text = phone;
        if (!TextUtils.isEmpty(text)) {
            // Masks the middle of an 11-digit number, e.g. "13812345678" becomes "138****5678". A
            // non-empty phone shorter than 7 characters makes substring throw.
            text = text.substring(0, 3) + "****" + text.substring(7, text.length());
        }
        String content = "您即将申请注销账号：" + text + "点击'确认'视为你同意《注销申请协议》";
        SpannableString string = new SpannableString(content);
        // Index 10 is the first character after the 10-character prefix, so this colors content
        // indices 10 to 19, which are the first ten characters of an 11-character masked phone.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff7800")), 10, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The link starts at the fixed index 31 and runs to the end. The offsets assume the
        // 10-character prefix plus an 11-character masked phone, so a phone of another length
        // shifts where the link begins.
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebIntentBean webIntentBean = new WebIntentBean();
                // Tapping the link hands the agreement page and its title to
                // RouteBase.startWebView.
                webIntentBean.setUrl("https://h5.agent.example/protocol-v1.0/content/fleet/fleet-cancellation.html");
                webIntentBean.setTitle("注销申请协议");
                RouteBase.startWebView(webIntentBean);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#ff7800"));
                // The link is drawn in the accent color without the default underline.
                ds.setUnderlineText(false);
            }
        }, 29 + 2, string.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // A fully transparent highlight, so tapping the link does not flash a background.
        contentText.setHighlightColor(Color.parseColor("#00000000"));
        contentText.setText(string);
    }

    /**
     * Implemented by the caller to perform the cancellation with either credential and to send the
     * SMS code.
     */
    public interface ClickListener {
        void submitClick(String code, String pswd);

        void sendSmsClick(String phone, GetSmsLayout smsLayout);
    }
}
