/*
 * Every call constructs a fresh MessageExistenceUseCase over MessagesUtil.messagesRepository, so
 * no instance is kept here.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.MessageExistenceUseCase

internal object MessageExistenceUseCaseFactory : (() -> MessageExistenceUseCase) {
    override fun invoke(): MessageExistenceUseCase {
        return MessageExistenceUseCase(MessagesUtil.messagesRepository)
    }
}
