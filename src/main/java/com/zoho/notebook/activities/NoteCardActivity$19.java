/*
 * Reacts to a failed cloud-broker call by posting UI work that refreshes the shared-collection
 * adapters, hides the loading view and re-evaluates the empty view for the current card list.
 */
package com.zoho.notebook.activities;

import androidx.annotation.Nullable;

import com.obvotec.util.temp.PrivateSharingCloudBroker;
import com.zoho.notebook.R;

class NoteCardActivity$19 extends PrivateSharingCloudBroker.Adapter {
    final NoteCardActivity noteCardActivity;

    public NoteCardActivity$19(NoteCardActivity noteCardActivity) {
        this.noteCardActivity = noteCardActivity;
    }

    @Override
    public void onFailure(@Nullable Integer errorCode) {
        // errorCode is ignored, so every failure gets the same refresh.
        this.noteCardActivity.runOnUiThread(new AppLockActivity$$ExternalSyntheticLambda0(this, 5));
    }

    // Entry point used by the shared lambda class on the UI thread.
    public static void $r8$lambda$fMk9nERrfgsBJIq_J6xzDxtWeIk(NoteCardActivity$19 adapter) {
        adapter.refreshAfterFailure();
    }

    private void refreshAfterFailure() {
        this.noteCardActivity.refreshSharedCollectionAdapters();
        // 8 is View.GONE.
        this.noteCardActivity.findViewById(R.id.loadingView).setVisibility(8);
        this.noteCardActivity.displayEmptyView(this.noteCardActivity.noteCardList);
    }
}
