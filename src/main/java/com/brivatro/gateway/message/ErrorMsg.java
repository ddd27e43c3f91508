/*
 * Holds the outcome of CheckData: error is compared against the DataErrorCode codes, and errorMsg
 * holds the matching text.
 */
package com.brivatro.gateway.message;

/**
 * CheckData's verdict: a DataErrorCode code and its text.
 */
public class ErrorMsg {

	private Integer error;
	private String errorMsg;

	public Integer getError() {
		return error;
	}
	public void setError(Integer error) {
		this.error = error;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
