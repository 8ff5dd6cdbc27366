/*
 * Holds a second vendor's token session on top of AuthProvider, in the same shape as
 * CmccTokenHelper. The private constructor fills the inherited fields, takes UniAuthHelper from
 * the context as given and calls the native a(), and the public operations are native. Most of the
 * class is static access$ methods that read and write inherited state for the package's listener
 * classes: resultMap, resultData, resultExtra, accessCode, uStruct, requestType, state and the
 * listeners. Writers assign a value and return that same value, and access$8300 reports a failure.
 */
package com.mobile.auth.gatewayauth.cucc;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.AuthProvider;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.model.UStruct;
import com.mobile.auth.gatewayauth.tasks.ReportHelper;
import com.mobile.auth.gatewayauth.utils.TimeUtils;
import com.unicom.xiaowo.login.LoginCallback;
import com.unicom.xiaowo.login.ResultListener;
import com.unicom.xiaowo.login.UniAuthHelper;

import java.util.HashMap;

public class UnicomTokenHelper extends AuthProvider {
   /**
    * Static shared instance; the static block sets it to null after trying to load the native
    * library.
    */
   private static UnicomTokenHelper instance;
   /**
    * UnicomAuthListener in this package implements ResultListener, and UnicomCallbackListener
    * implements LoginCallback; each keeps its owning helper.
    */
   private ResultListener loginHelper;
   private LoginCallback loginCallback;
   private UniAuthHelper uniAuthHelper;

   static {
      try {
         System.loadLibrary("alicomphonenumberauthsdk-release_alijtca_plus");
      } catch (UnsatisfiedLinkError e) {
         // Not on this device: the class still loads; its native methods fail when called.
      }
      instance = null;
   }

   /**
    * The live map is returned, so a caller's changes to it are seen by the helper and by every
    * other getter for resultMap.
    */
   static HashMap access$7100(UnicomTokenHelper helper) {
      return helper.resultMap;
   }

   static String access$7200(UnicomTokenHelper helper) {
      return helper.resultData;
   }

   static HashMap access$7300(UnicomTokenHelper helper) {
      return helper.resultMap;
   }

   static String access$7400(UnicomTokenHelper helper) {
      return helper.resultExtra;
   }

   static HashMap access$7500(UnicomTokenHelper helper) {
      return helper.resultMap;
   }

   /**
    * Returns the inherited state field; no other accessor exposes it.
    */
   static int access$7600(UnicomTokenHelper helper) {
      return helper.state;
   }

   static HashMap access$7700(UnicomTokenHelper helper) {
      return helper.resultMap;
   }

   static PreLoginResultListener access$7800(UnicomTokenHelper helper) {
      return helper.preLoginListener;
   }

   /**
    * Lets a listener run the inherited complete() from outside the class.
    */
   static void access$7900(UnicomTokenHelper helper) {
      helper.complete();
   }

   static TokenResultListener access$8000(UnicomTokenHelper helper) {
      return helper.listener;
   }

   /**
    * Setters return what they store, so access$8100(h, "x") sets accessCode to "x" and yields "x";
    * access$8900 does the same.
    */
   static String access$8100(UnicomTokenHelper helper, String accessCode) {
      helper.accessCode = accessCode;
      return accessCode;
   }

   /**
    * Replaces resultMap, so a map obtained from earlier getters is no longer the helper's map.
    */
   static HashMap access$8200(UnicomTokenHelper helper, HashMap resultMap) {
      helper.resultMap = resultMap;
      return resultMap;
   }

   // 记录失败结果并回调对应的监听器
   static void access$8300(UnicomTokenHelper helper, String failRet, String code, String msg) {
      helper.uStruct.setEndTime(TimeUtils.getCurrentTime());
      helper.uStruct.setWholeMS(String.valueOf(System.currentTimeMillis()
            - TimeUtils.toMillis(helper.uStruct.getStartTime())));
      helper.uStruct.setSuccess(false);
      helper.uStruct.setFailRet(failRet);
      ReportHelper.getInstance(helper.context).reportFailure(helper.uStruct);
      // Request type 4 goes to preLoginListener with the raw failRet and ignores code and msg.
      if (helper.requestType == 4) {
         helper.preLoginListener.onTokenFailed("CUCC", failRet);
      } else {
         TokenRet ret = new TokenRet();
         ret.setVendorName(helper.vendorName);
         ret.setCode(code);
         ret.setMsg(msg);
         helper.listener.onTokenFailed(JSON.toJSONString(ret));
      }
   }

   /**
    * access$8400 and access$11200 both return requestType.
    */
   static int access$8400(UnicomTokenHelper helper) {
      return helper.requestType;
   }

   static String access$8500(UnicomTokenHelper helper, String resultExtra) {
      helper.resultExtra = resultExtra;
      return resultExtra;
   }

   static String access$8600(UnicomTokenHelper helper) {
      return helper.accessCode;
   }

   static String access$8700(UnicomTokenHelper helper, String resultData) {
      helper.resultData = resultData;
      return resultData;
   }

   /**
    * Each uStruct getter returns the same report object, so updates made through one getter are
    * seen through all of them and by the failure report.
    */
   static UStruct access$8800(UnicomTokenHelper helper) {
      return helper.uStruct;
   }

   static String access$8900(UnicomTokenHelper helper, String accessCode) {
      helper.accessCode = accessCode;
      return accessCode;
   }

   static UStruct access$9000(UnicomTokenHelper helper) {
      return helper.uStruct;
   }

   /**
    * Forwards the string unchanged to the inherited sendVerifyRequest.
    */
   static void access$9100(UnicomTokenHelper helper, String request) {
      helper.sendVerifyRequest(request);
   }

   static UStruct access$9200(UnicomTokenHelper helper) {
      return helper.uStruct;
   }

   static UStruct access$9300(UnicomTokenHelper helper) {
      return helper.uStruct;
   }

   static UStruct access$9400(UnicomTokenHelper helper) {
      return helper.uStruct;
   }

   static String access$9500(UnicomTokenHelper helper) {
      return helper.accessCode;
   }

   static String access$9600(UnicomTokenHelper helper) {
      return helper.vendorName;
   }

   static Context access$9700(UnicomTokenHelper helper) {
      return helper.context;
   }

   static String access$9800(UnicomTokenHelper helper) {
      return helper.accessCode;
   }

   /**
    * Only accessor for the inherited tag field.
    */
   static String access$9900(UnicomTokenHelper helper) {
      return helper.tag;
   }

   static String access$10000(UnicomTokenHelper helper) {
      return helper.vendorName;
   }

   static Context access$10100(UnicomTokenHelper helper) {
      return helper.context;
   }

   static String access$10200(UnicomTokenHelper helper) {
      return helper.resultExtra;
   }

   static String access$10300(UnicomTokenHelper helper) {
      return helper.resultData;
   }

   static UStruct access$10400(UnicomTokenHelper helper) {
      return helper.uStruct;
   }

   static UStruct access$10500(UnicomTokenHelper helper) {
      return helper.uStruct;
   }

   static UStruct access$10600(UnicomTokenHelper helper) {
      return helper.uStruct;
   }

   static UStruct access$10700(UnicomTokenHelper helper) {
      return helper.uStruct;
   }

   static UStruct access$10800(UnicomTokenHelper helper) {
      return helper.uStruct;
   }

   static String access$10900(UnicomTokenHelper helper) {
      return helper.accessCode;
   }

   static String access$11000(UnicomTokenHelper helper) {
      return helper.vendorName;
   }

   static Context access$11100(UnicomTokenHelper helper) {
      return helper.context;
   }

   static int access$11200(UnicomTokenHelper helper) {
      return helper.requestType;
   }

   /**
    * Unlike CmccTokenHelper, this constructor gives the SDK helper the context as passed rather
    * than its application context.
    */
   private UnicomTokenHelper(Context context, TokenResultListener listener, String appId, String appSecret, int timeout) {
      this.context = context;
      this.listener = listener;
      this.appId = appId;
      this.appSecret = appSecret;
      this.uniAuthHelper = UniAuthHelper.getInstance(this.context);
      this.timeout = timeout;
      this.vendorName = "cu_xw";
      // a() is called last, after every field above is assigned.
      this.a();
   }

   /**
    * With the constructor private, callers get an instance through this native factory.
    */
   public static native UnicomTokenHelper a(Context context, TokenResultListener listener, String appId, String appSecret, int timeout);

   /**
    * These overrides have no Java body; they are implemented in the native library that the static
    * block loads.
    */
   @Override
   public final native void a();

   @Override
   public final native void a(String value);

   @Override
   public final native void a(String value, int timeout, PreLoginResultListener listener);

   @Override
   public final native void b(String value);

   @Override
   public final native void c();

   @Override
   public final native void c(String value);
}
