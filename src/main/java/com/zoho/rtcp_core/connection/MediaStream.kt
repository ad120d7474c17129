package com.zoho.rtcp_core.connection

/**
 * A stream by its id, with the tracks put in it.
 */
class MediaStream internal constructor(val id: String) {

    private val tracks = mutableListOf<MediaStreamTrack>()

    internal fun addTrack(track: MediaStreamTrack) {
        tracks.add(track)
    }

    fun getTrackById(id: String): MediaStreamTrack? = tracks.firstOrNull { it.id == id }
}
