/*
 * Holds one resource's server identity, local file locations, file metadata and links to related
 * resources as a plain bean. Every field has just a getter and a setter, and nothing is checked or
 * derived. Each reference field starts out null and each primitive starts at 0 or false.
 */
package com.zoho.notebook.nb_core.models;

/**
 * A resource of a note version or of a shared note, downloaded to a temporary file and not stored
 * as a ZResource.
 */
public class ResourceDetail {
    /**
     * This is the server-side id of the resource, and noteId names the note it belongs to.
     */
    private String remoteId;
    private String noteId;
    /**
     * path is the local file the resource is kept in, and previewPath is a separate file for its
     * preview. Either stays null until it is set.
     */
    private String path;
    private String previewPath;
    private String mimeType;
    private String fileName;
    /**
     * A primitive long, so a size that was never set reads as 0 rather than null.
     */
    private long fileSize;
    private String version;
    /**
     * Position of the resource among the note's resources. It reads as 0 when never set.
     */
    private int order;
    private boolean active;
    /**
     * The snake_case names carry into the accessors, as in getDownload_url and setOcr_resource_id.
     */
    private String download_url;
    /**
     * These are the ids of the resource this one was derived from and of its OCR counterpart. Both
     * stay null unless set.
     */
    private String original_resource_id;
    private String ocr_resource_id;

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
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

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getOriginal_resource_id() {
        return original_resource_id;
    }

    public void setOriginal_resource_id(String original_resource_id) {
        this.original_resource_id = original_resource_id;
    }

    public String getOcr_resource_id() {
        return ocr_resource_id;
    }

    public void setOcr_resource_id(String ocr_resource_id) {
        this.ocr_resource_id = ocr_resource_id;
    }
}
