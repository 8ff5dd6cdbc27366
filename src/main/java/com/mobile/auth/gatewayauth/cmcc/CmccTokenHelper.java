/*
 * Holds one vendor's token session on top of AuthProvider, and almost every operation is native.
 * The constructor fills the inherited fields, gets an AuthnHelper from the application context and
 * then runs the native a(). The static access$ methods let other classes in this package read the
 * context and listener, clear task, schedule completion and report a failure. GetAccessCodeTask
 * drives the usual order: cancel and clear task, report success or failure, then schedule
 * AuthCompleteTask through access$9700.
 */
package com.mobile.auth.gatewayauth.cmcc;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.mobile.auth.gatewayauth.AuthProvider;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.tasks.ReportHelper;
import com.mobile.auth.gatewayauth.utils.TaskExecutor;
import com.mobile.auth.gatewayauth.utils.TimeUtils;
import com.mobile.auth.gatewayauth.widget.WidgetConfig;

public class CmccTokenHelper extends AuthProvider {
   /**
    * Shared instance that OpenAuthPageTask hands to ActivityUtils.openAuthPage; the static block
    * starts it as null.
    */
   static CmccTokenHelper instance;
   AuthUIConfig authUIConfig;
   private AuthnHelper authnHelper;
   /**
    * Pending task that GetAccessCodeTask cancels and then clears through access$8000 before it
    * handles a result.
    */
   AuthTask task;
   private TokenListener tokenListener;
   private WidgetConfig widgetConfig;

   static {
      try {
         System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
      } catch (UnsatisfiedLinkError e) {
         // Not on this device: the class still loads; its native methods fail when called.
      }
      instance = null;
   }

   static Context access$7100(CmccTokenHelper helper) {
      return helper.context;
   }

   static TokenResultListener access$7200(CmccTokenHelper helper) {
      return helper.listener;
   }

   static Context access$7300(CmccTokenHelper helper) {
      return helper.context;
   }

   static TokenResultListener access$7400(CmccTokenHelper helper) {
      return helper.listener;
   }

   static TokenResultListener access$7500(CmccTokenHelper helper) {
      return helper.listener;
   }

   // 记录失败结果并回调对应的监听器
   static void access$7700(CmccTokenHelper helper, String failRet, String code, String msg) {
      helper.uStruct.setEndTime(TimeUtils.getCurrentTime());
      // Elapsed time is the current time minus the start time in milliseconds: a start at 1000 and
      // a current time of 1450 store "450".
      helper.uStruct.setWholeMS(String.valueOf(System.currentTimeMillis()
            - TimeUtils.toMillis(helper.uStruct.getStartTime())));
      helper.uStruct.setSuccess(false);
      helper.uStruct.setFailRet(failRet);
      ReportHelper.getInstance(helper.context).reportFailure(helper.uStruct);
      // Request type 4 reports to preLoginListener with the raw failRet; code and msg are not used
      // on that path.
      if (helper.requestType == 4) {
         helper.preLoginListener.onTokenFailed("CMCC", failRet);
      } else {
         TokenRet ret = new TokenRet();
         // Two codes are renamed: "200020" becomes "-72931" and "200060" becomes "-72932". Any
         // other code, null included, is copied as is.
         if ("200020".equals(code)) {
            ret.setCode("-72931");
         } else if ("200060".equals(code)) {
            ret.setCode("-72932");
         } else {
            ret.setCode(code);
         }
         ret.setVendorName(helper.vendorName);
         ret.setMsg(msg);
         helper.listener.onTokenFailed(JSON.toJSONString(ret));
      }
   }

   static AuthTask access$8000(CmccTokenHelper helper) {
      // Always returns null; GetAccessCodeTask ignores the return value and relies only on the
      // cleared field.
      helper.task = null;
      return null;
   }

   static void access$9700(CmccTokenHelper helper) {
      // The completion task captures the listener held at this moment.
      TaskExecutor.execute(new AuthCompleteTask(helper, helper.listener));
   }

   static TokenResultListener access$9800(CmccTokenHelper helper) {
      return helper.listener;
   }

   static Context access$10300(CmccTokenHelper helper) {
      return helper.context;
   }

   static TokenResultListener access$10400(CmccTokenHelper helper) {
      return helper.listener;
   }

   private CmccTokenHelper(Context context, TokenResultListener listener, String appId, String appSecret, int timeout) {
      this.context = context;
      this.listener = listener;
      this.appId = appId;
      this.appSecret = appSecret;
      this.authnHelper = AuthnHelper.getInstance(this.context.getApplicationContext());
      this.timeout = timeout;
      this.vendorName = "cm_zyhl";
      // a() runs last, so it sees every field assigned above.
      this.a();
   }

   /**
    * The constructor is private, so callers obtain instances through this native factory.
    */
   public static native CmccTokenHelper a(Context context, TokenResultListener listener, String appId, String appSecret, int timeout);

   private native void i();

   @Override
   public final native void a();

   public final native void a(Context context);

   @Override
   public final native void a(String value);

   @Override
   public final native void a(String value, int timeout, PreLoginResultListener listener);

   @Override
   public final native void b();

   @Override
   public final native void b(String value);

   @Override
   public final native void c();

   @Override
   public final native void e();

   public final native void g();
}
