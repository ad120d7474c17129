package com.zoho.notebook.videocard

import android.os.Handler

// Publishes the playback position every second while the player is playing.
class PlaybackPositionUpdater(val fragment: VideoFragment) : Runnable {

    override fun run() {
        val player = fragment.exoPlayer
        // Rescheduling happens only while playing, so pausing or clearing the player ends the loop
        // until something posts this again.
        if (player != null && player.isPlaying) {
            val currentPositionLiveData = fragment.currentPositionLiveData
            val currentPlayer = fragment.exoPlayer
            currentPositionLiveData.value = currentPlayer?.currentPosition ?: 0L
            // A new Handler on the current thread's looper reposts this runnable one second later.
            Handler().postDelayed(this, 1000L)
        }
    }
}
