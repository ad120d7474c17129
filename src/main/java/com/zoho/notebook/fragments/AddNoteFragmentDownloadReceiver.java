/*
 * A broadcast receiver tied to one AddNoteFragment that reacts to download broadcasts by
 * refreshing the fragment's note and passing downloaded notes and resources back to the fragment.
 * It then decides whether the note view should be locked or unlocked. A locked note, or one in a
 * locked notebook, reacts only to broadcasts flagged as upfront or foreground, and only once per
 * fragment unless the fragment is a new instance. An unlocked note runs the lock decision only for
 * new instances and is always marked for snapshot regeneration.
 */
package com.zoho.notebook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.zoho.notebook.extensions.SyncCommunicatorExtensionKt;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_data.zusermodel.ZNote;

import kotlin.Unit;

class AddNoteFragmentDownloadReceiver extends BroadcastReceiver {

    /**
     * Owning fragment; every field this receiver reads or writes lives on it.
     */
    private final AddNoteFragment addNoteFragment;

    public AddNoteFragmentDownloadReceiver(AddNoteFragment addNoteFragment) {
        this.addNoteFragment = addNoteFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The work is posted to the activity's UI thread because the lock and unlock steps touch
        // views, focus and the window's soft-input mode.
        addNoteFragment.mActivity.runOnUiThread(() -> lambdaOnReceive(intent));
    }

    private void lambdaOnReceive(Intent intent) {
        // With no loaded note, the broadcast is ignored entirely, including the download dispatch.
        if (addNoteFragment.mZNote != null) {
            addNoteFragment.mZNote.refresh();

            // Evaluates to false when the fragment has no arguments bundle.
            boolean isNewInstance = addNoteFragment.getArguments() != null && addNoteFragment.getArguments().getBoolean("isNewInstance", false);
            // Both callbacks hand the fragment the same request code, 8002, so downloaded notes
            // and resources go through one handling path.
            SyncCommunicatorExtensionKt.handleDownloads(
                    intent,
                    (ZNote note) -> {
                        addNoteFragment.handleDownloadNote(8002, note);
                        return Unit.INSTANCE;
                    },
                    zResource -> {
                        addNoteFragment.processDownloadedResource(zResource, 8002);
                        return Unit.INSTANCE;
                    });

            // The note counts as locked if it is locked itself or if its notebook is locked
            // according to the data helper.
            if (addNoteFragment.mZNote.isLocked() || (addNoteFragment.mZNote.getNotebookId() != null && addNoteFragment.getZNoteDataHelper().isNotebookLocked(addNoteFragment.mZNote.getNotebookId()))) {
                if (intent.getBooleanExtra("upFrontBroadCast", false) || intent.getBooleanExtra("updateAtForeground", false)) {
                    // New instances never set the flag, so they keep reacting to later flagged
                    // broadcasts.
                    if (!addNoteFragment.isAlreadyReceivedBroadcast) {
                        if (!isNewInstance) {
                            addNoteFragment.isAlreadyReceivedBroadcast = true;
                        }
                        // Only in edit mode and when not opened from a shortcut: the web view
                        // state is updated, a refresh on resume is requested and the keyboard is
                        // kept hidden.
                        if (!addNoteFragment.isReadMode && !addNoteFragment.mActivity.getIntent().getBooleanExtra("isFromShortcut", false)) {
                            addNoteFragment.onWebViewStateChanged(true);
                            NoteBookBaseApplication.getInstance().getUserPreferences().setEligibleToRefreshAtOnResume(true);
                            addNoteFragment.mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        }
                        // In read mode, isNeedToShowLockActivity chooses between locking and
                        // unlocking.
                        if (addNoteFragment.isReadMode) {
                            if (addNoteFragment.isNeedToShowLockActivity(addNoteFragment.mZNote)) {
                                addNoteFragment.performLockProcess();
                            } else {
                                addNoteFragment.performUnlockProcess();
                            }
                        }
                    }
                }
            } else {
                // For an unlocked note, the lock and unlock processes run only for a new instance.
                // Either the stored preference or the per-note check can force the lock.
                if (isNewInstance) {
                    if (addNoteFragment.isEligiblePrefForShowLock() || addNoteFragment.isNeedToShowLockActivity(addNoteFragment.mZNote)) {
                        addNoteFragment.performLockProcess();
                    } else {
                        addNoteFragment.performUnlockProcess();
                    }
                }
                // Both of these run whether or not this is a new instance.
                addNoteFragment.mZNote.setShouldGenerateSnapshot(true);
                addNoteFragment.mLockStatus = true;
            }
        }
    }

}
