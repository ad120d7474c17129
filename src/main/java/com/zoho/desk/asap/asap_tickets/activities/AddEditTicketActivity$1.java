/*
 * Observes the result of the department fetch and prepares the department choice for the ticket
 * form. On an exception it hides the progress bar and the scroll view and hands the exception to
 * the activity. Otherwise it replaces the activity's department list. With exactly one department,
 * that department is selected at once. With any other count, the department names fill the
 * departments spinner, and a listener is attached to handle later picks.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.asap_tickets.R;
import com.zoho.desk.asap.common.utils.DeskModelWrapper;

import java.util.ArrayList;
import java.util.Collection;

final class AddEditTicketActivity$1 implements Observer {
    final /* synthetic */ AddEditTicketActivity activity;

    public AddEditTicketActivity$1(AddEditTicketActivity addEditTicketActivity) {
        this.activity = addEditTicketActivity;
    }

    public void onChanged(@Nullable Object obj) {
        DeskModelWrapper deskModelWrapper = (DeskModelWrapper) obj;
        // The error resource is set before the exception check, so it is already in place when
        // handleError runs.
        AddEditTicketActivity.setServerErrorRes(this.activity, R.string.DeskPortal_Errormsg_departments_fetch_failed);
        if (deskModelWrapper.getException() != null) {
            // 8 is View.GONE, so neither the progress bar nor the form stays on screen after a
            // failed fetch.
            AddEditTicketActivity.getProgressBar(this.activity).setVisibility(8);
            this.activity.handleError(deskModelWrapper.getException(), false);
            AddEditTicketActivity.getScrollView(this.activity).setVisibility(8);
            return;
        }
        // 0 is View.VISIBLE.
        AddEditTicketActivity.getScrollView(this.activity).setVisibility(0);
        // Clearing before addAll keeps departments from an earlier result out of the list.
        AddEditTicketActivity.getDepartments(this.activity).clear();
        AddEditTicketActivity.getDepartments(this.activity).addAll((Collection) deskModelWrapper.getData());
        // A single department skips the spinner: the layout gets the attachments container and the
        // templates spinner, and that department is selected directly.
        if (AddEditTicketActivity.getDepartments(this.activity).size() == 1) {
            AddEditTicketActivity.getValuesLayout(this.activity).removeAllViews();
            AddEditTicketActivity.getValuesLayout(this.activity).addView(AddEditTicketActivity.getAttachmentsContainer(this.activity));
            AddEditTicketActivity.getValuesLayout(this.activity).addView(AddEditTicketActivity.getTemplatesSpinner(this.activity));
            AddEditTicketActivity.selectDepartmentFor(this.activity, ((Department) AddEditTicketActivity.getDepartments(this.activity).get(0)).getId());
            return;
        }
        // Names are added in list order, so spinner position i maps to department i in the chosen
        // listener.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < AddEditTicketActivity.getDepartments(this.activity).size(); i++) {
            arrayList.add(((Department) AddEditTicketActivity.getDepartments(this.activity).get(i)).getNameInCustomerPortal());
        }
        AddEditTicketActivity.getDepartmentsSpinner(this.activity).setItemsArray(arrayList, false);
        AddEditTicketActivity.getDepartmentsSpinner(this.activity).setOnItemChosenListener(new AddEditTicketActivity$1$1(this));
    }
}
