/*
 * Holds one version-list entry as plain fields read and written through getters and setters, and
 * is Serializable so it can be passed whole between components.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of a note's version list. notes holds the version note as JSON text.
 */
public class APIVersion implements Serializable {
    private String version;
    private String size;
    private String notes;
    /**
     * getCreatedDate returns the stored Date object itself, so changing that object changes this
     * entry.
     */
    private Date createdDate;
    /**
     * The underscore name is kept in both accessors, getCreated_by and setCreated_by.
     */
    private APIShareUser created_by;
    private boolean dummy;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public APIShareUser getCreated_by() {
        return created_by;
    }

    public void setCreated_by(APIShareUser created_by) {
        this.created_by = created_by;
    }

    public boolean getDummy() {
        return dummy;
    }

    public void setDummy(boolean dummy) {
        this.dummy = dummy;
    }
}
