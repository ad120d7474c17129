/*
 * Runnable that binds a single AddNoteFragment and, when run, performs one of nineteen actions on
 * it, chosen by the selector passed to the constructor. Most cases call static handlers on the
 * fragment class or on its extension helper classes. Three cases call public fragment methods
 * directly: showing the progress dialog, hiding it, and showing the search-in-note menu. Every run
 * of one instance repeats the same action.
 */
package com.zoho.notebook.fragments;

public final class AddNoteFragment$$ExternalSyntheticLambda8 implements Runnable {
    public final int $r8$classId;
    public final AddNoteFragment f$0;

    public AddNoteFragment$$ExternalSyntheticLambda8(AddNoteFragment addNoteFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = addNoteFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cases 0 to 17 are explicit. Selector 18, or any value not listed, runs the last
        // file-card result handler.
        switch (this.$r8$classId) {
            case 0:
                AddNoteFragment.$r8$lambda$njj3CAgpJw0XbyUfaVq1Z80SJ_k(this.f$0);
                return;
            case 1:
                AddNoteFragment.$r8$lambda$KT019WkWC6fJDT4apG9_Hdjvr5E(this.f$0);
                return;
            case 2:
                AddNoteFragment.$r8$lambda$mhR2qr3qGxYI_D13NIxBMb22gis(this.f$0);
                return;
            case 3:
                AddNoteFragment.$r8$lambda$cJ3c9e_BXHt5fj8gyzOvIgsKJas(this.f$0);
                return;
            // Cases 4 and 8 hide and show the progress dialog by calling the fragment directly
            // rather than through a static handler.
            case 4:
                this.f$0.hideProgressDialog();
                return;
            case 5:
                AddNoteFragment.$r8$lambda$xriTcGv1fvt6AXRLQW7l___m8FU(this.f$0);
                return;
            case 6:
                AddNoteFragment.$r8$lambda$q5XyE5xirQ4eF3nXbSsheIO22Io(this.f$0);
                return;
            case 7:
                AddNoteFragment.$r8$lambda$GVDDui_usNasSJ3O_t8wy7Tq5ec(this.f$0);
                return;
            case 8:
                this.f$0.showProgressDialog();
                return;
            case 9:
                AddNoteFragment.$r8$lambda$TyfUHl0OUXAxoty5dTA9_Nso_9E(this.f$0);
                return;
            case 10:
                AddNoteFragment.$r8$lambda$huA7GLKIikkpX3ocIZVAFykHuqI(this.f$0);
                return;
            // Opens the in-note search menu directly on the fragment.
            case 11:
                this.f$0.showSearchInNoteMenu();
                return;
            case 12:
                AddNoteFragment.$r8$lambda$ptSUcWX8KuwcotS4T7_1D0QFbFM(this.f$0);
                return;
            case 13:
                AddNoteFragment.$r8$lambda$4al09yB_VOgr_JIY7cCYUx_erio(this.f$0);
                return;
            case 14:
                AddNoteFragment.$r8$lambda$Bl_lcFNjIKP2BMyl9QZ3L0RQxEg(this.f$0);
                return;
            // Cases 15 to 18 target extension helper classes for mentions, printing and file-card
            // results rather than the fragment class. Each still receives only the fragment.
            case 15:
                AddNoteFragmentExtensionKt$initAtMentions$3.$r8$lambda$WiIqrf6PvwVDP_gGQoeZv86jn4g(this.f$0);
                return;
            case 16:
                AddNoteFragmentExtensionKt$performPrint$1$1.$r8$lambda$_RXhODVVibspORbA9IivEwcA8ok(this.f$0);
                return;
            case 17:
                AddNoteFragmentExtensionKt$processFileCardResult$1$1.$r8$lambda$NNODo0EEUhYYKRzoMFpTmPlqnjc(this.f$0);
                return;
            default:
                AddNoteFragmentExtensionKt$processFileCardResult$1$1.$r8$lambda$ShFDQN2f_o5qrTwaxNyzd6cqiy8(this.f$0);
                return;
        }
    }
}
