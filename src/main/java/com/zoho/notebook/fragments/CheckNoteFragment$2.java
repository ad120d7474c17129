/*
 * Broadcast receiver that, on each broadcast, posts work built from itself and the intent onto the
 * fragment activity's UI thread. Its download handler first passes the intent to
 * SyncCommunicatorExtensionKt.handleDownloads. When the note or its notebook is locked, the first
 * upfront or foreground-update broadcast switches the fragment to read mode, guarded by
 * isAlreadyReceivedBroadcast. In read mode it then runs the lock or unlock process.
 */
package com.zoho.notebook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.notebook.extensions.SyncCommunicatorExtensionKt;
import com.zoho.notebook.nb_core.NoteBookBaseApplication;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import kotlin.Unit;

class CheckNoteFragment$2 extends BroadcastReceiver {
    final CheckNoteFragment noteFragment;

    public static Unit $r8$lambda$FjRib2_5rXm8aQirOl5tuZYMoeA(ZResource zResource) {
        return ignoreResource(zResource);
    }

    public static Unit $r8$lambda$YEB9Lo54RhWIkeLq2W__URVxQLw(CheckNoteFragment$2 receiver, ZNote zNote) {
        return receiver.handleNoteDownload(zNote);
    }

    public static void $r8$lambda$ql4dStzhQinujsKKIFxh7_N3_7Y(CheckNoteFragment$2 receiver, Intent intent) {
        receiver.handleDownloadBroadcast(intent);
    }

    public CheckNoteFragment$2(CheckNoteFragment checkNoteFragment) {
        this.noteFragment = checkNoteFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Does no handling on the broadcast thread; it posts a runnable built from this receiver
        // and the intent onto the UI thread, so mActivity must be non-null when a broadcast
        // arrives.
        this.noteFragment.mActivity.runOnUiThread(new PinFragment$7$$ExternalSyntheticLambda0(7, this, intent));
    }

    private void handleDownloadBroadcast(Intent intent) {
        // Reads mZNote once for the null check, while the steps below read the field again each
        // time.
        ZNote zNote = this.noteFragment.mZNote;
        if (zNote != null) {
            // Hands the intent to handleDownloads with two callbacks; the lock checks below run
            // only after it returns.
            SyncCommunicatorExtensionKt.handleDownloads(intent, new FileCardFragment$5$$ExternalSyntheticLambda1(this, 2), new FileCardFragment$5$$ExternalSyntheticLambda0(2));
            // Applies when either the note or its notebook is locked; a null notebook counts as
            // unlocked.
            if (this.noteFragment.mZNote.isLocked() || (this.noteFragment.mZNote.getZNotebook() != null && this.noteFragment.mZNote.getZNotebook().isLocked())) {
                // Only the first broadcast flagged upFrontBroadCast or updateAtForeground gets
                // through, since the flag is set right after. For example, a second upfront
                // broadcast skips straight to the read-mode check.
                if ((intent.getBooleanExtra("upFrontBroadCast", false) || intent.getBooleanExtra("updateAtForeground", false)) && !this.noteFragment.isAlreadyReceivedBroadcast) {
                    this.noteFragment.isAlreadyReceivedBroadcast = true;
                    if (!this.noteFragment.isReadMode) {
                        // Changes title focus before read mode is set, and the checklist view is
                        // switched too if it exists.
                        this.noteFragment.titleFocusChange();
                        this.noteFragment.setReadMode(true);
                        if (this.noteFragment.checkListView != null) {
                            this.noteFragment.checkListView.setReadMode(true);
                        }
                        NoteBookBaseApplication.getInstance().getUserPreferences().setEligibleToRefreshOnResume(true);
                    }
                    NoteBookBaseApplication.getInstance().getUserPreferences().setEligibleToRefreshOnResume(true);
                }
                // Runs on every broadcast for a locked note, not only the first;
                // isNeedToShowLockActivity decides between lock and unlock.
                if (this.noteFragment.isReadMode) {
                    if (this.noteFragment.isNeedToShowLockActivity(this.noteFragment.mZNote)) {
                        this.noteFragment.performLockProcess();
                    } else {
                        this.noteFragment.performUnlockProcess();
                    }
                }
            }
        } else {
            if (zNote != null) {
                zNote.setShouldGenerateSnapshot(true);
            }
            ((BaseCardFragmentKotlin) this.noteFragment).mLockStatus = true;
        }
    }

    private Unit handleNoteDownload(ZNote zNote) {
        // Passes the downloaded note on with the fixed code 8002 and returns Unit so it fits a
        // Kotlin function type.
        this.noteFragment.handleDownloadNote(zNote, 8002);
        return Unit.INSTANCE;
    }

    /**
     * Accepts a downloaded resource and returns Unit without touching it.
     */
    private static Unit ignoreResource(ZResource zResource) {
        return Unit.INSTANCE;
    }
}
