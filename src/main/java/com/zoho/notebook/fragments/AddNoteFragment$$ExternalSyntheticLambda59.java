/*
 * Editor-action listener shared by six note fragments: AddNoteFragment, AudioRecordNoteFragment,
 * CheckNoteFragment, FileCardFragment, NoteGroupFragmentKt and ViewImageNoteFragment. The selector
 * stored at construction decides which static handler receives the text view, action id and key
 * event.
 */
package com.zoho.notebook.fragments;

import android.view.KeyEvent;
import android.widget.TextView;

public final class AddNoteFragment$$ExternalSyntheticLambda59 implements TextView.OnEditorActionListener {
    public final int $r8$classId;
    /**
     * Held as the common base type. Each case casts it to the concrete fragment that case expects,
     * so a selector paired with the wrong fragment throws ClassCastException when the action
     * fires.
     */
    public final BaseNotesFragment f$0;

    public AddNoteFragment$$ExternalSyntheticLambda59(BaseNotesFragment baseNotesFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = baseNotesFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The handler's boolean is returned unchanged, so the chosen handler alone decides whether
        // the action counts as consumed. Selector 5 and any value not listed land on the
        // image-note handler.
        switch (this.$r8$classId) {
            case 0:
                return AddNoteFragment.$r8$lambda$Eg2ICL8QuOsZGtTXsrlPw3dNCiU((AddNoteFragment) this.f$0, textView, i, keyEvent);
            case 1:
                return AudioRecordNoteFragment.$r8$lambda$jDtPVHK6rbHv8tmM_ESIL3AzaDU((AudioRecordNoteFragment) this.f$0, textView, i, keyEvent);
            case 2:
                return CheckNoteFragment.$r8$lambda$dK9Q3_VfwzZH7XV9yiy9tMGhlyU((CheckNoteFragment) this.f$0, textView, i, keyEvent);
            case 3:
                return FileCardFragment.$r8$lambda$BJrCNR_Bl9AIdJZs3vRdpAUBiW4((FileCardFragment) this.f$0, textView, i, keyEvent);
            case 4:
                return NoteGroupFragmentKt.$r8$lambda$2XtMwj2Aug2y1WnZtgZp3powziU((NoteGroupFragmentKt) this.f$0, textView, i, keyEvent);
            default:
                return ViewImageNoteFragment.$r8$lambda$KKpMpjN7vaOoILX0a4dPRTh_LMg((ViewImageNoteFragment) this.f$0, textView, i, keyEvent);
        }
    }
}
