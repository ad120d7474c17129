/*
 * Turns a held object into a Handler.Callback for three owners, chosen by classId. Id 0 serves the
 * sketch note cloud callback; 1 and all higher ids serve two ViewImageNoteFragment callbacks.
 */
package com.zoho.notebook.fragments;

import android.os.Handler;
import android.os.Message;

public final class SketchNoteFragment$4$$ExternalSyntheticLambda1 implements Handler.Callback {
    public final int classId;
    public final Object target;

    public SketchNoteFragment$4$$ExternalSyntheticLambda1(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // target is stored as Object and cast per case, so the id must match the object's type or
        // handleMessage throws ClassCastException. Ids above 1 all take the default branch.
        switch (this.classId) {
            case 0:
                return SketchNoteFragment$4.$r8$lambda$TO0IfrGGDbDlon2_t2Q3jhUtyUc((SketchNoteFragment$4) this.target, message);
            case 1:
                return ViewImageNoteFragment$5.$r8$lambda$WsAwdZeAtVA0wuD6xu2G4flOhH0((ViewImageNoteFragment$5) this.target, message);
            default:
                return ViewImageNoteFragment$6.$r8$lambda$JNUtd7CVZz5wJV6e5km043Y94bc((ViewImageNoteFragment$6) this.target, message);
        }
    }
}
