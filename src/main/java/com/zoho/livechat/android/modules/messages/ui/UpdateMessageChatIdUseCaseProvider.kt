/*
 * Acts as a factory function returning a new UpdateMessageChatIdUseCase per invoke, built on
 * MessagesUtil's messages repository.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageChatIdUseCase

internal object UpdateMessageChatIdUseCaseProvider : () -> UpdateMessageChatIdUseCase{
    override fun invoke(): UpdateMessageChatIdUseCase {
        return UpdateMessageChatIdUseCase(messagesRepository = MessagesUtil.getMessagesRepository())
    }
}
