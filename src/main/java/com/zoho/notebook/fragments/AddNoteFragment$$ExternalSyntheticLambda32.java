/*
 * Click listener that holds an AddNoteFragment and a selector. Each click goes, with the clicked
 * view, to one of two AddNoteFragment handlers or, for any other selector, to an
 * AddNoteFragmentExtensionKt handler.
 */
package com.zoho.notebook.fragments;

import android.view.View;

public final class AddNoteFragment$$ExternalSyntheticLambda32 implements View.OnClickListener {
    public final int $r8$classId;
    public final AddNoteFragment f$0;

    public AddNoteFragment$$ExternalSyntheticLambda32(AddNoteFragment addNoteFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = addNoteFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Selectors 0 and 1 are matched exactly, and 2 and every other value take the default.
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$VWByXDDo_jsv5LZZF2ZXy4CcuKw(this.f$0, view);
                return;
            case 1:
                AddNoteFragment.$r8$lambda$ChwQmuMV7oIEv1ImbCALjkd3_4M(this.f$0, view);
                return;
            default:
                AddNoteFragmentExtensionKt.$r8$lambda$hKjk8OKvPD_5DQcH5QDVFAVINBc(this.f$0, view);
                return;
        }
    }
}
