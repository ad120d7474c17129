/*
 * Serves as a touch listener for two fragment types. classId 0 casts the held fragment to
 * SketchNoteFragment and forwards the event; any other id casts it to ViewImageNoteFragment.
 */
package com.zoho.notebook.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class SketchNoteFragment$$ExternalSyntheticLambda7 implements View.OnTouchListener {
    public final int classId;
    public final BaseCardFragmentKotlin fragment;

    public SketchNoteFragment$$ExternalSyntheticLambda7(BaseCardFragmentKotlin baseCardFragmentKotlin, int i) {
        this.classId = i;
        this.fragment = baseCardFragmentKotlin;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The cast must match the id given to the constructor. Pairing id 0 with a
        // ViewImageNoteFragment, or another id with a SketchNoteFragment, throws
        // ClassCastException on the first touch. The returned boolean tells Android whether the
        // event was consumed.
        switch (this.classId) {
            case 0:
                return SketchNoteFragment.$r8$lambda$zMBFBLxHuxJlprWYNevufSvPXJM((SketchNoteFragment) this.fragment, view, motionEvent);
            default:
                return ViewImageNoteFragment.$r8$lambda$l9BLeo4_zAjUh8AyJpm6MG3Q3WE((ViewImageNoteFragment) this.fragment, view, motionEvent);
        }
    }
}
