/*
 * Driver card that shows either an add button (no driver) or the driver's name, ID number and
 * authentication label. setData decides which half is visible and, for a missing driver, keeps a
 * placeholder bean with only the phone so the add button can open the driver form with it.
 * setChangeDrier turns the label into a tappable action that raises a change-driver event and then
 * closes the host screen. The context is cast to Activity, so the view needs an Activity context.
 */
package com.pelmelix.agent.driver.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.agent.base.utils.EventUtils;
import com.pelmelix.agent.base.utils.RouteDriver;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;

/**
 * 司机信息 - > 添加司机
 */
public class DriverInfoView extends LinearLayout {
    /**
     * Held as Activity so setChangeDrier can finish it.
     */
    private Activity context;

    private Resources resources;
    private LinearLayout driverInfoLayout;
    private Button addBtn;
    /**
     * 认证结果
     */
    private TextView authText,nameText,idCardText;
    /**
     * Read when the add button is tapped; holds the bean from the latest setData or a placeholder
     * made there.
     */
    private DriverInfoBean driverInfoBean;

    public DriverInfoView(Context context) {
        super(context);
        initView(context);
    }

    public DriverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DriverInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        resources = getResources();
        this.context = (Activity) context;
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_driver_info, this, false);
        addView(linearLayout);

        driverInfoLayout = (LinearLayout) linearLayout.findViewById(R.id.ll_driver_info);
        addBtn = (Button) linearLayout.findViewById(R.id.btn_add_driver);
        authText = (TextView) linearLayout.findViewById(R.id.tv_auth_status);
        nameText = (TextView) linearLayout.findViewById(R.id.tv_name);
        idCardText = (TextView) linearLayout.findViewById(R.id.tv_id_card);

        addBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the field at tap time, so after setData(null) it opens the form with a bean
                // holding only the phone; true is passed, unlike the false used when opening an
                // existing driver.
                RouteDriver.startDriverInfo(driverInfoBean,true);
            }
        });
    }

    /**
     * 司机信息
     * @param driverInfoBean1
     */
    public void setData(final DriverInfoBean driverInfoBean1,String phone,String changeDriver){
        driverInfoBean = driverInfoBean1;
        if(driverInfoBean == null){
            addBtn.setVisibility(View.VISIBLE);
            driverInfoLayout.setVisibility(View.GONE);

            // The placeholder keeps the searched phone so the form opened by the add button starts
            // with it.
            driverInfoBean = new DriverInfoBean();
            driverInfoBean.setPhone(phone);
        }else{
            addBtn.setVisibility(View.GONE);
            driverInfoLayout.setVisibility(View.VISIBLE);

            String authStatus = driverInfoBean.getAuthStatus();
            String name = driverInfoBean.getName();
            String card = driverInfoBean.getIdCardNo();

            // Status text is written only when not in change mode: "0", "2" and "1" use the orange
            // colour and "3" the red one. Any other value, including null, leaves the label's
            // earlier text and colour.
            if(TextUtils.isEmpty(changeDriver)){
                if("0".equals(authStatus)){
                    authText.setText("未认证");
                    authText.setTextColor(resources.getColor(R.color.color_ff7800));
                }
                if("2".equals(authStatus)) {
                    authText.setText("认证中");
                    authText.setTextColor(resources.getColor(R.color.color_ff7800));
                }
                if("1".equals(authStatus)) {
                    authText.setText("已认证");
                    authText.setTextColor(resources.getColor(R.color.color_ff7800));
                }
                if("3".equals(authStatus)){
                    authText.setText("认证失败");
                    authText.setTextColor(resources.getColor(R.color.color_fc2c2c));
                }
            }

            // Name and ID are shown regardless of change mode.
            nameText.setText(name);
            idCardText.setText(card);
        }
    }

    /**
     * 更换司机
     */
    public void setChangeDrier(String st){
        // Replaces the status text; the listener added here stays on the label even if a later
        // setData rewrites its text.
        authText.setText(st);
        authText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is fired before finish so it goes out while this screen still exists.
                EventUtils.changeDriver();
                context.finish();
            }
        });
    }
}
