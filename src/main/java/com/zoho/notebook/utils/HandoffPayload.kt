package com.zoho.notebook.utils

/**
 * What one device hands to another through Samsung handoff, sent as JSON: the feature it belongs
 * to, what the receiving device does with it, the sender's account and device, and the feature's
 * data (for a whiteboard meeting "whiteboard" -> board id and "deviceName").
 */
data class HandoffPayload(
    val feature: String = "",
    val action: HandoffAction? = null,
    val zuid: String = "",
    val deviceId: String = "",
    val data: Map<String, Any> = emptyMap()
)

enum class HandoffAction {
    DIALOG,
    TOAST
}
