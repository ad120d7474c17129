/*
 * Listens to the fragment's ExoPlayer and turns player events into fragment updates: position
 * jumps go to a live data, playback start schedules a position updater, state changes drive the
 * stream loading indicator, the duration label and restarting in picture-in-picture, and errors
 * show a toast. Every other callback is overridden with an empty body, so those events change
 * nothing here. The listener holds the fragment directly and reads its player, views and flags
 * each time an event arrives.
 */
package com.zoho.notebook.videocard

import android.os.Build
import android.os.Handler
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.pip.updatePictureInPictureParams
import java.util.Locale

class VideoPlaybackListener(private val videoFragment: VideoFragment) : Player.Listener {

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Observers of this live data get the position the player jumped to, in milliseconds.
        videoFragment.currentPositionLiveData.value = newPosition.positionMs
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onCues(cueGroup: CueGroup) {

    }
    @Deprecated("Deprecated in Java")
    override fun onCues(cues: MutableList<Cue>) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only a switch into playing schedules the updater; pausing posts nothing. The no-argument
        // Handler binds to the calling thread's looper, and each start posts a new updater one
        // second later without removing earlier ones here.
        if (isPlaying) {
            val positionRunnable =
                PlaybackPositionUpdater(videoFragment)
            val handler = Handler()
            handler.postDelayed(
                positionRunnable,
                (1000).toLong()
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // Buffering shows the loading state only for streamed playback, so local files buffer
            // without it.
            Player.STATE_BUFFERING -> if (videoFragment.isStreamPlayback) {
                videoFragment.showVideoStreamLoadingState()
            }

            Player.STATE_READY -> {
                videoFragment.hideVideoStreamLoadingState()
                videoFragment.exoPlayer?.let { player ->
                    val duration = player.duration
                    // The player reports an unknown duration as a negative value, so the label is
                    // left unchanged until a positive length is known.
                    if (duration > 0) {
                        // Integer division truncates: 125,700 ms gives 125 s, so 2 minutes and 5
                        // seconds, shown as "2:05"; minutes are not wrapped into hours, so 3,725 s
                        // shows as "62:05".
                        val durationInSeconds = (duration / 1000).toInt()
                        val minutes = durationInSeconds / 60
                        val seconds = durationInSeconds % 60
                        val durationString = String.format(Locale.US, "%d:%02d", minutes, seconds)
                        videoFragment.mVideoView?.findViewById<TextView>(R.id.exo_duration)?.text = durationString
                    }
                    // Update duration text
                }
            }

            // Outside picture-in-picture the end of playback only hides the loading state; inside
            // it the player is set up again so the video starts over.
            Player.STATE_ENDED -> {
                videoFragment.hideVideoStreamLoadingState()
                if (videoFragment.isPipMode) {
                    // Reset to beginning when ended in PiP
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if(videoFragment.isAdded)
                        (videoFragment.requireActivity() as? AppCompatActivity)?.updatePictureInPictureParams(videoFragment.isMediaPlayerPlaying(), true, true)
                    }
                    // Local videos restart from the resource path and streams from the stream URL;
                    // if the matching value is null nothing is reinitialized.
                    if (!videoFragment.isStreamPlayback) {
                        videoFragment.videoResource?.path?.let {
                            videoFragment.initializeVideoView(it)
                        }
                    } else {
                        videoFragment.streamSourceUrl?.let { videoFragment.initializeVideoView(it, true) }
                    }
                }
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {
        Log.d("VideoPlayback", "ExoPlayer error: ${error.message}")
        // Hiding the loading state here means a failed stream leaves no loading indicator showing.
        videoFragment.hideVideoStreamLoadingState()
        // The toast is shown only while the fragment is attached and its activity exists and is
        // not finishing; a null activity makes the comparison false.
        if (videoFragment.isAdded && videoFragment.mActivity?.isFinishing == false) {
            Toast.makeText(videoFragment.mActivity, R.string.something_wrong, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(trackSelectionParameters: TrackSelectionParameters) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}
}
