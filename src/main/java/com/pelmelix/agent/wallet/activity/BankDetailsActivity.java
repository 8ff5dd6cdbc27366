/*
 * Shows one bound bank card passed as the "myBankBean" intent extra: its masked number, its limits
 * per transaction, day and month, its bank name and its icon. The unbind button shows a loading
 * dialog, sends the card's bindId to UnBindCardApi, and on success shows a toast, notifies through
 * EventUtils and closes. The screen has no presenter and calls the API directly.
 */
package com.pelmelix.agent.wallet.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.pelmelix.agent.api.app.UnBindCardApi;
import com.pelmelix.agent.base.utils.EventUtils;
import com.pelmelix.agent.model.wallet.bean.MyBankBean;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

@Route(path = "/wallet/activity/bankDetails")
public class BankDetailsActivity extends MVPBaseActivity {
    /**
     * Created on the first unbind tap and reused on later taps.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_bank_details;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        // The title bar is set up before the content views.
        initTittleView();
        initView();
    }

    protected void initView() {
        TextView singleText = (TextView) findViewById(R.id.tv_single);
        TextView dayText = (TextView) findViewById(R.id.tv_day);
        TextView monthText = (TextView) findViewById(R.id.tv_month);
        TextView nameText = (TextView) findViewById(R.id.tv_name);
        TextView cardNumText = (TextView) findViewById(R.id.tv_card_num);
        ImageView icon = (ImageView) findViewById(R.id.iv_bank);
        // Without the extra, the views keep their layout defaults and bindId stays null, but the
        // unbind button is still wired.
        MyBankBean myBankBean = (MyBankBean) getIntent().getSerializableExtra("myBankBean");
        if (null != myBankBean) {
            String bankName = myBankBean.getBankName();
            double limitPerTime = myBankBean.getLimitPerTime();
            double limitPerDay = myBankBean.getLimitPerDay();
            double limitPerMonth = myBankBean.getLimitPerMonth();
            bindId = myBankBean.getBindId();
            String cardNum = myBankBean.getBankAccountNo();
            // Masks only numbers longer than four characters. For example, "123456789" has length
            // 9, so startNum is 5 and the text becomes "****  ****  ****  ****  6789". Shorter or
            // empty numbers leave the text view unchanged.
            if (!TextUtils.isEmpty(cardNum) && cardNum.length() > 4) {
                int cardLen = cardNum.length();
                int startNum = cardLen - 4;
                String lastFour = cardNum.substring(startNum, cardLen);
                String cardStr = "****  ****  ****  ****  " + lastFour;
                cardNumText.setText(cardStr);
            }
            // Each limit is prefixed with the fullwidth yen sign and printed as a Java double, so
            // 5000 becomes "￥5000.0".
            singleText.setText("\uffe5" + limitPerTime);
            dayText.setText("\uffe5" + limitPerDay);
            monthText.setText("\uffe5" + limitPerMonth);
            nameText.setText(bankName);
            Glide.with(this).load(myBankBean.getBankIcon()).into(icon);
        }

        findViewById(R.id.btn_unbinding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == loadingDialog) {
                    loadingDialog = new LoadingDialog(BankDetailsActivity.this);
                }
                loadingDialog.show();
                // Uses the bindId captured in initView; the dialog is dismissed in onEnd.
                new UnBindCardApi().request(bindId, new INetRequestCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.show(BankDetailsActivity.this, "解除成功");
                        EventUtils.bindCard();
                        // Closes only after the success toast and event, so the screen stays open
                        // if the request does not succeed.
                        BankDetailsActivity.this.finish();
                    }

                    @Override
                    public void onEnd() {
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Set from the card bean in initView and read by the unbind click handler; null when no bean
     * was passed.
     */
    private String bindId;

    private void initTittleView() {
        TitleView titleView = findViewById(R.id.titleview);
        titleView.setMiddleTextView("银行卡详情");
        // Right click does nothing; left click closes the screen.
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {

            @Override
            public void rightClick() {

            }

            @Override
            public void leftClick() {
                BankDetailsActivity.this.finish();
            }
        });
    }
}
