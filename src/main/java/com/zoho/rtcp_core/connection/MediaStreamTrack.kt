package com.zoho.rtcp_core.connection

/**
 * A local or remote audio or video track over its native track. Enabling and stopping are passed
 * to the subclass, which starts or ends what feeds the track.
 */
abstract class MediaStreamTrack internal constructor(val android: org.webrtc.MediaStreamTrack) {

    val id: String = android.id()

    var enabled: Boolean
        get() = android.enabled()
        set(value) {
            android.setEnabled(value)
            onSetEnabled(value)
        }

    fun stop() {
        android.setEnabled(false)
        onStop()
    }

    protected abstract fun onSetEnabled(enabled: Boolean)

    protected abstract fun onStop()
}
