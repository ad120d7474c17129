/*
 * Function object that builds a new ClearCachedJoinedConversationIdsUseCase on each call, wired to
 * the conversations repository shared through ConversationsHelper.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.ClearCachedJoinedConversationIdsUseCase

internal object ClearCachedJoinedConversationIdsProvider : () -> ClearCachedJoinedConversationIdsUseCase {
    override fun invoke(): ClearCachedJoinedConversationIdsUseCase =
        ClearCachedJoinedConversationIdsUseCase(ConversationsHelper.conversationsRepository)
}
