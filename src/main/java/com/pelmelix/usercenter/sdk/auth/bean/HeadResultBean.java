/*
 * Common response header with six string fields for the sequence code, merchant code, version,
 * response time, status code and description text. The class and every accessor are final, so it
 * cannot be extended or overridden. No value is checked or converted; each getter returns whatever
 * was last set, or null if never set.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

/**
 * 公共返回报文头
 *
 */
public final class HeadResultBean {
    private String seqCode;//交易流水号
    private String merchantcode;
    private String version;
    private String respTime;//响应时间
    private String status;//返回码

    private String errorMessage;//返回相应描述

    public HeadResultBean() {
    }

    public final String getSeqCode() {
        return this.seqCode;
    }

    public final void setSeqCode(String seqCode) {
        this.seqCode = seqCode;
    }


    public final String getMerchantcode() {
        return merchantcode;
    }

    public final void setMerchantcode(String merchantcode) {
        this.merchantcode = merchantcode;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final String getRespTime() {
        return this.respTime;
    }

    public final void setRespTime(String respTime) {
        this.respTime = respTime;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Writes the same errorMessage field as setErrorMessage, so whichever of the two is called
     * last decides what getErrorMessage returns.
     */
    public final void setStatusMsg(String statusMsg) {
        this.errorMessage = statusMsg;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
