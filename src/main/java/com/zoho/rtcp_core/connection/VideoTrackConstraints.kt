/*
 * Holds one immutable set of requested video track settings. Only trackId is required, and every
 * other field defaults to null.
 */
package com.zoho.rtcp_core.connection

internal data class VideoTrackConstraints(
    val trackId: String,
    val deviceId: String? = null,
    val groupId: String? = null,
    val aspectRatio: Double? = null,
    val facingMode: FacingMode? = null,
    val frameRate: Int? = null,
    val height: Int? = null,
    val width: Int? = null,
    val resizeMode: ResizeMode? = null
)
