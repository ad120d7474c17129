/*
 * Routes dialog button clicks to one of three static handlers on the fragment, chosen by the
 * classId fixed at construction.
 */
package com.zoho.notebook.fragments;

import android.content.DialogInterface;

public final class ViewImageNoteDialogListener implements DialogInterface.OnClickListener {
    public final int classId;
    public final ViewImageNoteFragment fragment;

    public ViewImageNoteDialogListener(ViewImageNoteFragment viewImageNoteFragment, int i) {
        classId = i;
        fragment = viewImageNoteFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // classId 0 and 1 select their own handlers. Any other value, negatives included, goes to
        // handleDialogClick2.
        switch (classId) {
            case 0:
                ViewImageNoteFragment.handleDialogClick0(fragment, dialog, which);
                return;
            case 1:
                ViewImageNoteFragment.handleDialogClick1(fragment, dialog, which);
                return;
            default:
                ViewImageNoteFragment.handleDialogClick2(fragment, dialog, which);
                return;
        }
    }
}
