/*
 * Handles one result from the vendor's access-code request for the owner's helper. A pending
 * helper task is cancelled first. After that, a null listener stops everything, and a missing or
 * non-"103000" resultCode reports failure and returns. A success is timed and reported, then
 * either notifies preLoginListener or sends an encrypted verify request built from the returned
 * token. The token path and the null-or-empty-result failure both end by scheduling
 * AuthCompleteTask through access$9700. The resultCode failure and the request type 4 success
 * return without it.
 */
package com.mobile.auth.gatewayauth.cmcc;

import android.text.TextUtils;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.VaildRequest;
import com.mobile.auth.gatewayauth.tasks.ReportHelper;
import com.mobile.auth.gatewayauth.utils.CryptoUtils;
import com.mobile.auth.gatewayauth.utils.DeviceUtils;
import com.mobile.auth.gatewayauth.utils.LogUtils;
import com.mobile.auth.gatewayauth.utils.TaskExecutor;
import com.mobile.auth.gatewayauth.utils.TimeUtils;
import com.unicom.xiaowo.login.util.Encoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获得访问代码。
 */
final class GetAccessCodeTask extends TaskExecutor.ListenerTask {
   final AccessCodeListener owner;
   final JSONObject result;

   GetAccessCodeTask(AccessCodeListener owner, TokenResultListener listener, JSONObject result) {
      super(listener);
      this.owner = owner;
      this.result = result;
   }

   @Override
   protected final void run() {
      // Runs whatever the result is, so the task field is cleared even when no listener is set.
      if (this.owner.helper.task != null) {
         this.owner.helper.task.cancel();
         CmccTokenHelper.access$8000(this.owner.helper);
      }
      // With no listener, nothing is reported and no completion task is scheduled.
      if (this.owner.helper.listener == null) {
         LogUtils.log("cmcc\uff1amTokenListener is null return!");
      } else {
         // An empty JSONObject prints as "{}", so it passes this check; getString below then fails
         // and leaves resultCode null.
         if (this.result != null && !TextUtils.isEmpty(this.result.toString())) {
            LogUtils.log("cmcc\uff1agetAccessCode:" + this.result.toString());
            String resultCode = null;
            try {
               // getString throws when the key is missing. The catch leaves resultCode null, which
               // the next check treats as failure.
               resultCode = this.result.getString("resultCode");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            if (TextUtils.isEmpty(resultCode) || !"103000".equals(resultCode)) {
               CmccTokenHelper.access$7700(this.owner.helper, this.result.toString(), resultCode,
                     "\u83b7\u5f97\u7684\u624b\u673a\u6388\u6743\u7801\u5931\u8d25\uff1a" + this.result.toString());
               return;
            }
            this.owner.helper.uStruct.setEndTime(TimeUtils.getCurrentTime());
            this.owner.helper.uStruct.setWholeMS(String.valueOf(System.currentTimeMillis()
                  - TimeUtils.toMillis(this.owner.helper.uStruct.getStartTime())));
            this.owner.helper.uStruct.setSuccess(true);
            ReportHelper.getInstance(this.owner.helper.context).reportSuccess(this.owner.helper.uStruct,
                  this.owner.helper.accessCode, this.owner.helper.vendorName);
            // Request type 4 ends at preLoginListener, with no verify request and no completion
            // task.
            if (this.owner.helper.requestType == 4) {
               this.owner.helper.preLoginListener.onTokenSuccess("CMCC");
               return;
            }
            if (this.result.has("token")) {
               this.owner.helper.accessCode = this.result.optString("token");
               // An absent or empty token sends no verify request but still reaches the completion
               // step.
               if (!TextUtils.isEmpty(this.owner.helper.accessCode)) {
                  VaildRequest request = new VaildRequest();
                  request.setAccessCode(this.owner.helper.accessCode);
                  request.setDeviceType(DeviceUtils.getDeviceType());
                  request.setOsType("android");
                  request.setCsrf("");
                  request.setVendorKey(this.owner.helper.vendorName);
                  try {
                     // The request is encrypted with CryptoUtils under getKey(), and its UTF-8
                     // bytes go through Encoder.encode. Any exception is printed, so completion
                     // still runs.
                     this.owner.helper.sendVerifyRequest(Encoder.encode(CryptoUtils.encrypt(this.owner.helper.context,
                           CryptoUtils.getKey(), request).getBytes("UTF-8")));
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
         } else {
            CmccTokenHelper.access$7700(this.owner.helper, "", "",
                  "CMCC \u83b7\u5f97\u7684\u624b\u673a\u6388\u6743\u7801\u7ed3\u679c\u4e3a\u7a7a");
         }
         CmccTokenHelper.access$9700(this.owner.helper);
      }
   }
}
