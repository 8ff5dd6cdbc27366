/*
 * Collects bank card details for binding a card by SMS verification. onCreate creates one
 * BindingCardSendSmsReq, then initData fills it from the stored ID card number and the intent
 * extras (card lookup result, card number, holder name). The expiry picker adds the validity date
 * to it, and the SMS button adds the phone number and CVV2 just before the layout sends it.
 * Tapping next then sends a separate BindingCardReq made from smsLayout's bind id and the typed
 * code. On success it fires the bind-card event and closes the screen.
 */
package com.pelmelix.agent.wallet.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelmelix.agent.api.wallet.BindingCardApi;
import com.pelmelix.agent.base.application.AgentApplication;
import com.pelmelix.agent.base.utils.EventUtils;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.wallet.req.BindingCardReq;
import com.pelmelix.agent.model.wallet.req.BindingCardSendSmsReq;
import com.pelmelix.agent.model.wallet.rsp.BindCardSureRsp;
import com.pelmelix.agent.model.wallet.rsp.QueryBankCardInfoRsp;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.agent.wallet.helper.WriteBankHelper;
import com.pelmelix.agent.wallet.view.BindCardGetMsgLayout;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.util.ArrayList;

@Route(path = "/wallet/activity/writeBankMsg")
public class WriteBankMsgActivity extends MVPBaseActivity implements View.OnClickListener {
    @BindView(R.id.et_phone)
    public EditText phoneEdit;
    @BindView(R.id.et_time)
    public EditText timeEdit;
    @BindView(R.id.et_num)
    public EditText ccv2Edit;

    @BindView(R.id.ll_get_sms)
    public BindCardGetMsgLayout smsLayout;
    @BindView(R.id.tv_card_type)
    public TextView cardTypeText;
    @BindView(R.id.btn_next)
    public Button nextBtn;
    @BindView(R.id.ll_credit)
    public LinearLayout creditLayout;

    /**
     * Created on the first tap of the expiry field and reused after that.
     */
    public com.bigkoo.pickerview.OptionsPickerView timeOptions;
    /**
     * Used only to supply the year and month lists for the picker.
     */
    private WriteBankHelper presenter;
    /**
     * Shared by initData, the picker callback and the SMS listener, each of which adds its own
     * fields.
     */
    private BindingCardSendSmsReq sendSmsReq;
    private BindingCardApi bindingCardApi;
    private LoadingDialog loadingDialog;


    @Override
    protected int getContentView() {
        return R.layout.activity_bank_msg;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        // Must exist before initData runs, because initData and the listeners it installs write
        // into it.
        sendSmsReq = new BindingCardSendSmsReq();
        initView();
        initData();
    }

    private void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView("填写银行卡信息");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void initData() {
        String idCardNo = SharedPreferencesUtil.getUserInfo().getIdCardNo();

        // The expected extras are queryBankCardInfoRsp, bankNo and realName.
        Bundle bundle = getIntent().getExtras();

        QueryBankCardInfoRsp info = (QueryBankCardInfoRsp) bundle.getSerializable("queryBankCardInfoRsp");

        String bindBankAccountNo = bundle.getString("bankNo");
        String bindBankUserName = bundle.getString("realName");

        timeEdit.setOnClickListener(this);
        nextBtn.setOnClickListener(this);

        // Without card info, the request gets no card fields here, and later steps only add phone,
        // CVV2 and expiry.
        if (info != null) {
            String cardType = info.getCardType();
            String bankName = info.getBankName();
            String bankCode = info.getBankCode();

            // Card type "1" is treated as debit and hides creditLayout; "2" is treated as credit
            // and leaves it shown. Any other value sets no account type and leaves the label
            // unchanged.
            if ("1".equals(cardType)) {
                creditLayout.setVisibility(View.GONE);
                cardTypeText.setText(bankName + "  储蓄卡");
                sendSmsReq.setBankAccountType("DEBIT");
            } else if ("2".equals(cardType)) {
                cardTypeText.setText(bankName + "  信用卡");
                sendSmsReq.setBankAccountType("CREDIT");
            }
            sendSmsReq.setBankAccountNo(bindBankAccountNo);
            sendSmsReq.setBankCode(bankCode);
            sendSmsReq.setBankName(bankName);
            sendSmsReq.setIdCardNo(idCardNo);
            sendSmsReq.setBankUserName(bindBankUserName);
            sendSmsReq.setTerminalId(AgentApplication.IMEI);
        }

        smsLayout.setPhoneEdit(phoneEdit);

        smsLayout.setClick(new BindCardGetMsgLayout.SendSmsListener() {
            @Override
            public void onClick() {
                // Values are read when the SMS button is tapped, so the request carries whatever
                // is typed at that moment.
                String phoneNo = phoneEdit.getText().toString().trim();
                String cvv2 = ccv2Edit.getText().toString().trim();

                sendSmsReq.setBankCardPhone(phoneNo);
                sendSmsReq.setCvv2(cvv2);
                smsLayout.getSmsCode(sendSmsReq);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_time) {
            timeSelect();
        } else if (v.getId() == R.id.btn_next) {
            //绑定
            binding();
        }
    }

    private void timeSelect() {
        PelmelixUtil.hideKeyboard(this);
        if (timeOptions == null) {
            presenter = new WriteBankHelper();
            // months is a list of lists, one per year, so a selection is read as
            // months[option1][options2].
            final ArrayList years = presenter.getYearData();
            final ArrayList months = presenter.getMonthData();

            timeOptions = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int option1, int options2, int options3, View v) {

                    String year = (String) years.get(option1);
                    String month = (String) ((ArrayList) months.get(option1)).get(options2);

                    if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)) {

                        // This drops the first two characters and the last one. For example, a
                        // five-character year entry made of 2031 plus one suffix character gives
                        // 31.
                        String getYear = year.substring(2, year.length() - 1);
                        // Only the last character is dropped, so 07 plus one suffix character
                        // gives 07.
                        String getMonth = month.substring(0, month.length() - 1);

                        // The field shows MM/YY, while the request gets the same digits with no
                        // slash. For example, it shows 07/31 and sends 0731.
                        timeEdit.setText(getMonth + "/" + getYear);
                        sendSmsReq.setValidthru(getMonth + getYear);
                    }
                }
            }).build();

            // Passing both lists links the columns, so the month column follows the chosen year.
            timeOptions.setPicker(years, months);
        }
        timeOptions.show();
    }

    private void binding() {
        String smsCode = smsLayout.getSmsCode();
        // An empty code stops here, before any dialog or request is created.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(WriteBankMsgActivity.this, "请填写验证码");
            return;
        }
        // A new API object and dialog are made on each tap of next.
        bindingCardApi = new BindingCardApi();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();

        BindingCardReq req = new BindingCardReq();

        // The bind id is read from smsLayout, the same view that sent the SMS request built from
        // sendSmsReq.
        req.setBindId(smsLayout.getBindId());
        req.setValidateCode(smsCode);

        bindingCardApi.request(req, new INetRequestCallBack<BindCardSureRsp>() {
            @Override
            public void onSuccess(BindCardSureRsp result) {
                ToastUtils.show(WriteBankMsgActivity.this, "绑定成功");
                // The event is fired before finish so that other screens can react to the new
                // card.
                EventUtils.bindCard();
                finish();
            }

            @Override
            public void onEnd() {
                // The dialog is dismissed in onEnd, so it closes whether or not binding succeeded.
                loadingDialog.dismiss();
            }
        });
    }
}
