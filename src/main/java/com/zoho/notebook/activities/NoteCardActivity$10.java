/*
 * Callback for a paid-feature prompt tied to creating a note of a captured type. Cancelling the
 * banner only logs an event. A successful purchase logs success and collapses the activity's
 * bottom bar, handing the collapse a callback that carries this object and the note type.
 * createNewNoteAfterPurchase does the actual note creation.
 */
package com.zoho.notebook.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.utils.PaidUtils;

class NoteCardActivity$10 extends PaidUtils.PaidUtilImpl {
    final /* synthetic */ NoteCardActivity this$0;
    final /* synthetic */ String val$noteType;

    /**
     * Static entry that lets code outside this class run createNewNoteAfterPurchase with a given
     * note type.
     */
    public static /* synthetic */ void $r8$lambda$bAFushv5XB1PCtVwTt7Fb95c_1Q(NoteCardActivity$10 noteCardActivity$10, String str) {
        noteCardActivity$10.createNewNoteAfterPurchase(str);
    }

    public NoteCardActivity$10(NoteCardActivity noteCardActivity, String str) {
        this.this$0 = noteCardActivity;
        this.val$noteType = str;
    }

    private void createNewNoteAfterPurchase(String str) {
        // Creates the note in the activity's current notebook and note group, so noteGroup must be
        // non-null here. The last argument is whatever showPaidBannerOrAlert returns for the
        // sharing feature key with a null third argument.
        this.this$0.getFunctionalHelper().createNewNote(this.this$0, this.this$0.mNoteBookId, str, this.this$0.noteGroup.getId(), NoteBookActivityExtensionKt.showPaidBannerOrAlert(this.this$0, "com.zoho.notebook.sharing", null));
    }

    @Override
    public void onBannerCancel() {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_CANCEL", "STORAGE_ALERT");
    }

    @Override
    public void onPurchaseSuccess(@Nullable Bundle bundle) {
        Log.mics("SUBSCRIPTION-EVENTS", "PREMIUM_SUBSCRIBE_SUCCESS", "STORAGE_ALERT");
        NoteCardActivity noteCardActivity = this.this$0;
        String str = this.val$noteType;
        // The note is not created here; creation waits for the bottom bar collapse to call back.
        NoteCardActivity._$$Nest$mcollapseBottomBar(noteCardActivity, new NoteBookActivity$$ExternalSyntheticLambda12(2, this, str));
    }
}
