/*
 * A Runnable carrying one object and a long: id 0 treats the object as a NoteCardActivity, any
 * other id treats it as a NoteCardActivity$31, and the long is passed to that type's helper.
 */
package com.zoho.notebook.activities;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda2 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ long f$1;

    /**
     * The parameter order differs from the field order: the long comes first and the target object
     * comes last.
     */
    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda2(long j, int i, Object obj) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = j;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                NoteCardActivity.$r8$lambda$aacxH541h4dkhVe38OzzWqOKPIc((NoteCardActivity) this.f$0, this.f$1);
                return;
            default:
                NoteCardActivity$31.$r8$lambda$g7Oc0dLO0foQLsoyGSx1FVCkwSU((NoteCardActivity$31) this.f$0, this.f$1);
                return;
        }
    }
}
