/*
 * Listens for download broadcasts for the sketch note screen and does its work through the
 * activity's UI thread. Downloaded notes and resources go back to the fragment with action code
 * 8002. The first up-front or foreground broadcast decides whether the note is shown locked or
 * unlocked. Repeats of those, and ordinary broadcasts, only flag the note for a new snapshot and
 * set mLockStatus.
 */
package com.zoho.notebook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.notebook.extensions.SyncCommunicatorExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import kotlin.Unit;

class SketchNoteFragment$1 extends BroadcastReceiver {
    final SketchNoteFragment fragment;

    public static Unit $r8$lambda$5jKcOToKbQJnrMTwDv25hf4dVRM(SketchNoteFragment$1 receiver, ZNote note) {
        return receiver.handleNoteDownload(note);
    }

    public static void $r8$lambda$LMAfV7ypqEmXRq0aMKBipYgsCbE(SketchNoteFragment$1 receiver, Intent intent) {
        receiver.handleDownloadBroadcast(intent);
    }

    public static Unit $r8$lambda$_aRTEQ9OVGjN2wqnRbOojKKgtUs(SketchNoteFragment$1 receiver, ZResource resource) {
        return receiver.handleResourceDownload(resource);
    }

    public SketchNoteFragment$1(SketchNoteFragment sketchNoteFragment) {
        this.fragment = sketchNoteFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does no work itself. It passes this receiver and the intent, with selector 9, to a
        // Runnable posted on the activity's UI thread.
        this.fragment.mActivity.runOnUiThread(new PinFragment$7$$ExternalSyntheticLambda0(9, this, intent));
    }

    /**
     * Does nothing while the fragment has no note loaded. Otherwise it first lets handleDownloads
     * report any note or resource carried by the intent, then deals with the lock state.
     */
    private void handleDownloadBroadcast(Intent intent) {
        if (this.fragment.mZNote != null) {
            SyncCommunicatorExtensionKt.handleDownloads(intent, new SketchNoteFragment$1$$ExternalSyntheticLambda0(this, 0), new SketchNoteFragment$1$$ExternalSyntheticLambda0(this, 1));
            // Either extra set to true marks an up-front or foreground broadcast. For those,
            // isAlreadyReceivedBroadcast separates the first one from repeats.
            if (intent.getBooleanExtra("upFrontBroadCast", false) || intent.getBooleanExtra("updateAtForeground", false)) {
                // A repeated up-front broadcast only asks for a fresh snapshot and sets
                // mLockStatus, without re-running the lock flow.
                if (this.fragment.isAlreadyReceivedBroadcast) {
                    this.fragment.mZNote.setShouldGenerateSnapshot(true);
                    ((BaseCardFragmentKotlin) this.fragment).mLockStatus = true;
                    return;
                }
                SketchNoteFragment._$$Nest$fputisAlreadyReceivedBroadcast(this.fragment);
                // The note's own state, checked by isNeedToShowLockActivity, decides between the
                // lock flow and direct unlocking.
                if (this.fragment.isNeedToShowLockActivity(this.fragment.mZNote)) {
                    this.fragment.performLockProcess();
                } else {
                    this.fragment.performUnlockProcess();
                }
            } else {
                // Ordinary download broadcasts take the same path as repeats: flag a snapshot and
                // set mLockStatus.
                this.fragment.mZNote.setShouldGenerateSnapshot(true);
                ((BaseCardFragmentKotlin) this.fragment).mLockStatus = true;
            }
        }
    }

    /**
     * Returns Unit so it can sit behind the Function1 callback. Action code 8002 is passed for
     * every broadcast download, here and for resources below.
     */
    private Unit handleNoteDownload(ZNote it) {
        this.fragment.handleDownloadNote(8002, it);
        return Unit.INSTANCE;
    }

    private Unit handleResourceDownload(ZResource it) {
        this.fragment.processDownloadedResource(8002, it);
        return Unit.INSTANCE;
    }
}
