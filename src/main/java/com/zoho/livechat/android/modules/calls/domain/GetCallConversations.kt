/*
 * Lists the stored chats of type Call, attaches each one's last message, and converts every result
 * into a SalesIQConversation.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * A helper function to asynchronously get Call conversations.
 */
suspend fun ZSIQAVCallHelper.getCalls(): List<SalesIQConversation> {
    return ConversationsHelper.getLastMessageMappedConversations(LiveChatUtil.getAllChats(SalesIQChat.Type.Call))
        .map {
            ConversationsHelper.mapToSalesIQConversation(it)
        }
}
