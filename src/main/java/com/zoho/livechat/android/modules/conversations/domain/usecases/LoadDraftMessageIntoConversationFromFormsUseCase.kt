/*
 * Suspends while the repository loads the draft for a chat using available input data, returning
 * only success or failure.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class LoadDraftMessageIntoConversationFromFormsUseCase(
    private val conversationsRepository: BaseConversationsRepository,
) {
    suspend operator fun invoke(chatId: String): SalesIQResult<Unit> {
        return conversationsRepository.loadDraftWithAvailableInputData(chatId)
    }
}
