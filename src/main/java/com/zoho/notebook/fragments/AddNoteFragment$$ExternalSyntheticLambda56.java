/*
 * Popup-window dismiss listener that forwards each dismissal to one of three static handlers,
 * chosen by a selector fixed at construction. Whichever handler runs receives the AddNoteFragment
 * the listener was built with.
 */
package com.zoho.notebook.fragments;

import android.widget.PopupWindow;

public final class AddNoteFragment$$ExternalSyntheticLambda56 implements PopupWindow.OnDismissListener {
    public final int $r8$classId;
    public final AddNoteFragment f$0;

    public AddNoteFragment$$ExternalSyntheticLambda56(AddNoteFragment addNoteFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = addNoteFragment;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        // Selector 0 goes to the fragment's own handler and 1 to an extension handler. Any other
        // value, such as 2 or -1, falls to the default extension handler.
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$oCezs36TJP9PUYYDeG8S2mcjT2U(this.f$0);
                return;
            case 1:
                AddNoteFragmentExtensionKt.$r8$lambda$ex8EPhsWYOvq_z2_37YV5qPncaU(this.f$0);
                return;
            default:
                AddNoteFragmentExtensionKt.$r8$lambda$5LFTQeF3oEH7q48pyVNbWmDso_A(this.f$0);
                return;
        }
    }
}
