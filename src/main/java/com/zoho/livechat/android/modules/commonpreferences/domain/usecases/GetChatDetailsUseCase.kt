/*
 * Groups read-only chat details and sends each call straight to the repository: the id-less
 * conversation attributes, the attributes for one id, and the stored waiting time, each returned
 * as the repository's SalesIQResult.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository

internal class GetChatDetailsUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    fun getAttributes() = commonPreferencesRepository.getConversationAttributes()
    fun getWaitingTime() = commonPreferencesRepository.getWaitingTime()
    fun getAttributes(id: String) = commonPreferencesRepository.getConversationAttributes(id)
}
