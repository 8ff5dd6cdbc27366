/*
 * Wraps a single OCRBean under words_result, stored and returned unchanged and null until set.
 */
package com.pelmelix.agent.model.driver;

import com.pelmelix.hyl.net.model.BaseBean;

public class OCRResultBean extends BaseBean {

    private OCRBean words_result;

    public OCRBean getWords_result() {
        return this.words_result;
    }

    public void setWords_result(OCRBean words_result) {
        this.words_result = words_result;
    }

}
