/*
 * Carries one page of version entries together with the response code, message and status and the
 * paging offset and limit, all as plain fields filled through setters.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

/**
 * One page of a note's versions with the paging values of page_context.
 */
public class APIVersionResponse implements Serializable {
    /**
     * code is a primitive int, so an unset code reads as 0 rather than null.
     */
    private int code;
    private String message;
    private String status;
    /**
     * Stays null until setApiVersions is called.
     */
    private APIVersion[] apiVersions;
    /**
     * offset and limit read as 0 until set.
     */
    private int offset;
    private int limit;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public APIVersion[] getApiVersions() {
        return apiVersions;
    }

    public void setApiVersions(APIVersion[] apiVersions) {
        this.apiVersions = apiVersions;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
