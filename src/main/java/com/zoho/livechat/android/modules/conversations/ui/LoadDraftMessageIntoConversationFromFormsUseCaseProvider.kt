/*
 * Function object that builds a new LoadDraftMessageIntoConversationFromFormsUseCase each time it
 * is invoked, handing it the conversations repository kept by ConversationsHelper.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.conversations.domain.usecases.LoadDraftMessageIntoConversationFromFormsUseCase

internal object LoadDraftMessageIntoConversationFromFormsUseCaseProvider : () -> LoadDraftMessageIntoConversationFromFormsUseCase {
    override fun invoke(): LoadDraftMessageIntoConversationFromFormsUseCase =
        LoadDraftMessageIntoConversationFromFormsUseCase(ConversationsHelper.conversationsRepository)
}
