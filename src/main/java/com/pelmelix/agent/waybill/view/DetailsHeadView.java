/*
 * Builds the header of the waybill details screen from one WayBillDetailsRsp. It inflates a layout
 * that embeds DetailsBaseInfoView, DetailsDriverInfoView and DetailsGoodsView, and setData passes
 * each the relevant slice of the response. The driver and goods blocks are hidden when their beans
 * are null. Each PriceBean becomes one DetailsPayView added to a container under the total. The
 * oil-card and real-time cost rows appear only when their strings are non-empty.
 */
package com.pelmelix.agent.waybill.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.model.driver.bean.PriceBean;
import com.pelmelix.agent.model.waybill.bean.DetailsDriverInfoBean;
import com.pelmelix.agent.model.waybill.bean.GoodsBean;
import com.pelmelix.agent.model.waybill.rsp.WayBillDetailsRsp;
import com.pelmelix.agent.waybill.R;

import java.util.ArrayList;

public class DetailsHeadView extends LinearLayout {

    private TextView orderText, statusText, toatlText, oilText, costText;
    private DetailsBaseInfoView baseInfoView;
    private DetailsDriverInfoView driverInfoView;
    private DetailsGoodsView goodsView;
    private Context context;
    private LinearLayout payView, oilLayout, costLayout, priceParentView;


    public DetailsHeadView(Context context) {
        super(context);
        initView(context);
    }

    public DetailsHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public DetailsHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        this.context = mContext;
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.activity_way_bill_details_head_view, this, false);
        addView(view);

        orderText = view.findViewById(R.id.tv_order_id);
        statusText = view.findViewById(R.id.tv_status);
        // findViewById infers its return type from the field here, so the layout must hold these
        // custom view classes at these ids, or the assignment throws ClassCastException.
        baseInfoView = view.findViewById(R.id.ll_base_info);
        driverInfoView = view.findViewById(R.id.ll_driver_info);
        goodsView = view.findViewById(R.id.ll_goods_info);
        payView = view.findViewById(R.id.ll_pay_info);
        priceParentView = view.findViewById(R.id.ll_pay_view_parent);
        toatlText = view.findViewById(R.id.tv_total_fee);
        oilText = view.findViewById(R.id.tv_oil_name);
        oilLayout = view.findViewById(R.id.ll_oil);
        costText = view.findViewById(R.id.tv_cost);
        costLayout = view.findViewById(R.id.ll_cost);
    }

    /**
     * 设置数据
     *
     * @param rsp
     */
    public void setData(WayBillDetailsRsp rsp) {
        // 订单号
        String id = rsp.getSwapRequireId();
        // 运单状态
        String status = rsp.getStatusName();
        // 当前费用
        String cost = rsp.getRealTimeCost();
        // With id "123" the label reads "NO.123"; a null id prints "NO.null".
        orderText.setText("NO." + id);
        statusText.setText(status);

        // 基本信息
        baseInfoView.setData(rsp.getFromName(), rsp.getToName(), rsp.isNeedReceipt(),
                rsp.isNeedInvoice(), rsp.getTowingLocationAddress(), rsp.getTowingLocationTime());

        // 司机信息
        DetailsDriverInfoBean bean = rsp.getDriverInfo();
        // When the bean is null the whole block is hidden and never receives setData; the plate
        // number comes from the response, not from the bean.
        if (null != bean) {
            driverInfoView.setData(bean.getName(), bean.getPhone(),
                    bean.getIdCardNo(), rsp.getTowingVno());
        } else {
            driverInfoView.setVisibility(GONE);
        }
        // 货物信息
        GoodsBean goodsBean = rsp.getCargoInfo();
        if (null != goodsBean) {
            // The action time is passed as ableHour and the time cost as state.
            goodsView.setData(goodsBean, rsp.getActionTime(), rsp.getTimeCost());
        } else {
            goodsView.setVisibility(GONE);
        }
        // 费用信息
        ArrayList<PriceBean> priceBeans = rsp.getPriceInfo();
        // Both null and empty oil-card numbers hide the oil row.
        if (TextUtils.isEmpty(rsp.getOilCardNo())) {
            oilLayout.setVisibility(GONE);
        } else {
            oilText.setText(rsp.getOilCardNo());
        }
        // A null or empty price list hides the whole payment section, total included. Otherwise
        // the total is prefixed with ¥, e.g. price "200" shows "¥200".
        if (null != priceBeans && priceBeans.size() != 0) {
            toatlText.setText("¥" + rsp.getPrice());
            for (PriceBean bean1 : priceBeans) {
               // This local payView is a new per-line row and shadows the payView field used in
               // the else branch. The order id is passed on so a row can open its exception page.
               DetailsPayView payView=new DetailsPayView(context);
                payView.setData(bean1,id);
                priceParentView.addView(payView);

            }
        } else {
            payView.setVisibility(GONE);
        }

        // An empty or null cost leaves the row's visibility as inflated.
        if (!TextUtils.isEmpty(cost)) {
            costLayout.setVisibility(VISIBLE);
            costText.setText(cost);
        }
    }


}
