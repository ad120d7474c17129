/*
 * Works as a no-argument function: each call builds a new GetLastMessageUseCase over
 * MessagesUtil.messagesRepository.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.GetLastMessageUseCase

internal object GetLastMessageUseCaseFactory : (() -> GetLastMessageUseCase) {
    override fun invoke(): GetLastMessageUseCase {
        return GetLastMessageUseCase(MessagesUtil.messagesRepository)
    }
}
