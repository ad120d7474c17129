/*
 * Describes requested settings for an audio track; only trackId is required, and every other field
 * defaults to null, so a caller sets just the ones it needs.
 */
package com.zoho.rtcp_core.connection

@Suppress("unused")
public data class AudioTrackConstraints(
    public val trackId: String,
    public val deviceId: String? = null,
    public val groupId: String? = null,
    public val autoGainControl: Boolean? = null,
    public val channelCount: Int? = null,
    public val echoCancellation: Boolean? = null,
    public val latency: Double? = null,
    public val noiseSuppression: Boolean? = null,
    public val sampleRate: Int? = null,
    public val volume: Double? = null,
)
