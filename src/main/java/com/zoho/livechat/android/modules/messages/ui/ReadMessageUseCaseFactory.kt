/*
 * A no-argument function object: each invoke builds a new ReadMessageUseCase over
 * MessagesUtil.messagesRepository.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.ReadMessageUseCase

internal object ReadMessageUseCaseFactory : (() -> ReadMessageUseCase) {
    override fun invoke(): ReadMessageUseCase {
        return ReadMessageUseCase(MessagesUtil.messagesRepository)
    }
}
