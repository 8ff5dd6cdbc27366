/*
 * Opens the screens of the me module by ARouter path, mostly with no extras. Bill screens receive
 * their IDs as strings. Two screens take a displayJump flag and skip taps that
 * AgentUtil.isFastClick reports as rapid repeats. The two label constants hold button texts for
 * going to the next step and for submitting.
 */
package com.pelmelix.agent.base.utils;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouteMe {
    public static final String me_setting = "/me/activity/setting";
    public static final String me_about = "/me/activity/about";
    public static final String me_feed_back = "/me/activity/feedBack";
    public static final String me_company = "/me/activity/company";
    public static final String me_help_feed = "/me/activity/helpAndFeed";
    public static final String me_account_safely = "/me/activity/accountSafely";
    public static final String me_personal_car_team = "/me/activity/personalCarTeam";
    public static final String me_personal = "/me/activity/personal";
    public static final String me_my_bill = "/me/activity/myBill";
    public static final String me_bill_info = "/me/activity/billInfo";
    public static final String me_downLoad_bill = "/me/activity/downLoadBill";
    public static final String me_bill_history = "/me/activity/billHistory";
    public static final String me_bill_list = "/me/activity/billList";
    public static final String me_exception_bill = "/me/activity/exceptionBillDetails";
    public static final String me_limit = "/me/activity/limit";


    public static final String personal_btn_name_next = "下一步";
    public static final String personal_btn_name_submit = "提交";


    /**
     * 公司主体信息
     *
     * @param displayJump 传给页面的 displayJump 参数
     */
    public static void startCompany(boolean displayJump) {
        if (!AgentUtil.isFastClick()) {
            // Navigation runs only when isFastClick returns false. The flag reaches the company
            // screen as "displayJump".
            ARouter.getInstance().build(me_company).withBoolean("displayJump", displayJump).navigation();
        }
    }

    /**
     * 设置
     */
    public static void startSetting() {
        // Unlike startCompany, the plain starters here do not call isFastClick.
        ARouter.getInstance().build(me_setting).navigation();
    }

    /**
     * 关于
     */
    public static void startAbout() {
        ARouter.getInstance().build(me_about).navigation();
    }

    /**
     * 意见反馈
     */
    public static void startFeedBack() {
        ARouter.getInstance().build(me_feed_back).navigation();
    }

    /**
     * 帮助与反馈
     */
    public static void startHelpAndFeed() {
        ARouter.getInstance().build(me_help_feed).navigation();
    }

    /**
     * 帐户与安全
     */
    public static void startAccountSafely() {
        ARouter.getInstance().build(me_account_safely).navigation();
    }

    /**
     * 个人车队
     *
     * @param displayJump 传给页面的 displayJump 参数
     */
    public static void startPersonalCarTeam(boolean displayJump) {
        if (!AgentUtil.isFastClick()) {
            // Uses the same guard and "displayJump" extra as startCompany.
            ARouter.getInstance().build(me_personal_car_team).withBoolean("displayJump", displayJump).navigation();
        }
    }

    /**
     * 我的账单
     */
    public static void startMyBill() {
        ARouter.getInstance().build(me_my_bill).navigation();
    }

    /**
     * 账单列表
     */
    public static void startBillList(String status, String title) {
        // The parameter names differ from the keys: status is sent as "billId" and title as
        // "cycle".
        ARouter.getInstance().build(me_bill_list).withString("billId", status).withString("cycle", title).navigation();
    }

    /**
     * 异常账单详情
     */
    public static void startException(String status) {
        // status is sent as "orderNo", not under a bill key.
        ARouter.getInstance().build(me_exception_bill).withString("orderNo", status).navigation();
    }

    /**
     * 下载账单
     */
    public static void startDownLoadBill(String status, String title) {
        // Uses the same keys as startBillList: status as "billId" and title as "cycle".
        ARouter.getInstance().build(me_downLoad_bill).withString("billId", status).withString("cycle", title).navigation();
    }

    /**
     * 账单详情
     */
    public static void startBillInfo(String bill) {
        // bill is sent under "billId", the key the other bill starters also use.
        ARouter.getInstance().build(me_bill_info).withString("billId", bill).navigation();
    }

    /**
     * 账单历史
     */
    public static void startBillHistory() {
        // Opens the history screen with no extras, so this call does not choose which bills it
        // lists.
        ARouter.getInstance().build(me_bill_history).navigation();
    }

    /**
     * 授权额度
     */
    public static void startLimit() {
        // Opens the limit screen with no extras.
        ARouter.getInstance().build(me_limit).navigation();
    }
}
