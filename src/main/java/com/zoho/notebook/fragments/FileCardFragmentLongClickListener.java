/*
 * Long-click listener that returns the result of FileCardFragment.onLongClick when classId is 0
 * and of AudioNoteFragment.onLongClick for any other id; Android treats true as the long click
 * being consumed.
 */
package com.zoho.notebook.fragments;

import android.view.View;

public final class FileCardFragmentLongClickListener implements View.OnLongClickListener {
    // Selects which fragment handles the long click.
    public final int classId;
    /**
     * Cast to the class picked by classId on each long click, not when the listener is built.
     */
    public final BaseCardFragmentKotlin target;

    public FileCardFragmentLongClickListener(BaseCardFragmentKotlin target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.classId) {
            case 0:
                return FileCardFragment.onLongClick((FileCardFragment) this.target, view);
            default:
                return AudioNoteFragment.onLongClick((AudioNoteFragment) this.target, view);
        }
    }
}
