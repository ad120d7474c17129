/*
 * Acts as a factory function returning a new UpdateMessageStatusUseCase per invoke, built on
 * MessagesUtil's messages repository.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageStatusUseCase

internal object UpdateMessageStatusUseCaseProvider : () -> UpdateMessageStatusUseCase{
    override fun invoke(): UpdateMessageStatusUseCase {
        return UpdateMessageStatusUseCase(messagesRepository = MessagesUtil.getMessagesRepository())
    }
}
