/*
 * Dialog click listener that routes each click, together with the dialog and the clicked button or
 * item int, to one of five static handlers chosen by $r8$classId. Values 0 to 3 go to
 * CheckNoteFragment methods, and any other value goes to a CheckNoteFragmentExtensionKt method.
 */
package com.zoho.notebook.fragments;

import android.content.DialogInterface;

public final class CheckNoteFragment$$ExternalSyntheticLambda17 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final CheckNoteFragment f$0;

    public CheckNoteFragment$$ExternalSyntheticLambda17(CheckNoteFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                CheckNoteFragment.$r8$lambda$mdpr3IdyZ0HLs_7u8_BvA4UuZDE(this.f$0, dialogInterface, i);
                return;
            case 1:
                CheckNoteFragment.$r8$lambda$3hCt6PdydwUuqxl2mnTft7CA_DQ(this.f$0, dialogInterface, i);
                return;
            case 2:
                CheckNoteFragment.$r8$lambda$OtcAlHBWyiINodwEJhZlF4JfFA0(this.f$0, dialogInterface, i);
                return;
            case 3:
                CheckNoteFragment.$r8$lambda$_UmJIRgiGF_ODdDUyCxp5UKiXC8(this.f$0, dialogInterface, i);
                return;
            // Also catches out-of-range selectors such as 4 or -1, so an unexpected value runs the
            // extension handler rather than doing nothing.
            default:
                CheckNoteFragmentExtensionKt.$r8$lambda$f7mNm_qoROLrjE_SBoTKhl5O_cU(this.f$0, dialogInterface, i);
                return;
        }
    }
}
