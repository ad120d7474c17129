/*
 * Tells a chat conversation apart from an audio one.
 */
package com.zoho.livechat.android.modules.conversations.domain.entities

enum class ConversationType {
    Chat,
    Audio
}
