/*
 * Receives a broadcast, moves to the UI thread, and reloads the activity's note group using the id
 * in the activity's own launch intent. Cards are refreshed only when the reloaded group has an id
 * and neither it nor a parent is shared with the user. mLockStatus is set on every handled
 * broadcast except those with actionType 1.
 */
package com.zoho.notebook.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.notebook.fragments.NotegroupFragmentExtension;

class NoteCardActivity$3 extends BroadcastReceiver {
    final NoteCardActivity noteCardActivity;

    public NoteCardActivity$3(NoteCardActivity noteCardActivity) {
        this.noteCardActivity = noteCardActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.noteCardActivity.runOnUiThread(new IAActivity$$ExternalSyntheticLambda12(4, this, intent));
    }

    // Entry point used by the shared lambda class on the UI thread.
    public static void $r8$lambda$UZbGw5Atp455OgynwZBTSbVgRqQ(NoteCardActivity$3 receiver, Intent intent) {
        receiver.reloadNoteGroup(intent);
    }

    private void reloadNoteGroup(Intent intent) {
        // Does nothing when the grid adapter isn't set yet or the activity has no launch intent.
        if (this.noteCardActivity.noteCardGridAdapter != null && this.noteCardActivity.getIntent() != null) {
            // A missing actionType reads as -1 and is handled; only the value 1 is skipped.
            if (intent.getIntExtra("actionType", -1) != 1) {
                NoteCardActivity noteCardActivity = this.noteCardActivity;
                // The id comes from the activity's launch intent, not the broadcast, and defaults
                // to -1 when it is absent.
                noteCardActivity.noteGroup = noteCardActivity.getNoteDataHelper().getNoteGroupForId(this.noteCardActivity.getIntent().getLongExtra("noteGroupId", -1));
                if (!(this.noteCardActivity.noteGroup == null || this.noteCardActivity.noteGroup.getId() == null || NotegroupFragmentExtension.isNoteGroupOrParentSharedWithMe(this.noteCardActivity.noteGroup.getId()))) {
                    this.noteCardActivity.refreshAllNoteCards();
                }
                // Set even when the refresh above was skipped.
                this.noteCardActivity.mLockStatus = true;
            }
        }
    }
}
