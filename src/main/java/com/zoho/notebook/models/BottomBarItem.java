package com.zoho.notebook.models;

import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate;

/**
 * One entry of the note-create bar: the note type template it creates, its icon and caption, and
 * whether it is marked as new.
 */
public class BottomBarItem {

    private ZNoteTypeTemplate zNoteTypeTemplate;
    private int iconId;
    private String description;
    private boolean isNew;

    public ZNoteTypeTemplate getZNoteTypeTemplate() {
        return zNoteTypeTemplate;
    }

    public void setZNoteTypeTemplate(ZNoteTypeTemplate zNoteTypeTemplate) {
        this.zNoteTypeTemplate = zNoteTypeTemplate;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
