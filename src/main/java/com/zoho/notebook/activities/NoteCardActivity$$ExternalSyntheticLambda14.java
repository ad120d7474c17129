/*
 * When an animation ends, runs one of two NoteCardActivity helpers, handing each the captured
 * activity and a second animation listener that is passed along unchanged. Id 0 picks the first
 * helper and every other id picks the second.
 */
package com.zoho.notebook.activities;

import com.zoho.notebook.interfaces.ZNAnimationListener;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda14 implements ZNAnimationListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NoteCardActivity f$0;
    public final /* synthetic */ ZNAnimationListener f$1;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda14(NoteCardActivity noteCardActivity, ZNAnimationListener zNAnimationListener, int i) {
        this.$r8$classId = i;
        this.f$0 = noteCardActivity;
        this.f$1 = zNAnimationListener;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.$r8$classId) {
            case 0:
                NoteCardActivity.$r8$lambda$Fz7ZiXsL_1qtr_2MNCOCyWBo82c(this.f$0, this.f$1);
                return;
            default:
                NoteCardActivity.$r8$lambda$KvTg2O81vRKAJZ_41XqLDv2GLBs(this.f$0, this.f$1);
                return;
        }
    }
}
