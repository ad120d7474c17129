/*
 * Mutable holder for one attachment's fields; nothing is checked or derived, so each getter
 * returns what its setter last stored, or null if it was never set.
 */
package com.zoho.notebook.nb_data.html.models;

/**
 * Data holder for a file attachment: name, local path, remote id and mime type.
 */
public class EditorFile {

    private String name;

    private String path;

    /**
     * remoteId and path are kept apart, and either may be null while the other is set.
     */
    private String remoteId;

    private String type;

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

    public String getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(String remoteId) {
        this.remoteId = remoteId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
