/*
 * Pairs a number string with one word-result bean for an OCR reading; the bean field's name is
 * used as given and its accessors have no logic.
 */
package com.pelmelix.agent.model.driver;

import com.pelmelix.hyl.net.model.BaseBean;

public class OCRBean extends BaseBean {
    private String number;

    private OCRDriverWordsBean 证号;


    public OCRDriverWordsBean get证号() {
        return this.证号;
    }

    public void set证号(OCRDriverWordsBean words证号) {
        this.证号 = words证号;
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
