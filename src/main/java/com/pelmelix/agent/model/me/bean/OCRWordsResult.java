/*
 * Holds five OCRCompanyInfo values, one for each recognized company field, each reached through
 * its own getter and setter, and sits inside OCRCompanyResult as words_result.
 */
package com.pelmelix.agent.model.me.bean;

import com.pelmelix.hyl.net.model.BaseBean;

public class OCRWordsResult extends BaseBean {

    /**
     * The field and accessor names are non-ASCII identifiers, so renaming any of them changes the
     * bean property names that other code sees.
     */
    private OCRCompanyInfo 单位名称;
    private OCRCompanyInfo 法人;
    private OCRCompanyInfo 地址;
    private OCRCompanyInfo 社会信用代码;
    private OCRCompanyInfo 营业期限;

    public OCRCompanyInfo get社会信用代码() {
        return 社会信用代码;
    }

    public void set社会信用代码(OCRCompanyInfo 社会信用代码) {
        this.社会信用代码 = 社会信用代码;
    }

    public OCRCompanyInfo get单位名称() {
        return 单位名称;
    }

    public void set单位名称(OCRCompanyInfo 单位名称) {
        this.单位名称 = 单位名称;
    }

    public OCRCompanyInfo get地址() {
        return 地址;
    }

    public void set地址(OCRCompanyInfo 地址) {
        this.地址 = 地址;
    }

    public OCRCompanyInfo get法人() {
        return 法人;
    }

    public void set法人(OCRCompanyInfo 法人) {
        this.法人 = 法人;
    }

    public OCRCompanyInfo get营业期限() {
        return 营业期限;
    }

    public void set营业期限(OCRCompanyInfo 营业期限) {
        this.营业期限 = 营业期限;
    }
}
