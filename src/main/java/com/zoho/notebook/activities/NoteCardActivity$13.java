/*
 * Commits or drops a note-group deletion when its undo snackbar closes. Unless the dismissal came
 * from the snackbar action, it commits the delete. If the deleted group is the one open, its first
 * note is removed from the group, synced with command 303 and its shortcut disabled. Otherwise the
 * whole group is deleted and synced with 704. Then it flags the data as changed, refreshes the
 * empty state and rebuilds noteCardList.
 */
package com.zoho.notebook.activities;

import android.os.Handler;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.notebook.NoteBookApplication;
import com.zoho.notebook.helper.DataHelper;
import com.zoho.notebook.nb_core.log.Log;
import com.zoho.notebook.nb_data.analytics.Analytics;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.utils.ShortcutUtils;

class NoteCardActivity$13 extends Snackbar.Callback {
    final /* synthetic */ NoteCardActivity this$0;

    public static /* synthetic */ void $r8$lambda$02KBVpCeBzI5Stnh7OCAq0goQd4(NoteCardActivity$13 noteCardActivity$13) {
        noteCardActivity$13.markGroupDirty();
    }

    public NoteCardActivity$13(NoteCardActivity noteCardActivity) {
        this.this$0 = noteCardActivity;
    }

    /**
     * Flags the activity's data as changed and marks deletedNoteGroup dirty through the note data
     * helper.
     */
    private void markGroupDirty() {
        this.this$0.isDataChanged = true;
        this.this$0.getZNoteDataHelper().markAsDirty(this.this$0.deletedNoteGroup);
    }

    @Override
    public void onDismissed(Snackbar snackbar, int i) {
        // Runs on every dismissal, so the bar comes back whether or not the delete is undone.
        this.this$0.showBottomBar();
        // Event 1 is Snackbar's action dismissal, a tap on undo; timeout, swipe and other events
        // commit the delete.
        if (i != 1) {
            if (this.this$0.noteGroup.getId().equals(this.this$0.deletedNoteGroup.getId())) {
                // A null or empty note list skips the note removal, but the refresh below still
                // runs.
                if (!(this.this$0.deletedNoteGroup.getNotes() == null || this.this$0.deletedNoteGroup.getNotes().isEmpty())) {
                    // Only the first note is removed; any later notes in the group stay as they
                    // are.
                    ZNote zNote = (ZNote) this.this$0.deletedNoteGroup.getNotes().get(0);
                    new DataHelper(NoteBookApplication.getContext()).deleteNoteFromGroup(zNote);
                    // A Handler built without a looper binds to the current thread's looper, so
                    // this must run on a looper thread such as the main thread.
                    new Handler().postDelayed(new AppLockActivity$$ExternalSyntheticLambda0(this, 4), 200L);
                    this.this$0.sendSyncCommand(303, zNote.getId());
                    ShortcutUtils.disableShortcut(this.this$0, zNote);
                }
            } else {
                this.this$0.getZNoteDataHelper().deleteNoteGroup(this.this$0.deletedNoteGroup);
                Log.d("HAND_HOLD_LOG_SYNC", "704 enqueue NoteCardActivity.snackbarDelete id=" + this.this$0.deletedNoteGroup.getId());
                this.this$0.sendSyncCommand(704, this.this$0.deletedNoteGroup.getId());
            }
            this.this$0.isDataChanged = true;
            NoteCardActivity._$$Nest$fputisNoteDeleted(this.this$0);
            Analytics.INSTANCE.logEvent("NOTE_GROUP", "NOTE_CARD", "TRASH_CONFIRM", "IS_GROUP");
            this.this$0.isNoteEmpty();
            this.this$0.checkNotesInGroup();
            this.this$0.noteCardList.clear();
            // View mode 500 takes the list straight from the grid adapter; every other mode
            // rebuilds it with populateList.
            if (this.this$0.mViewMode == 500) {
                this.this$0.noteCardList.addAll(this.this$0.noteCardGridAdapter.getNoteGroupList());
            } else {
                this.this$0.noteCardList.addAll(this.this$0.populateList());
            }
            this.this$0.displayEmptyView(this.this$0.noteCardList);
        }
    }
}
