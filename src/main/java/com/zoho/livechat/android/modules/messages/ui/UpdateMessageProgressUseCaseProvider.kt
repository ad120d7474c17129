/*
 * Acts as a factory function: every invoke constructs a fresh UpdateMessageProgressUseCase wired
 * to the repository supplied by MessagesUtil.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateMessageProgressUseCase

internal object UpdateMessageProgressUseCaseProvider : () -> UpdateMessageProgressUseCase{
    override fun invoke(): UpdateMessageProgressUseCase {
        return UpdateMessageProgressUseCase(messagesRepository = MessagesUtil.getMessagesRepository())
    }
}
