/*
 * Response holder describing a merchant's configuration: display names and codes for the merchant,
 * business line and product, a user-center domain, a service phone number, two page URLs, the
 * allowed login modes, two key strings, a logo value and a list of PrototolsBean entries. Every
 * field is a plain string or ArrayList with a matching getter and setter. Nothing is validated or
 * defaulted, so any field left unset reads back as null.
 */
package com.pelmelix.usercenter.sdk.auth.bean;

import java.util.ArrayList;

public class MerchantInfoResp {
    private String merchantName;
    private String bizLineName;
    private String productName;
    private String productCode;
    private String bizLineCode;
    private String usercenterDomain;
    private String customerServiceTel;
    private String forgetPageUrl;
    private String indexPageUrl;
    /**
     * Stored as the concrete ArrayList type; the getter hands back this same list object, so a
     * caller that adds or removes entries changes this response's state too.
     */
    private ArrayList<String> loginModes;
    /**
     * Kept as an unchanged string; this class neither checks its length nor uses it.
     */
    private String pwdKey32;
    /**
     * Held as a plain string with no masking, so it appears wherever this object's fields are
     * read.
     */
    private String secretKey;
    private String businessLogo;
    /**
     * Same sharing rule as loginModes: the setter keeps the caller's list reference rather than a
     * copy, and the getter returns that reference.
     */
    private ArrayList<PrototolsBean> protocols;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getBizLineName() {
        return bizLineName;
    }

    public void setBizLineName(String bizLineName) {
        this.bizLineName = bizLineName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getBizLineCode() {
        return bizLineCode;
    }

    public void setBizLineCode(String bizLineCode) {
        this.bizLineCode = bizLineCode;
    }

    public String getUsercenterDomain() {
        return usercenterDomain;
    }

    public void setUsercenterDomain(String usercenterDomain) {
        this.usercenterDomain = usercenterDomain;
    }

    public String getCustomerServiceTel() {
        return customerServiceTel;
    }

    public void setCustomerServiceTel(String customerServiceTel) {
        this.customerServiceTel = customerServiceTel;
    }

    public String getForgetPageUrl() {
        return forgetPageUrl;
    }

    public void setForgetPageUrl(String forgetPageUrl) {
        this.forgetPageUrl = forgetPageUrl;
    }

    public String getIndexPageUrl() {
        return indexPageUrl;
    }

    public void setIndexPageUrl(String indexPageUrl) {
        this.indexPageUrl = indexPageUrl;
    }

    public ArrayList<String> getLoginModes() {
        return loginModes;
    }

    public void setLoginModes(ArrayList<String> loginModes) {
        this.loginModes = loginModes;
    }

    public String getPwdKey32() {
        return pwdKey32;
    }

    public void setPwdKey32(String pwdKey32) {
        this.pwdKey32 = pwdKey32;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public ArrayList<PrototolsBean> getProtocols() {
        return protocols;
    }

    public void setProtocols(ArrayList<PrototolsBean> protocols) {
        this.protocols = protocols;
    }
}
