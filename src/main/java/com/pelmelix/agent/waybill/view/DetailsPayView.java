/*
 * One fee line in the waybill payment section. It inflates a row layout, and setData shows the
 * fund name, the paid amount and the status name from a PriceBean. A status of "0" recolours the
 * status text. A name containing 异常 switches the row to an exception style whose icon opens the
 * exception page for the given swap id.
 */
package com.pelmelix.agent.waybill.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.base.utils.RouteMe;
import com.pelmelix.agent.model.driver.bean.PriceBean;
import com.pelmelix.agent.waybill.R;

public class DetailsPayView extends LinearLayout {

    private TextView nameText, countText, statusText;
    private ImageView exceptionImage;
    /**
     * Kept from initView for the resource lookup in the exception branch.
     */
    private Context context;

    public DetailsPayView(Context context) {
        super(context);
        initView(context);
    }

    public DetailsPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailsPayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        this.context = mContext;
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_details_pay, this, false);
        addView(view);
        nameText = view.findViewById(R.id.tv_name);
        countText = view.findViewById(R.id.tv_count);
        statusText = view.findViewById(R.id.tv_pre_status);
        exceptionImage = view.findViewById(R.id.iv_details);

    }

    /**
     * @param PriceBean 费用bean
     * @param swapId
     */
    public void setData(PriceBean PriceBean, final String swapId) {
        String name = PriceBean.getFundName();
        PriceBean.getFundAmount();
        String status = PriceBean.getFundPayStatus();
        String preMoney = PriceBean.getFundPayStatusName();
        String realMoney = PriceBean.getFundPay();
        nameText.setText(name);
        // countText shows getFundPay, and statusText shows getFundPayStatusName, the status's name
        // rather than its code.
        countText.setText(realMoney);
        statusText.setText(preMoney);
        // Comparing from the literal side makes a null status simply skip the recolour.
        if ("0".equals(status)) {
            statusText.setTextColor(getResources().getColor(R.color.color_ff7800));
        }
        // 异常情况，需要查看详情
        if (!TextUtils.isEmpty(name) && name.contains("异常")) {
            exceptionImage.setVisibility(VISIBLE);
            statusText.setVisibility(GONE);
            countText.setTextColor(context.getResources().getColor(R.color.color_fc2c2c));
            exceptionImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouteMe.startException(swapId);
                }
            });
        }
    }
}
