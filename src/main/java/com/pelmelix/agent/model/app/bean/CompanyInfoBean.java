/*
 * Holds a company's registration record on top of what CompanyBankInfoBean holds: names and
 * addresses, licence, legal-person ID, permit, power of attorney and insurance policy images and
 * their audit statuses, plus account, route and dispatch fields. Every field except id is a
 * String, and each is reached only through plain getters and setters that neither check nor
 * convert anything. Status codes, dates and numbers therefore come back exactly as they were set,
 * and any field never set reads as null.
 */
package com.pelmelix.agent.model.app.bean;

/**
 * 公司信息Bean
 */
public class CompanyInfoBean extends CompanyBankInfoBean {
	
	/**id*/
    private Long id;
    
    /**法人公司名称*/
	private String name;
	
	/**公司类型*/
	private String type;
	
	/**公司地址*/
	private String address;
	
	/**经营地址*/
	private String businessAddress;
	
	/**营业执照存放地址*/
	private String businessLicenseImage;
	
	/**营业执照No*/
	private String businessLicenseNo;
	
	/**注册地址*/
	private String businessLicenseAddress;
	
	/**营业执照认证类型*/
	private String businessLicenseAuthStatus;
	
	/** 法人身份证正面 */
	private String legalPersonIDCradFrontImage;
	
	/**法人身份证反面*/
	private String legalPersonIDCradBackImage;
	
	/**法人身份证No*/
	private String legalPersonIDCardNo;
	
	/**法人姓名*/
	private String legalPersonName;
	
	/**法人注册手机号*/
	private String legalPersonPhone;
	
	/**法人身份证审核状态*/
	private String legalPersonIDCardAuthStatus;
	
	/**法人手持身份证*/
	private String  legalPersonHandIDCardImage;
	
	/**法人手持身份证是否认证*/
	private String  legalPersonHandIDCardImageAuthStatus;
	
	/**运营许可证存放地址*/
	private String transportCertificateImage;
	
	/**运营许可证No*/
	private String transportCertificateNo;
	
	/**运营许可证认证状态*/
	private String transportCertificateAuthStatus;
	
	/**授权书存放地址*/
	private String powerAttorneyImage;
	
	/**授权书认证状态*/
	private String powerAttorneyAuthStatus;
	
	/**注册司机姓名*/
	private String registerDriverName;
	
	/**注册司机手机号*/
	private String registerDriverPhone;
	
	/**UC ID*/
	private String ucid;
	
	/**UC 用户名*/
	private String ucName;
	
	/**UC 密码*/
	private String ucPassword;
	
	/**ZCZU帐号 */
	private String accountNo;
	
	/**司机注册地 */
	private String userRouteCode;
	
	/**司机注册地 */
	private String userRouteName;
	
	/**非注册状态 0-正常；1-不在册；2-拉入黑名单 */
	private String unregisterStatus;
	
	/** 营业执照有效期  营业执照结束日期*/
	private String businessLicenseEndDate;
	
	/**认证人名称 */
	private String authUserName;
	
	/**认证备注*/
	private String authRemark;
	
	/** 所在城市 */
	private String companyCity;
	
	/** 所在省份 */
	private String companyProvince;

	/**司机调度权限*/
	private String driverDispatchAuthLevel;

	/**车辆调度权限*/
	private String vehicleDispatchAuthLevel;

	/**
	 * 司机操作权限
	 * 0 可操作
	 * 1 不可操作
	 */
	private String driverOptPower;

	/** 保险保单图片上传状态 */
	private String insurancePolicyImageUploadStatus;

	/**
	 * 保险保单图片存放地址
	 */
	private String insurancePolicyImage;

	/**
	 * 保险保单图片认证状态
	 * 0 未提交
	 * 1 已认证
	 * 2 审核中
	 * 3 被拒绝
	 * 4 预登记
	 *
	 */
	private String insurancePolicyImageAuthStatus;

	/**
	 * id is a boxed Long, so it stays null until set, and unboxing it into a long without a null
	 * check throws NullPointerException.
	 */
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The company type is returned as raw text; no set of allowed values is enforced in this
	 * class.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}

	/**
	 * Returns the stored image location as given; nothing here checks that it is a well-formed
	 * address.
	 */
	public String getBusinessLicenseImage() {
		return businessLicenseImage;
	}

	public void setBusinessLicenseImage(String businessLicenseImage) {
		this.businessLicenseImage = businessLicenseImage;
	}

	public String getBusinessLicenseNo() {
		return businessLicenseNo;
	}

	public void setBusinessLicenseNo(String businessLicenseNo) {
		this.businessLicenseNo = businessLicenseNo;
	}

	public String getBusinessLicenseAddress() {
		return businessLicenseAddress;
	}

	public void setBusinessLicenseAddress(String businessLicenseAddress) {
		this.businessLicenseAddress = businessLicenseAddress;
	}

	/**
	 * The class defines no constants for audit statuses, so callers compare raw strings; putting
	 * the literal first, as in "1".equals(status), gives false rather than throwing when the
	 * status is null.
	 */
	public String getBusinessLicenseAuthStatus() {
		return businessLicenseAuthStatus;
	}

	public void setBusinessLicenseAuthStatus(String businessLicenseAuthStatus) {
		this.businessLicenseAuthStatus = businessLicenseAuthStatus;
	}

	/**
	 * The front and back ID images are independent fields, so setting one leaves the other
	 * unchanged.
	 */
	public String getLegalPersonIDCradFrontImage() {
		return legalPersonIDCradFrontImage;
	}

	public void setLegalPersonIDCradFrontImage(String legalPersonIDCradFrontImage) {
		this.legalPersonIDCradFrontImage = legalPersonIDCradFrontImage;
	}

	public String getLegalPersonIDCradBackImage() {
		return legalPersonIDCradBackImage;
	}

	public void setLegalPersonIDCradBackImage(String legalPersonIDCradBackImage) {
		this.legalPersonIDCradBackImage = legalPersonIDCradBackImage;
	}

	/**
	 * The ID number is kept as text, so no numeric parsing or length check happens here.
	 */
	public String getLegalPersonIDCardNo() {
		return legalPersonIDCardNo;
	}

	public void setLegalPersonIDCardNo(String legalPersonIDCardNo) {
		this.legalPersonIDCardNo = legalPersonIDCardNo;
	}

	public String getLegalPersonName() {
		return legalPersonName;
	}

	public void setLegalPersonName(String legalPersonName) {
		this.legalPersonName = legalPersonName;
	}

	public String getLegalPersonPhone() {
		return legalPersonPhone;
	}

	
	/**
	 * The licence end date is a String, not a date type, so it is neither parsed nor
	 * format-checked here; callers that compare it with today's date must parse it first.
	 */
	public String getBusinessLicenseEndDate() {
		return businessLicenseEndDate;
	}

	public void setBusinessLicenseEndDate(String businessLicenseEndDate) {
		this.businessLicenseEndDate = businessLicenseEndDate;
	}

	/**
	 * Pairs with getLegalPersonPhone, even though the two accessors sit apart.
	 */
	public void setLegalPersonPhone(String legalPersonPhone) {
		this.legalPersonPhone = legalPersonPhone;
	}

	public String getLegalPersonIDCardAuthStatus() {
		return legalPersonIDCardAuthStatus;
	}

	public void setLegalPersonIDCardAuthStatus(String legalPersonIDCardAuthStatus) {
		this.legalPersonIDCardAuthStatus = legalPersonIDCardAuthStatus;
	}

	public String getLegalPersonHandIDCardImage() {
		return legalPersonHandIDCardImage;
	}

	public void setLegalPersonHandIDCardImage(String legalPersonHandIDCardImage) {
		this.legalPersonHandIDCardImage = legalPersonHandIDCardImage;
	}

	/**
	 * This status is separate from legalPersonIDCardAuthStatus; the two can hold different values
	 * and nothing here keeps them in step.
	 */
	public String getLegalPersonHandIDCardImageAuthStatus() {
		return legalPersonHandIDCardImageAuthStatus;
	}

	public void setLegalPersonHandIDCardImageAuthStatus(
			String legalPersonHandIDCardImageAuthStatus) {
		this.legalPersonHandIDCardImageAuthStatus = legalPersonHandIDCardImageAuthStatus;
	}

	public String getPowerAttorneyImage() {
		return powerAttorneyImage;
	}

	public void setPowerAttorneyImage(String powerAttorneyImage) {
		this.powerAttorneyImage = powerAttorneyImage;
	}

	public String getPowerAttorneyAuthStatus() {
		return powerAttorneyAuthStatus;
	}

	public void setPowerAttorneyAuthStatus(String powerAttorneyAuthStatus) {
		this.powerAttorneyAuthStatus = powerAttorneyAuthStatus;
	}

	public String getTransportCertificateImage() {
		return transportCertificateImage;
	}

	public void setTransportCertificateImage(String transportCertificateImage) {
		this.transportCertificateImage = transportCertificateImage;
	}

	public String getTransportCertificateNo() {
		return transportCertificateNo;
	}

	public void setTransportCertificateNo(String transportCertificateNo) {
		this.transportCertificateNo = transportCertificateNo;
	}

	/**
	 * The permit status is independent of the permit number and image, so a status can be set
	 * while either of those is still null.
	 */
	public String getTransportCertificateAuthStatus() {
		return transportCertificateAuthStatus;
	}

	public void setTransportCertificateAuthStatus(
			String transportCertificateAuthStatus) {
		this.transportCertificateAuthStatus = transportCertificateAuthStatus;
	}

	public String getRegisterDriverName() {
		return registerDriverName;
	}

	public void setRegisterDriverName(String registerDriverName) {
		this.registerDriverName = registerDriverName;
	}

	public String getRegisterDriverPhone() {
		return registerDriverPhone;
	}

	public void setRegisterDriverPhone(String registerDriverPhone) {
		this.registerDriverPhone = registerDriverPhone;
	}

	public String getUcid() {
		return ucid;
	}

	public void setUcid(String ucid) {
		this.ucid = ucid;
	}

	public String getUcName() {
		return ucName;
	}

	public void setUcName(String ucName) {
		this.ucName = ucName;
	}

	/**
	 * Returns the value exactly as it was set, with no transformation.
	 */
	public String getUcPassword() {
		return ucPassword;
	}

	public void setUcPassword(String ucPassword) {
		this.ucPassword = ucPassword;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}


	public String getUserRouteCode() {
		return userRouteCode;
	}

	public void setUserRouteCode(String userRouteCode) {
		this.userRouteCode = userRouteCode;
	}

	public String getUserRouteName() {
		return userRouteName;
	}

	public void setUserRouteName(String userRouteName) {
		this.userRouteName = userRouteName;
	}

	/**
	 * The field comment lists "0", "1" and "2"; any other value is stored and returned unchanged,
	 * because the setter does not validate.
	 */
	public String getUnregisterStatus() {
		return unregisterStatus;
	}

	public void setUnregisterStatus(String unregisterStatus) {
		this.unregisterStatus = unregisterStatus;
	}

	public String getAuthUserName() {
		return authUserName;
	}

	public void setAuthUserName(String authUserName) {
		this.authUserName = authUserName;
	}

	public String getAuthRemark() {
		return authRemark;
	}

	public void setAuthRemark(String authRemark) {
		this.authRemark = authRemark;
	}

	public String getCompanyCity() {
		return companyCity;
	}

	public void setCompanyCity(String companyCity) {
		this.companyCity = companyCity;
	}

	public String getCompanyProvince() {
		return companyProvince;
	}

	public void setCompanyProvince(String companyProvince) {
		this.companyProvince = companyProvince;
	}

	/**
	 * The dispatch levels are raw strings, and this class defines no range or meaning for them.
	 */
	public String getDriverDispatchAuthLevel() {
		return driverDispatchAuthLevel;
	}

	public void setDriverDispatchAuthLevel(String driverDispatchAuthLevel) {
		this.driverDispatchAuthLevel = driverDispatchAuthLevel;
	}

	public String getVehicleDispatchAuthLevel() {
		return vehicleDispatchAuthLevel;
	}

	public void setVehicleDispatchAuthLevel(String vehicleDispatchAuthLevel) {
		this.vehicleDispatchAuthLevel = vehicleDispatchAuthLevel;
	}

	/**
	 * "0" means operable and "1" not, so "0".equals(getDriverOptPower()) is true only for "0"; a
	 * null value gives false.
	 */
	public String getDriverOptPower() {
		return driverOptPower;
	}

	public void setDriverOptPower(String driverOptPower) {
		this.driverOptPower = driverOptPower;
	}

	/**
	 * The upload status is stored separately from insurancePolicyImageAuthStatus, so an upload
	 * state and an audit state can be held at the same time.
	 */
	public String getInsurancePolicyImageUploadStatus() {
		return insurancePolicyImageUploadStatus;
	}

	public void setInsurancePolicyImageUploadStatus(String insurancePolicyImageUploadStatus) {
		this.insurancePolicyImageUploadStatus = insurancePolicyImageUploadStatus;
	}

	public String getInsurancePolicyImage() {
		return insurancePolicyImage;
	}

	public void setInsurancePolicyImage(String insurancePolicyImage) {
		this.insurancePolicyImage = insurancePolicyImage;
	}

	/**
	 * Only the five codes on the field comment are documented; a value outside "0" to "4" reaches
	 * callers unchanged.
	 */
	public String getInsurancePolicyImageAuthStatus() {
		return insurancePolicyImageAuthStatus;
	}

	public void setInsurancePolicyImageAuthStatus(String insurancePolicyImageAuthStatus) {
		this.insurancePolicyImageAuthStatus = insurancePolicyImageAuthStatus;
	}


}
