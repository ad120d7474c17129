/*
 * Each invoke builds a new AddMessagesUseCase over MessagesUtil.messagesRepository, read at call
 * time.
 */
package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.modules.messages.domain.usecases.AddMessagesUseCase

internal object AddMessagesUseCaseFactory : (() -> AddMessagesUseCase) {
    override fun invoke(): AddMessagesUseCase {
        return AddMessagesUseCase(MessagesUtil.messagesRepository)
    }
}
