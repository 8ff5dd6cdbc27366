/*
 * Declares a RecyclerView adapter for payment detail rows that can hold an OtherPayListener. Its
 * convert sets no values, so rows appear exactly as the item layout defines them.
 */
package com.pelmelix.agent.wallet.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PayDetailAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {

    private OtherPayListener listener;

    public PayDetailAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    public void setOtherPayListener(OtherPayListener listener) {
        this.listener = listener;
    }


    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position) {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }


    /**
     * A callback with no arguments. setOtherPayListener keeps only the most recent listener.
     */
    public interface OtherPayListener {
        void click();
    }
}
