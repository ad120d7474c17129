/*
 * Function object that creates a fresh ClearConversationsUseCases per invocation, backed by the
 * conversations repository ConversationsHelper exposes.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.ClearConversationsUseCases

internal object ClearConversationsUseCasesProvider : () -> ClearConversationsUseCases {
    override fun invoke(): ClearConversationsUseCases =
        ClearConversationsUseCases(ConversationsHelper.conversationsRepository)
}
