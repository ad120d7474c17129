package com.zoho.livechat.android.modules.messages.domain.entities

/**
 * Upload or download progress, in percent, of a message's attachment.
 */
data class MessageProgress(
    val messageId: String,
    val progress: Int,
)
