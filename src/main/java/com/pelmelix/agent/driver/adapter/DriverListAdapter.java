package com.pelmelix.agent.driver.adapter;

import android.content.Context;

import com.e.a.a.a.c;
import com.pelmelix.agent.drvier.R;
import com.pelmelix.agent.model.driver.bean.DriverInfoBean;

import java.util.List;

public class DriverListAdapter extends com.e.a.a.a_2 {

    public DriverListAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    @Override
    protected void convert(c helper, Object item, final int position) {
        // Each row shows the driver's name on the left and phone on the right.
        DriverInfoBean driverInfoBean = (DriverInfoBean) item;
        String driverName = driverInfoBean.getName();
        String driverPhone = driverInfoBean.getPhone();
        String status = driverInfoBean.getAuthStatus();
        helper.a(R.id.tv_left, driverName);
        helper.a(R.id.tv_right, driverPhone);

        // Comparing from the literal keeps a null status safe. Status "2" and "3" each get their
        // own drawable on iv_auth, and every other value, including null, hides it.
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
