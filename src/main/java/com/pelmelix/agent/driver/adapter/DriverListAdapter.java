/*
 * Binds DriverInfoBean items into RecyclerView rows, with the driver's name on the left and phone
 * number on the right. The iv_auth badge follows the auth status string: "2" shows driver_authing,
 * "3" shows driver_auth_fail, and anything else hides it.
 */
package com.pelmelix.agent.driver.adapter;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;

import java.util.List;

public class DriverListAdapter extends com.zhy.adapter.recyclerview.CommonAdapter {

    public DriverListAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(ViewHolder helper, Object item, final int position) {
        DriverInfoBean driverInfoBean = (DriverInfoBean) item;
        String driverName = driverInfoBean.getName();
        String driverPhone = driverInfoBean.getPhone();
        String status = driverInfoBean.getAuthStatus();
        helper.setText(R.id.tv_left, driverName);
        helper.setText(R.id.tv_right, driverPhone);

        // The literal comes first in the comparison, so a null status is safe here and hides the
        // badge.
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
        // Only delegates to the base class, which calls convert with the item at this position.
        super.onBindViewHolder(holder, position);
    }
}
