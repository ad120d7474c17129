/*
 * Click listener that captures a fragment, a list, a string, a shared AtomicInteger and an int.
 * Each click forwards these, plus the clicked view, to one of two static CheckNoteFragment methods
 * chosen by $r8$classId.
 */
package com.zoho.notebook.fragments;

import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class CheckNoteFragment$$ExternalSyntheticLambda24 implements View.OnClickListener {
    public final int $r8$classId;
    public final CheckNoteFragment f$0;
    public final ArrayList f$1;
    public final String f$2;
    /**
     * The AtomicInteger is held by reference, so a change made during one click is seen by later
     * clicks and by any other holder of the same counter.
     */
    public final AtomicInteger f$3;
    public final int f$4;

    /**
     * The trailing i2 is the selector, while i is stored as captured data and forwarded on every
     * click.
     */
    public CheckNoteFragment$$ExternalSyntheticLambda24(CheckNoteFragment fragment, ArrayList list, String str, AtomicInteger atomicInteger, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = fragment;
        this.f$1 = list;
        this.f$2 = str;
        this.f$3 = atomicInteger;
        this.f$4 = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                AtomicInteger atomicInteger = this.f$3;
                CheckNoteFragment.$r8$lambda$7OJhFwwQaA14JK_PpFOMPGxK1zM(this.f$0, this.f$1, this.f$2, atomicInteger, this.f$4, view);
                return;
            default:
                AtomicInteger atomicInteger2 = this.f$3;
                CheckNoteFragment.$r8$lambda$4sv8yNIwbZYS2vSiBKvlZZIJO9M(this.f$0, this.f$1, this.f$2, atomicInteger2, this.f$4, view);
                return;
        }
    }
}
