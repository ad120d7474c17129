/*
 * Stores one link between two notes as a row id plus a parent note id and a child note id, all
 * nullable. ZNoteLinkDao maps it to the ZNOTE_LINK table and queries through it for the notes on
 * either side of a link.
 */
package com.zoho.notebook.nb_data.zusermodel;

import java.io.Serializable;

public class ZNoteLink implements Serializable {

    private Long id;
    private Long parentNoteId;
    private Long childNoteId;

    public ZNoteLink() {
    }

    public ZNoteLink(Long id) {
        this.id = id;
    }

    /**
     * Argument order is id, parent, then child; swapping the two Long ids still compiles but
     * reverses the link.
     */
    public ZNoteLink(Long id, Long parentNoteId, Long childNoteId) {
        this.id = id;
        this.parentNoteId = parentNoteId;
        this.childNoteId = childNoteId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParentNoteId() {
        return parentNoteId;
    }

    public void setParentNoteId(Long parentNoteId) {
        this.parentNoteId = parentNoteId;
    }

    public Long getChildNoteId() {
        return childNoteId;
    }

    public void setChildNoteId(Long childNoteId) {
        this.childNoteId = childNoteId;
    }
}
