/*
 * Plain serializable record of one tag: its label, a remote identifier, a removal flag, a count,
 * two integer sync status codes and three timestamps. ZTagDao fills it from ZTAG rows through the
 * ten-argument constructor or the setters, and reads it back through the getters when binding
 * insert and update statements. Every field is a boxed type, so any of them may be null, and the
 * DAO then stores SQL NULL.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZTag implements Serializable {

    /**
     * Row key of ZTAG; stays null until ZTagDao.updateKeyAfterInsert writes back the SQLite row
     * id.
     */
    private Long id;
    private String label;
    private String remoteId;
    /**
     * Stored as 1 for true and 0 for false; on reading, any non-zero value becomes true.
     */
    private Boolean removed;
    private Integer count;
    private Integer constructiveSyncStatus;
    private Integer destructiveSyncStatus;
    /**
     * The three dates are stored as milliseconds since the epoch taken from Date.getTime.
     */
    private java.util.Date createdDate;
    private java.util.Date modifiedDate;
    private java.util.Date accessedTime;

    public ZTag() {
    }

    public ZTag(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows the column order 0 to 9 that ZTagDao.readEntity reads, so reordering
     * these parameters breaks that call.
     */
    public ZTag(Long id, String label, String remoteId, Boolean removed, Integer count, Integer constructiveSyncStatus, Integer destructiveSyncStatus, java.util.Date createdDate, java.util.Date modifiedDate, java.util.Date accessedTime) {
        this.id = id;
        this.label = label;
        this.remoteId = remoteId;
        this.removed = removed;
        this.count = count;
        this.constructiveSyncStatus = constructiveSyncStatus;
        this.destructiveSyncStatus = destructiveSyncStatus;
        this.createdDate = createdDate;
        this.modifiedDate = modifiedDate;
        this.accessedTime = accessedTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public Boolean getRemoved() {
        return removed;
    }

    public void setRemoved(Boolean removed) {
        this.removed = removed;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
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

    public java.util.Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(java.util.Date createdDate) {
        this.createdDate = createdDate;
    }

    public java.util.Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(java.util.Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public java.util.Date getAccessedTime() {
        return accessedTime;
    }

    public void setAccessedTime(java.util.Date accessedTime) {
        this.accessedTime = accessedTime;
    }
}
