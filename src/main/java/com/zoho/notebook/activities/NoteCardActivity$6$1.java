/*
 * Handler callback that refreshes the notes of the parent's activity on every message.
 */
package com.zoho.notebook.activities;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

class NoteCardActivity$6$1 implements Handler.Callback {
    final NoteCardActivity$6 parent;

    public NoteCardActivity$6$1(NoteCardActivity$6 parent) {
        this.parent = parent;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        this.parent.this$0.refreshNotes();
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
