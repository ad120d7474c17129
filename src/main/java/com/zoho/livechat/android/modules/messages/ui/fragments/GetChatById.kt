package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Returns null when no chat matches the id.
 */
fun getChatById(chatId: String): SalesIQChat? {
    return LiveChatUtil.getChat(chatId)
}
