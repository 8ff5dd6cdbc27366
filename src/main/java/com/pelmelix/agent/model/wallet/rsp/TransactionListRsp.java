/*
 * One page of wallet transactions. PageDataRsp supplies the paging fields and this class adds the
 * rows.
 */
package com.pelmelix.agent.model.wallet.rsp;

import com.pelmelix.agent.model.wallet.bean.TransactionListBean;
import com.pelmelix.hyl.net.model.PageDataRsp;

import java.util.ArrayList;

/**
 * One page of trade/list.do.
 */
public class TransactionListRsp extends PageDataRsp {
    /**
     * Rows of this page only, not of earlier pages. The list is returned as set and may be null.
     */
    private ArrayList<TransactionListBean> data;

    public ArrayList<TransactionListBean> getData() {
        return data;
    }

    public void setData(ArrayList<TransactionListBean> data) {
        this.data = data;
    }
}
