/*
 * Wraps a SketchNoteFragment and an integer selector in a Runnable, so one class can stand for
 * four fragment actions. run() picks the action by the selector given at construction.
 */
package com.zoho.notebook.fragments;

public final class SketchNoteFragment$$ExternalSyntheticLambda2 implements Runnable {
    public final int classId;
    public final SketchNoteFragment fragment;

    public SketchNoteFragment$$ExternalSyntheticLambda2(SketchNoteFragment sketchNoteFragment, int i) {
        this.classId = i;
        this.fragment = sketchNoteFragment;
    }

    @Override
    public final void run() {
        // Selectors 0, 1 and 2 each pick their own static method. Any other value, such as 3 or
        // -1, takes the default branch, so an out-of-range id never throws.
        switch (this.classId) {
            case 0:
                SketchNoteFragment.$r8$lambda$eMNMIJt9v9FxfU2UTF0aP_C8iHk(this.fragment);
                return;
            case 1:
                SketchNoteFragment.$r8$lambda$Y_IHAsvXHWc2gvihaV1onaawtw0(this.fragment);
                return;
            case 2:
                SketchNoteFragment.$r8$lambda$1oe2Np8rRoHoo8i4vvv9_gHgQMc(this.fragment);
                return;
            default:
                SketchNoteFragment.$r8$lambda$IjXXvbwrrukbdRtCKNbNZLJxErI(this.fragment);
                return;
        }
    }
}
