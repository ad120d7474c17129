/*
 * Holds one notification row as a plain Serializable object whose fields mirror the ZNOTIFICATION
 * columns that ZNotificationDao binds and reads. It carries no DAO session, so it has no lazy
 * relations and no active delete, refresh or update. modelId and modelType are plain values, not
 * resolved to another entity. id stays null until the DAO copies in the row id after an insert.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZNotification implements Serializable {

    private Long id;
    private String remoteId;
    private Long modelId;
    private Integer modelType;
    private Integer status;
    private String title;
    private String msg;
    private java.util.Date createdDate;

    public ZNotification() {
    }

    /**
     * Only the key is set; every other field is null, which the DAO stores as NULL.
     */
    public ZNotification(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order that ZNotificationDao.readEntity reads from the
     * cursor.
     */
    public ZNotification(Long id, String remoteId, Long modelId, Integer modelType, Integer status, String title, String msg, java.util.Date createdDate) {
        this.id = id;
        this.remoteId = remoteId;
        this.modelId = modelId;
        this.modelType = modelType;
        this.status = status;
        this.title = title;
        this.msg = msg;
        this.createdDate = createdDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public Integer getModelType() {
        return modelType;
    }

    public void setModelType(Integer modelType) {
        this.modelType = modelType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public java.util.Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(java.util.Date createdDate) {
        this.createdDate = createdDate;
    }
}
