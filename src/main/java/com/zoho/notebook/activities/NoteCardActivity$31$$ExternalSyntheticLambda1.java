/*
 * Runnable that forwards to one of two static entry points of NoteCardActivity$31, chosen by the
 * id given at construction.
 */
package com.zoho.notebook.activities;

public final class NoteCardActivity$31$$ExternalSyntheticLambda1 implements Runnable {
    public final int $r8$classId;
    public final NoteCardActivity$31 f$0;

    public NoteCardActivity$31$$ExternalSyntheticLambda1(NoteCardActivity$31 noteCardActivity$31, int i) {
        this.$r8$classId = i;
        this.f$0 = noteCardActivity$31;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                NoteCardActivity$31.$r8$lambda$qSLgN6sQmmXfsaVU8IBR_IqyLlM(this.f$0);
                return;
            // Any id other than 0, including the 1 passed for the video case, lands here.
            default:
                NoteCardActivity$31.$r8$lambda$p_HBDkQ9a_sI7AXmThTppoRHATI(this.f$0);
                return;
        }
    }
}
