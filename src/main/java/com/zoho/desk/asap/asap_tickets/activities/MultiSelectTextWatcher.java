/*
 * Shows or hides the required-value error of a multi-select field each time its text changes. The
 * field is found through the name tag on its container layout. The error view and the third
 * child's background colour are reset first, then switched to the error state when a mandatory
 * field has no value.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.desk.asap.api.response.TicketField;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

final class MultiSelectTextWatcher implements TextWatcher {
    final LinearLayout layout;
    final AddEditTicketActivity activity;
    public MultiSelectTextWatcher(AddEditTicketActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // not implement method
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String fieldName = (String) layout.getTag(R.id.ticket_field_name);
        TicketField mTicketField = AddEditTicketActivity.getTicketFieldsByName(activity).get(fieldName);
        // A name with no registered field counts as optional, so no error is shown for it.
        boolean _isMandatory = mTicketField != null ? mTicketField.isMandatory():false;
        layout.findViewById(R.id.multiselect_error).setVisibility(View.GONE);
        layout.getChildAt(2).setBackgroundColor(DeskCommonUtil.getThemeColor(activity, R.attr.colorControlNormal, R.color.desk_light_theme_colorControlNormal));
        // Both empty text and the placeholder "-None-" count as no selection. A mandatory field
        // changed to "-None-" shows the error, while an optional one never does.
        if (_isMandatory && ((TextUtils.isEmpty(s)) || "-None-".equals(String.valueOf(s)))) {
            layout.findViewById(R.id.multiselect_error).setVisibility(View.VISIBLE);
            layout.getChildAt(2).setBackgroundColor(DeskCommonUtil.getThemeColor(activity, R.attr.colorError, R.color.desk_widget_labelled_spinner_error));
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // not implement method
    }
}
