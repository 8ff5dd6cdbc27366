/*
 * Compound view for the driver block. It inflates its layout and keeps the context for dialling.
 * setData writes the name, ID number and plate, and binds the call icon to the given phone number.
 */
package com.pelmelix.agent.waybill.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.base.utils.AgentUtil;
import com.pelmelix.agent.waybill.R;

public class DetailsDriverInfoView extends LinearLayout {

    private TextView driverText, idNumText, carNumText;
    private ImageView callImage;
    /**
     * Stored in initView so the click listener can hand a Context to AgentUtil.callPhone after
     * construction.
     */
    private Context context;

    public DetailsDriverInfoView(Context context) {
        super(context);
        initView(context);
    }

    public DetailsDriverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailsDriverInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context mContext) {
        this.context=mContext;
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.view_details_driver_info, this, false);
        addView(view);
        driverText = view.findViewById(R.id.tv_driver);
        callImage = view.findViewById(R.id.iv_call);
        idNumText = view.findViewById(R.id.tv_id_num);
        carNumText = view.findViewById(R.id.tv_car_num);
    }

    /**
     * @param driver 司机名字
     * @param phone  电话
     * @param idNum  身份证
     * @param carNum 车牌号
     */
    public void setData(String driver, final String phone, String idNum, String carNum) {
        // Name and phone are concatenated with no separator, e.g. "A" and "123" show "A123"; by
        // Java string concatenation a null part prints as "null".
        driverText.setText(driver + phone);
        idNumText.setText(idNum);
        carNumText.setText(carNum);
        // Each call replaces the previous listener, so the icon dials the phone passed to the
        // latest setData.
        callImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AgentUtil.callPhone(context, phone);
            }
        });
    }
}
