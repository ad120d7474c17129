/*
 * Chooses a source: a playable local file wins, then a non-blank URL means streaming, else
 * nothing; null or whitespace-only URLs count as absent.
 */
package com.zoho.notebook.mediaplayer

object PlaybackSourceResolver {

    fun resolve(hasPlayableLocalFile: Boolean, recordingUrl: String?): PlaybackSourceType {
        return when {
            hasPlayableLocalFile -> PlaybackSourceType.LOCAL
            !recordingUrl.isNullOrBlank() -> PlaybackSourceType.STREAM
            else -> PlaybackSourceType.UNAVAILABLE
        }
    }
}
