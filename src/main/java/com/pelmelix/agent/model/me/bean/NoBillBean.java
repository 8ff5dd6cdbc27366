/*
 * Settlement entry for a single task, with invoice and receipt flags, task, route and vehicle
 * details, and several fee amounts held as strings. Only the two time getters change data, and
 * each returns a shortened copy while the stored field stays intact. Because of that, repeated
 * calls give the same result, unlike the cycle date getters in HasBillBean, which overwrite their
 * fields.
 */
package com.pelmelix.agent.model.me.bean;

import android.text.TextUtils;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Describe: [代收货款] 无账单结算
 */

public class NoBillBean extends BaseBean {

    /**
     * needInvoice : true
     * needReceipt : false
     * taskId : erg2tq7u21yr
     * taskNo : TH20180104000009
     * actualArriveTime : 2017-12-25 15:10:07
     * finishTime : 2017-01-01 20:10:07
     * totalPriceYuan : 321
     * transportFeeYuan : 226
     * abnormalFeeYuan : 55
     * abnormalFeeProcessYuan :
     * abnormalFeePayYuan :
     * oilPayYuan : 12
     */

    private String billInfoStr;
    /**
     * Both flags are false until their setters are called.
     */
    private boolean needInvoice;
    private boolean needReceipt;
    private String taskId;
    private String taskNo;
    private String actualArriveTime;
    private String finishTime;
    /**
     * City names and the plate number are plain text that the bean returns as given, with no
     * formatting.
     */
    private String startCityName;
    private String endCityName;
    private String vehiclePlateNo;
    /**
     * Amounts are kept as strings, and nothing in this bean works out the total from the separate
     * fee fields below.
     */
    private String totalPriceYuan;
    private String transportFeeYuan;
    private String abnormalFeeYuan;
    /**
     * The sample above leaves this field and the payment fee blank, so both may arrive as empty
     * strings rather than as numbers.
     */
    private String abnormalFeeProcessYuan;
    private String abnormalFeePayYuan;
    private String oilPayYuan;

    public String getBillInfoStr() {
        return billInfoStr;
    }

    public void setBillInfoStr(String billInfoStr) {
        this.billInfoStr = billInfoStr;
    }

    public boolean isNeedInvoice() {
        return needInvoice;
    }

    public void setNeedInvoice(boolean needInvoice) {
        this.needInvoice = needInvoice;
    }

    public boolean isNeedReceipt() {
        return needReceipt;
    }

    public void setNeedReceipt(boolean needReceipt) {
        this.needReceipt = needReceipt;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    /**
     * For any value longer than 10 characters, the last five characters are removed, so a
     * 19-character time comes back with 14 characters. Null, empty, or values of at most 10
     * characters are returned as they are.
     */
    public String getActualArriveTime() {
        // Trim the tail for display without shortening the stored value again on every call
        if ((!TextUtils.isEmpty(actualArriveTime)) && actualArriveTime.length() > 10) {
            return actualArriveTime.substring(0, actualArriveTime.length() - 5);
        }
        return actualArriveTime;
    }

    public void setActualArriveTime(String actualArriveTime) {
        this.actualArriveTime = actualArriveTime;
    }

    /**
     * This follows the arrival time rule: a value over 10 characters long loses its last five
     * characters in the returned copy, and finishTime itself does not change.
     */
    public String getFinishTime() {
        if ((!TextUtils.isEmpty(finishTime)) && finishTime.length() > 10) {
            return finishTime.substring(0, finishTime.length() - 5);
        }
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    public String getTotalPriceYuan() {
        return totalPriceYuan;
    }

    public void setTotalPriceYuan(String totalPriceYuan) {
        this.totalPriceYuan = totalPriceYuan;
    }

    public String getAbnormalFeeYuan() {
        return abnormalFeeYuan;
    }

    public void setAbnormalFeeYuan(String abnormalFeeYuan) {
        this.abnormalFeeYuan = abnormalFeeYuan;
    }

    public String getTransportFeeYuan() {
        return transportFeeYuan;
    }

    public void setTransportFeeYuan(String transportFeeYuan) {
        this.transportFeeYuan = transportFeeYuan;
    }

    public String getAbnormalFeeProcessYuan() {
        return abnormalFeeProcessYuan;
    }

    public void setAbnormalFeeProcessYuan(String abnormalFeeProcessYuan) {
        this.abnormalFeeProcessYuan = abnormalFeeProcessYuan;
    }

    public String getAbnormalFeePayYuan() {
        return abnormalFeePayYuan;
    }

    public void setAbnormalFeePayYuan(String abnormalFeePayYuan) {
        this.abnormalFeePayYuan = abnormalFeePayYuan;
    }

    public String getOilPayYuan() {
        return oilPayYuan;
    }

    public void setOilPayYuan(String oilPayYuan) {
        this.oilPayYuan = oilPayYuan;
    }
}
