/*
 * Handler.Callback that carries a target and a bound argument. With classId 0, each message goes
 * to FileCardFragment.handleResourceMessage with a ZResource; any other id sends it to
 * FileCardFragment$7.handleNoteMessage with a ZNote. The handler's boolean tells the Handler
 * whether the message was consumed.
 */
package com.zoho.notebook.fragments;

import android.os.Handler;
import android.os.Message;

import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

public final class FileCardFragmentMessageCallback implements Handler.Callback {
    // Selects which message handler this instance forwards to.
    public final int classId;
    public final Object target;
    /**
     * Fixed at construction, so every message this callback sees is handled against the same
     * resource or note.
     */
    public final Object argument;

    public FileCardFragmentMessageCallback(int classId, Object target, Object argument) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.classId) {
            case 0:
                return FileCardFragment.handleResourceMessage((FileCardFragment) this.target,
                        (ZResource) this.argument, message);
            default:
                return FileCardFragment$7.handleNoteMessage(
                        (FileCardFragment$7) this.target, (ZNote) this.argument,
                        message);
        }
    }
}
