/*
 * A Runnable that hands a captured activity, an Intent, two flags and a string to one of two
 * NoteCardActivity helpers, with id 0 selecting the first and any other value the second.
 */
package com.zoho.notebook.activities;

import android.content.Intent;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda3 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NoteCardActivity f$0;
    public final /* synthetic */ Intent f$1;
    public final /* synthetic */ boolean f$2;
    public final /* synthetic */ String f$3;
    public final /* synthetic */ boolean f$4;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda3(NoteCardActivity noteCardActivity, Intent intent, boolean z, String str, boolean z2, int i) {
        this.$r8$classId = i;
        this.f$0 = noteCardActivity;
        this.f$1 = intent;
        this.f$2 = z;
        this.f$3 = str;
        this.f$4 = z2;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // Both helpers receive Intent, first flag, second flag, string, which differs from
                // the constructor order, where the string sits between the two flags.
                NoteCardActivity.$r8$lambda$Lb_mCSAfnjvwJ2uqacNBM5DaYOE(this.f$0, this.f$1, this.f$2, this.f$4, this.f$3);
                return;
            default:
                NoteCardActivity.$r8$lambda$D_2waBzVMrpNnK9585gYTCIHzh8(this.f$0, this.f$1, this.f$2, this.f$4, this.f$3);
                return;
        }
    }
}
