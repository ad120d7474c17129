/*
 * Reads the latest conversation time for a chat through the repository and returns the Long inside
 * the result without conversion or defaulting.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class GetLatestConversationTimeMessageUseCase( private val conversationsRepository: BaseConversationsRepository) {

    operator fun invoke(
        chatId: String
    ): SalesIQResult<Long> {
        return conversationsRepository.getLatestConversationTime(chatId)
    }
}
