/*
 * One recognised field of a licence OCR result. words holds the recognised text as a String.
 */
package com.pelmelix.agent.model.me.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * One field of the business-licence OCR result ({"words": "..."}).
 */
public class OCRCompanyInfo extends BaseBean {

    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
