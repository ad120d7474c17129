package com.zoho.rtcp_core.connection

/**
 * Builder class for constructing [ScreenShareTrackConstraints] instances.
 *
 * This builder holds a [ScreenShareTrackConstraints] object (represented as a data class
 * in Kotlin) and provides a DSL-style API for configuring optional screen-share constraint
 * properties.
 *
 * Since [ScreenShareTrackConstraints] is an **immutable Kotlin data class**, this builder manages
 * a `var constraints` and replaces it on each mutation using Kotlin's `copy()` method to
 * maintain immutability while still allowing incremental updates.
 *
 * Since the constraints object is self-contained, this builder does not hold any external
 * dependencies such as a context or view reference.
 *
 * @property constraints The current internal `ScreenShareTrackConstraints` instance
 *                       that is updated as properties are configured.
 *
 * @see ScreenShareTrackConstraints for detailed information about each configurable property.
 */
class ScreenShareTrackConstraintsBuilder(
    internal var constraints: ScreenShareTrackConstraints
) {
    /**
     * Sets the device identifier for the screen-share source.
     *
     * Uses Kotlin's `copy()` to create a new constraints instance with the updated value.
     *
     * @param id unique device identifier.
     */
    fun deviceId(id: String) {
        // Each setter replaces the whole object, so a constraints value read before the call keeps
        // the old fields. trackId has no setter and stays as passed to the constructor.
        constraints = constraints.copy(deviceId = id)
    }

    /**
     * Sets the frame rate for the screen-share stream.
     *
     * Uses Kotlin's `copy()` to create a new constraints instance with the updated value.
     *
     * @param frameRate Frames per second.
     */
    fun frameRate(frameRate: Int) {
        // No range check is made here: 0 or a negative rate is stored as given.
        constraints = constraints.copy(frameRate = frameRate)
    }

    /**
     * Sets the device group identifier for the screen-share source.
     *
     * Uses Kotlin's `copy()` to create a new constraints instance with the updated value.
     *
     * @param id identifier of the device group.
     */
    fun groupId(id: String) {
        // If a setter is called twice, the last value wins.
        constraints = constraints.copy(groupId = id)
    }

    /**
     * Sets the height for the screen-share source.
     *
     * Uses Kotlin's `copy()` to create a new constraints instance with the updated value.
     *
     * @param height Height in pixels.
     */
    fun height(height: Int) {
        // height and width are independent. Setting only one leaves the other at its default. For
        // example, height(1080) alone gives a 1080 x 1080 capture.
        constraints = constraints.copy(height = height)
    }

    /**
     * Sets the width for the screen-share source.
     *
     * Uses Kotlin's `copy()` to create a new constraints instance with the updated value.
     *
     * @param width Width in pixels.
     */
    fun width(width: Int) {
        // This has the same copy-and-replace behaviour as the other setters.
        constraints = constraints.copy(width = width)
    }

}
