/*
 * Opens waybill screens by ARouter path, passing a task ID, a request or list bean, or a web bean.
 */
package com.pelmelix.agent.base.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmelix.agent.model.WebIntentBean;
import com.pelmelix.agent.model.waybill.bean.WayBillListBean;
import com.pelmelix.agent.model.waybill.req.WorkingTaskReq;

public class RouteWayBill {
    public static final String way_bill_details = "/waybill/activity/wayBillDetails";
    public static final String way_bill_agent_working = "/waybill/activity/agentWorking";
    public static final String way_bill_agent_no_car = "/waybill/activity/noCar";
    public static final String way_bill_signedWebView = "/waybill/activity/signedWebView";

    public static void startWayBillDetails(String taskId) {
        ARouter.getInstance().build(way_bill_details).withString("taskId", taskId).navigation();
    }
    public static void starSignedWebView(String url) {
        // Wraps the URL in a new WebIntentBean titled "合同签署" and sends it under "webIntentBean",
        // the same key that WebViewFragment reads its URL from.
        WebIntentBean webIntentBean = new WebIntentBean();
        webIntentBean.setUrl(url);
        webIntentBean.setTitle("合同签署");
        ARouter.getInstance().build(way_bill_signedWebView).withSerializable("webIntentBean", webIntentBean).navigation();
    }


    public static void startAgentWorking(WorkingTaskReq workingTaskReq) {
        // These extras use capitalized keys, "WorkingTaskReq" and "WayBillListBean", which the
        // receiving screens must match.
        ARouter.getInstance().build(way_bill_agent_working).withSerializable("WorkingTaskReq", workingTaskReq).navigation();
    }

    public static void startNoCar(WayBillListBean wayBillListBean) {
        ARouter.getInstance().build(way_bill_agent_no_car).withSerializable("WayBillListBean", wayBillListBean).navigation();
    }
}
