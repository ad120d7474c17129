package com.zoho.accounts.zohoaccounts.networking;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;

import okhttp3.Headers;

import org.json.JSONObject;

/**
 * Result of a blocking request: the parsed JSON body and headers on success, or the error code and
 * exception when the request or the parsing failed.
 */
public class IAMNetworkResponse {
    private boolean success;
    private JSONObject response;
    private IAMErrorCodes iamErrorCodes;
    private Exception exception;
    private Headers headers;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public JSONObject getResponse() {
        return response;
    }

    public void setResponse(JSONObject response) {
        this.response = response;
    }

    public IAMErrorCodes getIamErrorCodes() {
        return iamErrorCodes;
    }

    public void setIamErrorCodes(IAMErrorCodes iamErrorCodes) {
        this.iamErrorCodes = iamErrorCodes;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }
}
