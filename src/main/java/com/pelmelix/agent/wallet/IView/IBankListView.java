/*
 * Callbacks that a bank-list presenter drives: results, request end and adapter setup.
 */
package com.pelmelix.agent.wallet.IView;

import com.pelmelix.agent.model.wallet.rsp.MyBankListRsp;

public interface IBankListView {
    void netSuccess(MyBankListRsp myBankListRsp);
    void netEnd();
    void setAdapter();
}
