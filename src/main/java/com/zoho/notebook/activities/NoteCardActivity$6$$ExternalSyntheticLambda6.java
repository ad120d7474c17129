/*
 * Kotlin Function0 whose invoke returns whatever the chosen static entry point of
 * NoteCardActivity$6 returns. The choice is made by the id given at construction.
 */
package com.zoho.notebook.activities;

import kotlin.jvm.functions.Function0;

public final class NoteCardActivity$6$$ExternalSyntheticLambda6 implements Function0 {
    public final int $r8$classId;
    public final NoteCardActivity$6 f$0;

    public NoteCardActivity$6$$ExternalSyntheticLambda6(NoteCardActivity$6 noteCardActivity$6, int i) {
        this.$r8$classId = i;
        this.f$0 = noteCardActivity$6;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                return NoteCardActivity$6.$r8$lambda$ePCj5_L43tlQLtXzITRaBcY1lM0(this.f$0);
            // Any id other than 0 is sent here.
            default:
                return NoteCardActivity$6.$r8$lambda$70fNc1qwg_waTlvnUquD8_6BEGI(this.f$0);
        }
    }
}
