/*
 * Renders each NoBillBean as a waybill row: task number, start and end cities, plate number,
 * arrive and finish times, and price. The receipt and invoice markers follow the bean's two flags,
 * and an extra bill-info line is shown only when its text is non-empty.
 */
package com.pelmelix.agent.me.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.model.me.bean.NoBillBean;

import java.util.List;

public class NoBillsAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {


    public NoBillsAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object bean, int position) {
        NoBillBean mNoBillBean= (NoBillBean) bean;
        String taskno=mNoBillBean.getTaskNo();
        String From=mNoBillBean.getStartCityName();
        String to=mNoBillBean.getEndCityName();
        String amount=mNoBillBean.getTotalPriceYuan();
        String platenumber=mNoBillBean.getVehiclePlateNo();
        String arrivetime=mNoBillBean.getActualArriveTime();
        String finishtime=mNoBillBean.getFinishTime();
        boolean isinvoice=mNoBillBean.isNeedInvoice();
        boolean isreceipt=mNoBillBean.isNeedReceipt();
        String tax = mNoBillBean.getBillInfoStr();
        // For example, task number "123" shows as "No.123", and an amount "50" below shows as
        // "¥50".
        holder.setText(R.id.tv_no, "No."+taskno);
        holder.setText(R.id.tv_from, From);
        holder.setText(R.id.tv_to, to);
        holder.setText(R.id.tv_car_num, platenumber);
        holder.setText(R.id.tv_arrive, arrivetime);
        holder.setText(R.id.tv_finish, finishtime);
        holder.setText(R.id.tv_price, "¥"+amount);
        // Both markers get their visibility set on every bind, so a recycled row cannot keep the
        // previous item's markers.
        holder.setVisible(R.id.ll_needReceipt,isreceipt);
        holder.setVisible(R.id.ll_needInvoice,isinvoice);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the bill-info line.
        if (TextUtils.isEmpty(tax)){
            holder.setVisible(R.id.tv_total_price,false);
        }else{
            holder.setVisible(R.id.tv_total_price,true);
        }
        holder.setText(R.id.tv_total_price, tax);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
