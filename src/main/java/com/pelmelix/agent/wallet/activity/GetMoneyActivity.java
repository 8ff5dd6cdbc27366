/*
 * Lets the user withdraw from the stored usable balance to one of their debit cards. showBank
 * loads the cached user info, keeps only DEBIT cards and preselects the first one. The picker lets
 * the user switch cards, and the amount field is held to at most two decimal places. Next checks
 * that a card exists and that the amount parses and does not exceed the balance, then asks for the
 * pay password. deposit sends the amount, the chosen card's bindId and the MD5 of the password. On
 * success it lowers the cached balance locally and saves it before closing.
 */
package com.pelmelix.agent.wallet.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.pelmelix.agent.api.wallet.WithdrawCashApi;
import com.pelmelix.agent.base.utils.RouteApp;
import com.pelmelix.agent.base.utils.SharedPreferencesUtil;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.agent.model.wallet.bean.AccountInfoBean;
import com.pelmelix.agent.model.wallet.bean.MyBankBean;
import com.pelmelix.agent.model.wallet.req.CashReq;
import com.pelmelix.agent.model.wallet.rsp.CashRsp;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.agent.wallet.view.SetPswdDialog;
import com.pelmelix.hyl.base.mvp.BasePresenter;
import com.pelmelix.hyl.base.mvp.MVPBaseActivity;
import com.pelmelix.hyl.net.INetRequestCallBack;
import com.pelmelix.hyl.utils.MD5Utils;
import com.pelmelix.hyl.utils.PelmelixUtil;
import com.pelmelix.hyl.utils.ToastUtils;
import com.pelmelix.hyl.view.baseview.TitleView;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;
import com.pelmelix.hyl.view.hylview.LoadingDialog;

import java.util.ArrayList;

@Route(path = "/wallet/activity/getMoney")
public class GetMoneyActivity extends MVPBaseActivity {
    /**
     * Rebuilt from stored user info by every showBank call and holds only cards whose account type
     * is "DEBIT".
     */
    private ArrayList<MyBankBean> bankBeens = new ArrayList<>();

    /**
     * Built on the first picker tap from the cards present at that moment and reused for every
     * later tap.
     */
    private OptionsPickerView bankOptions;

    /**
     * The card used for the withdrawal. It is preset to the first debit card and replaced by a
     * picker choice.
     */
    private MyBankBean selectBankBean;

    /**
     * Usable balance kept as the stored string, used for the display and the "withdraw all"
     * button.
     */
    private String usable;

    private UserInfoRsp userInfoRsp;

    private SetPswdDialog setPswdDialog;

    @BindView(R.id.et_card_num)
    public EditText moneyEdit;

    @BindView(R.id.tv_select_bank)
    public EditText bankMsgEdit;

    @BindView(R.id.tv_money)
    public TextView moneyText;

    @BindView(R.id.tv_can_use)
    public TextView canUseText;

    private LoadingDialog loadingDialog;


    private String perAuth;

    private HylAlertDialog.Builder hylDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_get_money;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        initView();
    }


    protected void initView() {
        TitleView titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setMiddleTextView("提现");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        moneyText.setText("提现金额");
        // showBank runs first so usable, bankBeens and selectBankBean are filled before any of the
        // listeners below can fire.
        showBank();
        initEdit();
        initSelectBank();
        next();

        getAllMoney();

    }

    private int mRequestCode = 9999;

    @Override
    protected void onRestart() {
        super.onRestart();
        showBank();
    }

    private void getAllMoney() {
        findViewById(R.id.tv_get_all_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the balance string as-is and puts the cursor after it.
                moneyEdit.setText(usable);
                moneyEdit.setSelection(usable.length());
            }
        });
    }

    private void showBank() {
        userInfoRsp = SharedPreferencesUtil.getUserInfo();
        perAuth = userInfoRsp.getAuthStatus();

        AccountInfoBean accountInfoBean = userInfoRsp.getAccountInfo();
        usable = accountInfoBean.getUsableBalance();
        canUseText.setText("可用余额" + usable + "元");
        // Clearing first stops cards from being added twice when showBank runs again on restart.
        bankBeens.clear();
        ArrayList<MyBankBean> arrayList = userInfoRsp.getBankCardInfoList();
        if (arrayList != null && arrayList.size() != 0) {
            for (MyBankBean myBankBean : arrayList) {
                if ("DEBIT".equals(myBankBean.getBankAccountType())) {
                    //只添加储蓄卡
                    bankBeens.add(myBankBean);
                }
            }
            // Cards were stored but none is a debit card, so no card is selected and the message
            // replaces the card line.
            if (bankBeens == null || bankBeens.size() == 0) {
                bankMsgEdit.setText("请先绑定储蓄卡,提现");
                return;
            }
            selectBankBean = bankBeens.get(0);
            String bandkName = selectBankBean.getBankName();
            String bankNum = selectBankBean.getBankAccountNo();
            String bankTail = PelmelixUtil.showBank(bandkName, bankNum);
            bankMsgEdit.setText(bankTail);

        } else {
            bankMsgEdit.setText("您还未绑卡,请先去绑卡");
        }
    }

    private void initEdit() {
        moneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims a third decimal digit. For "12.345", index is 2 and 6-2-1=3 > 2, so
                // delete(5, 6) leaves "12.34". Editing s calls this method again, so a pasted
                // "1.23456" loses one digit per pass until "1.23" is left. A leading dot (index 0)
                // is not trimmed.
                String money = s.toString();
                int index = money.indexOf(".");
                if (index > 0) {
                    //最多能有2个小数位
                    if (money.length() - index - 1 > 2) {
                        s.delete(index + 3, index + 4);
                    }
                }
            }
        });
    }

    /**
     * 选择银行卡
     */
    private void initSelectBank() {
        bankMsgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no debit card, tapping the card line asks the user to set a pay password
                // first if none is set. Otherwise it opens card binding instead of the picker.
                if (bankBeens == null || bankBeens.size() == 0) {
                    if (!userInfoRsp.getAccountInfo().isHasSetPassword()) {
                        hylDialog = new HylAlertDialog.Builder(GetMoneyActivity.this);
                        hylDialog.setContent("您还没设置支付密码,立即设置?").setShowLeft(true).setClickListner(new HylAlertDialog.DialogClickListner() {
                            @Override
                            public void onLeftClick() {

                            }

                            @Override
                            public void onRightClick() {
                                //设置支付密码
                                RouteApp.startForgetPwd(GetMoneyActivity.this, 2, 0);
                            }
                        }).build();
                    } else {
                        startActivity(new Intent(GetMoneyActivity.this, BindingBankCardActivity.class));
                    }
                    return;
                }

                if (bankOptions == null) {
                    final ArrayList<String> showLists = new ArrayList<>();
                    final ArrayList<MyBankBean> showBeans = new ArrayList<>();
                    if (bankBeens != null) {
                        for (MyBankBean myBankBean : bankBeens) {
                            String bandkName = myBankBean.getBankName();
                            String bankNum = myBankBean.getBankAccountNo();
                            // Cards with four or fewer digits are left out of the picker.
                            // showBeans is therefore kept parallel to showLists, so a picker index
                            // maps to the right card rather than into bankBeens.
                            if (bankNum.length() > 4) {
                                String bankTail = PelmelixUtil.showBank(bandkName, bankNum);
                                showLists.add(bankTail);
                                showBeans.add(myBankBean);
                            }
                        }
                    }

                    bankOptions = new OptionsPickerView.Builder(GetMoneyActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            String bankMsg = showLists.get(options1);
                            bankMsgEdit.setText(bankMsg);
                            selectBankBean = showBeans.get(options1);
                        }
                    }).build();

                    bankOptions.setPicker(showLists);
                }

                bankOptions.show();
            }
        });
    }

    private void next() {
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (bankBeens == null || bankBeens.size() == 0) {
                    ToastUtils.show(GetMoneyActivity.this, "请先绑定银行卡");
                    return;
                }

                // The trimmed text is what gets sent, not the parsed number.
                String money = moneyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.show(GetMoneyActivity.this, "请输入提现金额");
                    return;
                }
                AccountInfoBean accountInfoBean = userInfoRsp.getAccountInfo();
                // The limit comes from the cached balance. With usable "100.5" and input "100.6",
                // the toast says at most 100.5 can be withdrawn.
                double useMaxMoney = Double.parseDouble(accountInfoBean.getUsableBalance());
                double inputMoney;
                try {
                    inputMoney = Double.parseDouble(money);
                } catch (NumberFormatException e) {
                    // Text such as "." passes the empty check but fails to parse, so it gets the
                    // same prompt as an empty field.
                    ToastUtils.show(GetMoneyActivity.this, "请输入提现金额");
                    return;
                }
                if (inputMoney > useMaxMoney) {
                    ToastUtils.show(GetMoneyActivity.this, "最多能提现" + useMaxMoney + "元");
                    return;
                }

                showPswdUI(money);
            }
        });
    }

    private void showPswdUI(final String money) {
        setPswdDialog = new SetPswdDialog();
        setPswdDialog.initDialog(this, new SetPswdDialog.InputFinishCallBack() {
            @Override
            public void onFinish(String pswd) {
                // The loading dialog appears only after a full password has been entered, just
                // before the request.
                loadingDialog = new LoadingDialog(GetMoneyActivity.this);
                loadingDialog.show();
                deposit(money, pswd);
            }
        });

        setPswdDialog.show();
    }

    private void deposit(final String money, final String pwd) {
        CashReq cashReq = new CashReq();
        cashReq.setAmount(money);
        cashReq.setBindId(selectBankBean.getBindId());
        // Only the MD5 hash of the entered password is placed in the request.
        cashReq.setPayPassword(MD5Utils.Md5(pwd));

        WithdrawCashApi api = new WithdrawCashApi();
        api.request(cashReq, new INetRequestCallBack<CashRsp>() {
            @Override
            public void onSuccess(CashRsp data) {
                if (data != null) {

                    // The password dialog stays open when the response is null or the request
                    // fails; only the loading dialog is closed in onEnd.
                    if (setPswdDialog != null) {
                        setPswdDialog.dismiss();
                    }
                    String text = data.getMessage();
                    if (TextUtils.isEmpty(text)) {
                        text = "提交成功,两小时内到账";
                    }
                    ToastUtils.show(GetMoneyActivity.this, text);
                    AccountInfoBean accountInfoBean = userInfoRsp.getAccountInfo();
                    // Computes the new balance locally with float math. For example, "100.50"
                    // minus "20.25" gives 80.25, which is passed through toRounding to trim float
                    // error before being stored back as a string.
                    double newUseMoney = (double) Float.parseFloat(accountInfoBean.getUsableBalance()) - Float.parseFloat(money);
                    newUseMoney = PelmelixUtil.toRounding(newUseMoney);
                    accountInfoBean.setUsableBalance(String.valueOf(newUseMoney));
                    userInfoRsp.setAccountInfo(accountInfoBean);
                    // Saving it means showBank on another screen, or on return, shows the reduced
                    // balance without a new fetch.
                    SharedPreferencesUtil.setUserInfo(userInfoRsp);
                    finish();
                }
            }

            @Override
            public void onEnd() {
                // Closes the loading dialog opened in showPswdUI once the request ends.
                loadingDialog.dismiss();
            }
        });
    }
}
