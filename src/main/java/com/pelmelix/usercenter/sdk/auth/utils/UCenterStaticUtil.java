/*
 * Wraps the Zhuge analytics SDK for the user centre. initZhuge sets debug, logging and exception
 * tracking, and initialises the tracker when both a key and an upload URL exist. initUserInfo
 * binds later events to a user id. The onEvent overloads add product, business line, merchant and
 * device fields to each event and send it as "usercenter-" plus the key. Failures are printed, not
 * thrown.
 */
package com.pelmelix.usercenter.sdk.auth.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class UCenterStaticUtil {

    /**
     * The call order matters. The flags are set before openExceptionTrack(), and the upload URL and key are applied
     * only when both are non-empty. Any exception is printed and swallowed, so a failed setup
     * never reaches the caller.
     */
    private static String TAG = "UCenter.UCenterStaticUtil";

    /**
     * Holds the last id given to initUserInfo. It is empty until then.
     */
    public static String userId = "";


    /**
     * 诸葛io 打点相关内容
     */
    public static void initZhuge(){
        try {
            // Debug mode is turned on only when the config is not online.
            if(!UserCenterConfig.isOnline){
                com.zhuge.analysis.stat.ZhugeSDK.getInstance().openDebug();
            }

            if(UserCenterConfig.enableLog){
                com.zhuge.analysis.stat.ZhugeSDK.getInstance().openLog();
                com.zhuge.analysis.stat.ZhugeSDK.getInstance().setLogLevel(2);
            }

            com.zhuge.analysis.stat.ZhugeSDK.getInstance().openExceptionTrack();

            String zhugeUploadUrl = UserCenterSDK.getInstance().getConfig().getZhuGeUploadURL();
            if(!TextUtils.isEmpty(UserCenterConfig.zhuGeKey) && !TextUtils.isEmpty(zhugeUploadUrl)){
                // The same URL is passed as both upload arguments.
                com.zhuge.analysis.stat.ZhugeParam config = new com.zhuge.analysis.stat.ZhugeParam.Builder().appChannel(UserCenterConfig.channel).appKey(UserCenterConfig.zhuGeKey).build();
                com.zhuge.analysis.stat.ZhugeSDK.getInstance().setUploadURL(zhugeUploadUrl,zhugeUploadUrl);
                com.zhuge.analysis.stat.ZhugeSDK.getInstance().initWithParam(UserCenterConfig.app, config);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置用户id
     */
    public static void initUserInfo(String uuid) {
        try {
            // The id is stored before identify is called, so it stays set even if identify throws.
            userId = uuid;
            com.zhuge.analysis.stat.ZhugeSDK.getInstance().identify(UserCenterConfig.app, uuid, new JSONObject());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onEvent(String key, JSONObject jsonObject){
        try {
            // Events sent before SDK initialisation are dropped, not queued.
            if (UserCenterConfig.isInited()) {
                if (null == jsonObject) {
                    jsonObject = new JSONObject();
                }
                // The caller's JSONObject is filled in place, and any keys of the same name it
                // already held are overwritten.
                jsonObject.put("产品ID", UserCenterConfig.productCode);
                jsonObject.put("产品名称", UserCenterConfig.productName);
                jsonObject.put("业务线ID", UserCenterConfig.bizLineCode);
                jsonObject.put("业务线名称", UserCenterConfig.bizLineName);
                jsonObject.put("应用ID", UserCenterConfig.merchantCode);
                jsonObject.put("应用名称", UserCenterConfig.merchantName);
                jsonObject.put("设备ID", DeviceUtils.getDeviceId(UserCenterConfig.app));
                // For example, key "click" is sent as "usercenter-click". An empty key drops the
                // event.
                if(!TextUtils.isEmpty(key)){
                    StringBuffer keyAppendTitle = new StringBuffer("usercenter-");
                    String realEvent = keyAppendTitle.append(key).toString();
                    com.zhuge.analysis.stat.ZhugeSDK.getInstance().track(UserCenterConfig.app,realEvent,jsonObject);
                }else{
                    // This goes through LogUtils, so it is silent unless logging is enabled. The
                    // uninitialised case below uses Log.e directly and always logs.
                    LogUtils.error(TAG,"event key is empty!");
                }
            }else{
                Log.e(TAG,"sdk not initialized！ onEvent ignore !");
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Passes a fresh object, so the event carries only the standard fields.
     */
    public static void onEvent(String key){
        onEvent(key,new JSONObject());
    }

    /**
     * This always sends the fixed event "usercenter-调试埋点", then calls flush(app) on the tracker. It
     * does not check isInited.
     */
    public static void onDevEvent(String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("路径", key);
            jsonObject.put("参数值", value);
            StringBuffer keyAppendTitle = new StringBuffer("usercenter-");
            String realEvent = keyAppendTitle.append("调试埋点").toString();
            com.zhuge.analysis.stat.ZhugeSDK.getInstance().track(UserCenterConfig.app, realEvent, jsonObject);
            com.zhuge.analysis.stat.ZhugeSDK.getInstance().flush(UserCenterConfig.app);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onEvent(String key, Map<String,String> map){
        // A null map sends nothing at all, whereas onEvent with a null JSONObject still sends the
        // standard fields.
        if(map!=null){
            try {
                JSONObject obj = new JSONObject();
                Set<String> keys = map.keySet();
                for (String temp:keys) {
                    obj.put(temp,map.get(temp));
                }
                onEvent(key,obj);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
