/*
 * Holds a bind id and a validation code as two plain string fields with no checks; each stays null
 * until its setter runs.
 */
package com.pelmelix.agent.model.wallet.req;

public class BindingCardReq {
	private String bindId;

	private String validateCode;

	public String getBindId() {
		return bindId;
	}

	public void setBindId(String bindId) {
		this.bindId = bindId;
	}

	/**
	 * 验证码
	 */
	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}
}
