/*
 * Serializable bean for one sharing record: the shared model's id and numeric type, a share type
 * and permission string, the ids of the users involved, and two time values. ZSharedLookUpDao
 * stores each of the ten fields in its own column. Every field is a nullable box and no setter
 * checks its input, so any mix of nulls can be stored and read back.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZSharedLookUp implements Serializable {

    private Long id;
    private Long modelId;
    /**
     * Held as an Integer. The DAO widens it to long to bind it and reads it back with getInt.
     */
    private Integer modelType;
    private String shareType;
    private String permission;
    private Long sharedWithUserId;
    private Long sharedByUserId;
    private Long ownerUserId;
    /**
     * sharedTime and expiryTime are plain Long values. This class never compares them or does
     * arithmetic on them.
     */
    private Long sharedTime;
    private Long expiryTime;

    public ZSharedLookUp() {
    }

    public ZSharedLookUp(Long id) {
        this.id = id;
    }

    /**
     * ZSharedLookUpDao.readEntity calls this with ten arguments in column order, so the parameter
     * order must stay matched to the table's columns.
     */
    public ZSharedLookUp(Long id, Long modelId, Integer modelType, String shareType, String permission, Long sharedWithUserId, Long sharedByUserId, Long ownerUserId, Long sharedTime, Long expiryTime) {
        this.id = id;
        this.modelId = modelId;
        this.modelType = modelType;
        this.shareType = shareType;
        this.permission = permission;
        this.sharedWithUserId = sharedWithUserId;
        this.sharedByUserId = sharedByUserId;
        this.ownerUserId = ownerUserId;
        this.sharedTime = sharedTime;
        this.expiryTime = expiryTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public Long getSharedWithUserId() {
        return sharedWithUserId;
    }

    public void setSharedWithUserId(Long sharedWithUserId) {
        this.sharedWithUserId = sharedWithUserId;
    }

    public Long getSharedByUserId() {
        return sharedByUserId;
    }

    public void setSharedByUserId(Long sharedByUserId) {
        this.sharedByUserId = sharedByUserId;
    }

    public Long getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(Long ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public Long getSharedTime() {
        return sharedTime;
    }

    public void setSharedTime(Long sharedTime) {
        this.sharedTime = sharedTime;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }
}
