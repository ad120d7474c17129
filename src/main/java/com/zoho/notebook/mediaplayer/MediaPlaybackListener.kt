/*
 * Callbacks an engine uses to report preparation with a duration in milliseconds, completion, and
 * failure.
 */
package com.zoho.notebook.mediaplayer

interface MediaPlaybackListener {
    fun onPrepared(durationMs: Long)
    fun onPlaybackEnded()
    fun onError(error: Exception)
}
