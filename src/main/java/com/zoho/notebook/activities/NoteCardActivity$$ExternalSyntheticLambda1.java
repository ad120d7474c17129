/*
 * Turns one animation-end callback into a call to one of five static NoteCardActivity helpers,
 * chosen by the integer stored at construction, so the same class serves five different listeners.
 * Each helper receives the captured activity and nothing else.
 */
package com.zoho.notebook.activities;

import com.zoho.notebook.interfaces.ZNAnimationListener;

public final /* synthetic */ class NoteCardActivity$$ExternalSyntheticLambda1 implements ZNAnimationListener {
    /**
     * Selects the helper: 0 to 3 pick the matching case, and any other value, including negative
     * or larger ones, falls to the default helper.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ NoteCardActivity f$0;

    public /* synthetic */ NoteCardActivity$$ExternalSyntheticLambda1(NoteCardActivity activity, int i) {
        this.$r8$classId = i;
        this.f$0 = activity;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.$r8$classId) {
            case 0:
                NoteCardActivity.$r8$lambda$0QBfSeQHPU69Z6zYvDEaT9iZMZs(this.f$0);
                return;
            case 1:
                NoteCardActivity.$r8$lambda$_oO_nam_EEj0Z_6hSkBxUE8sWMk(this.f$0);
                return;
            case 2:
                NoteCardActivity.$r8$lambda$9ZlDwbBxYLzGW_SMrP7vIqGUdPk(this.f$0);
                return;
            case 3:
                NoteCardActivity.$r8$lambda$fFbKX2ctILC1Oqi52Gx1If0codo(this.f$0);
                return;
            default:
                NoteCardActivity.$r8$lambda$ibbfSMZW2_c6cMo0vhfUL8kqWMs(this.f$0);
                return;
        }
    }
}
