/*
 * Checks one ticket form text field when it loses focus and shows any error on its
 * TextInputLayout. Whether the field is mandatory comes from the activity's field map, looked up
 * by the layout's name tag. The email check uses the type of the field passed in. Gaining focus
 * always clears the error.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.asap_tickets.R;

final class FieldFocusListener implements View.OnFocusChangeListener {
    final TextInputLayout layout;
    final EditText editText;
    final TicketField ticketField;
    final AddEditTicketActivity activity;
    final String label;

    public FieldFocusListener(AddEditTicketActivity activity, TextInputLayout layout, EditText editText, String label, TicketField ticketField) {
        this.activity = activity;
        this.layout = layout;
        this.editText = editText;
        this.label = label;
        this.ticketField = ticketField;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // When no field is registered under the tag's name, the lookup gives null and the next
        // line treats the field as optional.
        TicketField _mTicketField = AddEditTicketActivity.getTicketFieldsByName(activity).get(layout.getTag(R.id.ticket_field_name));
        boolean _isMandatory = _mTicketField != null ? _mTicketField.isMandatory() : false;
        // Clearing first means a value fixed since the last check loses its old error before any
        // new one is set.
        layout.setErrorEnabled(false);
        // Trimming makes a mandatory field that holds only spaces, such as "   ", count as empty,
        // so it gets the label-based message.
        if(!hasFocus && _isMandatory && TextUtils.isEmpty(editText.getText().toString().trim())) {
            layout.setError(AddEditTicketActivity.getLocalisedValue(activity, R.string.DeskPortal_Errormsg_custom_filed_empty, label));
        } else if(!hasFocus && _isMandatory && (ticketField.getType()).equalsIgnoreCase("email")) {
            if(!(AddEditTicketActivity.isValidEmailText(editText.getText().toString()))) {
                layout.setError(AddEditTicketActivity.getLocalisedMessage(activity, R.string.DeskPortal_Errormsg_invalid_email));
            }
        } else if (!hasFocus && (ticketField.getType()).equalsIgnoreCase("email") && !TextUtils.isEmpty(editText.getText().toString().trim())) {
            if (!(AddEditTicketActivity.isValidEmailText(editText.getText().toString()))) {
                layout.setError(AddEditTicketActivity.getLocalisedText(activity, R.string.DeskPortal_Errormsg_invalid_email));
            }
        } else {
            layout.setErrorEnabled(false);
        }
    }

}
