/*
 * Listens for broadcasts on behalf of one FileCardFragment and handles each one on the fragment
 * activity's UI thread. Only while the fragment holds a note, it passes the intent to
 * SyncCommunicatorExtensionKt.handleDownloads with two callbacks. The note callback is
 * FileCardFragmentMapper0 with id 0, which routes to onNoteDownloaded. The resource callback is
 * FileCardFragmentMapper1 with id 0 wrapping this receiver, which routes to onResourceDownloaded
 * and so back into the fragment. A foreground-update flag in the intent then decides whether the
 * lock state is applied now or deferred.
 */
package com.zoho.notebook.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.notebook.extensions.SyncCommunicatorExtensionKt;
import com.zoho.notebook.nb_data.zusermodel.ZNote;
import com.zoho.notebook.nb_data.zusermodel.ZResource;

import kotlin.Unit;

class FileCardFragment$5 extends BroadcastReceiver {
    /**
     * Captured at construction and read on every broadcast; nothing here replaces or clears it.
     */
    final FileCardFragment fragment;

    // Static entry points used by the generated callback classes.
    public static Unit onNoteDownloaded(ZNote zNote) {
        return handleNoteDownload(zNote);
    }

    public static void receiveOnUiThread(FileCardFragment$5 receiver, Intent intent) {
        receiver.handleReceive(intent);
    }

    public static Unit onResourceDownloaded(FileCardFragment$5 receiver, ZResource zResource) {
        return receiver.handleResourceDownload(zResource);
    }

    public FileCardFragment$5(FileCardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns Unit.INSTANCE without using the note, so a downloaded note causes no change through
     * this receiver.
     */
    private static Unit handleNoteDownload(ZNote zNote) {
        return Unit.INSTANCE;
    }

    private Unit handleResourceDownload(ZResource zResource) {
        // The resource is passed on with the two literal values unchanged; their meaning is
        // defined by processDownloadedResource.
        this.fragment.processDownloadedResource(8002, zResource, 100);
        return Unit.INSTANCE;
    }

    private void handleReceive(Intent intent) {
        // With no note loaded, the whole intent is ignored, including the lock handling below.
        if (fragment.mZNote != null) {
            SyncCommunicatorExtensionKt.handleDownloads(
                    intent,
                    new FileCardFragmentMapper0(0),
                    new FileCardFragmentMapper1(this, 0)
            );
            // A missing extra reads as false, so broadcasts without it take the deferred branch.
            if (intent.getBooleanExtra("updateAtForeground", false)) {
                if (fragment.isNeedToShowLockActivity(fragment.mZNote)) {
                    fragment.performLockProcess();
                    // Snackbars are dismissed only on the lock path; the unlock path leaves them
                    // showing.
                    fragment.dismissSnackbars();
                } else {
                    fragment.performUnlockProcess();
                }
                // getActivity returns null once the fragment is detached, so the menu is refreshed
                // only while it is still attached.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().invalidateOptionsMenu();
                }
            } else {
                // Nothing on screen changes here; the note is instead flagged for a new snapshot
                // and the fragment's lock status is set to true.
                fragment.mZNote.setShouldGenerateSnapshot(true);
                ((BaseCardFragmentKotlin) fragment).mLockStatus = true;
            }
        }
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // All fragment and view work is posted through mActivity so that it runs on the UI thread,
        // which means mActivity must be non-null whenever a broadcast arrives.
        this.fragment.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleReceive(intent);
            }
        });
    }
}
