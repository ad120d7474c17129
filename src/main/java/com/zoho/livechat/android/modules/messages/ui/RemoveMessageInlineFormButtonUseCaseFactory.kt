/*
 * Every invoke creates a new RemoveMessageInlineFormButtonUseCase wired to whatever
 * MessagesUtil.messagesRepository returns at that moment.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.RemoveMessageInlineFormButtonUseCase

internal object RemoveMessageInlineFormButtonUseCaseFactory : (() -> RemoveMessageInlineFormButtonUseCase) {
    override fun invoke(): RemoveMessageInlineFormButtonUseCase {
        return RemoveMessageInlineFormButtonUseCase(MessagesUtil.messagesRepository)
    }
}
