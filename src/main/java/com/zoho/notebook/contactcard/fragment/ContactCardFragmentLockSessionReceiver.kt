/*
 * Reacts to lock-session broadcasts for the contact card. All work is posted to the UI thread and
 * skipped while no note is loaded. Download payloads in the intent go through handleDownloads into
 * the two callbacks below. The updateAtForeground extra then decides whether to lock or unlock
 * right away, or to record the lock status and flag a snapshot.
 */
package com.zoho.notebook.contactcard.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.zoho.notebook.extensions.handleDownloads
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource

class ContactCardFragmentLockSessionReceiver(private val fragment: ContactCardFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        fragment.mActivity.runOnUiThread(Runnable {
            fragment.mZNote?.let {
                intent.handleDownloads(::onReceiveDownload, ::onReceiveResource)
                // A missing extra counts as false, which takes the deferred branch.
                val updateAtForeground = intent.getBooleanExtra("updateAtForeground", false)
                if (updateAtForeground) {
                    if (fragment.isNeedToShowLockActivity(fragment.mZNote))
                        fragment.performLockProcess()
                    else
                        fragment.performUnlockProcess()
                } else {
                    // Only state is recorded here; nothing is locked yet.
                    fragment.mLockStatus = true
                    fragment.mZNote!!.isShouldGenerateSnapshot = true
                }
            }
        })
    }

    private fun onReceiveDownload(note: ZNote) {
        // Uses the same handleDownloadNote as the cloud adapter's onNoteDownload, with a fixed
        // type of 8002.
        fragment.handleDownloadNote(8002, note)
    }

    // Downloaded resources need no handling here.
    private fun onReceiveResource(resource: ZResource) {

    }
}
