/*
 * Runnable that calls one of two static entry points of NoteCardActivity$6, depending on its
 * construction id.
 */
package com.zoho.notebook.activities;

public final class NoteCardActivity$6$$ExternalSyntheticLambda2 implements Runnable {
    public final int $r8$classId;
    public final NoteCardActivity$6 f$0;

    public NoteCardActivity$6$$ExternalSyntheticLambda2(NoteCardActivity$6 noteCardActivity$6, int i) {
        this.$r8$classId = i;
        this.f$0 = noteCardActivity$6;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                NoteCardActivity$6.$r8$lambda$ZcXPeHk6BAnGkrd4_ZI3xVt7Lfg(this.f$0);
                return;
            // Every id other than 0 falls to this entry point.
            default:
                NoteCardActivity$6.$r8$lambda$f6Gi7hXzVDM8lY29I_62QrTQPiQ(this.f$0);
                return;
        }
    }
}
