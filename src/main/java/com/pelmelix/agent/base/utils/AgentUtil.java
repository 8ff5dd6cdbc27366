/*
 * Static helpers shared across pages; the only state is the time of the last click, shared by
 * every caller of isFastClick.
 */
package com.pelmelix.agent.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pelmelix.agent.model.app.rsp.LoginRsp;
import com.pelmelix.agent.model.app.rsp.UserInfoRsp;
import com.pelmelix.hyl.utils.ActivityManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * App公共方法: 防重复点击、拨打电话、退出登录、月份格式、邮箱校验
 */
public class AgentUtil {

    private static final long FAST_CLICK_TIME = 500;

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Shared by all buttons, so a click on one button right after a click on another also counts
     * as repeated.
     */
    private static long lastClickTime;

    /**
     * 两次点击间隔小于500毫秒算作重复点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < FAST_CLICK_TIME;
        // Updated even on a fast click, so clicks at 0, 400 and 800 ms are all fast, each measured
        // from the one before; the first call compares with 0 and is never fast.
        lastClickTime = time;
        return fast;
    }

    /**
     * 打开拨号页面
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 退出登录: 清除本地登录信息, 关闭所有页面, 回到启动页重新登录
     */
    public static void logout(Activity activity) {
        // Empty responses overwrite the stored login and user info rather than removing them.
        SharedPreferencesUtil.setLoginInfo(new LoginRsp());
        SharedPreferencesUtil.setUserInfo(new UserInfoRsp());
        ActivityManager.getScreenManager().destroyAllActivity();
        RouteApp.startInit();
    }

    /**
     * 当前年月, 如 2024-05
     */
    public static String getYearMonth() {
        return changeMonth(new Date());
    }

    /**
     * 日期转年月, 如 2024-05
     */
    public static String changeMonth(Date date) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(date);
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }
}
