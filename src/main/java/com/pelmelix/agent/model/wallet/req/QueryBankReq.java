/*
 * Carries one bank account number as a string; it stays null until its setter runs.
 */
package com.pelmelix.agent.model.wallet.req;

public class QueryBankReq {
	private String bankAccountNo;

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

}
