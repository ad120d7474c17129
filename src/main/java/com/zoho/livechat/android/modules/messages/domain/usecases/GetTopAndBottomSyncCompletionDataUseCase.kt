/*
 * Exposes the repository's top and bottom sync completion data for one chat as a single suspend
 * call and returns the repository's result unchanged.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class GetTopAndBottomSyncCompletionDataUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Nothing is cached here, so each call asks the repository again.
     */
    internal suspend operator fun invoke(chatId: String): SalesIQResult<MessageSyncData> =
        messagesRepository.getTopAndBottomSyncCompletionData(chatId)
}
