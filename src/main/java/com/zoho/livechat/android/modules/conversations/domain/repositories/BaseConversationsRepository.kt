/*
 * Declares the conversation operations that the classes in the usecases package forward to. Every
 * method returns a SalesIQResult, so success or failure reaches the caller as a value rather than
 * as a thrown exception. Methods marked suspend must be called from a coroutine; the rest are
 * plain calls. The contract depends on GetFlowMessageUseCase.Type for flow message lookups, so
 * that enum and this interface have to change together.
 */
package com.zoho.livechat.android.modules.conversations.domain.repositories

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

interface BaseConversationsRepository {
    /**
     * Takes eleven parameters. The question, page title, attender email and id, questionEntity and
     * call listener are nullable. The acknowledgement key, department id, conversation type and
     * both flags are required.
     */
    suspend fun startConversation(
        acknowledgementKey : String,
        question: String?,
        departmentId: String,
        conversationType: ConversationType,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        pageTitle: String?,
        attenderEmail: String?,
        attenderId: String?,
        questionEntity: Message?,
        zsiqavStartCallListener: ZSIQAVStartCallListener?
    ): SalesIQResult<Unit>

    suspend fun joinConversation(chatId: String, conversationId: String): SalesIQResult<Unit>

    fun clearCachedJoinedConversationIds(): SalesIQResult<Unit>

    /**
     * Unlike clearCachedJoinedConversationIds, which yields Unit, this wraps a Boolean and is
     * suspending.
     */
    suspend fun clearConversationsExcept(availableConversationIds: List<String>): SalesIQResult<Boolean>

    fun getFlowMessage(
        chatId: String,
        type: GetFlowMessageUseCase.Type
    ): SalesIQResult<String?>

    /**
     * The read and the update both use a Long time keyed by the same chatId, but this contract
     * does not fix the time unit.
     */
    fun getLatestConversationTime(chatId: String): SalesIQResult<Long>
    fun updateLatestConversationTime(chatId: String, time: Long): SalesIQResult<Unit>

    suspend fun syncConversation(salesIQChat: SalesIQChat): SalesIQResult<Unit>

    suspend fun leaveAsMissedConversation(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        pageTitle: String?,
        conversationType: ConversationType
    ): SalesIQResult<LeaveMessageResponse>

    suspend fun missConversation(conversationId: String, isCancelledCall: Boolean): SalesIQResult<Unit>

    suspend fun mailTranscript(conversationId: String): SalesIQResult<Unit>

    suspend fun loadDraftWithAvailableInputData(chatId: String): SalesIQResult<Unit>

    suspend fun saveDraftMessage(chatId: String, message: String?): SalesIQResult<Unit>

    fun getAvailableFormInputData(fieldType: Form.Message.Meta.InputCard.Type): SalesIQResult<String?>

    /**
     * The caller must supply a default here. GetChatComponentPreferenceUseCase fills it with false
     * when it is omitted.
     */
    fun getChatComponentPreference(
        preferenceKey: PreferenceKey,
        defaultValue: Boolean,
    ): SalesIQResult<Boolean>

    fun updateChatComponentPreference(
        preferenceKey: PreferenceKey,
        value: Boolean,
    ): SalesIQResult<Unit>

    /**
     * Every parameter after chatId defaults to null, so callers name only the ones they pass.
     * Overriding implementations inherit these defaults and may not restate them.
     */
    suspend fun updateConversation(
        chatId: String,
        unreadCount: Int? = null,
        timerStartTime: Long? = null,
        timerEndTime: Long? = null,
        extras: SalesIQChat.Extras? = null,
    ): SalesIQResult<Unit>
}
