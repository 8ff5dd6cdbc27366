/*
 * Response bean that adds three strings, action, cb and errorMessage, to BaseBean, each with a
 * plain getter and setter that apply no checks or defaults, so unset fields read as null.
 */
package com.pelmelix.agent.model.app.bean;

import com.pelmelix.hyl.net.model.BaseBean;

/**
 * 用户中心H5
 */
public class UserCenterH5Bean extends BaseBean {
	
	private String action;
	private String cb;
	private String errorMessage;
	
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	public String getCb() {
		return cb;
	}
	public void setCb(String cb) {
		this.cb = cb;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
