/*
 * Turns a dialog button press into a static call. The stored selector decides whether the fragment
 * and the captured object go to an AddNoteFragment method, with the object as a ZResource, or to
 * an AddNoteFragmentExtensionKt method, with the object as an ActionMode; each call also gets the
 * dialog and the clicked button index.
 */
package com.zoho.notebook.fragments;

import android.content.DialogInterface;
import android.view.ActionMode;

import com.zoho.notebook.nb_data.zusermodel.ZResource;

public final class AddNoteFragment$$ExternalSyntheticLambda11 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final AddNoteFragment f$0;
    /**
     * Typed as Object so one class can hold either payload, but its real type must match the
     * selector or the cast in onClick throws ClassCastException.
     */
    public final Object f$1;

    public AddNoteFragment$$ExternalSyntheticLambda11(AddNoteFragment addNoteFragment, Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = addNoteFragment;
        this.f$1 = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$27I_O2V8neIB4X548Fp1AIKeaHw(this.f$0, (ZResource) this.f$1, dialogInterface, i);
                return;
            default:
                AddNoteFragmentExtensionKt.$r8$lambda$iXrGgEcmy7ND1nCt_wCctK6_2qg(this.f$0, (ActionMode) this.f$1, dialogInterface, i);
                return;
        }
    }
}
