package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Use case for determining whether the feedback collection time has expired.
 * 
 * @property messagesRepository Repository for message operations
 */
class GetIsFeedbackExpiredUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Returns a function that checks whether feedback has expired.
     */
    internal suspend operator fun invoke(): SalesIQResult<((Boolean, String) -> Boolean)?> =
        messagesRepository.isFeedbackExpired()
}
