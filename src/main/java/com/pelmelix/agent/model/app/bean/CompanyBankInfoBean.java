/*
 * Carries a company bank account: bank and branch names, card number, the bank's province and
 * city, and a verification status, all strings with plain accessors.
 */
package com.pelmelix.agent.model.app.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 公司对公账户
 */
public class CompanyBankInfoBean extends BaseBean {

    private String bankName;
    private String bankBranchName;
    /**
     * Kept as a string, so leading zeros and long account numbers keep every digit.
     */
    private String bankCardNumber;
    /**
     * The same name fields appear on CompanyInfoBean, which CompanyInfoActivity passes to
     * CompanyBankView.setCompanyBankEdit.
     */
    private String bankProvinceName;
    private String bankCityName;
    /**
     * A text code, like the other auth statuses that CompanyInfoActivity compares with "1" and
     * "2".
     */
    private String bankCardAuthStatus;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankProvinceName() {
        return bankProvinceName;
    }

    public void setBankProvinceName(String bankProvinceName) {
        this.bankProvinceName = bankProvinceName;
    }

    public String getBankCityName() {
        return bankCityName;
    }

    public void setBankCityName(String bankCityName) {
        this.bankCityName = bankCityName;
    }

    public String getBankCardAuthStatus() {
        return bankCardAuthStatus;
    }

    public void setBankCardAuthStatus(String bankCardAuthStatus) {
        this.bankCardAuthStatus = bankCardAuthStatus;
    }
}
