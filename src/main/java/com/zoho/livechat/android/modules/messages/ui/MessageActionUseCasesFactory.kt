/*
 * Each invoke yields a new MessageActionUseCases instance built from the repository that
 * MessagesUtil.messagesRepository returns.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.MessageActionUseCases

internal object MessageActionUseCasesFactory : (() -> MessageActionUseCases) {
    override fun invoke(): MessageActionUseCases {
        return MessageActionUseCases(MessagesUtil.messagesRepository)
    }
}
