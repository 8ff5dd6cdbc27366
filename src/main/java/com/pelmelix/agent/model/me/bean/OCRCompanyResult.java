/*
 * Outer OCR result that only wraps an OCRWordsResult in the field words_result, whose underscore
 * name carries over to the getter and setter.
 */
package com.pelmelix.agent.model.me.bean;

import com.pelmelix.hyl.net.model.BaseBean;

public class OCRCompanyResult extends BaseBean {

    private OCRWordsResult words_result;

    public OCRWordsResult getWords_result() {
        return words_result;
    }

    public void setWords_result(OCRWordsResult words_result) {
        this.words_result = words_result;
    }

}
