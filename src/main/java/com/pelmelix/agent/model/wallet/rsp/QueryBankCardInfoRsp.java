package com.pelmelix.agent.model.wallet.rsp;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * Card info of card/info.do for a card number: bank, card type ("1" 储蓄卡, "2" 信用卡) and
 * whether the bank is supported (isEnabled "0": not supported).
 */
public class QueryBankCardInfoRsp extends BaseBean {
    private String bankCode;
    private String bankName;
    private String cardType;//1:储蓄卡 2:信用卡
    private String isEnabled;//0:不支持该银行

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

    public String getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(String isEnabled) {
        this.isEnabled = isEnabled;
    }
}
