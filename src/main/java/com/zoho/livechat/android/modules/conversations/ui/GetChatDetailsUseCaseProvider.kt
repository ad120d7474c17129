/*
 * Function object creating a GetChatDetailsUseCase per call over ConversationsHelper's common
 * preferences repository rather than its conversations repository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetChatDetailsUseCase

internal object GetChatDetailsUseCaseProvider : () -> GetChatDetailsUseCase {
    override fun invoke(): GetChatDetailsUseCase =
        GetChatDetailsUseCase(ConversationsHelper.commonPreferencesRepository)
}
