/*
 * Opens UCenterWebViewActivity with the URL and title of the PrototolsBean stored as the clicked
 * view's tag, as ProtocolPopup sets on each entry.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.activity.UCenterWebViewActivity;
import com.pelmelix.usercenter.sdk.auth.bean.PrototolsBean;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;

/**
 * 协议链接的点击事件
 */
final class ProtocolLinkClickListener implements View.OnClickListener {
    final ProtocolPopup owner;
    final Activity activity;
    ProtocolLinkClickListener(ProtocolPopup owner, Activity context){
        this.owner = owner;
        this.activity = context;
    }

    @Override
    public void onClick(View v) {
        // Clicks that DeviceUtils.isFastClick flags start nothing.
        if(!DeviceUtils.isFastClick()) {
            // The tag must be a PrototolsBean: any other type throws ClassCastException, and a
            // null tag fails at getUrl, neither of which is caught here.
            PrototolsBean prototolsBean= (PrototolsBean) v.getTag();
            Intent intent = new Intent();
            intent.setClass(activity, UCenterWebViewActivity.class);
            intent.putExtra(SdkConstants.urlKey, prototolsBean.getUrl());
            intent.putExtra(SdkConstants.titleKey, prototolsBean.getTitle());
            activity.startActivity(intent);
        }
    }
}
