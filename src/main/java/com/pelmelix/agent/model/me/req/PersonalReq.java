/*
 * Request bean for personal identity verification. It carries the face photo, both sides of the ID
 * card, the raw OCR result, and the name, number and validity dates read from the card. Every
 * field is a String held as set, with no check of format or of consistency between fields.
 */
package com.pelmelix.agent.model.me.req;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 个人认证请求
 */
public class PersonalReq extends BaseBean {

    /**
     * The three image fields are Strings, so each image is held in whatever text form the caller
     * puts in, not as binary data.
     */
    private String headPhoto; // 人脸照片

    private String idCardImg1; // 身份证正面

    private String idCardImg2; // 身份证反面

    private String name; // 姓名

    /**
     * The whole OCR result as one string, kept beside the separate fields taken from the card.
     */
    private String verifyStr; // 身份证OCR结果

    private String idCardNum; // 身份证号

    /**
     * Issue and expiry dates are text. This class does not parse them or check that one comes
     * before the other.
     */
    private String registerDate; // 签发日期

    private String expireDate; // 失效日期

    /**
     * The kind of verification; its values are not defined in this class.
     */
    private String type; // 认证类型

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getIdCardImg1() {
        return idCardImg1;
    }

    public void setIdCardImg1(String idCardImg1) {
        this.idCardImg1 = idCardImg1;
    }

    public String getIdCardImg2() {
        return idCardImg2;
    }

    public void setIdCardImg2(String idCardImg2) {
        this.idCardImg2 = idCardImg2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVerifyStr() {
        return verifyStr;
    }

    public void setVerifyStr(String verifyStr) {
        this.verifyStr = verifyStr;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
