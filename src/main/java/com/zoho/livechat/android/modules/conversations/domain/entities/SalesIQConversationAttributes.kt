package com.zoho.livechat.android.modules.conversations.domain.entities

import com.zoho.livechat.android.SIQDepartment

/**
 * Details the app gives a conversation it starts: a name for the visitor, extra information,
 * a picture (the raw one, and as Base64 once loaded), departments and secret fields.
 */
data class SalesIQConversationAttributes(
    val name: String? = null,
    val additionalInfo: String? = null,
    val displayPicture: Any? = null,
    val departments: List<SIQDepartment>? = null,
    val encodedDisplayPicture: String? = null,
    val customSecretFields: Map<String, String>? = null,
)
