/*
 * Records each edit of a visible ticket form field in the activity's field value map, keyed by the
 * field's API name. It then re-runs the activity's layout rules so they see the new text.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.asap_tickets.utils.FieldInputState;

final class FieldTextWatcher implements TextWatcher {
    final TextInputLayout layout;
    final TicketField ticketField;
    final AddEditTicketActivity activity;
    public FieldTextWatcher(AddEditTicketActivity activity, TextInputLayout layout, TicketField ticketField) {
        this.activity = activity;
        this.layout = layout;
        this.ticketField = ticketField;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not implement method
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Edits to a hidden field are not stored and do not trigger the rules.
        if(layout.getVisibility() == View.VISIBLE) {
            FieldInputState fieldInputState = AddEditTicketActivity.getFieldValues(activity).get(ticketField.getApiName());
            if(fieldInputState == null) {
                // The first edit of a field creates its state, and later edits reuse and overwrite
                // the same entry.
                fieldInputState = new FieldInputState(ticketField.getApiName(), layout, null);
            }
            fieldInputState.text = s.toString();
            // Putting the state back is what adds a newly created entry; for an existing entry it
            // rewrites the same key.
            AddEditTicketActivity.getFieldValues(activity).put(ticketField.getApiName(), fieldInputState);
            AddEditTicketActivity.triggerLayoutRules(activity);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        //not implement method
    }
}
