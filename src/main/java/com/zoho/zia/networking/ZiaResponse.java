/*
 * Mutable result of a task: a status code, a payload and the HTTP status. Setters fill it in, and
 * ZiaTask reads the code to choose which listener callback fires.
 */
package com.zoho.zia.networking;

import com.zoho.zia.networking.utils.HttpDataWrapper;

import java.util.Hashtable;

public final class ZiaResponse {

	private Code code;
	private Object data;
	private int httpStatus;

	public Code getCode() {
		return code;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Requires data to hold a String, since the cast fails otherwise; HttpDataWrapper turns that
	 * string into an object, which is then cast to Hashtable.
	 */
	public Hashtable getDataAsHashTable() {
		return (Hashtable) HttpDataWrapper.getObject((String) data);
	}

	public int getHttpStatus() {
		return httpStatus;
	}

	public void setCode(Code code) {
		this.code = code;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setHttpStatus(int httpStatus) {
		this.httpStatus = httpStatus;
	}

	public enum Code {

		OK("OK"),
		AUTHENTICATION_ERROR("Invalid token submitted"),
		NETWORK_ERROR("network error"),
		BAD_REQUEST_RETRY("BAD request"),
		UNKNOWN_ERROR("Something went wrong"),
		HANDLER_INITIALIZATION_ERROR("Error in ZiaHandler initialization"),
		SERVER_ERROR("Server Error");

		String description;

		Code(String description) {
			this.description = description;
		}


		public String getDescription() {
			return description;
		}

		public String getName() {
			return this.name();
		}
	}

}
