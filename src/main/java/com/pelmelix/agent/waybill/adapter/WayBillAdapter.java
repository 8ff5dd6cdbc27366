/*
 * Binds each WayBillListBean into a RecyclerView row through CommonAdapter's convert, showing its
 * id, load time and route info. setWayBillStatus supplies the list's status and the click
 * listener, so call it before rows bind. That one status decides whether the upload and task
 * buttons show on every row. Button taps go to RightClickListener with the row position, and task
 * taps also pass the optStatus read when the row was bound.
 */
package com.pelmelix.agent.waybill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.pelmelix.agent.model.waybill.bean.WayBillListBean;
import com.pelmelix.agent.waybill.R;
import com.pelmelix.agent.waybill.view.DetailsBaseInfoView;

import java.util.List;

public class WayBillAdapter extends CommonAdapter {

    /**
     * Null until setWayBillStatus runs; while it is null, button taps are ignored.
     */
    private RightClickListener listener;

    public interface RightClickListener {
        /**
         * optStatus is the value read when the row was bound, not re-read at tap time.
         */
        void dispatchClick(String optStatus, int position);

        void uploadClick(int position);
    }

    /**
     * One status for the whole list, shared by every row, e.g. "CREATED" or "MOVING".
     */
    private String wayBillStatus;


    /**
     * If this is never called, the status stays null and both the upload and task buttons stay
     * hidden.
     */
    public void setWayBillStatus(String wayBillStatus, RightClickListener listener) {
        this.wayBillStatus = wayBillStatus;
        this.listener = listener;
    }

    public WayBillAdapter(Context context, int layoutResId, List data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(final ViewHolder holder, Object entity, final int position) {
        // Any entity that is not a WayBillListBean throws ClassCastException here; a null entity
        // binds nothing.
        final WayBillListBean bean = (WayBillListBean) entity;
        if (null != bean) {
            holder.setText(R.id.tv_id, "NO." + bean.getSwapRequireId());
            String actionTime = bean.getActionTime();
            // Both branches set visibility because rows are reused: a row with no time must hide
            // the field a previous row showed.
            if (TextUtils.isEmpty(actionTime)) {
                holder.setVisible(R.id.tv_load_time, false);
            } else {
                holder.setVisible(R.id.tv_load_time, true);
                holder.setText(R.id.tv_load_time, "装货时间:" + actionTime);
            }
            DetailsBaseInfoView wayBillInfo = holder.getView(R.id.ll_info);
            // The last two arguments are always null from this list.
            wayBillInfo.setData(bean.getFromName(), bean.getToName(), bean.isNeedReceipt(), bean.isNeedInvoice(), null, null);
            displayTaskBtn(holder, position, bean);
            displayUploadBtn(holder, position);
        }
    }

    private void displayUploadBtn(ViewHolder holder, final int position) {
        // Only the "CREATED" list shows upload; a null status hides it.
        if ("CREATED".equals(wayBillStatus)) {
            holder.setVisible(R.id.tv_upload, true);
        } else {
            holder.setVisible(R.id.tv_upload, false);
        }
        // The listener is set even when the button is hidden, and it holds the position from this
        // bind.
        holder.setOnClickListener(R.id.tv_upload, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.uploadClick(position);
                }
            }
        });
    }

    /**
     * The task button shows for "CREATED" and "MOVING". Its label is "指派司机" for optStatus "1",
     * "重新指派司机" for "2" and the layout's "确认任务" for any other value, also on a recycled row.
     */
    private void displayTaskBtn(ViewHolder holder, final int position, WayBillListBean bean) {
        // Kept final so the click handler below passes this row's value as it was at bind time.
        final String optStatus = bean.getOptStatus();
        if ("CREATED".equals(wayBillStatus) || "MOVING".equals(wayBillStatus)) {
            holder.setVisible(R.id.tv_task, true);
            // Resets the label before the checks, so the "1" and "2" branches only overwrite it.
            holder.setText(R.id.tv_task, "确认任务");
            if ("1".equals(optStatus)) {
                holder.setText(R.id.tv_task, "指派司机");
            }
            if ("2".equals(optStatus)) {
                holder.setText(R.id.tv_task, "重新指派司机");
            }
        } else {
            holder.setVisible(R.id.tv_task, false);
        }
        holder.setOnClickListener(R.id.tv_task, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.dispatchClick(optStatus, position);
                }
            }
        });
    }

    /**
     * Only delegates to CommonAdapter, which calls convert.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
