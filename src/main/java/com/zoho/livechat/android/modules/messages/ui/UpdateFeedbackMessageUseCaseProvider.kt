/*
 * Acts as a factory function: every invoke constructs a fresh UpdateFeedbackMessageUseCase wired
 * to the repository supplied by MessagesUtil.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.UpdateFeedbackMessageUseCase

internal object UpdateFeedbackMessageUseCaseProvider : () -> UpdateFeedbackMessageUseCase{
    override fun invoke(): UpdateFeedbackMessageUseCase {
        return UpdateFeedbackMessageUseCase(messagesRepository = MessagesUtil.getMessagesRepository())
    }
}
