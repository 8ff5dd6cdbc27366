/*
 * Construction is the whole action: the constructor finds the top activity, builds a one-button
 * re-login prompt on it, and confirming logs out.
 */
package com.pelmelix.agent.base.view;

import android.app.Activity;

import com.pelmelix.agent.base.utils.AgentUtil;
import com.pelmelix.hyl.utils.ActivityManager;
import com.pelmelix.hyl.view.hylview.HylAlertDialog;

/**
 * 登录失效(状态码100)弹窗: 在当前页面提示, 确定后退出登录重新进入
 */
public class LogoutDialog {

    /**
     * 同一页面上同时返回100的几个请求只弹一次
     */
    private static Activity shownOn;

    public LogoutDialog() {
        final Activity activity = ActivityManager.getScreenManager().currentActivity();
        // With no page to show on, or the prompt already shown on this page, nothing happens.
        if (activity == null || activity == shownOn) {
            return;
        }
        shownOn = activity;
        HylAlertDialog.Builder builder = new HylAlertDialog.Builder(activity);
        // Only the right button is shown, so onLeftClick is left empty.
        builder.setShowLeft(false);
        builder.setTitle("提示")
                .setContent("登录已失效,请重新登录")
                .setRightContent("重新登录")
                .setClickListner(new HylAlertDialog.DialogClickListner() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        AgentUtil.logout(activity);
                    }
                }).build();
    }
}
