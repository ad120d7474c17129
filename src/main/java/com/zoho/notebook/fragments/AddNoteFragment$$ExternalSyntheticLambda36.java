/*
 * Dialog click listener that holds only an AddNoteFragment. Each click passes the fragment, dialog
 * and button index to one of three AddNoteFragment handlers chosen by the selector, or to an
 * AddNoteFragmentExtensionKt handler for any other selector.
 */
package com.zoho.notebook.fragments;

import android.content.DialogInterface;

public final class AddNoteFragment$$ExternalSyntheticLambda36 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final AddNoteFragment f$0;

    public AddNoteFragment$$ExternalSyntheticLambda36(AddNoteFragment addNoteFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = addNoteFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Selectors 0, 1 and 2 map to distinct AddNoteFragment methods, and 3 or any unlisted
        // value reaches the extension handler.
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$1vZA95fVpN2huRozRPFtrU2Gfno(this.f$0, dialogInterface, i);
                return;
            case 1:
                AddNoteFragment.$r8$lambda$Iqz9m_UE3tkS6Swp1luf5_hFVEc(this.f$0, dialogInterface, i);
                return;
            case 2:
                AddNoteFragment.$r8$lambda$F9uUU_Uq2m22G9irnf6KDAdC3W4(this.f$0, dialogInterface, i);
                return;
            default:
                AddNoteFragmentExtensionKt.$r8$lambda$UMLcft3Ie3kQTjrww2F_1pSvMXw(this.f$0, dialogInterface, i);
                return;
        }
    }
}
