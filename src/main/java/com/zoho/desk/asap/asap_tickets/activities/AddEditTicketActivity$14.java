/*
 * Answers the rich text editor's page-finished callback for the ticket activity with an empty
 * body, so nothing happens then.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import com.zoho.desk.richtexteditorjava.ZDEditorUtils;

final class AddEditTicketActivity$14 implements ZDEditorUtils.OnPageFinishedListener {
    final /* synthetic */ AddEditTicketActivity this$0;

    public AddEditTicketActivity$14(AddEditTicketActivity addEditTicketActivity) {
        this.this$0 = addEditTicketActivity;
    }

    public void onPageFinished() {
    }
}
