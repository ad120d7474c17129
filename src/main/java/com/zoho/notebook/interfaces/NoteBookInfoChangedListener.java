/*
 * Callback that passes the notebook whose info has changed.
 */
package com.zoho.notebook.interfaces;

import com.zoho.notebook.nb_data.zusermodel.ZNotebook;

public interface NoteBookInfoChangedListener {
    void onNoteBookInfoChanged(ZNotebook notebook);
}
