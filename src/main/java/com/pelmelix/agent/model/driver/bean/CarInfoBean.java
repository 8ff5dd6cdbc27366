/*
 * Describes one vehicle for a driver: plate, model, engine number, length and load weight as text,
 * and image strings each paired with an authorization status string. It also holds an overall
 * status, a licence OCR result and three usage flags. Fields are declared among the accessors,
 * which Java allows, so their order in the file has no effect on behaviour. All accessors store or
 * return the value as given, with no null fallback or validation.
 */
package com.pelmelix.agent.model.driver.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 车辆信息
 */
public class CarInfoBean extends BaseBean {
    private String id;
    private String driverPhone;
    private String vehiclePlateNo;
    private String model;
    private String engineNo;
    private String vehicleHeadImage;
    /**
     * Vehicle head, transport certificate and insurance card images each have a matching
     * AuthStatus string; the overall authStatus is not computed from them here.
     */
    private String vehicleHeadImageAuthStatus;
    private String transportCertificateImage;
    private String transportCertificateAuthStatus;
    private String insuranceCardImage;
    /**
     * Length and, further down, load weight are Strings, so any unit handling or numeric parsing
     * is left to the caller.
     */
    private String lengthStr;

    /**
     * The licence back image has its own status field, licenseBackImageStatus, separate from
     * licenseAuthStatus; the two are not linked here.
     */
    public String getLicenseBackImage() {
        return licenseBackImage;
    }

    public void setLicenseBackImage(String licenseBackImage) {
        this.licenseBackImage = licenseBackImage;
    }

    public String getLicenseBackImageStatus() {
        return licenseBackImageStatus;
    }

    public void setLicenseBackImageStatus(String licenseBackImageStatus) {
        this.licenseBackImageStatus = licenseBackImageStatus;
    }

    private String insuranceCardAuthStatus;
    private String authStatus;
    /**
     * Holds the licence OCR result as a single String rather than a structured bean such as
     * OCRResultBean.
     */
    private String licenseOcrResult;
    private String licenseFrontImage;
    private String licenseBackImage;
    private String licenseBackImageStatus;

    /**
     * Primitive flags default to false, so an unset bindVehicle, isInternalUse or isCommonUse
     * reads the same as false.
     */
    private boolean bindVehicle;

    /**
     * Field isInternalUse is read through isInternalUse() and written through setInternalUse, so
     * the JavaBeans property name is internalUse, not the field name.
     */
    public boolean isInternalUse() {
        return isInternalUse;
    }

    public void setInternalUse(boolean internalUse) {
        isInternalUse = internalUse;
    }

    /**
     * The field and its getter share the identifier isInternalUse; Java keeps method and field
     * names apart, so this compiles.
     */
    private boolean isInternalUse;

    /**
     * Same naming pattern: the property is commonUse and the field is isCommonUse.
     */
    public boolean isCommonUse() {
        return isCommonUse;
    }

    public void setCommonUse(boolean commonUse) {
        isCommonUse = commonUse;
    }

    private boolean isCommonUse;
    private String licenseAuthStatus;
    private String licenseNo;

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getLicenseFrontImage() {
        return licenseFrontImage;
    }

    public void setLicenseFrontImage(String licenseFrontImage) {
        this.licenseFrontImage = licenseFrontImage;
    }

    public String getLicenseAuthStatus() {
        return licenseAuthStatus;
    }

    public void setLicenseAuthStatus(String licenseAuthStatus) {
        this.licenseAuthStatus = licenseAuthStatus;
    }

    public String getVehicleHeadImage() {
        return this.vehicleHeadImage;
    }

    public void setVehicleHeadImage(String vehicleHeadImage) {
        this.vehicleHeadImage = vehicleHeadImage;
    }

    public String getVehicleHeadImageAuthStatus() {
        return this.vehicleHeadImageAuthStatus;
    }

    public void setVehicleHeadImageAuthStatus(String vehicleHeadImageAuthStatus) {
        this.vehicleHeadImageAuthStatus = vehicleHeadImageAuthStatus;
    }

    public String getTransportCertificateImage() {
        return this.transportCertificateImage;
    }

    public void setTransportCertificateImage(String transportCertificateImage) {
        this.transportCertificateImage = transportCertificateImage;
    }

    public String getTransportCertificateAuthStatus() {
        return this.transportCertificateAuthStatus;
    }

    public void setTransportCertificateAuthStatus(String transportCertificateAuthStatus) {
        this.transportCertificateAuthStatus = transportCertificateAuthStatus;
    }

    public String getInsuranceCardImage() {
        return this.insuranceCardImage;
    }

    public void setInsuranceCardImage(String insuranceCardImage) {
        this.insuranceCardImage = insuranceCardImage;
    }

    public String getInsuranceCardAuthStatus() {
        return this.insuranceCardAuthStatus;
    }

    public void setInsuranceCardAuthStatus(String insuranceCardAuthStatus) {
        this.insuranceCardAuthStatus = insuranceCardAuthStatus;
    }

    public String getLengthStr() {
        return lengthStr;
    }

    public void setLengthStr(String lengthStr) {
        this.lengthStr = lengthStr;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getLicenseOcrResult() {
        return licenseOcrResult;
    }

    public void setLicenseOcrResult(String licenseOcrResult) {
        this.licenseOcrResult = licenseOcrResult;
    }

    public boolean isBindVehicle() {
        return bindVehicle;
    }

    public void setBindVehicle(boolean bindVehicle) {
        this.bindVehicle = bindVehicle;
    }

    /**
     * loadWeightStr is declared after its accessors, at the end of the class; moving it changes
     * nothing.
     */
    public String getLoadWeightStr() {
        return loadWeightStr;
    }

    public void setLoadWeightStr(String loadWeightStr) {
        this.loadWeightStr = loadWeightStr;
    }

    private String loadWeightStr;

}
