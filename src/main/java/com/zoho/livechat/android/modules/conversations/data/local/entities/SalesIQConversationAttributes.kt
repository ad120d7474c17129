package com.zoho.livechat.android.modules.conversations.data.local.entities

import com.zoho.livechat.android.SIQDepartment

/**
 * The conversation attributes as the SDK keeps them in memory.
 */
internal data class SalesIQConversationAttributes(
    val name: String?,
    val additionalInfo: String?,
    val displayPicture: Any?,
    val encodedDisplayPicture: String?,
    val departments: List<SIQDepartment>?,
    val customSecretFields: Map<String, String>?,
)
