/*
 * Holds one search-table row: an optional Long id plus a priority, a model type, a model id and a
 * path, which ZSearchDao copies to and from the ZSEARCH table.
 */
package com.zoho.notebook.nb_data.zusermodel;

public class ZSearch {

    private Long id;
    private int priority;
    private int modelType;
    private long modelId;
    private String path;

    public ZSearch() {
    }

    /**
     * Leaves id null, so an insert lets the database pick the key; ZSearchDao.updateKeyAfterInsert
     * writes it back here.
     */
    public ZSearch(int priority, int modelType, long modelId, String path) {
        this.priority = priority;
        this.modelType = modelType;
        this.modelId = modelId;
        this.path = path;
    }

    /**
     * ZSearchDao.readEntity uses this form when building an object from a row.
     */
    public ZSearch(Long id, int priority, int modelType, long modelId, String path) {
        this.id = id;
        this.priority = priority;
        this.modelType = modelType;
        this.modelId = modelId;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public long getModelId() {
        return modelId;
    }

    public void setModelId(long modelId) {
        this.modelId = modelId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
