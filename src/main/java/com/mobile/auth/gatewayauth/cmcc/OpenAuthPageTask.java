/*
 * Reacts to the result code of an auth-page request; only "200087" with a listener set does
 * anything. It may hide a button in the current activity through reflection. It then opens the
 * auth page with the shared CmccTokenHelper.instance and the config's page parameters, and reports
 * code "6000" as JSON to the listener.
 */
package com.mobile.auth.gatewayauth.cmcc;

import android.app.Activity;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.utils.ActivityUtils;
import com.mobile.auth.gatewayauth.utils.TaskExecutor;

import java.lang.reflect.Field;

final class OpenAuthPageTask extends TaskExecutor.ListenerTask {
   final OpenAuthPageCallback owner;
   final String resultCode;

   OpenAuthPageTask(OpenAuthPageCallback owner, TokenResultListener listener, String resultCode) {
      super(listener);
      this.owner = owner;
      this.resultCode = resultCode;
   }

   @Override
   protected final void run() {
      if ("200087".equals(this.resultCode) && this.owner.helper.listener != null) {
         if (this.owner.helper.authUIConfig.isImageButtonHidden()) {
            Activity activity = ActivityUtils.currentActivity();

            try {
               // getDeclaredField searches only the activity's own class. A missing field, a wrong
               // view type or a null activity throws and is caught, and the button stays visible.
               Field declaredField = activity.getClass().getDeclaredField("p");
               declaredField.setAccessible(true);
               ((ImageButton)((RelativeLayout)declaredField.get(activity)).findViewById(26214)).setVisibility(8);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         ActivityUtils.openAuthPage(ActivityUtils.currentActivity(), CmccTokenHelper.instance, this.owner.helper.authUIConfig.getPageParam());
         TokenRet ret = new TokenRet();
         ret.setVendorName(this.owner.helper.vendorName);
         ret.setCode("6000");
         ret.setMsg("唤起授权页成功");
         this.owner.helper.listener.onTokenSuccess(JSON.toJSONString(ret));
      }
   }
}
