/*
 * Suspends while the repository joins a conversation, taking both the chat id and the conversation
 * id, and returns the Unit result unchanged.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class JoinConversationUseCase(private val conversationsRepository: BaseConversationsRepository) {

    suspend operator fun invoke(chatId: String, conversationId: String): SalesIQResult<Unit> {
        return conversationsRepository.joinConversation(chatId, conversationId)
    }
}
