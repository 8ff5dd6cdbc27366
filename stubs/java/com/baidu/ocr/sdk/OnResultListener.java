/*
 * Stand-in for the Baidu OCR SDK (vendor AAR, not on Maven Central; not part of the app): only the
 * members the app calls (OCR says what recognition hands back here).
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
