/*
 * Forwards each layout change, with all eight new and old bound coordinates, to one of three
 * static handlers chosen by classId. Id 0 goes to FileCardFragment.onLayoutChange, 1 to
 * AudioNoteFragment.onLayoutChange, and any other id to AudioNoteFragment.onLayoutChange2.
 */
package com.zoho.notebook.fragments;

import android.view.View;

public final class FileCardFragmentLayoutChangeListener implements View.OnLayoutChangeListener {
    // Selects which layout handler this instance forwards to.
    public final int classId;
    /**
     * For any id other than 0 this must be an AudioNoteFragment, since both remaining cases cast
     * to it.
     */
    public final BaseCardFragmentKotlin target;

    public FileCardFragmentLayoutChangeListener(BaseCardFragmentKotlin target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The old bounds are passed through untouched, so each handler can compare them with the
        // new ones to see whether the view actually resized.
        switch (this.classId) {
            case 0:
                FileCardFragment.onLayoutChange((FileCardFragment) this.target, view, left, top,
                        right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            case 1:
                AudioNoteFragment.onLayoutChange((AudioNoteFragment) this.target, view, left, top,
                        right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
            default:
                AudioNoteFragment.onLayoutChange2((AudioNoteFragment) this.target, view, left, top,
                        right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                break;
        }
    }
}
