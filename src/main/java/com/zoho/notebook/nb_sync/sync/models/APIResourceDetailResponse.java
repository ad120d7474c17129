/*
 * Read-only holder for one resource's details: private fields with getters and no setters, so the
 * values can be filled only by reflection.
 */
package com.zoho.notebook.nb_sync.sync.models;

/**
 * The server state of one resource: its name, OCR and detection text and what happened to it.
 */
public class APIResourceDetailResponse {
    private int code;
    private String name;
    private String docs_version_id;
    private String download_url;
    private String original_resource_id;
    private String ocr_resource_id;
    /**
     * ocr_text reads null when unset, not an empty string.
     */
    private String ocr_text;
    /**
     * Kept as one string; any splitting into parts happens outside this class.
     */
    private String objects_detected;
    /**
     * Four separate flags, each false when unset; their getters share the field names, as in
     * isdeleted().
     */
    private boolean isdeleted;
    private boolean istrashed;
    private boolean isedited;
    private boolean isrenamed;

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDocs_version_id() {
        return docs_version_id;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getOriginal_resource_id() {
        return original_resource_id;
    }

    public String getOcr_resource_id() {
        return ocr_resource_id;
    }

    public String getOcr_text() {
        return ocr_text;
    }

    public String getObjects_detected() {
        return objects_detected;
    }

    public boolean isdeleted() {
        return isdeleted;
    }

    public boolean istrashed() {
        return istrashed;
    }

    public boolean isedited() {
        return isedited;
    }

    public boolean isrenamed() {
        return isrenamed;
    }
}
