/*
 * Saves a draft message for a chat through the repository. The message may be null, and named
 * arguments keep chatId and message from being swapped.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class SaveDraftMessageUseCase(private val conversationsRepository: BaseConversationsRepository) {
    suspend operator fun invoke(chatId: String, message: String?): SalesIQResult<Unit> {
        return conversationsRepository.saveDraftMessage(chatId = chatId, message = message)
    }
}
