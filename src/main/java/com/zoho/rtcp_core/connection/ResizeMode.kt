/*
 * Whether frames are shown as they come or cropped and scaled.
 */
package com.zoho.rtcp_core.connection

enum class ResizeMode {
    None,
    CropAndScale
}
