/*
 * Handler.Callback that sends each message to one of four static entry points of
 * NoteCardActivity$6, chosen by the id given at construction. The boolean it returns tells the
 * Handler whether the message was handled.
 */
package com.zoho.notebook.activities;

import android.os.Handler;
import android.os.Message;

public final class NoteCardActivity$6$$ExternalSyntheticLambda0 implements Handler.Callback {
    public final int $r8$classId;
    public final NoteCardActivity$6 f$0;

    public NoteCardActivity$6$$ExternalSyntheticLambda0(NoteCardActivity$6 noteCardActivity$6, int i) {
        this.$r8$classId = i;
        this.f$0 = noteCardActivity$6;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.$r8$classId) {
            case 0:
                return NoteCardActivity$6.$r8$lambda$tXoaz98XIUh_Z2EYwpfyYSBqt4M(this.f$0, message);
            case 1:
                return NoteCardActivity$6.$r8$lambda$n4XIEgijQc4Xqb_oIZwnwZz_PhQ(this.f$0, message);
            case 2:
                return NoteCardActivity$6.$r8$lambda$hA4Rj6VYL4TTg_hODxnYESOhIK0(this.f$0, message);
            // Any id outside 0 to 2 is routed here.
            default:
                return NoteCardActivity$6.$r8$lambda$05X1JGFoE6D78h_hAlYvRCrpzVk(this.f$0, message);
        }
    }
}
