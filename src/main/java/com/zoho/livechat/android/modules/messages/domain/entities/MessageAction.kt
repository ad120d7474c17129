package com.zoho.livechat.android.modules.messages.domain.entities

/**
 * Actions the visitor can take on a message.
 */
enum class MessageAction {
    Reply,
    Edit,
    Delete,
    Copy,
    Retry,
    Read,
}
