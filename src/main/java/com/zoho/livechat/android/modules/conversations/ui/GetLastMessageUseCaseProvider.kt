/*
 * Function object creating a GetLastMessageUseCase per call, backed by the messages repository
 * that ConversationsHelper exposes.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.GetLastMessageUseCase

internal object GetLastMessageUseCaseProvider : () -> GetLastMessageUseCase {
    override fun invoke(): GetLastMessageUseCase =
        GetLastMessageUseCase(ConversationsHelper.messagesRepository)
}
