/*
 * Self-rescheduling task that copies the player's position into the fragment's live data every
 * second while playback continues.
 */
package com.zoho.notebook.videocard

import android.content.Context
import android.os.Handler

class VideoResourceFragmentPlaybackPoller(
    private val fragment: VideoResourceFragment,
    private val ctx: Context) : Runnable {

    override fun run() {
        // Once the player stops, the chain ends, and the player listener starts a new one when
        // playing resumes.
        if (fragment.exoPlayer?.isPlaying == true) {
            fragment.currentPositionLiveData.value = fragment.exoPlayer?.currentPosition ?: 0L
            Handler(ctx.mainLooper).postDelayed(this, 1000)
        }
    }
}
