/*
 * Forwards a request to clear the cached joined conversation ids to the repository and returns its
 * result unchanged.
 */
package com.zoho.livechat.android.modules.conversations.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository

class ClearCachedJoinedConversationIdsUseCase ( private val conversationsRepository: BaseConversationsRepository) {

    /**
     * Not declared operator, so callers must write invoke() by name instead of using call syntax.
     */
    fun invoke(): SalesIQResult<Unit> {
        return conversationsRepository.clearCachedJoinedConversationIds()
    }
}
