/*
 * Forwards chat-detail writes to the repository and returns each SalesIQResult: attributes for a
 * given conversation id, the operator email, the waiting time and the id-less attribute set.
 * Email, time and the id-less attributes accept null.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes

internal class SaveChatDetailsUseCase(private val commonPreferencesRepository: BaseCommonPreferencesRepository) {
    /**
     * Requires non-null attributes, while updateAttributes below may pass null to the id-less
     * overload.
     */
    fun setAttribute(id: String, conversationAttributes: SalesIQConversationAttributes) = commonPreferencesRepository.setConversationAttributes(id, conversationAttributes)
    fun setChatOperatorEmail(email : String?) = commonPreferencesRepository.setOperatorEmail(email)
    fun setWaitingTime(time : Long?) = commonPreferencesRepository.setWaitingTime(time)
    fun updateAttributes(conversationAttributes: SalesIQConversationAttributes?) = commonPreferencesRepository.setConversationAttributes(conversationAttributes)
}
