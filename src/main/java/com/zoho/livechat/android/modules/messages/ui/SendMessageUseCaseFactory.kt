/*
 * Works as a no-argument function: each invoke returns a new SendMessageUseCase over
 * MessagesUtil.messagesRepository.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.SendMessageUseCase

internal object SendMessageUseCaseFactory : (() -> SendMessageUseCase) {
    override fun invoke(): SendMessageUseCase {
        return SendMessageUseCase(MessagesUtil.messagesRepository)
    }
}
