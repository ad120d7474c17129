/*
 * Holds one resource's ids, name, format, size and status; every field is read-only except order,
 * which has the one setter.
 */
package com.zoho.notebook.nb_sync.sync.models;

import com.google.gson.annotations.SerializedName;

/**
 * A resource of a notecard as the notes API sends it.
 */
public class APIResourceResponse {
    private int code;
    private String resource_id;
    private String original_resource_id;
    private String docs_resource_id;
    private String name;
    private String format;
    /**
     * The hyphen in file-size can't appear in a Java name, so the annotation maps that key onto
     * fileSize, which is kept as text.
     */
    @SerializedName("file-size")
    private String fileSize;
    private int resource_status;
    /**
     * Boxed Integer, so null means no order, apart from 0.
     */
    private Integer order;
    /**
     * Boxed Booleans read null when absent, so unboxing them without a check throws
     * NullPointerException.
     */
    private Boolean audio_transcript;
    private Boolean smart_audio_transcript;

    public int getCode() {
        return code;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getOriginal_resource_id() {
        return original_resource_id;
    }

    public String getDocs_resource_id() {
        return docs_resource_id;
    }

    public String getName() {
        return name;
    }

    public String getFormat() {
        return format;
    }

    public String getFileSize() {
        return fileSize;
    }

    public int getResource_status() {
        return resource_status;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Boolean getAudio_transcript() {
        return audio_transcript;
    }

    public Boolean getSmart_audio_transcript() {
        return smart_audio_transcript;
    }
}
