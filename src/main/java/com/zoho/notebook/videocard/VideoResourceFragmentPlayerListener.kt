/*
 * Reacts to exoplayer events for the video fragment. It starts the one-second position poller when
 * playback begins and toggles the streaming loading state on buffering, ready, ended and error
 * events. Once the player is ready, it writes the formatted duration into the player's duration
 * text. It also pushes position jumps straight into the position live data.
 */
package com.zoho.notebook.videocard

import android.content.Context
import android.os.Handler
import android.widget.TextView
import android.widget.Toast
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log

class VideoResourceFragmentPlayerListener(
    private val fragment: VideoResourceFragment,
    private val ctx: Context) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            // Each start of playback posts a new poller, and the old one stops itself because it
            // only reschedules while playing.
            Handler(ctx.mainLooper).postDelayed(
                VideoResourceFragmentPlaybackPoller(fragment, ctx), 1000)
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                // Buffering shows the loading state only for streaming playback.
                if (fragment.isStreamPlayback) {
                    fragment.showVideoStreamLoadingState()
                }
            }
            Player.STATE_READY -> {
                fragment.hideVideoStreamLoadingState()
                val rawDuration = fragment.exoPlayer?.duration ?: 0L
                // Unknown or non-positive durations leave the text unchanged. Example: 125400 ms
                // gives 125 seconds, which is 2 minutes and 5 seconds, shown as 2:05. Minutes are
                // never folded into hours.
                if (rawDuration > 0L) {
                    val totalSeconds = (rawDuration / 1000).toInt()
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    val formatted = String.format(java.util.Locale.US, "%d:%02d", minutes, seconds)
                    fragment.mVideoView?.findViewById<TextView>(R.id.exo_duration)?.text = formatted
                }
            }
            Player.STATE_ENDED -> {
                fragment.hideVideoStreamLoadingState()
            }
            else -> {}
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Seeks and other jumps update the position at once rather than waiting for the next poll.
        fragment.currentPositionLiveData.value = newPosition.positionMs
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.d("VideoPlayback", "ExoPlayer error: ${error.message}")
        fragment.hideVideoStreamLoadingState()
        // The toast is shown only while the fragment is attached.
        if (fragment.isAdded) {
            Toast.makeText(ctx, com.zoho.notebook.R.string.something_wrong, Toast.LENGTH_SHORT).show()
        }
    }
}
