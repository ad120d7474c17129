/*
 * Declares six constants; their ordinals and values() order follow this declaration order.
 */
package com.zoho.rtcp_ui.ui

enum class PermissionsRationale {
    CAM, MIC, BLUETOOTH, MANAGE_CALLS, COMBINED, NONE
}
