/*
 * Requests a sync command for a note, by id, after it is updated or created.
 */
package com.zoho.notebook.interfaces;

public interface SyncListener {
    void sendSyncCommandForNoteUpdate(long noteId);

    void sendSyncCommandForNoteCreate(long noteId);
}
