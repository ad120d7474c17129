/*
 * Answers the shared-note trash warning. Only the positive button removes the cell and rechecks
 * the empty view; negative, cancel and dismiss do nothing, not even a multi-select revert.
 */
package com.zoho.notebook.activities;

import com.zoho.notebook.widgets.CustomAlert;

class NoteCardActivity$8$2 implements CustomAlert.CustomAlertListener {
    final NoteCardActivity$8 this$1;

    public NoteCardActivity$8$2(NoteCardActivity$8 groupOptions) {
        this.this$1 = groupOptions;
    }

    public void onPositiveBtnClicked() {
        this.this$1.this$0.gridView.removeGridCell(this.this$1.val$position, this::showEmptyViewIfNeeded);
    }

    private void showEmptyViewIfNeeded() {
        this.this$1.this$0.displayEmptyView(this.this$1.this$0.noteCardList);
    }

    public void onNegativeBtnClicked() {
    }

    public void onCancel() {
    }

    public void onDismiss() {
    }
}
