/*
 * Button listener for the server-down alert raised by the sketch cloud callback. Pressing it
 * finishes the whole hosting activity, not just the dialog.
 */
package com.zoho.notebook.fragments;

import android.content.DialogInterface;

class SketchNoteFragment$4$1 implements DialogInterface.OnClickListener {
    final SketchNoteFragment$4 parent;

    public SketchNoteFragment$4$1(SketchNoteFragment$4 cloudCallback) {
        this.parent = cloudCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.parent.fragment.mActivity.finish();
    }
}
