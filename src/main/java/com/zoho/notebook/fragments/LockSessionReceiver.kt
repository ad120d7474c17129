/*
 * Updates a flight card fragment's lock state for its current note when a broadcast arrives, doing
 * the work on the activity's UI thread. Broadcasts marked as foreground updates may start the lock
 * process right away, while any other broadcast only sets flags.
 */
package com.zoho.notebook.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LockSessionReceiver(private val fragment: FlightCardFragment) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        fragment.mActivity.runOnUiThread {
            // Nothing happens when the fragment holds no note.
            fragment.mZNote?.let {
                if (intent.getBooleanExtra("updateAtForeground", false)) {
                    if (fragment.mZNote!!.isLocked!!) {
                        if (fragment.isNeedToShowLockActivity(fragment.mZNote)) {
                            fragment.performLockProcess()
                        }
                    } else if (fragment.isNoteBookLocked(fragment.mZNote)) {
                        fragment.mLockStatus = true
                        fragment.mZNote!!.setShouldGenerateSnapshot(true)
                        fragment.performLockProcess()
                    }
                } else {
                    // Without the foreground extra, no lock process runs here.
                    fragment.mZNote!!.setShouldGenerateSnapshot(true)
                    fragment.mLockStatus = true
                }
            }
        }
    }

}
