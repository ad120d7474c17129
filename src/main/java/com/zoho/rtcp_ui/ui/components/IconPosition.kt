/*
 * Enumerates three icon placement choices, LEAD, TRAIL and NONE.
 */
package com.zoho.rtcp_ui.ui.components

enum class IconPosition {
    LEAD,
    TRAIL,
    NONE
}
