package com.zoho.notebook.activities;

/**
 * Whether a note group is only on this device or is also on the server (see
 * ZNoteGroup.getType()).
 */
public enum NoteGroupType {
    /** The group has not reached the server yet: it has no remote id. */
    LOCAL_GROUP,
    /** The group is synced: the server has given it a remote id. */
    SYNCED_GROUP
}
