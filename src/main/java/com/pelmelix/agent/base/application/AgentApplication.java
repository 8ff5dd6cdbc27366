/*
 * Runs once per process start. It stores the application context in a static field, seeds the
 * router's table cache and starts ARouter, then starts the user-center SDK with fixed settings.
 * The static fields serve as process-wide state that other classes read.
 */
package com.pelmelix.agent.base.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.pelmelix.usercenter.sdk.auth.UserCenterConfig;
import com.pelmelix.usercenter.sdk.auth.UserCenterSDK;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app's Application: holds the application context and the device values the code reads, and
 * starts the router and the user-center SDK.
 */
public class AgentApplication extends Application {

    /**
     * Set at the start of onCreate, so it is null before the Application is created.
     */
    public static Context context;

    public static String IMEI;

    /**
     * 活体检测的动作及是否随机(PhotoFactory.initFaceConfig 读取)
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>(Arrays.asList(LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth));

    /**
     * False by default; read together with livenessList.
     */
    public static boolean isLivenessRandom = false;

    /**
     * ARouter's generated tables of every module, and arouter-api's own (its interceptor service).
     */
    private static final String[] ROUTE_TABLES = {"Root$$app", "Root$$app_base", "Root$$app_me", "Root$$app_driver",
            "Root$$app_wallet", "Root$$app_waybill", "Providers$$app_me", "Providers$$app_driver", "Providers$$app_wallet",
            "Providers$$app_waybill", "Root$$arouterapi", "Providers$$arouterapi"};

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, before the router and the SDK start, so code they run can already read it.
        context = this;
        initRouter();
        // 用户中心SDK: 登录、注册、H5用户页面
        UserCenterSDK.init(this, UserCenterConfig.Builder()
                .setMerchantCode("PELMELIX_AGENT")
                .setChannel("agent")
                .setWxAppId("wx0000000000000000")
                .setOnline(true)
                .setEnableLog(false)
                .build());
    }

    /**
     * ARouter finds its tables by scanning the APK's dex files (or through its Gradle plugin); a JVM
     * host has no dex, so the tables are named in the cache that ARouter reads when the app version
     * is unchanged.
     */
    private void initRouter() {
        Set<String> tables = new HashSet<>();
        // Each short name becomes a full class name; "Root$$app", for example, becomes the route
        // root package plus ".ARouter$$Root$$app".
        for (String table : ROUTE_TABLES) {
            tables.add(Consts.ROUTE_ROOT_PAKCAGE + ".ARouter$$" + table);
        }
        // Written before init so the cache already holds the tables when ARouter reads it.
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit().putStringSet(Consts.AROUTER_SP_KEY_MAP, tables).apply();
        // The version is checked and saved before init, so init finds the app version unchanged
        // and takes the cache path.
        PackageUtils.isNewVersion(this);
        PackageUtils.updateVersion(this);
        ARouter.init(this);
    }
}
