/*
 * A no-argument function object: every invoke creates a fresh DeleteMessagesUseCase using
 * MessagesUtil.messagesRepository.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.DeleteMessagesUseCase

internal object DeleteMessagesUseCaseFactory : (() -> DeleteMessagesUseCase) {
    override fun invoke(): DeleteMessagesUseCase {
        return DeleteMessagesUseCase(MessagesUtil.messagesRepository)
    }
}
