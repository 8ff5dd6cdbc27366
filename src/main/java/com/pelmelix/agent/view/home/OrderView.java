/*
 * Home-screen panel showing three waybill counts (unassigned, moving, unpaid) from a
 * WayBillCountBean. The view is its own click listener for the three sections, and a tap reports
 * the matching waybill status through EventUtils.homeClickWayBill.
 */
package com.pelmelix.agent.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.R;
import com.pelmelix.agent.base.utils.EventUtils;
import com.pelmelix.agent.model.app.bean.WayBillCountBean;

public class OrderView extends LinearLayout implements  View.OnClickListener {
    private TextView unAsignText;
    private TextView movingText;
    private TextView unPaidText;

    private LinearLayout waitCarLayout;
    private LinearLayout runningLayout;
    private LinearLayout unPaidLayout;

    public OrderView(Context context) {
        super(context);
        initView(context);
    }

    public OrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    /**
     * Inflates the layout as a child, keeps its three count texts and three sections, and
     * registers this view on each section so onClick can tell them apart.
     */
    private void initView(Context context) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_home_order, this, false);
        addView(layout);
        unAsignText=layout.findViewById(R.id.tv_un_sgin);
        movingText=layout.findViewById(R.id.tv_moving);
        unPaidText=layout.findViewById(R.id.tv_unpaid);

        waitCarLayout=layout.findViewById(R.id.ll_wait_car);
        runningLayout=layout.findViewById(R.id.ll_running);
        unPaidLayout=layout.findViewById(R.id.ll_unpaid);

        waitCarLayout.setOnClickListener(this);
        runningLayout.setOnClickListener(this);
        unPaidLayout.setOnClickListener(this);
    }

    /**
     * Counts arrive as strings and are set without formatting; the bean must be non-null.
     */
    public void setData(WayBillCountBean wayBillCountBean) {
        String unAsignCount = wayBillCountBean.getUnAsign();
        String movingCount = wayBillCountBean.getMoving();
        String unPaidCount = wayBillCountBean.getUnpaid();
        unAsignText.setText(unAsignCount);
        movingText.setText(movingCount);
        unPaidText.setText(unPaidCount);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference: wait-car sends "CREATED", running sends "MOVING", unpaid
        // sends "UNPAID", and any other view is ignored.
        if(waitCarLayout==v){
            EventUtils.homeClickWayBill("CREATED");
        }
        else if(runningLayout==v){
            EventUtils.homeClickWayBill("MOVING");
        }
        else if(unPaidLayout==v){
            EventUtils.homeClickWayBill("UNPAID");
        }
    }
}
