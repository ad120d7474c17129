/*
 * Plain holder of one pending sync entry: the model's id, the sync type and status codes, and an
 * error code, each with a getter and setter and no checks.
 */
package com.zoho.notebook.nb_data.helper;

/**
 * One pending sync capsule as the sync wheel and note cards read it.
 */
public class PendingSyncModel {
    private long modelId;
    private int syncType;
    private int syncStatus;
    /**
     * Stored as a long, unlike the int type and status codes.
     */
    private long errorCode;

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public int getSyncType() {
        return syncType;
    }

    public void setSyncType(int syncType) {
        this.syncType = syncType;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }
}
