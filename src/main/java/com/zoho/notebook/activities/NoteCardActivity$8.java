/*
 * Carries out the option chosen for a single group card, using the activity, card position and
 * group captured when it was built. Copy and move open NoteCardMoveCopyActivity for a result with
 * request code 1014 and a one-element group id array. Delete picks one of two confirmation
 * dialogs, or removes the card directly. Rename hands off to whichever adapter matches the current
 * view mode, and share opens the share sheet.
 */
package com.zoho.notebook.activities;

import android.content.Intent;

import com.zoho.notebook.R;
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup;
import com.zoho.notebook.sharing.GroupOptionAdapter;
import com.zoho.notebook.widgets.CustomAlert;

class NoteCardActivity$8 extends GroupOptionAdapter {
    final NoteCardActivity this$0;
    final int val$position;
    final ZNoteGroup val$selectedNoteGroup;

    public NoteCardActivity$8(NoteCardActivity activity, int i, ZNoteGroup zNoteGroup) {
        this.this$0 = activity;
        this.val$position = i;
        this.val$selectedNoteGroup = zNoteGroup;
    }

    /**
     * Differs from onMove only in the noteIsMove extra. getId is unboxed, so the selected group
     * must have a non-null id.
     */
    public void onCopy() {
        Intent intent = new Intent(this.this$0, NoteCardMoveCopyActivity.class);
        intent.putExtra("isGroupView", true);
        intent.putExtra("noteIsMove", false);
        intent.putExtra("noteGroupIdList", new long[]{this.val$selectedNoteGroup.getId().longValue()});
        this.this$0.startActivityForResult(intent, 1014);
        this.this$0.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
    }

    public void onMove() {
        // The activity is flagged through _$$Nest$fputisMoreOptionMove before the move screen
        // opens.
        NoteCardActivity._$$Nest$fputisMoreOptionMove(this.this$0);
        Intent intent = new Intent(this.this$0, NoteCardMoveCopyActivity.class);
        intent.putExtra("isGroupView", true);
        intent.putExtra("noteIsMove", true);
        intent.putExtra("noteGroupIdList", new long[]{this.val$selectedNoteGroup.getId().longValue()});
        this.this$0.startActivityForResult(intent, 1014);
        this.this$0.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
    }

    /**
     * The two shared-note checks are made in this order, and only the first that passes picks the
     * dialog. Both dialog listeners then remove the same position. If neither check passes, the
     * card is removed with no confirmation.
     */
    public void onDelete() {
        if (this.this$0.isSharedNotesAvailableInSelectedList()) {
            this.this$0.getFunctionalHelper().showDeleteAlertForPublicSharedNote(this.this$0, new NoteCardActivity$8$1(this), true);
        } else if (this.this$0.getSharedNotesAvailableInSelectedList()) {
            CustomAlert customAlert = new CustomAlert(this.this$0);
            customAlert.setPositiveBtnCaption(this.this$0.getResources().getString(R.string.proceed));
            customAlert.setNegativeBtnCaption(this.this$0.getResources().getString(R.string.COM_NOTEBOOK_CANCEL));
            customAlert.setCustomMessage(this.this$0.getResources().getString(R.string.shared_note_multiselect_trash_attempt));
            customAlert.setCustomAlertListener(new NoteCardActivity$8$2(this));
            customAlert.showAlertDialog(this.this$0);
        } else {
            // The callback runs after the cell is removed, so the empty view reflects the updated
            // list.
            this.this$0.gridView.removeGridCell(this.val$position, this::showEmptyViewIfNeeded);
        }
    }

    private void showEmptyViewIfNeeded() {
        this.this$0.displayEmptyView(this.this$0.noteCardList);
    }

    /**
     * Mode 500 uses the grid adapter and mode 501 the expandable adapter. Any other mode, or a
     * null adapter, does nothing. The more-option flag is set before renameGroup.
     */
    public void onRenameGroup() {
        if (this.this$0.mViewMode == 500) {
            if (this.this$0.noteCardGridAdapter != null) {
                this.this$0.noteCardGridAdapter.setHasMoreOptionChoose(true);
                this.this$0.noteCardGridAdapter.renameGroup(this.val$position);
            }
        } else if (this.this$0.mViewMode == 501 && this.this$0.animatedExpandableAdapter != null) {
            this.this$0.animatedExpandableAdapter.setHasMoreOptionChoose(true);
            this.this$0.animatedExpandableAdapter.renameGroup(this.val$position);
        }
    }

    public void onShare() {
        this.this$0.showShareBottomSheet(this.val$selectedNoteGroup);
    }
}
