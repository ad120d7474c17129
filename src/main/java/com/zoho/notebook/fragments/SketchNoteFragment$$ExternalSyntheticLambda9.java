/*
 * Turns a SketchNoteFragment and a selector into a dialog button listener, so four dialog actions
 * share one class. onClick passes the dialog and the pressed button, unchanged, to the static
 * method chosen by the selector.
 */
package com.zoho.notebook.fragments;

import android.content.DialogInterface;

public final class SketchNoteFragment$$ExternalSyntheticLambda9 implements DialogInterface.OnClickListener {
    public final int classId;
    public final SketchNoteFragment fragment;

    public SketchNoteFragment$$ExternalSyntheticLambda9(SketchNoteFragment sketchNoteFragment, int i) {
        this.classId = i;
        this.fragment = sketchNoteFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Ids 0 to 2 map one to one. Every other id runs the default handler, so adding an action
        // needs a new case placed ahead of default.
        switch (this.classId) {
            case 0:
                SketchNoteFragment.$r8$lambda$ylci_c_hTqOm8JlXiLmzP7T7X8A(this.fragment, dialogInterface, i);
                return;
            case 1:
                SketchNoteFragment.$r8$lambda$UzVBIvKi1dwyxr8QYVEBpCCxpKk(this.fragment, dialogInterface, i);
                return;
            case 2:
                SketchNoteFragment.$r8$lambda$tKGwbx7wkSFDcyynaTYN4c43UbU(this.fragment, dialogInterface, i);
                return;
            default:
                SketchNoteFragment.$r8$lambda$xVsdL3sCoN5sk_hkB4WR64oS4ys(this.fragment, dialogInterface, i);
                return;
        }
    }
}
