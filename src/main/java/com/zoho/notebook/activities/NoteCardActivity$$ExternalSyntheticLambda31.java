/*
 * A Handler.Callback that routes each Message to a helper chosen by $r8$classId: id 0 goes to
 * NoteCardActivity, and ids 1, 2 and the default go to three NoteBookActivity$1 helpers. The
 * returned boolean comes straight from the helper, and a true result marks the message as handled,
 * so the Handler's own handleMessage is skipped.
 */
package com.zoho.notebook.activities;

import android.os.Handler;
import android.os.Message;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda31 implements Handler.Callback {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda31(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.$r8$classId) {
            case 0:
                return NoteCardActivity.$r8$lambda$74ZtDon2xfU9MPJ4EOaqvXTo0Cg((NoteCardActivity) this.f$0, message);
            case 1:
                return NoteBookActivity$1.$r8$lambda$EMHdTicVEiuQgzf05VCf4d_sm18((NoteBookActivity$1) this.f$0, message);
            case 2:
                return NoteBookActivity$1.$r8$lambda$A5GBNOqYbJuB3wXODOpBEGjSWrE((NoteBookActivity$1) this.f$0, message);
            default:
                return NoteBookActivity$1.$r8$lambda$KuDaqS3fmbXFzCbB4hW5GGgMK68((NoteBookActivity$1) this.f$0, message);
        }
    }
}
