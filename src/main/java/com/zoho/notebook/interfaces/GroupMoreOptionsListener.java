/*
 * Actions chosen from a note group's more-options menu.
 */
package com.zoho.notebook.interfaces;

public interface GroupMoreOptionsListener {
    void onEditNoteGroupTitle();

    void onCopy();

    void onMove();

    void onDeleteGroup();
}
