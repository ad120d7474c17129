/*
 * Answers the delete confirmation for one group card. Yes removes the cell at the position held by
 * the enclosing options object and then rechecks the empty view; no undoes the multi-select state.
 */
package com.zoho.notebook.activities;

import com.zoho.notebook.widgets.DeleteAlert;

class NoteCardActivity$8$1 implements DeleteAlert.DeleteAlertListener {
    final NoteCardActivity$8 this$1;

    public NoteCardActivity$8$1(NoteCardActivity$8 groupOptions) {
        this.this$1 = groupOptions;
    }

    public void onYes() {
        this.this$1.this$0.gridView.removeGridCell(this.this$1.val$position, this::showEmptyViewIfNeeded);
    }

    private void showEmptyViewIfNeeded() {
        this.this$1.this$0.displayEmptyView(this.this$1.this$0.noteCardList);
    }

    public void onNo() {
        this.this$1.this$0.revertMultiSelectOptions();
    }
}
