package com.pelmelix.agent.model.wallet.req;

import com.pelmelix.agent.model.wallet.bean.MyBankBean;

/**
 * 绑卡发送短信 (card/bind/submit.do): the card's fields as MyBankBean holds them (bankCode, bankName,
 * bankAccountNo, bankCardPhone, bankAccountType, cvv2, validthru, bankUserName, idCardNo, terminalId).
 */
public class BindingCardSendSmsReq extends MyBankBean {
}
