/*
 * Compound view for the cargo block. setData builds a one-line cargo summary and a
 * vehicle-requirement line from a GoodsBean, skipping any null field, and hides the remark row
 * when there is no remark. goodsBean must be non-null, since its getters are called directly.
 */
package com.pelmelix.agent.waybill.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.model.waybill.bean.GoodsBean;
import com.pelmelix.agent.waybill.R;

public class DetailsGoodsView extends LinearLayout {

    private TextView goodsText, carTypeText, timeText, useText, remarkText;
    private LinearLayout remarkLayout;

    public DetailsGoodsView(Context context) {
        super(context);
        initView(context);
    }

    public DetailsGoodsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailsGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_details_goods, this, false);
        addView(view);
        goodsText = view.findViewById(R.id.tv_goods_msg);
        carTypeText = view.findViewById(R.id.tv_car);
        timeText = view.findViewById(R.id.tv_hour);
        useText = view.findViewById(R.id.tv_time);
        remarkText = view.findViewById(R.id.tv_remark);
        remarkLayout = view.findViewById(R.id.ll_remark);
    }

    /**
     * @param goodsBean 货物bean
     * @param ableHour
     * @param state
     */
    public void setData(GoodsBean goodsBean, String ableHour, String state) {
        String cT = "";
        String cG = "";
        String cv = "";
        String cl = "";
        String cType = "";
        // Each null check drops the field together with its unit and separator. For example, type
        // "A", ton "10" and volume "5" give "A | 10吨 | 5方", while a null ton gives "A | 5方".
        if (goodsBean.getCargoType() == null) {
            cT = "";
        } else {
            cT = goodsBean.getCargoType() + " | ";
        }

        if (goodsBean.getCargoTon() == null) {
            cG = "";
        } else {
            cG = goodsBean.getCargoTon() + "吨 | ";
        }

        if (goodsBean.getCargoVolume() == null) {
            cv = "";
        } else {
            cv = goodsBean.getCargoVolume() + "方";
        }

        if (goodsBean.getRequireVehicleLength() == null) {
            cl = "";
        } else {
            cl = goodsBean.getRequireVehicleLength() + "米";
        }

        if (goodsBean.getRequireVehicleType() == null) {
            cType = "";
        } else {
            cType = goodsBean.getRequireVehicleType();
        }


        goodsText.setText(cT +cG+cv);
        // The space is always inserted: a null type with length "9.6" gives " 9.6米", and both null
        // give a single space.
        carTypeText.setText(cType + " " + cl);
        // state fills the tv_hour field and ableHour fills tv_time.
        timeText.setText(state);
        useText.setText(ableHour);
        // Only the empty case touches the layout's visibility; a non-empty remark just sets the
        // text.
        if(TextUtils.isEmpty(goodsBean.getRemark())){
            remarkLayout.setVisibility(GONE);
        }else {
            remarkText.setText(goodsBean.getRemark());
        }
    }
}
