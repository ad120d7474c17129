/*
 * Packages a deferred call as a Runnable. The constructor stores an AddNoteFragment, a ZResource
 * and a selector, and run() forwards the fragment and resource to one of two static
 * AddNoteFragment methods chosen by that selector.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.nb_data.zusermodel.ZResource;

public final class AddNoteFragment$$ExternalSyntheticLambda10 implements Runnable {
    public final int $r8$classId;
    public final AddNoteFragment f$0;
    public final ZResource f$1;

    public AddNoteFragment$$ExternalSyntheticLambda10(AddNoteFragment addNoteFragment, ZResource zResource, int i) {
        this.$r8$classId = i;
        this.f$0 = addNoteFragment;
        this.f$1 = zResource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Selector 0 picks the first target, and every other value, not only 1, falls to the
        // default branch and the second target.
        switch (this.$r8$classId) {
            case 0:
                ZResource zResource = this.f$1;
                AddNoteFragment.$r8$lambda$uKu6AJM1p4nl0RcQl0uiEQdlAbs(this.f$0, zResource);
                return;
            default:
                ZResource zResource2 = this.f$1;
                AddNoteFragment.$r8$lambda$XAaEPjJQzaQ_G8_Oo9_E_9tYzNY(this.f$0, zResource2);
                return;
        }
    }
}
