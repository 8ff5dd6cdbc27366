/*
 * Footer under the driver search result whose button starts a new vehicle entry for the shown
 * driver's phone. setData stores the phone the button will use and hides the footer when there is
 * no driver or the driver's auth status is not "1". The footer can only be hidden here: no code
 * path sets it visible again.
 */
package com.pelmelix.agent.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;

public class AddDriverFootView extends LinearLayout {
    private Context context;
    private Button addBtn;
    private String driverPhone;

    public AddDriverFootView(Context context) {
        super(context);
        initView(context);
    }

    public AddDriverFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddDriverFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates without attaching and then adds the layout, so this LinearLayout wraps one inflated
     * LinearLayout child.
     */
    private void initView(Context context){
        this.context = context;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.activity_add_driver_footeview, this, false);
        addView(linearLayout);

        addBtn = (Button) linearLayout.findViewById(R.id.btn_add_car);
        addBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the driver phone is filled in; it is read when the button is tapped, so it
                // is whatever setData last stored, or null if setData was never called.
                CarInfoBean carInfoBean = new CarInfoBean();
                carInfoBean.setDriverPhone(driverPhone);
                RouteDriver.startCarInfo(carInfoBean,true);
            }
        });
    }

    /**
     * With a null bean, or a bean whose auth status is anything other than "1" (for example "2" or
     * null), the footer is set to GONE; with status "1" its visibility is left as it was.
     */
    public void setData(DriverInfoBean bean, String driverPhone){
        this.driverPhone = driverPhone;
        if(bean == null){
            setVisibility(View.GONE);
        }else{
            if(!"1".equals(bean.getAuthStatus())){
                setVisibility(View.GONE);
            }
        }
    }
}
