/*
 * Wraps two repository queries: whether a chat holds a message of a given type, and which
 * temporary chat id matches an acknowledgement key.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository

class MessageExistenceUseCase internal constructor(private val messagesRepository: BaseMessagesRepository) {
    /**
     * The Boolean comes straight from the repository, and no check is cached here.
     */
    internal suspend operator fun invoke(chatId: String, messageType: Message.Type): SalesIQResult<Boolean> =
        messagesRepository.isMessageExists(chatId, messageType)

    /**
     * The String inside a successful result may still be null, so callers must handle that case as
     * well as failure.
     */
    internal suspend fun getTempChatIdOrNull(acknowledgementKey: String): SalesIQResult<String?> =
        messagesRepository.getTempChatIdOrNull(acknowledgementKey)
}
