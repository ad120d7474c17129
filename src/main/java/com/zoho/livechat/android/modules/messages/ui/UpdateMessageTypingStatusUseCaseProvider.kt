/*
 * Acts as a factory function: every invoke constructs a fresh UpdateMessageTypingStatusUseCase
 * wired to the repository supplied by MessagesUtil.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageTypingStatusUseCase

internal object UpdateMessageTypingStatusUseCaseProvider: () -> UpdateMessageTypingStatusUseCase{
    override fun invoke(): UpdateMessageTypingStatusUseCase {
        return UpdateMessageTypingStatusUseCase(messagesRepository = MessagesUtil.getMessagesRepository())
    }
}
