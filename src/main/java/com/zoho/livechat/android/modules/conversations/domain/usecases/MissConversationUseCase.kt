/*
 * Reports a conversation as missed through the repository and returns its Unit result unchanged.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class MissConversationUseCase(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * isCancelledCall defaults to false, so callers that omit it pass false to the repository.
     */
    suspend operator fun invoke(conversationId: String, isCancelledCall: Boolean = false): SalesIQResult<Unit> {
        return conversationsRepository.missConversation(conversationId, isCancelledCall)
    }
}
