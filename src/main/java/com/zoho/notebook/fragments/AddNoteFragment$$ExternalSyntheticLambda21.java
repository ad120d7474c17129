/*
 * Dialog click listener holding an AddNoteFragment and a String. On a click, selector 0 hands
 * both, plus the dialog and button index, to an AddNoteFragment method, and any other selector
 * hands them to an AddNoteFragmentExtensionKt method.
 */
package com.zoho.notebook.fragments;

import android.content.DialogInterface;

public final class AddNoteFragment$$ExternalSyntheticLambda21 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final AddNoteFragment f$0;
    public final String f$1;

    /**
     * Unlike the sibling listeners, this constructor takes the selector as its first argument
     * rather than its last.
     */
    public AddNoteFragment$$ExternalSyntheticLambda21(int i, AddNoteFragment addNoteFragment, String str) {
        this.$r8$classId = i;
        this.f$0 = addNoteFragment;
        this.f$1 = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$ReY63Oq0JAL1cJtAaSS6bn1_xto(this.f$0, this.f$1, dialogInterface, i);
                return;
            default:
                AddNoteFragmentExtensionKt.$r8$lambda$44cPxizoepaKVQM5feptgyuJLhs(this.f$0, this.f$1, dialogInterface, i);
                return;
        }
    }
}
