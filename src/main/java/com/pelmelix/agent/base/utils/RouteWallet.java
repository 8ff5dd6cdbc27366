/*
 * Opens wallet screens by ARouter path. Most starters pass nothing. The bank details screen is
 * opened for a result, and the bank message screen receives a card-info response together with a
 * real name and a bank number.
 */
package com.pelmelix.agent.base.utils;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmelix.agent.model.wallet.bean.MyBankBean;
import com.pelmelix.agent.model.wallet.rsp.QueryBankCardInfoRsp;

public class RouteWallet {
    public static final String wallet_transaction = "/wallet/activity/transaction";
    public static final String wallet_bank_list = "/wallet/activity/bankList";
    public static final String wallet_bank_details = "/wallet/activity/bankDetails";
    public static final String wallet_binding_card = "/wallet/activity/bandingCard";
    public static final String wallet_get_money = "/wallet/activity/getMoney";
    public static final String wallet_recharge = "/wallet/activity/recharge";
    public static final String wallet_security_setting = "/wallet/activity/securitySetting";
    public static final String wallet_write_bank_msg = "/wallet/activity/writeBankMsg";
    public static final String wallet_companyAccount = "/wallet/activity/companyAccount";


    public static void startBankList() {
        // Each parameterless starter only builds its path and navigates, with no extras and no
        // fast-click guard.
        ARouter.getInstance().build(wallet_bank_list).navigation();
    }

    public static void startTransaction( ) {
        ARouter.getInstance().build(wallet_transaction).navigation();
    }

    public static void startBankDetails(Activity activity, MyBankBean myBankBean, int request) {
        // A Bundle carries the card under "myBankBean". Navigating with the activity and request
        // code makes the result return to that activity's onActivityResult with that code.
        Bundle bundle = new Bundle();
        bundle.putSerializable("myBankBean", myBankBean);
        ARouter.getInstance().build(wallet_bank_details).with(bundle).navigation(activity, request);
    }

    public static void startBindingCard() {
        ARouter.getInstance().build(wallet_binding_card).navigation();
    }

    public static void startGetMoney() {
        ARouter.getInstance().build(wallet_get_money).navigation();
    }

    public static void startRecharge() {
        ARouter.getInstance().build(wallet_recharge).navigation();
    }

    public static void startSecurity() {
        ARouter.getInstance().build(wallet_security_setting).navigation();
    }

    public static void startWriteBankMsg(QueryBankCardInfoRsp cardInfoRsp, String realName, String bankNo) {
        Bundle bundle = new Bundle();
        // All three values go into one Bundle under "queryBankCardInfoRsp", "realName" and
        // "bankNo"; the receiving screen must read these exact keys.
        bundle.putSerializable("queryBankCardInfoRsp", cardInfoRsp);
        bundle.putString("realName", realName);
        bundle.putString("bankNo", bankNo);
        ARouter.getInstance().build(wallet_write_bank_msg).with(bundle).navigation();
    }

    public static void startCompanyAccount() {
        ARouter.getInstance().build(wallet_companyAccount).navigation();
    }
}
