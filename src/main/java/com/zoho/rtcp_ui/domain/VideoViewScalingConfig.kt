package com.zoho.rtcp_ui.domain

/**
 * Configuration for video scaling options.
 *
 * This configuration controls how the video feed is scaled and displayed:
 * - **enabledScaleToggle**: Enables or disables the scale toggle functionality.
 * - **isFitAsDefaultScaleType**: Whether "Fit" is the default scaling mode.
 */

data class VideoViewScalingConfig(
    val enabledScaleToggle: Boolean = false,
    val isFitAsDefaultScaleType: Boolean = false
)
