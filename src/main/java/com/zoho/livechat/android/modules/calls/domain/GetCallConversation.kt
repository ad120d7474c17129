/*
 * Looks up one call chat by id and returns it as a SalesIQConversation mapped with its last
 * message.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * A helper function to asynchronously get the specific call conversation details.
 */
suspend fun ZSIQAVCallHelper.getCall(id: String): SalesIQConversation? {
    LiveChatUtil.getCall(id)?.let { chatObject ->
        ConversationsHelper.getLastMessageMappedConversations(listOf(chatObject))
            .firstOrNull()?.let {
                return ConversationsHelper.mapToSalesIQConversation(it)
            }
    }
    // Reached when no call chat matches the id or the mapping yields no entry.
    return null
}
