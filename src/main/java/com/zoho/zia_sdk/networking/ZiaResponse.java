/*
 * Carries a task's outcome: a result code, the data and the HTTP status. The tasks fill these in,
 * and ZiaTask.completed routes them to a listener by code.
 */
package com.zoho.zia_sdk.networking;

public final class ZiaResponse
{
	public static enum Code
	{
		OK("OK"),
		AUTHENTICATION_ERROR("Invalid token submitted"),
		NETWORK_ERROR("network error"),
		BAD_REQUEST_RETRY("BAD request"),
		UNKNOWN_ERROR("Something went wrong"),
		HANDLER_INITIALIZATION_ERROR("Error in ZiaHandler initialization");

		Code(String value)
		{
		}
	}

	public Code code;
	/**
	 * In the tasks here this is either the response body as a String or null.
	 */
	public Object data;
	public int httpStatus;
}
