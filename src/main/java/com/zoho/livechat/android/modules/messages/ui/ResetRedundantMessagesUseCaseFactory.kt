/*
 * Each call builds a fresh ResetRedundantMessagesUseCase around MessagesUtil.messagesRepository;
 * this object keeps no instance of its own.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.ResetRedundantMessagesUseCase

internal object ResetRedundantMessagesUseCaseFactory : (() -> ResetRedundantMessagesUseCase) {
    override fun invoke(): ResetRedundantMessagesUseCase {
        return ResetRedundantMessagesUseCase(MessagesUtil.messagesRepository)
    }
}
