/*
 * Listens for download broadcasts and, on the activity's UI thread, passes each downloaded
 * resource to the fragment before deciding whether the open note should be locked or unlocked.
 * Only the first broadcast flagged upFrontBroadCast or updateAtForeground runs the lock or unlock
 * step; every other one only marks the snapshot for regeneration and sets mLockStatus.
 */
package com.zoho.notebook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.notebook.extensions.SyncCommunicatorExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import kotlin.Unit;

class AudioNoteDownloadReceiver extends BroadcastReceiver {
    final AudioNoteFragment fragment;
    AudioNoteDownloadReceiver(AudioNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // Posting to the UI thread keeps changes to the fragment's state on that thread.
        fragment.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateLockState(intent);
            }
        });
    }

    private void updateLockState(Intent intent) {
        if (fragment.mZNote == null) {
            return;
        }

        // Note entries are ignored; each resource is handed to processResource.
        SyncCommunicatorExtensionKt.handleDownloads(intent, AudioNoteDownloadReceiver::ignoreNote, this::processResource);

        // Since && binds tighter than ||, this is (neither flag set) or (already received); a
        // first upFrontBroadCast goes on, a repeat takes this early exit.
        if (!intent.getBooleanExtra("upFrontBroadCast", false) && !intent.getBooleanExtra("updateAtForeground", false) || fragment.isAlreadyReceivedBroadcast) {
            fragment.mZNote.setShouldGenerateSnapshot(true);
            fragment.mLockStatus = true;
            return;
        }
        // Set before locking or unlocking so that later broadcasts take the early exit above.
        fragment.isAlreadyReceivedBroadcast = true;
        if (fragment.isNeedToShowLockActivity(fragment.mZNote)) {
            fragment.performLockProcess();
        } else {
            fragment.performUnlockProcess();
        }
    }

    static private Unit ignoreNote(ZNote note) {
        return Unit.INSTANCE;
    }

    private Unit processResource(ZResource resource) {
        // Each resource is reported as complete, with progress 100 under request code 8002.
        fragment.processDownloadedResource(8002, resource, 100);
        return Unit.INSTANCE;
    }

}
