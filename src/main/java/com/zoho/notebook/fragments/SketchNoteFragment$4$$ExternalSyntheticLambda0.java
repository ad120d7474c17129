/*
 * Lets the cloud callback hand a no-argument Kotlin function to the fragment's share handlers. Id
 * 0 saves the sketch after a share delete; any other id saves it after a share update.
 */
package com.zoho.notebook.fragments;

import kotlin.jvm.functions.Function0;

public final class SketchNoteFragment$4$$ExternalSyntheticLambda0 implements Function0 {
    public final int classId;
    public final SketchNoteFragment$4 callback;

    public SketchNoteFragment$4$$ExternalSyntheticLambda0(SketchNoteFragment$4 cloudCallback, int i) {
        this.classId = i;
        this.callback = cloudCallback;
    }

    @Override
    public final Object invoke() {
        // Both targets call saveSketchNote(true). The ids differ only in which share event built
        // the function.
        switch (this.classId) {
            case 0:
                return SketchNoteFragment$4.$r8$lambda$rDWExf2PDd_FkNmooU47MkUr8i8(this.callback);
            default:
                return SketchNoteFragment$4.$r8$lambda$SSjcy1Ghmw4gUr9z3vDlH7fjeoE(this.callback);
        }
    }
}
