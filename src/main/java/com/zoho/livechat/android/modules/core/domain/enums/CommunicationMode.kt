/*
 * Domain enum of the three contact modes: chat only, call only, or both.
 */
package com.zoho.livechat.android.modules.core.domain.enums

enum class CommunicationMode {
    CHAT,
    CALL,
    CHAT_AND_CALL;
}
