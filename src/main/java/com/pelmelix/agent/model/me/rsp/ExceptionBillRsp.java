/*
 * Response bean for one order's abnormal fees: the fee lines, the id of the bill they fall under,
 * and the complaint state.
 */
package com.pelmelix.agent.model.me.rsp;

import com.pelmelix.agent.model.me.bean.ExceptionBillBean;
import com.pelmelix.hyl.net.model.BaseBean;

import java.util.ArrayList;

/**
 * 异常运费详情: the fee lines of one order, the bill it belongs to and whether a complaint can still
 * be made ("0").
 */
public class ExceptionBillRsp extends BaseBean {

    private String billId;

    /**
     * A String, so compare it by value with "0".equals(...), because == on Strings compares
     * identity.
     */
    private String complaintStatus; // 0 未申诉

    /**
     * getData returns the list exactly as set, which is the same instance or null, so check for
     * null before iterating.
     */
    private ArrayList<ExceptionBillBean> data;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    public ArrayList<ExceptionBillBean> getData() {
        return data;
    }

    public void setData(ArrayList<ExceptionBillBean> data) {
        this.data = data;
    }
}
