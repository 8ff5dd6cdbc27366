/*
 * Click handler for the items of UCenterOtherLoginView. The clicked view's tag names a login type;
 * the handler logs an analytics event for that type and passes the tag to the view's item
 * listener. Nothing happens when no item listener is set.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.view.View;

import com.pelmelix.usercenter.sdk.auth.SdkConstants;
import com.pelmelix.usercenter.sdk.auth.utils.DeviceUtils;
import com.pelmelix.usercenter.sdk.auth.utils.UCenterStaticUtil;

final class OtherLoginClickListener implements View.OnClickListener{
    final UCenterOtherLoginView otherLoginView;
    OtherLoginClickListener(UCenterOtherLoginView otherLoginView){
        this.otherLoginView = otherLoginView;
    }
    @Override
    public void onClick(View v) {
        try {
            if (otherLoginView.itemClickListener != null) {
                // Clicks that DeviceUtils.isFastClick flags are dropped without any event or
                // callback.
                if(!DeviceUtils.isFastClick()) {
                    // A tag that is not a String throws ClassCastException, which the outer catch
                    // prints, so the click is ignored.
                    String type = (String) v.getTag();
                    if (SdkConstants.loginType4.equals(type)) {
                        UCenterStaticUtil.onEvent("快捷登录-点击支付宝");
                    } else if (SdkConstants.loginType3.equals(type)) {
                        UCenterStaticUtil.onEvent("快捷登录-点击微信");
                    } else {
                        // Every type other than loginType4 and loginType3, including a null tag,
                        // is logged as one-key login.
                        UCenterStaticUtil.onEvent("快捷登录-点击一键登录");
                    }
                    // The listener gets the raw tag, so a null tag reaches it as null.
                    otherLoginView.itemClickListener.onItemClick((String) v.getTag());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
