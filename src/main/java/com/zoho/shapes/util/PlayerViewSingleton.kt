package com.zoho.shapes.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The one audio player shared by the audio shapes: only one shape's audio plays at a time, and a
 * rebuilt AudioView of the shape that owns it re-attaches to it through shapeId and exoPlayer.
 */
object PlayerViewSingleton {

    /** Holds the player of the shape that played last; null until some shape plays. */
    var playerView: PlayerView? = null
        private set

    /** Id of the shape whose audio the shared player holds. */
    var shapeId: String? = null
        private set

    /** Main-thread handler the audio views post their progress ticks on. */
    val handler = Handler(Looper.getMainLooper())

    lateinit var exoPlayer: SimpleExoPlayer
        private set

    /**
     * Plays the given shape's player, from position when it takes the shared player over from
     * another shape (whose audio is paused), and reports (playing, current position).
     */
    fun play(context: Context, shapeId: String, player: SimpleExoPlayer, position: Long, callback: (Boolean, Long) -> Unit) {
        if (this.shapeId != shapeId || playerView == null) {
            playerView?.player?.let { previous -> if (previous !== player) previous.pause() }
            val view = playerView ?: PlayerView(context.applicationContext).also { playerView = it }
            view.player = player
            exoPlayer = player
            this.shapeId = shapeId
            player.seekTo(position)
        }
        player.play()
        callback(true, player.currentPosition)
    }

    /** Pauses the shared player and reports (playing, current position); nothing when none plays. */
    fun pause(callback: (Boolean, Long) -> Unit) {
        val player = playerView?.player ?: return
        player.pause()
        callback(false, player.currentPosition)
    }

    /** Reports the shared player's (position, buffered position); nothing when none plays. */
    fun getProgress(callback: (Long, Long) -> Unit) {
        val player = playerView?.player ?: return
        callback(player.currentPosition, player.bufferedPosition)
    }
}
