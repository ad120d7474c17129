/*
 * Every invoke constructs a fresh GetMessageUseCase around MessagesUtil.messagesRepository, read
 * at call time.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.GetMessageUseCase

internal object GetMessageUseCaseFactory : (() -> GetMessageUseCase) {
    override fun invoke(): GetMessageUseCase {
        return GetMessageUseCase(MessagesUtil.messagesRepository)
    }
}
