/*
 * Receives the card number recognized from a bank card image.
 */
package com.pelmelix.agent.base.Interface;

/**
 * 银行卡识别结果(卡号)
 */
public interface OCRBankCardCallBack {
    void onSuccess(String cardNum);
}
