/*
 * Applies a chosen ticket template once its details arrive. If the template at position 0 has an
 * id of -1, it is removed from both the template list and the name list, and the spinner is
 * reloaded. While the items and selection change, the chosen-item listener is detached. When data
 * is present, the JSON is parsed into pre-fill fields, the template id is stored, and the
 * activity's pre-fill list is replaced and applied. Loading is stopped and the menu refreshed on
 * every path.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.response.TicketTemplate;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.List;

final class AddEditTicketActivity$18 implements Observer {
    final /* synthetic */ AddEditTicketActivity activity;
    final /* synthetic */ int val$i;
    final /* synthetic */ String val$templateId;

    public AddEditTicketActivity$18(AddEditTicketActivity addEditTicketActivity, int i, String str) {
        this.activity = addEditTicketActivity;
        this.val$i = i;
        this.val$templateId = str;
    }

    public void onChanged(@Nullable Object obj) {
        DeskModelWrapper deskModelWrapper = (DeskModelWrapper) obj;
        // The id is read as a long and compared with -1; only position 0 is examined.
        if (Long.valueOf(((TicketTemplate) AddEditTicketActivity.getTemplates(this.activity).get(0)).getId()).longValue() == -1) {
            // The listener is detached so the item and selection changes below do not reach it.
            AddEditTicketActivity.getTemplatesSpinner(this.activity).setOnItemChosenListener(null);
            AddEditTicketActivity.getTemplates(this.activity).remove(0);
            AddEditTicketActivity.getTemplateNames(this.activity).remove(0);
            AddEditTicketActivity.getTemplatesSpinner(this.activity).setItemsArray(AddEditTicketActivity.getTemplateNames(this.activity), false);
            // Removing the first entry shifts every position down by one, so the chosen position
            // val$i becomes val$i - 1; for example, position 3 becomes 2.
            AddEditTicketActivity.getTemplatesSpinner(this.activity).setSelection(this.val$i - 1);
            AddEditTicketActivity.getTemplatesSpinner(this.activity).setOnItemChosenListener(AddEditTicketActivity.getTemplateChosenListener(this.activity));
        }
        if (!(deskModelWrapper == null || deskModelWrapper.getData() == null)) {
            ArrayList arrayList = new ArrayList();
            // parseJsonFields is given the template JSON and a new empty list; only the list it
            // returns is used here.
            List parseJsonFields = AddEditTicketActivity.parseJsonFields(this.activity, (JsonObject) deskModelWrapper.getData(), arrayList);
            AddEditTicketActivity.setTemplateId(this.activity, this.val$templateId);
            // Clearing before addAll replaces the values of any earlier template instead of
            // merging with them.
            AddEditTicketActivity.getPrefillFields(this.activity).clear();
            AddEditTicketActivity.getPrefillFields(this.activity).addAll(parseJsonFields);
            AddEditTicketActivity.applyPrefillList(this.activity, parseJsonFields);
        }
        // These run even when the wrapper or its data is null, so loading ends on both paths.
        AddEditTicketActivity.stopDataLoading(this.activity);
        this.activity.supportInvalidateOptionsMenu();
        // 8 is View.GONE.
        AddEditTicketActivity.getProgressBar(this.activity).setVisibility(8);
    }
}
