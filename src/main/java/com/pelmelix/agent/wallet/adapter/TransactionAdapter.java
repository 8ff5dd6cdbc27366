/*
 * Binds each TransactionListBean to a row that shows its amount with 元 appended, its name and its
 * creation time. A null item leaves the row unbound.
 */
package com.pelmelix.agent.wallet.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.pelmelix.agent.model.wallet.bean.TransactionListBean;
import com.pelmelix.agent.wallet.R;

import java.util.List;

public class TransactionAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {


    public TransactionAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {

        TransactionListBean bean = (TransactionListBean) item;
        if (bean != null) {

            String statusName = bean.getName();
            String creatTime = bean.getCreateTime();
            String amount = bean.getAmount();

            // The amount text is shown as it arrives with 元 added. For example, "12.50" becomes
            // "12.50元".
            viewHolder.setText(R.id.tv_account, amount + "元");
            viewHolder.setText(R.id.tv_change_type, statusName);
            viewHolder.setText(R.id.tv_time, creatTime);

        }
    }

    /**
     * Delegates unchanged to CommonAdapter, which calls convert.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

}
