/*
 * Enumerates two texture view variants, V1 and V2, as options.
 */
package com.zoho.rtcp_ui.domain

enum class VideoView {
    TEXTURE_VIEW_V1,
    TEXTURE_VIEW_V2,
}
