/*
 * Adapts a two-argument completion into a chat-only callback and, when a chat exists, asks the
 * view model to broadcast a refresh for it.
 */
package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import com.zoho.livechat.android.models.SalesIQChat

/**
 * Handles successful completion of missed conversation creation.
 */
internal class MissedConversationCompletion(
    private val onComplete: (SalesIQChat?) -> Unit,
    private val viewModel: PreChatFormViewModel,
) : (Boolean, SalesIQChat?) -> Unit {
    override fun invoke(p1: Boolean, chat: SalesIQChat?) {
        onComplete(chat)
        // A null chat skips the broadcast.
        chat?.let {
            viewModel.sendRefreshBroadCast(it.chid, it.convID, true)
        }
    }
}
