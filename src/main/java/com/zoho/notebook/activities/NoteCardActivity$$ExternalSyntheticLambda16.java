/*
 * Packs a NoteCardActivity, a string and a ProcessStatusListener into a Runnable, so the work can
 * be posted and later run one of two activity helpers. $r8$classId chooses the helper, 0 for the
 * first and any other value for the second, and both get the same three arguments in the same
 * order.
 */
package com.zoho.notebook.activities;

import com.zoho.notebook.interfaces.ProcessStatusListener;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda16 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NoteCardActivity f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ ProcessStatusListener f$2;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda16(NoteCardActivity noteCardActivity, String str, ProcessStatusListener processStatusListener, int i) {
        this.$r8$classId = i;
        this.f$0 = noteCardActivity;
        this.f$1 = str;
        this.f$2 = processStatusListener;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                NoteCardActivity.$r8$lambda$eB6WAB3Lr1_p_Qg_o6JdFOYoGSg(this.f$0, this.f$1, this.f$2);
                return;
            default:
                NoteCardActivity.$r8$lambda$GRnAR6rcZgbnNZR_B6sxb3pIELg(this.f$0, this.f$1, this.f$2);
                return;
        }
    }
}
