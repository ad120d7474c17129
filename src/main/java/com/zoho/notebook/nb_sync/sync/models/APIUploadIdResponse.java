/*
 * Read-only holder for an upload id, its URL and several x- values: every field is private with no
 * setter, so only reflection, as Gson uses, can fill it.
 */
package com.zoho.notebook.nb_sync.sync.models;

import com.google.gson.annotations.SerializedName;

/**
 * Where and how to upload a file to the upload server; the x- values go back as headers.
 */
public class APIUploadIdResponse {
    private int code;
    private String upload_id;
    private String upload_url;
    /**
     * Hyphenated keys can't be Java names, so each annotation maps one x- key onto a camel-case
     * field.
     */
    @SerializedName("x-service")
    private String xService;
    @SerializedName("x-parent_id")
    private String xParentId;
    @SerializedName("x-notify-to")
    private String xNotifyTo;
    @SerializedName("x-cli-msg")
    private String xCliMsg;
    @SerializedName("x-uploadto")
    private String xUploadTo;
    @SerializedName("x-folderid")
    private String xFolderId;

    public int getCode() {
        return code;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public String getUpload_url() {
        return upload_url;
    }

    /**
     * The getters keep a lower-case x after get, as in getxService.
     */
    public String getxService() {
        return xService;
    }

    public String getxParentId() {
        return xParentId;
    }

    public String getxNotifyTo() {
        return xNotifyTo;
    }

    public String getxCliMsg() {
        return xCliMsg;
    }

    public String getxUploadTo() {
        return xUploadTo;
    }

    public String getxFolderId() {
        return xFolderId;
    }
}
