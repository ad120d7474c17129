/*
 * Lets callers change video track constraints one field at a time: each setter swaps the held
 * VideoTrackConstraints for a copy that differs only in that field. Setters can be called in any
 * order, and calling one twice keeps the later value.
 */
package com.zoho.rtcp_core.connection

/**
 * Only code in this module can create a builder with its starting constraints or read the result.
 */
class VideoTrackConstraintsBuilder internal constructor(
    internal var constraints: VideoTrackConstraints
) {

    fun aspectRatio(ratio: Double) {
        constraints = constraints.copy(aspectRatio = ratio)
    }

    fun deviceId(id: String) {
        constraints = constraints.copy(deviceId = id)
    }

    fun facingMode(mode: FacingMode) {
        constraints = constraints.copy(facingMode = mode)
    }

    fun frameRate(frameRate: Int) {
        constraints = constraints.copy(frameRate = frameRate)
    }

    fun groupId(id: String) {
        constraints = constraints.copy(groupId = id)
    }

    fun height(height: Int) {
        constraints = constraints.copy(height = height)
    }

    fun resizeMode(mode: ResizeMode) {
        constraints = constraints.copy(resizeMode = mode)
    }

    fun width(width: Int) {
        constraints = constraints.copy(width = width)
    }
}
