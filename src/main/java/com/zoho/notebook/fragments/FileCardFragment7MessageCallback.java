/*
 * Handler.Callback that forwards each message, with its target, to one of four static
 * processMessage methods on FileCardFragment$7, chosen by classId. Ids 0 to 2 map to
 * processMessage0 to processMessage2, and every other id, negative ones included, falls through to
 * processMessage3. The boolean returned is what the Handler takes as its handled flag.
 */
package com.zoho.notebook.fragments;

import android.os.Handler;
import android.os.Message;

public final class FileCardFragment7MessageCallback implements Handler.Callback {
    // Selects which message handler this instance forwards to.
    public final int classId;
    public final FileCardFragment$7 target;

    public FileCardFragment7MessageCallback(FileCardFragment$7 target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.classId) {
            case 0:
                return FileCardFragment$7.processMessage0(this.target, message);
            case 1:
                return FileCardFragment$7.processMessage1(this.target, message);
            case 2:
                return FileCardFragment$7.processMessage2(this.target, message);
            default:
                return FileCardFragment$7.processMessage3(this.target, message);
        }
    }
}
