/*
 * One object that serves as three listener types for a fragment. IME-back events go to one of two
 * static methods chosen by $r8$classId. Item clicks and tag presses ignore $r8$classId and always
 * reach a single handler.
 */
package com.zoho.notebook.fragments;

import android.view.View;

import com.zoho.notebook.editor.NoteOptionListener;
import com.zoho.notebook.nb_core.interfaces.EditTextImeBackListener;
import com.zoho.notebook.tags.TagsPopupAdapter;

public final class CheckNoteFragment$$ExternalSyntheticLambda15 implements EditTextImeBackListener, TagsPopupAdapter.TagSuggestionListener, NoteOptionListener {
    public final int $r8$classId;
    public final CheckNoteFragment f$0;

    public CheckNoteFragment$$ExternalSyntheticLambda15(CheckNoteFragment fragment, int i) {
        this.$r8$classId = i;
        this.f$0 = fragment;
    }

    @Override
    public void onImeBack(View view) {
        switch (this.$r8$classId) {
            case 0:
                CheckNoteFragment.$r8$lambda$cJhpKsdqONZtq89MiMhwKXciLpQ(this.f$0, view);
                return;
            default:
                CheckNoteFragment.$r8$lambda$gswS4rtxhxtbeLS9P_qcz89Vdh0(this.f$0, view);
                return;
        }
    }

    /**
     * Returns the delegate's boolean unchanged and passes both ints through in the order received.
     */
    @Override
    public boolean onItemClick(View view, int i, int i2) {
        return CheckNoteFragment.$r8$lambda$EbyFXXHnGa3_Jqf6B3kl_BCSXEI(this.f$0, view, i, i2);
    }

    /**
     * Forwards the pressed int straight to the fragment's handleTagInsert, whatever $r8$classId
     * holds.
     */
    @Override
    public void onTagPress(int i) {
        this.f$0.handleTagInsert(i);
    }
}
