/*
 * Acts as a factory function returning a new UpdateMessageTypeUseCase per invoke, built on
 * MessagesUtil's messages repository.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageTypeUseCase

internal object UpdateMessageTypeUseCaseProvider : () -> UpdateMessageTypeUseCase{
    override fun invoke(): UpdateMessageTypeUseCase {
        return UpdateMessageTypeUseCase(messagesRepository = MessagesUtil.getMessagesRepository())
    }
}
