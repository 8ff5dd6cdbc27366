/*
 * Binds a raw list of BillHistoryBean items to rows of the given layout, showing each bill's
 * payment cycle start, end and total price.
 */
package com.pelmelix.agent.me.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.model.me.bean.BillHistoryBean;

import java.util.List;

public class BillHistoryAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {


    public BillHistoryAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object bean, int position) {
        // The list is raw-typed, so bean arrives as Object; the cast throws ClassCastException if
        // the list holds any other type. The strings are shown exactly as the bean returns them.
        BillHistoryBean mBillHistoryBean= (BillHistoryBean) bean;
        String start=mBillHistoryBean.getPaymentCycleStart();
        String end=mBillHistoryBean.getPaymentCycleEnd();
        String amount=mBillHistoryBean.getTotalPriceYuan();


        holder.setText(R.id.tv_start, start);
        holder.setText(R.id.tv_end, end);
        holder.setText(R.id.tv_price, amount);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only delegates to the base class.
        super.onBindViewHolder(holder, position);
    }


}
