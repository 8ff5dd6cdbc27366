/*
 * Binds CarInfoBean items into RecyclerView rows: plate number on the left, and model and length
 * joined with "|" on the right. A model "M" with length "L" shows as "M|L". The iv_auth badge
 * depends on the car's auth status string.
 */
package com.pelmelix.agent.driver.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.CarInfoBean;

import java.util.List;

public class CarListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {
    public CarListAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder helper, Object item, final int position) {
        CarInfoBean carInfoBean = (CarInfoBean) item;
        String plateNo = carInfoBean.getVehiclePlateNo();
        String vehicleModel = carInfoBean.getModel();
        String lengthStr = carInfoBean.getLengthStr();
        String status = carInfoBean.getAuthStatus();
        helper.setText(R.id.tv_left, plateNo);
        helper.setText(R.id.tv_right, vehicleModel + "|" + lengthStr);

        // Comparing from the literal handles a null status, which falls through to hiding the
        // badge. Any status other than "2" or "3" also hides it.
        if ("2".equals(status)) {
            helper.setImageResource(R.id.iv_auth, R.drawable.driver_authing);
            helper.setVisible(R.id.iv_auth, true);
        } else if ("3".equals(status)) {
            helper.setImageResource(R.id.iv_auth, R.drawable.driver_auth_fail);
            helper.setVisible(R.id.iv_auth, true);
        } else {
            helper.setVisible(R.id.iv_auth, false);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Adds nothing to the base binding, which calls convert for the item at this position.
        super.onBindViewHolder(holder, position);
    }
}
