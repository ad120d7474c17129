/*
 * Click listener that holds only a Handler and forwards each click, with that handler, to a static
 * onHandlerClick on one of five classes chosen by classId. Id 0 is FileCardFragment, 1 is
 * NoteBookGridFragmentKt, 2 is the cloud adapter listener, 3 is SketchNoteFragment, and any other
 * id is ViewImageNoteFragment.
 */
package com.zoho.notebook.fragments;

import android.os.Handler;
import android.view.View;

public final class FileCardFragmentHandlerClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int classId;
    /**
     * Every click reuses this one handler; the listener keeps no fragment reference of its own.
     */
    public final Handler handler;

    public FileCardFragmentHandlerClickListener(Handler handler, int classId) {
        this.classId = classId;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                FileCardFragment.onHandlerClick(this.handler, view);
                break;
            case 1:
                NoteBookGridFragmentKt.onHandlerClick(this.handler, view);
                break;
            case 2:
                NoteGroupFragmentKt$cloudAdapter$1.onHandlerClick(this.handler, view);
                break;
            case 3:
                SketchNoteFragment.onHandlerClick(this.handler, view);
                break;
            default:
                ViewImageNoteFragment.onHandlerClick(this.handler, view);
                break;
        }
    }
}
