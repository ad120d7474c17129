/*
 * Tells the start-chat callback for the given conversation that the bot trigger failed, then calls
 * the helper that clears the start-chat acknowledgement id if it matches that conversation.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper

private suspend fun clearStartChatAction(currentConversationId: String) {
    ConversationsHelper.invokeStartChatCallback(
        currentConversationId,
        SalesIQResult.failure(SalesIQError.BotsTriggerFailed),
    )
    ConversationsHelper.clearStartChatAcknowledgementIdIfMatches(currentConversationId)
}
