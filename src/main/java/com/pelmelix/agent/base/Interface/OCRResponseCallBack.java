/*
 * Receives a Baidu OCR response for licence or plate recognition.
 */
package com.pelmelix.agent.base.Interface;

import com.baidu.ocr.sdk.model.OcrResponseResult;

/**
 * 驾驶证、行驶证、车牌识别结果
 */
public interface OCRResponseCallBack {
    void onSuccess(OcrResponseResult result);
}
