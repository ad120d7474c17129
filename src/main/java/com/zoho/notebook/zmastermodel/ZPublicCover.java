/*
 * Plain data holder for one ZPUBLIC_COVER row, read and written by ZPublicCoverDao. Every field is
 * a boxed type, so each one can be null. The DAO stores a null as SQL NULL and reads SQL NULL back
 * as null, which keeps an unset value distinct from false or an empty string.
 */
package com.zoho.notebook.zmastermodel;

/**
 * Entity mapped to table "ZPUBLIC_COVER".
 */
public class ZPublicCover {

    private Long id;
    private String name;
    private String path;
    private String previewPath;
    private String remoteId;
    /**
     * Stored as INTEGER 1 or 0. Null means the column holds NULL, which is not the same as false.
     */
    private Boolean downloaded;
    private String iconPath;
    private String featureId;
    /**
     * Stored like downloaded, as 1, 0 or NULL; callers must unbox it with a null check.
     */
    private Boolean isNew;

    public ZPublicCover() {
    }

    public ZPublicCover(Long id) {
        this.id = id;
    }

    /**
     * Parameter order must match the column indexes 0 to 8 used by ZPublicCoverDao, because
     * readEntity passes cursor values to this constructor by position.
     */
    public ZPublicCover(Long id, String name, String path, String previewPath, String remoteId, Boolean downloaded, String iconPath, String featureId, Boolean isNew) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.previewPath = previewPath;
        this.remoteId = remoteId;
        this.downloaded = downloaded;
        this.iconPath = iconPath;
        this.featureId = featureId;
        this.isNew = isNew;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public Boolean getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getFeatureId() {
        return featureId;
    }

    public void setFeatureId(String featureId) {
        this.featureId = featureId;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

}
