/*
 * Any key in an entry other than words has no field here, so it isn't kept when the entry is
 * parsed into this bean.
 */
package com.pelmelix.agent.model.driver;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * One word of the driving-licence OCR result (words_result.证号 and the like): {"words": "..."}.
 */
public class OCRDriverWordsBean extends BaseBean {
    private String words;

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
