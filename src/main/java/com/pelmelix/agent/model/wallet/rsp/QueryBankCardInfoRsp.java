/*
 * Response bean describing the bank behind a card number: whether it is supported, its code and
 * name, and the card type.
 */
package com.pelmelix.agent.model.wallet.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 银行卡信息查询结果: the bank of a card number; isEnabled "0" means the bank is not supported.
 */
public class QueryBankCardInfoRsp extends BaseBean {

    /**
     * A String flag, so compare it by value, for example "0".equals(getIsEnabled()), because == on
     * Strings compares identity.
     */
    private String isEnabled;

    /**
     * bankCode and bankName come from the same lookup and describe the same bank.
     */
    private String bankCode;

    private String bankName;

    /**
     * Card type as text; its values are not defined in this class.
     */
    private String cardType;

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
