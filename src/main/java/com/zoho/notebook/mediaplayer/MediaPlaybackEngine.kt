/*
 * Player-independent contract for one playback session: prepare with a stream URL, headers and
 * listener, then control transport and read position and duration.
 */
package com.zoho.notebook.mediaplayer

interface MediaPlaybackEngine {
    val duration: Long
    val position: Long
    val isPlaying: Boolean
    val isReady: Boolean

    fun prepare(
        streamUrl: String,
        headers: Map<String, String>,
        listener: MediaPlaybackListener?
    )

    fun play()
    fun pause()
    fun seekTo(positionMs: Long)
    fun setSpeed(speed: Float)
    fun stop()
    fun release()
}
