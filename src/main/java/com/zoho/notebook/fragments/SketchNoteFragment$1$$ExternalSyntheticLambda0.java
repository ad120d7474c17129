/*
 * Presents the download receiver as a Kotlin one-argument function, so the download helper can
 * call back with either a note or a resource. classId 0 expects a ZNote and any other id expects a
 * ZResource.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import kotlin.jvm.functions.Function1;

public final class SketchNoteFragment$1$$ExternalSyntheticLambda0 implements Function1 {
    public final int classId;
    public final SketchNoteFragment$1 receiver;

    public SketchNoteFragment$1$$ExternalSyntheticLambda0(SketchNoteFragment$1 downloadReceiver, int i) {
        this.classId = i;
        this.receiver = downloadReceiver;
    }

    @Override
    public final Object invoke(Object item) {
        // The argument is cast without a check. A function built with id 0 must receive only ZNote
        // objects, and the others only ZResource objects, or a ClassCastException follows.
        switch (this.classId) {
            case 0:
                return SketchNoteFragment$1.$r8$lambda$5jKcOToKbQJnrMTwDv25hf4dVRM(this.receiver, (ZNote) item);
            default:
                return SketchNoteFragment$1.$r8$lambda$_aRTEQ9OVGjN2wqnRbOojKKgtUs(this.receiver, (ZResource) item);
        }
    }
}
