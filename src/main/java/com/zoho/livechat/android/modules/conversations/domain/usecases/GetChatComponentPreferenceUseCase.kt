/*
 * Module-internal wrapper that reads a Boolean chat component preference through the repository.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

internal class GetChatComponentPreferenceUseCase(private val conversationsRepository: BaseConversationsRepository) {

    /**
     * defaultValue is false unless given, so a call with only a key passes false to the
     * repository.
     */
    operator fun invoke(
        preferenceKey: PreferenceKey,
        defaultValue: Boolean = false,
    ): SalesIQResult<Boolean> {
        return conversationsRepository.getChatComponentPreference(preferenceKey,defaultValue)
    }
}
