package com.pelmelix.agent.wallet.adapter;

import android.content.Context;

import com.e.a.a.a.c;
import com.pelmelix.agent.model.wallet.bean.TransactionListBean;
import com.pelmelix.agent.wallet.R;

import java.util.List;

public class TransactionAdapter extends com.e.a.a.a_2 {


    public TransactionAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(c viewHolder, Object item, int position) {

        TransactionListBean bean = (TransactionListBean) item;
        // A null item leaves the reused row unchanged.
        if (bean != null) {

            String statusName = bean.getName();
            String creatTime = bean.getCreateTime();
            String amount = bean.getAmount();

            // The amount is shown with "元" appended; a null amount displays as "null元".
            viewHolder.a(R.id.tv_account, amount + "元");
            viewHolder.a(R.id.tv_change_type, statusName);
            viewHolder.a(R.id.tv_time, creatTime);

        }
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        super.onBindViewHolder(holder, position);
    }

}
