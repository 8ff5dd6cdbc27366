/*
 * Receives a Baidu OCR ID card result together with the recognized side.
 */
package com.pelmelix.agent.base.Interface;

import com.baidu.ocr.sdk.model.IDCardResult;

/**
 * 身份证识别结果
 */
public interface OCRIDCardCallBack {
    void onSuccess(IDCardResult result, String idCardSide);
}
