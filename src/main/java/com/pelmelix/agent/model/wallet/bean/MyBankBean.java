/*
 * Describes one linked bank card: its identifiers, holder details, verification data,
 * per-transaction, daily and monthly limits, binding state and display flags. Every member is a
 * plain field with a getter and setter. There is no validation, default or derived value, so each
 * value leaves exactly as it was set. Amounts and limits are doubles. Codes such as payment type
 * and bind state are strings holding the digits listed beside their fields.
 */
package com.pelmelix.agent.model.wallet.bean;

import com.pelmelix.hyl.net.model.BaseBean;

public class MyBankBean extends BaseBean {

    private String bankCode;//编码
    private String bankName;
    private String bankAccountNo;//银行卡号
    /**
     * Selection flag for the receiving card. It defaults to false until set, so a freshly built
     * list of cards starts with none selected.
     */
    private boolean checked;//收款卡是否被选中
    private String bankCardPhone;//银行卡手机号
    private String bankAccountType;//银行账号类型
    /**
     * This is one of two holder-name fields, the other being bankUserName below. Neither field's
     * accessors read or fill the other.
     */
    private String name;//持卡人姓名
    /**
     * Stored as a string, so the listed codes appear as the text "0" or "1".
     */
    private String paymentType; //支付方式（0：网关；1：快捷）
    private String cvv2;//信用卡验证码
    /**
     * Kept as raw text. The note gives a six-character year-month value, but the setter does not
     * check the length.
     */
    private String validthru;//有效年月（6）
    /**
     * The daily, monthly and single-transaction limits are doubles that default to 0.0 when never
     * set. Nothing here checks how they relate to each other.
     */
    private double limitPerDay;
    private double limitPerMonth;
    private double limitPerTime;
    private double deductLimitPerTime;//单笔扣款限额
    private String bindId;//用户授权签约进行发卡绑卡后返回的协议号签约号（用于后续业务办理）
    private String bankIcon;//银行图标url
    /**
     * Held as the strings "1" or "2" per the note, not as numbers.
     */
    private String bindState;//绑定状态（1：开启自动还款，2：关闭自动扣款）
    private String bankUserName;//持卡人姓名
    /**
     * Timestamp text stored as received. Unlike the bill cycle dates, it is not trimmed on read.
     */
    private String createTime;//创建时间
    /**
     * Kept apart from the general limits above, and no accessor links the two kinds of limit.
     */
    private double deductLimitPerDay;//每日扣款限制金额
    private String idCardNo;//持卡人身份证号码
    /**
     * Holds a partial card number separately from bankAccountNo. Neither value is derived from the
     * other here.
     */
    private String partBankAccountNo;//银行卡号部分信息
    private String terminalId;//终端号
    private String voucherTime;//凭证有效期
    /**
     * Two display flags with no logic of their own; both default to false.
     */
    private boolean showOtherPay;
    private boolean showClickRecharg;


    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getBankCardPhone() {
        return bankCardPhone;
    }

    public void setBankCardPhone(String bankCardPhone) {
        this.bankCardPhone = bankCardPhone;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getCvv2() {
        return cvv2;
    }

    public void setCvv2(String cvv2) {
        this.cvv2 = cvv2;
    }

    public String getValidthru() {
        return validthru;
    }

    public void setValidthru(String validthru) {
        this.validthru = validthru;
    }

    public double getLimitPerDay() {
        return limitPerDay;
    }

    public void setLimitPerDay(double limitPerDay) {
        this.limitPerDay = limitPerDay;
    }

    public double getLimitPerMonth() {
        return limitPerMonth;
    }

    public void setLimitPerMonth(double limitPerMonth) {
        this.limitPerMonth = limitPerMonth;
    }

    public double getLimitPerTime() {
        return limitPerTime;
    }

    public void setLimitPerTime(double limitPerTime) {
        this.limitPerTime = limitPerTime;
    }

    public boolean isShowOtherPay() {
        return showOtherPay;
    }

    public void setShowOtherPay(boolean showOtherPay) {
        this.showOtherPay = showOtherPay;
    }

    /**
     * The getter and setter keep the field's spelling, so the property name is showClickRecharg.
     */
    public boolean isShowClickRecharg() {
        return showClickRecharg;
    }

    public void setShowClickRecharg(boolean showClickRecharg) {
        this.showClickRecharg = showClickRecharg;
    }

    public double getDeductLimitPerTime() {
        return deductLimitPerTime;
    }

    public void setDeductLimitPerTime(double deductLimitPerTime) {
        this.deductLimitPerTime = deductLimitPerTime;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }

    public String getBindState() {
        return bindState;
    }

    public void setBindState(String bindState) {
        this.bindState = bindState;
    }

    public String getBankUserName() {
        return bankUserName;
    }

    public void setBankUserName(String bankUserName) {
        this.bankUserName = bankUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getDeductLimitPerDay() {
        return deductLimitPerDay;
    }

    public void setDeductLimitPerDay(double deductLimitPerDay) {
        this.deductLimitPerDay = deductLimitPerDay;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getPartBankAccountNo() {
        return partBankAccountNo;
    }

    public void setPartBankAccountNo(String partBankAccountNo) {
        this.partBankAccountNo = partBankAccountNo;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getVoucherTime() {
        return voucherTime;
    }

    public void setVoucherTime(String voucherTime) {
        this.voucherTime = voucherTime;
    }


}
