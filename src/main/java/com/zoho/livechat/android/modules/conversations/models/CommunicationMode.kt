package com.zoho.livechat.android.modules.conversations.models

/**
 * How a department can be reached, as reported to the app.
 */
enum class CommunicationMode {
    CHAT,
    CALL,
    CHAT_AND_CALL,
}
