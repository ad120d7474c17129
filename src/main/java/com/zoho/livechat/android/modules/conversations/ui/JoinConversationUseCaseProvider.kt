/*
 * Function object that constructs a new JoinConversationUseCase per call, backed by the
 * conversations repository from ConversationsHelper.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.JoinConversationUseCase

internal object JoinConversationUseCaseProvider : () -> JoinConversationUseCase {
    override fun invoke(): JoinConversationUseCase =
        JoinConversationUseCase(ConversationsHelper.conversationsRepository)
}
