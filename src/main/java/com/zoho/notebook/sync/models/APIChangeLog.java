/*
 * Plain holder for a current version string and a changes string, each with a direct getter and
 * setter and no logic.
 */
package com.zoho.notebook.sync.models;

public class APIChangeLog {
    private String current_version;
    private String changes;

    public String getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    public String getChanges() {
        return changes;
    }

    public void setChanges(String changes) {
        this.changes = changes;
    }
}
