/*
 * Forwards a request to remove a chat's expired feedback cards to the messages repository and
 * returns the repository's result unchanged.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class DeleteFeedbackCardsIfThresholdTimeExceededUseCase internal constructor(
    private val messagesRepository: BaseMessagesRepository
) {
    /**
     * shouldValidateConfiguration defaults to true and is passed through as given, with no mapping
     * of the result here.
     */
    internal suspend operator fun invoke(chatId: String, shouldValidateConfiguration: Boolean = true): SalesIQResult<Unit> =
        messagesRepository.deleteFeedbackCardsIfExpired(chatId, shouldValidateConfiguration)
}
