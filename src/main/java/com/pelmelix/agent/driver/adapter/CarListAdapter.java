package com.pelmelix.agent.driver.adapter;

import android.content.Context;

import com.e.a.a.a.c;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;

import java.util.List;

/**
 * Rows show plate number and "model|length". A null model or length appears as the text "null".
 */
public class CarListAdapter extends com.e.a.a.a_2 {
    public CarListAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(c helper, Object item, final int position) {
        CarInfoBean carInfoBean = (CarInfoBean) item;
        String plateNo = carInfoBean.getVehiclePlateNo();
        String vehicleModel = carInfoBean.getModel();
        String lengthStr = carInfoBean.getLengthStr();
        String status = carInfoBean.getAuthStatus();
        helper.a(R.id.tv_left, plateNo);
        helper.a(R.id.tv_right, vehicleModel + "|" + lengthStr);

        // Comparing from the literal keeps a null status safe. Null and any value other than "2"
        // or "3" take the last branch and hide iv_auth.
        if ("2".equals(status)) {
            helper.b(R.id.iv_auth, R.drawable.driver_authing);
            helper.b(R.id.iv_auth, true);
        } else if ("3".equals(status)) {
            helper.b(R.id.iv_auth, R.drawable.driver_auth_fail);
            helper.b(R.id.iv_auth, true);
        } else {
            helper.b(R.id.iv_auth, false);
        }
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
