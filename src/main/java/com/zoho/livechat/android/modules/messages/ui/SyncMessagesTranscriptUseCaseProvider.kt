/*
 * Acts as a factory function: every invoke constructs a fresh SyncMessagesTranscriptUseCase wired
 * to the repository supplied by MessagesUtil.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase

internal object SyncMessagesTranscriptUseCaseProvider: () -> SyncMessagesTranscriptUseCase{
    override fun invoke(): SyncMessagesTranscriptUseCase {
        return SyncMessagesTranscriptUseCase(messagesRepository = MessagesUtil.getMessagesRepository())
    }
}
