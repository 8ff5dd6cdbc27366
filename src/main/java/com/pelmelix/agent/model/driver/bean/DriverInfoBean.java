/*
 * Carries one driver's record: contact details, ID card images with validity date and OCR text,
 * the driving-licence image and OCR text, the transport qualification image, and a status string
 * for each document plus an overall one. Every field is a string with a plain accessor and no
 * checks, so a missing value is null and statuses are compared as text.
 */
package com.pelmelix.agent.model.driver.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 司机信息: a row of api/driver/getList.do, the driver of searchDriver.do and the body of
 * api/driver/addDriver.do. Auth statuses: "0" not verified, "1" verified, "2" verifying, "3" failed.
 */
public class DriverInfoBean extends BaseBean {
    private String id;
    /** 姓名 */
    private String name;
    /** 手机号 */
    private String phone;
    /** 性别 (from ID card OCR) */
    private String gender;
    /** 身份证号 */
    private String idCardNo;
    /** 身份证正面照 */
    private String idCardFrontImage;
    /** 身份证反面照 */
    private String idCardBackImage;
    /** 身份证有效期 "yyyy-MM-dd 00:00:00" */
    private String idCardValidDate;
    /** 身份证 OCR words_result (JSON) */
    private String idCardOcrResult;
    /**
     * Status of the ID card alone; each document has its own code, so one can be verified while
     * another has failed.
     */
    private String idCardAuthStatus;
    /** 驾驶证照 */
    private String driverLicenseFrontImage;
    /** 驾驶证 OCR words_result (JSON) */
    private String driverLicenseOcrResult;
    /**
     * Only a front image is held for the driving licence; there is no back-image field.
     */
    private String driverLicenseAuthStatus;
    /** 道路运输从业资格证照 */
    private String transportationLicense;
    /**
     * Status for the transport qualification, whose image is held in transportationLicense itself
     * rather than in an *Image field.
     */
    private String transportationLicenseAuthStatus;
    /** 司机认证状态 */
    private String authStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardFrontImage() {
        return idCardFrontImage;
    }

    public void setIdCardFrontImage(String idCardFrontImage) {
        this.idCardFrontImage = idCardFrontImage;
    }

    public String getIdCardBackImage() {
        return idCardBackImage;
    }

    public void setIdCardBackImage(String idCardBackImage) {
        this.idCardBackImage = idCardBackImage;
    }

    /**
     * Returned as stored, still with the " 00:00:00" time part; a caller that needs only the date
     * must cut it off.
     */
    public String getIdCardValidDate() {
        return idCardValidDate;
    }

    public void setIdCardValidDate(String idCardValidDate) {
        this.idCardValidDate = idCardValidDate;
    }

    /**
     * Returns the raw JSON text; parsing it into word beans is left to the caller.
     */
    public String getIdCardOcrResult() {
        return idCardOcrResult;
    }

    public void setIdCardOcrResult(String idCardOcrResult) {
        this.idCardOcrResult = idCardOcrResult;
    }

    public String getIdCardAuthStatus() {
        return idCardAuthStatus;
    }

    public void setIdCardAuthStatus(String idCardAuthStatus) {
        this.idCardAuthStatus = idCardAuthStatus;
    }

    public String getDriverLicenseFrontImage() {
        return driverLicenseFrontImage;
    }

    public void setDriverLicenseFrontImage(String driverLicenseFrontImage) {
        this.driverLicenseFrontImage = driverLicenseFrontImage;
    }

    /**
     * Also raw JSON text, parsed by the caller if needed.
     */
    public String getDriverLicenseOcrResult() {
        return driverLicenseOcrResult;
    }

    public void setDriverLicenseOcrResult(String driverLicenseOcrResult) {
        this.driverLicenseOcrResult = driverLicenseOcrResult;
    }

    public String getDriverLicenseAuthStatus() {
        return driverLicenseAuthStatus;
    }

    public void setDriverLicenseAuthStatus(String driverLicenseAuthStatus) {
        this.driverLicenseAuthStatus = driverLicenseAuthStatus;
    }

    public String getTransportationLicense() {
        return transportationLicense;
    }

    public void setTransportationLicense(String transportationLicense) {
        this.transportationLicense = transportationLicense;
    }

    public String getTransportationLicenseAuthStatus() {
        return transportationLicenseAuthStatus;
    }

    public void setTransportationLicenseAuthStatus(String transportationLicenseAuthStatus) {
        this.transportationLicenseAuthStatus = transportationLicenseAuthStatus;
    }

    /**
     * The overall driver status; nothing here derives it from the three document statuses.
     */
    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }
}
