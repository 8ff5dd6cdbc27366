/*
 * Renders each HasBillBean as a row with the company name, the cycle as "start 至 end", the order
 * count with a unit suffix, and the price with a ¥ prefix. It also shows a status label whose text
 * and color depend on the bill status code. Tapping the status label opens the bill info screen
 * through RouteMe for that row's bill id, except when the status is "4".
 */
package com.pelmelix.agent.me.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.me.R;
import com.pelmelix.agent.model.me.bean.HasBillBean;

import java.util.List;

public class HasBillsAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {


    public HasBillsAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object bean, int position) {
        HasBillBean mHasBillBean= (HasBillBean) bean;
        final String companyname=mHasBillBean.getCompanyName();
        String start=mHasBillBean.getPaymentCycleStart();
        String end=mHasBillBean.getPaymentCycleEnd();
        String count=mHasBillBean.getOrderNum();
        String amount=mHasBillBean.getTotalPriceYuan();
        final String status=mHasBillBean.getBillStatus();
        final String id=mHasBillBean.getBillId();

        holder.setText(R.id.tv_company_name, companyname);
        // For example, start "A" and end "B" give "A   至   B", with three spaces on each side of
        // the separator. A null part appears as the text "null" through concatenation.
        holder.setText(R.id.tv_cycle, start+"   至   "+end);
        holder.setText(R.id.tv_count, count+"单");
        holder.setText(R.id.tv_price, "¥"+amount);
        // Calling equals on the literal keeps a null status from throwing. Codes "0", "2" and "3"
        // show the label in color_ff7800, and "4" uses color_fc2c2c. Any other value, such as "1"
        // or null, hides the label; because every branch sets visibility, a recycled row never
        // keeps the previous bill's label.
        if ("0".equals(status)){
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status,"核对账单并开票");
            holder.setTextColorRes(R.id.tv_status,R.color.color_ff7800);
        }else if ("2".equals(status)){
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status,"账单审核中");
            holder.setTextColorRes(R.id.tv_status,R.color.color_ff7800);
        }else if ("3".equals(status)){
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status,"账单审核未通过");
            holder.setTextColorRes(R.id.tv_status,R.color.color_ff7800);
        }else if ("4".equals(status)){
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status,"异常运费处理中");
            holder.setTextColorRes(R.id.tv_status,R.color.color_fc2c2c);
        }else {
            //其他状态不显示
            holder.setVisible(R.id.tv_status, false);
        }

        // status and id are final locals captured per bind, and the listener is replaced each time
        // convert runs. A recycled row therefore always acts on the bill it currently shows.
        holder.setOnClickListener(R.id.tv_status, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For status "4" the click deliberately does nothing, matching the comment below.
                if ("4".equals(status)){
                    //异常运费处理中不能查看账单详情
                }else{
                    RouteMe.startBillInfo(id);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
