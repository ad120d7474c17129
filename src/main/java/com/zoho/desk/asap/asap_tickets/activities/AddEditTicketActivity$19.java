/*
 * Tracks a two-state ticket field. On each change it updates the field's error view and records
 * the value as the string "true" or "false" in the activity's field values, under the field's API
 * name. Layout rules are then triggered again.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.asap_tickets.utils.FieldInputState;

final class AddEditTicketActivity$19 implements CompoundButton.OnCheckedChangeListener {
    final /* synthetic */ AddEditTicketActivity activity;
    final /* synthetic */ TicketField val$field;
    final /* synthetic */ TextView val$fieldErrorView;
    final /* synthetic */ View val$fieldView;
    final /* synthetic */ boolean val$required;

    public AddEditTicketActivity$19(AddEditTicketActivity addEditTicketActivity, TextView view, boolean z, TicketField ticketField, View view2) {
        this.activity = addEditTicketActivity;
        this.val$fieldErrorView = view;
        this.val$required = z;
        this.val$field = ticketField;
        this.val$fieldView = view2;
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The error is hidden first and shown again only for a required field left unchecked; an
        // optional field left unchecked keeps it hidden.
        this.val$fieldErrorView.setVisibility(8);
        if (!(z || !this.val$required)) {
            this.val$fieldErrorView.setVisibility(0);
        }
        FieldInputState fieldInputState = (FieldInputState) AddEditTicketActivity.getFieldValues(this.activity).get(this.val$field.getApiName());
        // The first change for a field creates its state object; later changes reuse the stored
        // one.
        if (fieldInputState == null) {
            fieldInputState = new FieldInputState(this.val$field.getApiName(), this.val$fieldView, null);
        }
        // String.valueOf gives "true" or "false".
        fieldInputState.value = String.valueOf(z);
        AddEditTicketActivity.getFieldValues(this.activity).put(this.val$field.getApiName(), fieldInputState);
        // Layout rules run after the value is stored, on every change.
        AddEditTicketActivity.triggerLayoutRules(this.activity);
    }
}
