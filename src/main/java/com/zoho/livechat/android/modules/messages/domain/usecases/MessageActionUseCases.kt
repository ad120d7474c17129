package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

/**
 * Groups message action checks; unlike most use cases here, isEnabled is public and not
 * suspending, so it can be called outside a coroutine.
 */
class MessageActionUseCases internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * Checks whether a specific message action is enabled.
     * @param messageAction Action to validate
     * @return SalesIQResult containing enabled state or error
     */
    fun isEnabled(messageAction: MessageAction): SalesIQResult<Boolean> =
        messagesRepository.isActionEnabled(messageAction)
}
