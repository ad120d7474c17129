/*
 * Connects the rich text editor to the ticket activity's description. Only content changes are
 * acted on: each one hides the description error view and stores the new text in the activity. The
 * remaining editor callbacks have empty bodies.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import androidx.annotation.Nullable;

import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.richtexteditorjava.ZDEditorUtils;

final class AddEditTicketActivity$15 implements ZDEditorUtils.EditorListener {
    final /* synthetic */ AddEditTicketActivity this$0;

    public AddEditTicketActivity$15(AddEditTicketActivity addEditTicketActivity) {
        this.this$0 = addEditTicketActivity;
    }

    public void validateThreadContent(@Nullable String str) {
    }

    public void onContentChanged(String str) {
        // 8 is View.GONE, so a shown error message disappears as soon as the user edits the
        // description.
        AddEditTicketActivity.getValuesLayout(this.this$0).findViewById(R.id.desc_error).setVisibility(8);
        AddEditTicketActivity.setDescriptionText(this.this$0, str);
    }

    public void onEnterKey() {
    }

    public void atMentioned(String str) {
    }

    public void saveDraft(String str) {
    }

    public void reply(String str, boolean z) {
    }

    public void editDraft(String str) {
    }
}
