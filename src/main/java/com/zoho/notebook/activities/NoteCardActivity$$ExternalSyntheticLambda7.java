/*
 * When an animation finishes, calls one of two NoteCardActivity helpers with the captured activity
 * and string; id 0 selects the first helper and every other id the second.
 */
package com.zoho.notebook.activities;

import com.zoho.notebook.interfaces.ZNAnimationListener;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda7 implements ZNAnimationListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NoteCardActivity f$0;
    public final /* synthetic */ String f$1;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda7(NoteCardActivity noteCardActivity, String str, int i) {
        this.$r8$classId = i;
        this.f$0 = noteCardActivity;
        this.f$1 = str;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.$r8$classId) {
            case 0:
                NoteCardActivity.$r8$lambda$86ZCS_CgjvadiG6QD_mJfXTLakg(this.f$0, this.f$1);
                return;
            default:
                NoteCardActivity.$r8$lambda$QN47SQtT2Ioll32VBwFUJeEF40w(this.f$0, this.f$1);
                return;
        }
    }
}
