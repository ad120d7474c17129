/*
 * Acts as a factory function returning a new UpdateMessageExtrasUseCase per invoke, built on
 * MessagesUtil's messages repository.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageExtrasUseCase

internal object UpdateMessageExtrasUseCaseProvider : () -> UpdateMessageExtrasUseCase{
    override fun invoke(): UpdateMessageExtrasUseCase {
        return UpdateMessageExtrasUseCase(messagesRepository = MessagesUtil.getMessagesRepository())
    }
}
