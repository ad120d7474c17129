/*
 * Serializable record of one sync entry: its type, model id, priority, start index, timing and
 * error fields, plus run-time state held in transient fields that serialization skips. Three
 * static fields (URL prefix, base domain and the pfx flag) are set through static setters and read
 * through instance getters, so every capsule sees the same values. The retry count grows only
 * through retried(). Like the other transient fields, it is back at its default after
 * deserialization.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZSyncCapsule implements Serializable {

    private Long id;
    /**
     * The no-argument and id-only constructors keep these defaults: type 0, model id -1, priority
     * 0, start index 0 and robot false. The full constructor replaces them, with null wherever
     * null is passed.
     */
    private Integer syncType = 0;
    private Long modelId = -1L;
    private Integer priority = 0;
    private Integer startIndex = 0;
    private Boolean robot = false;
    private java.util.Date addedOn;
    private Long errorCode;
    private Long associateId;
    private String stringExtra;
    private Integer status;
    private Long lastAttemptedOn;
    /**
     * Static, so shared by all capsules and not part of the serialized form.
     */
    private static String urlPrefix;
    private static String baseDomain;
    private static boolean pfx;
    /**
     * Java serialization skips transient fields, so after a capsule is read back they are null, 0
     * or false.
     */
    private transient Object cloudSyncPacket;
    private transient Object syncObject;
    private transient String oAuthToken;
    private transient long sessionToken;
    private transient boolean inProgress;
    private transient int attempted;

    public ZSyncCapsule() {
    }

    public ZSyncCapsule(Long id) {
        this.id = id;
    }

    public ZSyncCapsule(Long id, Integer syncType, Long modelId, Integer priority, Integer startIndex, Boolean robot, java.util.Date addedOn, Long errorCode, Long associateId, String stringExtra, Integer status, Long lastAttemptedOn) {
        this.id = id;
        this.syncType = syncType;
        this.modelId = modelId;
        this.priority = priority;
        this.startIndex = startIndex;
        this.robot = robot;
        this.addedOn = addedOn;
        this.errorCode = errorCode;
        this.associateId = associateId;
        this.stringExtra = stringExtra;
        this.status = status;
        this.lastAttemptedOn = lastAttemptedOn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSyncType() {
        return syncType;
    }

    public void setSyncType(Integer syncType) {
        this.syncType = syncType;
    }

    /** The sync command of this capsule: its sync type (SyncType codes), 0 when unset. */
    public int getSyncCommand() {
        // A null syncType, which the full constructor can set, gives 0 here instead of a
        // NullPointerException on unboxing.
        return syncType == null ? 0 : syncType;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public Boolean getRobot() {
        return robot;
    }

    public void setRobot(Boolean robot) {
        this.robot = robot;
    }

    public java.util.Date getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(java.util.Date addedOn) {
        this.addedOn = addedOn;
    }

    public Long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Long errorCode) {
        this.errorCode = errorCode;
    }

    public Long getAssociateId() {
        return associateId;
    }

    public void setAssociateId(Long associateId) {
        this.associateId = associateId;
    }

    public String getStringExtra() {
        return stringExtra;
    }

    public void setStringExtra(String stringExtra) {
        this.stringExtra = stringExtra;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getLastAttemptedOn() {
        return lastAttemptedOn;
    }

    public void setLastAttemptedOn(Long lastAttemptedOn) {
        this.lastAttemptedOn = lastAttemptedOn;
    }

    public static void setUrlPrefix(String urlPrefix) {
        // Changes the prefix for every capsule at once, including capsules already created.
        ZSyncCapsule.urlPrefix = urlPrefix;
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public static void setBaseDomain(String baseDomain) {
        ZSyncCapsule.baseDomain = baseDomain;
    }

    public String getBaseDomain() {
        return baseDomain;
    }

    public static void setPfx(boolean pfx) {
        ZSyncCapsule.pfx = pfx;
    }

    public boolean isPfx() {
        return pfx;
    }

    public Object getCloudSyncPacket() {
        return cloudSyncPacket;
    }

    public void setCloudSyncPacket(Object cloudSyncPacket) {
        this.cloudSyncPacket = cloudSyncPacket;
    }

    public Object getSyncObject() {
        return syncObject;
    }

    public void setSyncObject(Object syncObject) {
        this.syncObject = syncObject;
    }

    public String getoAuthToken() {
        return oAuthToken;
    }

    public void setoAuthToken(String oAuthToken) {
        this.oAuthToken = oAuthToken;
    }

    public long getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(long sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * Transient, so a deserialized capsule reports false here until it is set again.
     */
    public boolean getInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public int getAttempted() {
        // Counts calls to retried() on this object only; a new or deserialized capsule starts at
        // 0.
        return attempted;
    }

    /**
     * The only way attempted changes. Each call adds one, so three calls make getAttempted()
     * return 3.
     */
    public void retried() {
        attempted++;
    }
}
