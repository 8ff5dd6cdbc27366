/*
 * Card showing a vehicle's plate, model with length, and an overall authentication label built
 * from four document statuses. setData writes the label only outside change mode, and changeCar
 * replaces the label with given text that closes the host screen when tapped. The constructor
 * casts its context to Activity, so the view must be inflated with an Activity context.
 */
package com.pelmelix.agent.driver.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;

/**
 * 车辆信息
 */
public class CarInfoView extends LinearLayout {
    private Activity context;

    private Resources resources;

    /**
     * 车牌号
     */
    private TextView carNumText;

    /**
     * 车辆长度
     */
    private TextView carLengthText;

    /**
     * 认证结果
     */
    private TextView authText;

    public CarInfoView(Context context) {
        super(context);
        initView(context);
    }

    public CarInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CarInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The Activity cast here throws ClassCastException for a non-Activity context; the kept
     * Activity is what changeCar finishes.
     */
    private void initView(Context context) {
        resources = getResources();
        this.context = (Activity) context;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_car_info, this, false);
        addView(linearLayout);

        carNumText = (TextView) linearLayout.findViewById(R.id.tv_car_num);
        carLengthText = (TextView) linearLayout.findViewById(R.id.tv_car_length);

        authText = (TextView) linearLayout.findViewById(R.id.tv_auth);
    }

    /**
     * carInfoBean must not be null, since its getters are called without a check.
     */
    public void setData(CarInfoBean carInfoBean,String changeCar){

        String carNum = carInfoBean.getVehiclePlateNo();
        String carLoadTxt = carInfoBean.getModel();
        String length = carInfoBean.getLengthStr();
        String authStatus = carInfoBean.getLicenseAuthStatus();
        String authStatus1 = carInfoBean.getVehicleHeadImageAuthStatus();
        String authStatus2 = carInfoBean.getTransportCertificateAuthStatus();
        String authStatus3 = carInfoBean.getInsuranceCardAuthStatus();

        // A non-empty changeCar leaves the label untouched. In normal mode, if at least one status
        // is "1" and none is "3" (say "1","2","2","2"), neither branch runs and the label keeps
        // its current text; null statuses count as neither "1" nor "3".
        if(TextUtils.isEmpty(changeCar)) {
            // Any document with status "3" shows failure, and the next check does not overwrite it.
            if("3".equals(authStatus) || "3".equals(authStatus1) || "3".equals(authStatus2) || "3".equals(authStatus3)){
                authText.setText("认证失败");
                authText.setTextColor(resources.getColor(R.color.color_fc2c2c));

            // "In progress" is shown only when none of the four statuses is "1" and none is "3".
            } else if(!"1".equals(authStatus) && !"1".equals(authStatus1) && !"1".equals(authStatus2) && !"1".equals(authStatus3)){
                authText.setText("认证中");
                authText.setTextColor(resources.getColor(R.color.color_ff7800));
            }
        }

        carNumText.setText(carNum);
        // Joins model and length with "|", e.g. model "A" and length "4.2" give "A|4.2"; by Java
        // string concatenation a null part prints as the text null.
        carLengthText.setText(carLoadTxt+"|"+length);
    }

    /**
     * 更换车辆
     */
    public void changeCar(String st){
        // Overwrites any status text from setData; each call installs a new listener that finishes
        // the host Activity on tap.
        authText.setText(st);
        authText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                context.finish();
            }
        });
    }
}
