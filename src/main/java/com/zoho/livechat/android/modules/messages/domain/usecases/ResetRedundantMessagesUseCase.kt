package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Clears typing indicators and pending sends left from an earlier run of the app.
 */
class ResetRedundantMessagesUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    internal suspend operator fun invoke(): SalesIQResult<Unit> = messagesRepository.resetRedundantMessages()
}
