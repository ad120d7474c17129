/*
 * Listens for selection changes in a multi-choice picklist dialog. On each change it walks the
 * boolean selection array and, for every checked index, reads the matching item from the dialog's
 * adapter as a string.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import com.zoho.desk.asap.asap_tickets.utils.MultiChoiceDialog;

import java.util.Objects;

final class AddEditTicketActivity$2 implements MultiChoiceDialog.MultiChoiceListener {
    final /* synthetic */ AddEditTicketActivity activity;
    final /* synthetic */ MultiChoiceDialog val$picklistDialog;

    public AddEditTicketActivity$2(AddEditTicketActivity addEditTicketActivity, MultiChoiceDialog multiChoiceDialog) {
        this.activity = addEditTicketActivity;
        this.val$picklistDialog = multiChoiceDialog;
    }

    public void onSelectionChanged(boolean[] zArr) {
        for (int i = 0; i < zArr.length; i++) {
            if (zArr[i]) {
                Objects.toString(this.val$picklistDialog.getAdapter().getItem(i));
            }
        }
    }
}
