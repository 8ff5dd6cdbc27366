/*
 * Collects a user profile in one object: identity and contact strings, personal and company
 * authorization statuses with remarks, ID card images and number, company, account and bank-card
 * beans, and contract fields. Every status is a free String that this class neither checks nor
 * interprets. Two getters, for the company bean and the bank-card list, replace null with a new
 * empty object. Every other getter returns the stored value, so null stays possible there.
 */
package com.pelmelix.agent.model.app.rsp;

import com.pelmelix.agent.model.app.bean.CompanyInfoBean;
import com.pelmelix.agent.model.wallet.bean.AccountInfoBean;
import com.pelmelix.agent.model.wallet.bean.MyBankBean;
import com.pelmelix.hyl.net.model.BaseBean;

import java.util.ArrayList;

public class UserInfoRsp extends BaseBean {
    private String phone;

    private String userId;

    private String userName;

    private String userRole;

    /**
     * Personal authorization status; its company counterpart is comAuthStatus, and each is paired
     * with a remark string.
     */
    private String authStatus;

    private String perAuthRemark;

    private String comAuthStatus;

    private String comAuthRemark;

    private String accountNo;

    private String headPhoto;

    private String bizId;

    private String clientId;

    private String unregisterStatus;

    private String avatarUrl;

    private String privacyAgreementStatus;

    private String comInfoStatus;

    /**
     * Primitive booleans default to false, so a response that never sets them reads the same as an
     * explicit false.
     */
    private boolean idCardValidFlg;

    private boolean businessLicenseValidFlg;


    /**
     * Kept null until set; the getter below hides that from callers.
     */
    private CompanyInfoBean fleetCompanyResp;
    /**
     * No null fallback here, unlike fleetCompanyResp, so callers of getAccountInfo must handle
     * null.
     */
    private AccountInfoBean accountInfo;

    private String idCardImg1;

    private String idCardImg2;

    private String idCardNo;

    /**
     * Each card in the list is a MyBankBean; its getter substitutes an empty list when this field
     * is null.
     */
    private ArrayList<MyBankBean> bankCardInfoList;
    /**
     * The face, ID card and bank card statuses are separate strings, and nothing in this class
     * ties them to authStatus.
     */
    private String faceAuthStatus;
    private String idCardAuthStatus;
    /**
     * The contract-signed value is kept as a String, not a boolean, so callers compare its text
     * rather than testing it directly.
     */
    private String fleetContractSigned;
    private String fleetContractPreviewUrl;
    private String bankCardAuthStatus;

    /**
     * Boolean accessors use the is prefix, giving property names idCardValidFlg and
     * businessLicenseValidFlg under the JavaBeans naming convention.
     */
    public boolean isIdCardValidFlg() {
        return this.idCardValidFlg;
    }

    public void setIdCardValidFlg(boolean idCardValidFlg) {
        this.idCardValidFlg = idCardValidFlg;
    }

    public boolean isBusinessLicenseValidFlg() {
        return this.businessLicenseValidFlg;
    }

    public void setBusinessLicenseValidFlg(boolean businessLicenseValidFlg) {
        this.businessLicenseValidFlg = businessLicenseValidFlg;
    }

    public String getComInfoStatus() {
        return this.comInfoStatus;
    }

    public void setComInfoStatus(String comInfoStatus) {
        this.comInfoStatus = comInfoStatus;
    }

    public String getHeadPhoto() {
        return this.headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getAccountNo() {
        return this.accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getBizId() {
        return this.bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPrivacyAgreementStatus() {
        return this.privacyAgreementStatus;
    }

    public void setPrivacyAgreementStatus(String privacyAgreementStatus) {
        this.privacyAgreementStatus = privacyAgreementStatus;
    }

    public String getUnregisterStatus() {
        return this.unregisterStatus;
    }

    public void setUnregisterStatus(String unregisterStatus) {
        this.unregisterStatus = unregisterStatus;
    }


    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserRole() {
        return this.userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getAuthStatus() {
        return this.authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public String getPerAuthRemark() {
        return this.perAuthRemark;
    }

    public void setPerAuthRemark(String perAuthRemark) {
        this.perAuthRemark = perAuthRemark;
    }

    public String getComAuthStatus() {
        return this.comAuthStatus;
    }

    public void setComAuthStatus(String comAuthStatus) {
        this.comAuthStatus = comAuthStatus;
    }

    public String getComAuthRemark() {
        return this.comAuthRemark;
    }

    public void setComAuthRemark(String comAuthRemark) {
        this.comAuthRemark = comAuthRemark;
    }


    public CompanyInfoBean getFleetCompanyResp() {
        // Builds a new CompanyInfoBean on each call while the field is null and does not store it,
        // so fields set on the returned object are lost and two calls give two distinct objects.
        return fleetCompanyResp == null ? new CompanyInfoBean() : fleetCompanyResp;
    }

    public void setFleetCompanyResp(CompanyInfoBean fleetCompanyResp) {
        this.fleetCompanyResp = fleetCompanyResp;
    }

    public AccountInfoBean getAccountInfo() {
        return this.accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        // Stores the reference as given; passing null clears it and makes getAccountInfo return
        // null.
        this.accountInfo = accountInfo;
    }

    public String getIdCardImg1() {
        return this.idCardImg1;
    }

    public void setIdCardImg1(String idCardImg1) {
        this.idCardImg1 = idCardImg1;
    }

    public String getIdCardImg2() {
        return this.idCardImg2;
    }

    public void setIdCardImg2(String idCardImg2) {
        this.idCardImg2 = idCardImg2;
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public ArrayList<MyBankBean> getBankCardInfoList() {
        // Same fallback as getFleetCompanyResp: while the field is unset, each call returns a new
        // empty list, so cards added to it are not stored. Once the field is set, the stored list
        // itself is returned and changes to it persist.
        return bankCardInfoList == null ? new ArrayList<>() : bankCardInfoList;
    }

    public void setBankCardInfoList(ArrayList<MyBankBean> bankCardInfoList) {
        // Setting null restores the empty-list fallback rather than making the getter return null.
        this.bankCardInfoList = bankCardInfoList;
    }

    public String getFaceAuthStatus() {
        return this.faceAuthStatus;
    }

    public void setFaceAuthStatus(String faceAuthStatus) {
        this.faceAuthStatus = faceAuthStatus;
    }

    public String getIdCardAuthStatus() {
        return this.idCardAuthStatus;
    }

    public void setIdCardAuthStatus(String idCardAuthStatus) {
        this.idCardAuthStatus = idCardAuthStatus;
    }

    public String getFleetContractSigned() {
        return this.fleetContractSigned;
    }

    public void setFleetContractSigned(String fleetContractSigned) {
        this.fleetContractSigned = fleetContractSigned;
    }

    public String getFleetContractPreviewUrl() {
        return this.fleetContractPreviewUrl;
    }

    public void setFleetContractPreviewUrl(String fleetContractPreviewUrl) {
        this.fleetContractPreviewUrl = fleetContractPreviewUrl;
    }

    public String getBankCardAuthStatus() {
        return this.bankCardAuthStatus;
    }

    public void setBankCardAuthStatus(String bankCardAuthStatus) {
        this.bankCardAuthStatus = bankCardAuthStatus;
    }

}
