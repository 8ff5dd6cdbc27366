/*
 * Receives a business licence recognition result as a JSON string.
 */
package com.pelmelix.agent.base.Interface;

/**
 * 营业执照识别结果(识别返回的JSON)
 */
public interface OCRBusinessCallBack {
    void onSuccess(String result);
}
