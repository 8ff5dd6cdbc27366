/*
 * Compound view for the origin and destination block of a waybill. Every constructor inflates the
 * same layout into itself and caches its text fields and optional sections. setData fills them and
 * toggles the receipt, invoice and towing-address rows.
 */
package com.pelmelix.agent.waybill.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.waybill.R;

public class DetailsBaseInfoView extends LinearLayout {

    private TextView fromText, toText, addressText, timeText;
    private LinearLayout needReceiptLayout, needInvoiceLayout, addressLayout;

    public DetailsBaseInfoView(Context context) {
        super(context);
        initView(context);
    }

    public DetailsBaseInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailsBaseInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        // Inflated with attachToRoot false and then added explicitly, so the layout's root
        // LinearLayout becomes this view's child.
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_details_top, this, false);
        addView(view);
        fromText = view.findViewById(R.id.tv_from);
        toText = view.findViewById(R.id.tv_to);
        needReceiptLayout = view.findViewById(R.id.ll_needReceipt);
        needInvoiceLayout = view.findViewById(R.id.ll_needInvoice);
        addressLayout = view.findViewById(R.id.ll_address);
        addressText = view.findViewById(R.id.tv_address);
        timeText = view.findViewById(R.id.tv_time);
    }

    /**
     * @param from   出发地
     * @param to     目的地
     * @param isR    是否需要回单
     * @param isI    是否需要发票
     * @param adress 拖车地址
     * @param time   拖车时间
     */
    public void setData(String from, String to, boolean isR, boolean isI, String adress, String time) {
        fromText.setText(from);
        toText.setText(to);
        // Both branches set visibility, so a repeated setData call resets a row that an earlier
        // call had shown.
        if (isR) {
            needReceiptLayout.setVisibility(VISIBLE);
        } else {
            needReceiptLayout.setVisibility(GONE);
        }
        if (isI) {
            needInvoiceLayout.setVisibility(VISIBLE);
        } else {
            needInvoiceLayout.setVisibility(GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so either hides the address row. The time is
        // written only when an address exists; for example, an address of "" with a time set
        // leaves the time hidden along with its row.
        if(!TextUtils.isEmpty(adress)){
            addressLayout.setVisibility(VISIBLE);
            addressText.setText(adress);
            timeText.setText(time);
        }else{
            addressLayout.setVisibility(GONE);
        }
    }
}
