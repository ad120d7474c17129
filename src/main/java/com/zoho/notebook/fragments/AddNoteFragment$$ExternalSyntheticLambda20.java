/*
 * Dialog click listener that holds no state besides a selector. onClick passes the button index
 * and dialog to one of two AddNoteFragment handlers or, for any other selector, to a
 * CheckNoteFragment handler.
 */
package com.zoho.notebook.fragments;

import android.content.DialogInterface;

public final class AddNoteFragment$$ExternalSyntheticLambda20 implements DialogInterface.OnClickListener {
    public final int $r8$classId;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index comes before the dialog in all three calls, the reverse of onClick's
        // own parameter order.
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$l0G7i6F6j_c9FE_etYXh9ktyn4E(i, dialogInterface);
                return;
            case 1:
                AddNoteFragment.$r8$lambda$OQOyXqBEOv3jNta5aD7WGS53TuY(i, dialogInterface);
                return;
            default:
                CheckNoteFragment.$r8$lambda$JUaeXDtOEb7uxp9hPdD43uGzSCI(i, dialogInterface);
                return;
        }
    }

    public AddNoteFragment$$ExternalSyntheticLambda20(int i) {
        this.$r8$classId = i;
    }
}
