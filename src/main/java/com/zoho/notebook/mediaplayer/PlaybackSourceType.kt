/*
 * Result of PlaybackSourceResolver: play a local file, stream a URL, or nothing playable.
 */
package com.zoho.notebook.mediaplayer

enum class PlaybackSourceType {
    LOCAL,
    STREAM,
    UNAVAILABLE
}
