/*
 * A no-argument function object that builds a new GetMessagesUseCase over
 * MessagesUtil.messagesRepository.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessagesUseCase

internal object GetMessagesUseCaseFactory : (() -> GetMessagesUseCase) {
    override fun invoke(): GetMessagesUseCase {
        return GetMessagesUseCase(MessagesUtil.messagesRepository)
    }
}
