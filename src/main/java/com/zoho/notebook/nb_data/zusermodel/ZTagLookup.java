/*
 * Serializable link record that ties a tag id to a model id, with an integer model type and two
 * integer sync status codes. ZTagLookupDao stores it in ZTAGLOOKUP. That table declares no foreign
 * keys, so nothing in this code checks that tagId or modelId point at existing rows.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZTagLookup implements Serializable {

    /**
     * Row key; null until ZTagLookupDao.updateKeyAfterInsert sets it from the inserted row id.
     */
    private Long id;
    private Long tagId;
    private Long modelId;
    private Integer modelType;
    private Integer constructiveSyncStatus;
    private Integer destructiveSyncStatus;

    public ZTagLookup() {
    }

    public ZTagLookup(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches cursor offsets 0 to 5 in ZTagLookupDao.readEntity.
     */
    public ZTagLookup(Long id, Long tagId, Long modelId, Integer modelType, Integer constructiveSyncStatus, Integer destructiveSyncStatus) {
        this.id = id;
        this.tagId = tagId;
        this.modelId = modelId;
        this.modelType = modelType;
        this.constructiveSyncStatus = constructiveSyncStatus;
        this.destructiveSyncStatus = destructiveSyncStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTagId() {
        return tagId;
    }

    public void setTagId(Long tagId) {
        this.tagId = tagId;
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

    public Integer getConstructiveSyncStatus() {
        return constructiveSyncStatus;
    }

    public void setConstructiveSyncStatus(Integer constructiveSyncStatus) {
        this.constructiveSyncStatus = constructiveSyncStatus;
    }

    public Integer getDestructiveSyncStatus() {
        return destructiveSyncStatus;
    }

    public void setDestructiveSyncStatus(Integer destructiveSyncStatus) {
        this.destructiveSyncStatus = destructiveSyncStatus;
    }
}
