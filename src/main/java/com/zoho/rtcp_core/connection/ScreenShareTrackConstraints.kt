package com.zoho.rtcp_core.connection

/**
 * Represents constraints to be applied when acquiring a screen-share track.
 *
 * These constraints define optional overrides for screen-share parameters such as
 * capture dimensions and frame rate.
 *
 * @property trackId Unique identifier used to associate this constraints object
 * with a specific screen-share request. Must be non-null.
 *
 * @property deviceId Optional unique device identifier.
 * Enables targeting a specific capture device.
 *
 * @property groupId Optional device group identifier.
 * Enables targeting a specific device group.
 *
 * @property frameRate Optional frame rate override in frames per second.
 * Used to configure capture frequency for video frames.
 *
 * @property height Optional height override for the screen-share view in pixels.
 * Used as an alternative to the default height.
 *
 * @property width Optional width override for the screen-share view in pixels.
 * Used as an alternative to the default width.
 */
data
/**
 * A null field means no override. ScreenShareVideoCaptureController then uses width 1080, height
 * 720 and 15 fps. Values are not range-checked, so zero or negative numbers reach the capturer
 * unchanged.
 */
class ScreenShareTrackConstraints(
    val trackId: String,
    val deviceId: String? = null,
    val groupId: String? = null,
    val frameRate: Int? = null,
    val height: Int? = null,
    val width: Int? = null
)
