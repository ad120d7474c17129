package com.zoho.livechat.android.modules.conversations.data.local.entities

/**
 * The bot a conversation waits for after a trigger started it.
 */
data class WaitingChatDetails(
    val attenderId: String?,
    val attenderName: String?,
    val isIntelligentTrigger: Boolean = false,
)
