/*
 * Applies lock-session broadcasts on the UI thread. When updateAtForeground is set, it locks or
 * unlocks the note immediately. Otherwise it flags the note to regenerate its snapshot and records
 * the locked state.
 */
package com.zoho.notebook.readerview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class LockSessionBroadcastReceiver(
    private val fragment: ReaderViewFragment,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        fragment.mActivity.runOnUiThread {
            // A missing extra reads as false, so such intents take the deferred branch.
            if (intent.getBooleanExtra("updateAtForeground", false)) {
                if (fragment.isNeedToShowLockActivity(fragment.mZNote)) {
                    fragment.performLockProcess()
                } else {
                    fragment.performUnlockProcess()
                }
            } else {
                if (fragment.mZNote != null) {
                    fragment.mZNote!!.setShouldGenerateSnapshot(true)
                }
                fragment.mLockStatus = true
            }
        }
    }
}
