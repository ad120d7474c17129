/*
 * Listens for sync download broadcasts on behalf of the image note fragment and handles each one
 * on the activity's UI thread. Downloaded resources go to the fragment's resource handler with
 * status 8002, and downloaded notes are ignored. Depending on the broadcast's flags, it either
 * marks the note for a new snapshot and sets the lock status, or runs the lock check once.
 */
package com.zoho.notebook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.notebook.extensions.SyncCommunicatorExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import kotlin.Unit;

class ViewImageDownloadReceiver extends BroadcastReceiver {
    final ViewImageNoteFragment fragment;

    ViewImageDownloadReceiver(ViewImageNoteFragment fragment) {
        this.fragment = fragment;
    }

    private static Unit onNoteDownloaded(ZNote note) {
        return Unit.INSTANCE;
    }

    private Unit onResourceDownloaded(ZResource resource) {
        ViewImageNoteFragment.processDownloadedResource(this.fragment, 8002, resource);
        return Unit.INSTANCE;
    }

    private void handleBroadcast(Intent intent) {
        if (this.fragment.mZNote != null) {
            SyncCommunicatorExtensionKt.handleDownloads(intent, ViewImageDownloadReceiver::onNoteDownloaded,
                    this::onResourceDownloaded);
            // Reads as (no up-front flag and no foreground flag) or already received. So a first
            // up-front broadcast reaches the else branch, and a later one does not.
            if (!intent.getBooleanExtra("upFrontBroadCast", false)
                    && !intent.getBooleanExtra("updateAtForeground", false) || this.fragment.isAlreadyReceivedBroadcast) {
                this.fragment.mZNote.setShouldGenerateSnapshot(true);
                this.fragment.mLockStatus = true;
            } else {
                // Only the first up-front or foreground broadcast re-runs the lock check
                ViewImageNoteFragment.setIsAlreadyReceivedBroadcast(this.fragment);
                if (this.fragment.isNeedToShowLockActivity(this.fragment.mZNote)) {
                    this.fragment.performLockProcess();
                } else {
                    this.fragment.performUnlockProcess();
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // All handling, including the null note check, runs later on the activity's UI thread
        // rather than inside onReceive.
        this.fragment.mActivity.runOnUiThread(() -> handleBroadcast(intent));
    }
}
