/*
 * When an animation ends, forwards a captured Intent, a string and two flags to a helper of
 * NoteCardActivity for id 0 or of NoteCardActivity$15 for other ids. The target object is stored
 * untyped and cast per case, so the id must match its real type.
 */
package com.zoho.notebook.activities;

import android.content.Intent;

import com.zoho.notebook.interfaces.ZNAnimationListener;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda23 implements ZNAnimationListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Intent f$1;
    public final /* synthetic */ String f$2;
    public final /* synthetic */ boolean f$3;
    public final /* synthetic */ boolean f$4;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda23(Object obj, Intent intent, String str, boolean z, boolean z2, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = intent;
        this.f$2 = str;
        this.f$3 = z;
        this.f$4 = z2;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.$r8$classId) {
            case 0:
                NoteCardActivity noteCardActivity = (NoteCardActivity) this.f$0;
                // The activity helper takes the flags before the string, the order Intent, f$3,
                // f$4, f$2.
                NoteCardActivity.$r8$lambda$2a5k2tCDLNseAFcOBMXY4Dodk00(noteCardActivity, this.f$1, this.f$3, this.f$4, this.f$2);
                return;
            default:
                // This helper takes the string before the flags, unlike case 0.
                NoteCardActivity$15.$r8$lambda$3nsYI7uVUXr_NcNnB1qiQmc8800((NoteCardActivity$15) this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
                return;
        }
    }
}
