package com.zoho.rtcp_core.rtcp

/**
 * The capture size and frame rate asked of a camera or screen capturer.
 */
data class VideoCaptureSpec(
    val width: Int,
    val height: Int,
    val fps: Int
)
