/*
 * Focus-change listener that forwards the view and its new focus state to one of four fragment
 * handlers, picked by the selector given at construction.
 */
package com.zoho.notebook.fragments;

import android.view.View;

public final class AddNoteFragment$$ExternalSyntheticLambda60 implements View.OnFocusChangeListener {
    public final int $r8$classId;
    /**
     * Stored as BaseNotesFragment and cast in each case. A selector paired with the wrong fragment
     * type fails with ClassCastException at the first focus change, not at construction.
     */
    public final BaseNotesFragment f$0;

    public AddNoteFragment$$ExternalSyntheticLambda60(BaseNotesFragment baseNotesFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = baseNotesFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        // Any selector other than 0, 1 or 2 reaches the note-group handler.
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$DV28RDSZ87Xr1AGESGI5DxuOc0I((AddNoteFragment) this.f$0, view, z);
                return;
            case 1:
                AudioNoteFragment.$r8$lambda$iwbsgI76kINvh86YGwEZYmLBpDQ((AudioNoteFragment) this.f$0, view, z);
                return;
            case 2:
                FileCardFragment.$r8$lambda$GMP_ZMf4e88L2DYTeg8HOA_k5RA((FileCardFragment) this.f$0, view, z);
                return;
            default:
                NoteGroupFragmentKt.$r8$lambda$k7Va53fZqfjiyCd6UZt9zh_ka1w((NoteGroupFragmentKt) this.f$0, view, z);
                return;
        }
    }
}
