/*
 * Acts as a factory function: every invoke constructs a fresh UpdateRespondedMessageUseCase wired
 * to the repository supplied by MessagesUtil.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateRespondedMessageUseCase

internal object UpdateRespondedMessageUseCaseProvider: () -> UpdateRespondedMessageUseCase{
    override fun invoke(): UpdateRespondedMessageUseCase {
        return UpdateRespondedMessageUseCase(messagesRepository = MessagesUtil.getMessagesRepository())
    }
}
