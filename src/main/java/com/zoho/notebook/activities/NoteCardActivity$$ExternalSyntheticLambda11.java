/*
 * Wraps a one-argument Kotlin function over a captured NoteCardActivity and forwards the argument
 * to one of four static activity helpers picked by $r8$classId. The argument is cast to List or
 * Boolean depending on the case, so passing the wrong type fails with ClassCastException at invoke
 * time.
 */
package com.zoho.notebook.activities;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda11 implements Function1 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NoteCardActivity f$0;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda11(NoteCardActivity noteCardActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = noteCardActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                return NoteCardActivity.$r8$lambda$cJpgC3Dx2kb_uJ3VwLgIJEQFGy0(this.f$0, (List) obj);
            case 1:
                return NoteCardActivity.$r8$lambda$jVCm9LfvFzc_b4cXEYcaqkjhgN0(this.f$0, (Boolean) obj);
            case 2:
                return NoteCardActivity.$r8$lambda$121qIcxyyWzEWMuMezdxk5HG_6A(this.f$0, (Boolean) obj);
            // Every id other than 0, 1 and 2 lands here and treats the argument as a List.
            default:
                return NoteCardActivity.$r8$lambda$BquXkLjd93059uynDldsqECrP5c(this.f$0, (List) obj);
        }
    }
}
