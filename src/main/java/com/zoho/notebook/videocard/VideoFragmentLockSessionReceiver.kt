/*
 * Reacts to a lock-session broadcast by acting on the video fragment from the UI thread, and does
 * nothing when the fragment has no note loaded.
 */
package com.zoho.notebook.videocard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class VideoFragmentLockSessionReceiver(private val videoFragment: VideoFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        videoFragment.mActivity.runOnUiThread {
            videoFragment.mZNote?.let {
                // Foreground updates re-check the note's lock at once; otherwise the note is only
                // flagged for a new snapshot and marked locked for later.
                if (intent.getBooleanExtra("updateAtForeground", false)) {
                    if (videoFragment.isNeedToShowLockActivity(videoFragment.mZNote)) {
                        videoFragment.performLockProcess()
                    } else {
                        videoFragment.performUnlockProcess()
                    }
                } else {
                    videoFragment.mZNote?.isShouldGenerateSnapshot = true
                    videoFragment.mLockStatus = true
                }
            }
        }
    }
}
