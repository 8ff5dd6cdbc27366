/*
 * Stand-in for the Baidu OCR SDK (vendor AAR, not on Maven Central; not part of the app): only the
 * members the app calls. Recognition is not available here: every call reports an error.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult extends OcrResponseResult {
    private Word name;
    private Word idNumber;
    private Word gender;
    private Word signDate;
    private Word expiryDate;

    public Word getName() {
        return name;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getGender() {
        return gender;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
