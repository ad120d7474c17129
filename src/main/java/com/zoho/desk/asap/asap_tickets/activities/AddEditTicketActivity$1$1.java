/*
 * Handles the user's pick in the departments spinner by resetting the form area and requesting
 * ticket templates for the chosen department. It reaches the activity through the enclosing
 * observer's activity field and changes state only through the activity's static accessors.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.view.View;
import android.widget.AdapterView;

import com.zoho.desk.asap.api.response.Department;
import com.zoho.desk.asap.common.utils.DeskLabelTextSpinner;

final class AddEditTicketActivity$1$1 implements DeskLabelTextSpinner.OnItemChosenListener {
    /**
     * Enclosing department observer; its activity field gives access to the activity.
     */
    final /* synthetic */ AddEditTicketActivity$1 this$0;

    public AddEditTicketActivity$1$1(AddEditTicketActivity$1 addEditTicketActivity$1) {
        this.this$0 = addEditTicketActivity$1;
    }

    /**
     * Position i indexes the activity's department list, which was filled in the same order as the
     * spinner names, so position 2 chooses the third department.
     */
    public void onItemChosen(View view, AdapterView adapterView, View view2, int i, long j) {
        // Resetting the ready flag lets the ticket-form observer build fields again for the newly
        // chosen department.
        AddEditTicketActivity.setFieldsReady(this.this$0.activity, false);
        // The layout is emptied and refilled with only the department selector and the templates
        // spinner, which drops fields built for an earlier department.
        AddEditTicketActivity.getValuesLayout(this.this$0.activity).removeAllViews();
        AddEditTicketActivity.getValuesLayout(this.this$0.activity).addView(AddEditTicketActivity.getDepartmentSelectionView(this.this$0.activity));
        AddEditTicketActivity.getValuesLayout(this.this$0.activity).addView(AddEditTicketActivity.getTemplatesSpinner(this.this$0.activity));
        // 0 is View.VISIBLE.
        AddEditTicketActivity.getProgressBar(this.this$0.activity).setVisibility(0);
        // The id is stored before templates are requested for that same id.
        AddEditTicketActivity.setDepartmentId(this.this$0.activity, ((Department) AddEditTicketActivity.getDepartments(this.this$0.activity).get(i)).getId());
        AddEditTicketActivity.requestTemplates(this.this$0.activity, ((Department) AddEditTicketActivity.getDepartments(this.this$0.activity).get(i)).getId());
    }

    public void onNothingChosen(View view, AdapterView adapterView) {
    }
}
