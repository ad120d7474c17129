/*
 * Acts as a factory function that builds a new SyncMessageUseCase on each invoke, backed by the
 * messages repository.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessageUseCase

internal object SyncMessageUseCaseProvider: () -> SyncMessageUseCase{
    override fun invoke(): SyncMessageUseCase {
        return SyncMessageUseCase(messagesRepository = MessagesUtil.getMessagesRepository())
    }
}
