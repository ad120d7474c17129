/*
 * Wraps a native audio track; stopping it disposes the audio source it was given, if any, and
 * enabling or disabling needs no extra work.
 */
package com.zoho.rtcp_core.connection

import org.webrtc.AudioSource
import org.webrtc.AudioTrack

internal class AudioStreamTrack internal constructor(
    android: AudioTrack,
    private val audioSource: AudioSource? = null,
) : MediaStreamTrack(android) {

    override fun onSetEnabled(enabled: Boolean) { /* unused */
    }

    override fun onStop() {
        audioSource?.dispose()
    }
}
