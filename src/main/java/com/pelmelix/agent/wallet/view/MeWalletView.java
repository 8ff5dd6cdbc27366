/*
 * Shows the wallet summary: the available balance with a hide toggle, a bank account entry whose
 * label and auth badge depend on the role, and entries for the bank list, transactions and
 * withdrawal. setData stores the role, auth status and balance that onClick later reads. Clicks
 * before setData therefore see a null auth status and only show the not-verified toast. Navigation
 * goes through RouteWallet and needs auth status "1", and withdrawal also needs a positive
 * balance.
 */
package com.pelmelix.agent.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.base.utils.RouteWallet;
import com.pelmelix.agent.model.app.bean.CompanyInfoBean;
import com.pelmelix.agent.model.wallet.bean.AccountInfoBean;
import com.pelmelix.agent.wallet.R;
import com.pelmelix.hyl.utils.ToastUtils;

public class MeWalletView extends LinearLayout implements View.OnClickListener {

    private LinearLayout bankListLayout;
    private LinearLayout transactionLayout;
    private LinearLayout lable1Layout;
    private LinearLayout lable2Layout;
    private TextView usableBalanceText;
    private TextView getMoneyText;
    private TextView bankText;
    private TextView authText;
    private CheckBox checkBox;
    private Context context;
    /**
     * Parsed from usableBalance in setData. It stays 0 until account info arrives, which blocks
     * the withdrawal route.
     */
    private double money;
    /**
     * Role and auth codes are compared as strings. Role "0" takes the company account path, and
     * auth "1" unlocks navigation.
     */
    private String userRole;
    private String authStatus;
    /**
     * The raw balance text, kept so the check box can restore it after masking.
     */
    private String usableBalance;


    public MeWalletView(Context context) {
        super(context);
        initView(context);
    }

    public MeWalletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MeWalletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added, so the layout's root becomes a child of
        // this LinearLayout.
        View layout = inflater.inflate(R.layout.view_me_wallet, this, false);
        this.addView(layout);
        this.context = context;

        bankListLayout = (LinearLayout) layout.findViewById(R.id.ll_bank_list);
        transactionLayout = (LinearLayout) layout.findViewById(R.id.ll_transaction);
        lable1Layout = (LinearLayout) layout.findViewById(R.id.ll_lable_1);
        lable2Layout = (LinearLayout) layout.findViewById(R.id.ll_lable_2);
        usableBalanceText = (TextView) layout.findViewById(R.id.tv_usableBalance);
        getMoneyText = (TextView) layout.findViewById(R.id.tv_get_money);

        bankText = (TextView) layout.findViewById(R.id.tv_bank);
        authText = (TextView) layout.findViewById(R.id.tv_bank_auth);
        checkBox = (CheckBox) layout.findViewById(R.id.checkbox);

        // The three views share this view's onClick, which tells them apart by id.
        bankListLayout.setOnClickListener(this);
        transactionLayout.setOnClickListener(this);
        getMoneyText.setOnClickListener(this);

        // checked hides the balance
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    usableBalanceText.setText("****");
                } else {
                    usableBalanceText.setText(usableBalance);
                }
            }
        });

    }

    public void setData(String role, String auth, AccountInfoBean accountInfo, CompanyInfoBean companyInfo) {
        userRole = role;
        authStatus = auth;
        // Role "0" hides both label rows, shows 对公账户 as the bank entry, and sets the auth badge
        // from the company's bank card status. Other roles keep the layout's defaults here.
        if ("0".equals(role)) {
            lable1Layout.setVisibility(GONE);
            lable2Layout.setVisibility(GONE);

            bankText.setText("对公账户");
            String status = companyInfo.getBankCardAuthStatus();
            // 0 未认证     1成功     2认证中     3失败
            if ("0".equals(status)) {
                authText.setVisibility(VISIBLE);
                authText.setText("(未认证)");
                authText.setTextColor(getResources().getColor(R.color.color_ff7800));
            }
            if ("2".equals(status)) {
                authText.setVisibility(VISIBLE);
                authText.setText("(认证中)");
                authText.setTextColor(getResources().getColor(R.color.color_ff7800));
            }
            // Status "1" hides the badge. A status outside "0" to "3" leaves the badge as it was.
            if ("1".equals(status)) {
                authText.setVisibility(GONE);
            }
            if ("3".equals(status)) {
                authText.setVisibility(VISIBLE);
                authText.setText("(认证失败)");
                authText.setTextColor(getResources().getColor(R.color.color_fc2c2c));
            }

        }

        if (accountInfo != null) {
            usableBalance = accountInfo.getUsableBalance();
            // Keeps the mask if the box is already checked, so refreshed data does not reveal a
            // hidden balance.
            usableBalanceText.setText(checkBox.isChecked() ? "****" : usableBalance);
            // The balance must be numeric text. For example, "25.80" gives 25.8.
            money = Double.parseDouble(usableBalance);

            // Only a positive balance switches the withdraw button to its active background. A
            // balance of 0 leaves the background as it was.
            if (money > 0) {
                getMoneyText.setBackgroundResource(R.drawable.shape_me_get_money_check);
            }
        }
    }


    @Override
    public void onClick(View v) {


        // Every click depends on auth status "1". Any other value, including null before setData,
        // only shows the not-verified toast.
        if (!"1".equals(authStatus)) {
            ToastUtils.show(context, "您的资料还未认证");
        } else {
            if (v.getId() == R.id.ll_bank_list) {

                // Role "0" opens the company account screen instead of the personal bank list.
                if ("0".equals(userRole)) {
                    RouteWallet.startCompanyAccount();
                } else {
                    RouteWallet.startBankList();
                }

            } else if (v.getId() == R.id.ll_transaction) {
                RouteWallet.startTransaction();
            } else
                if (v.getId() == R.id.tv_get_money) {
                // Withdrawal also needs money above zero. With 0, the tap does nothing and no
                // toast is shown.
                if (money > 0) {
                    RouteWallet.startGetMoney();
                }
            }
        }

    }

}
