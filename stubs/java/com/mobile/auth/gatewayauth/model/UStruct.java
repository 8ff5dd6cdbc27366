/*
 * Stand-in for UStruct of Aliyun's number-auth SDK (not part of the app): the timing and outcome of
 * one request, for the SDK's report.
 */
package com.mobile.auth.gatewayauth.model;

import com.mobile.auth.gatewayauth.utils.TimeUtils;

public class UStruct {
    private final String startTime = TimeUtils.getCurrentTime();
    private String endTime;
    private String wholeMS;
    private boolean success;
    private String failRet;

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setWholeMS(String wholeMS) {
        this.wholeMS = wholeMS;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setFailRet(String failRet) {
        this.failRet = failRet;
    }

    @Override
    public String toString() {
        return "UStruct{start=" + startTime + ", end=" + endTime + ", ms=" + wholeMS + ", success=" + success
                + ", failRet=" + failRet + "}";
    }
}
