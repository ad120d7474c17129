/*
 * Each invoke returns a new FailPendingMessagesUseCase wired to the repository that
 * MessagesUtil.messagesRepository yields at that moment.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.FailPendingMessagesUseCase

internal object FailPendingMessagesUseCaseFactory : (() -> FailPendingMessagesUseCase) {
    override fun invoke(): FailPendingMessagesUseCase {
        return FailPendingMessagesUseCase(MessagesUtil.messagesRepository)
    }
}
