/*
 * Implements the conversation operations by pairing server calls with local rows. Server responses
 * patch the local SalesIQChat, which CursorUtility.syncConversation then writes back. Calls that
 * need the screen name fail before any request when it is missing. Joined conversation ids and
 * chat component preferences are also cached in memory. getInstance keeps the Application passed
 * on the first call.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import android.app.Application
import com.google.gson.JsonObject
import com.zoho.livechat.android.constants.SalesIQConstants
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.ConversationsRemoteDataSource
import com.zoho.livechat.android.modules.conversations.domain.entities.ConversationType
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.repositories.BaseConversationsRepository
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

/**
 * The visitor's conversations: started, joined, left as missed, and their drafts, kept in the
 * conversations table and synced with the server.
 */
internal class ConversationsRepository private constructor(
    internal val application: Application
) : BaseConversationsRepository {

    /**
     * The data sources and repositories are made only on first use. The in-memory source is
     * fetched again on every access.
     */
    private val conversationsLocalDataSource: ConversationsLocalDataSource by lazy { ConversationsLocalDataSource.getInstance() }
    private val conversationsRemoteDataSource: ConversationsRemoteDataSource by lazy { ConversationsRemoteDataSource.getInstance() }
    internal val messagesLocalDataSource: MessagesLocalDataSource by lazy { MessagesLocalDataSource.getInstance(application) }
    internal val messagesRepository: MessagesRepository by lazy { MessagesRepository.getInstance(application) }
    internal val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy { CommonPreferencesLocalDataSource.getInstance(application) }
    internal val brandRepository: BrandRepository by lazy { BrandRepository.getInstance(application) }
    private val inMemoryDataSource: CommonPreferencesInMemoryDataSource
        get() = CommonPreferencesInMemoryDataSource.getInstance()

    override suspend fun startConversation(
        acknowledgementKey: String,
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
    ): SalesIQResult<Unit> {
        val screenName = commonPreferencesLocalDataSource.screenName
            ?: return SalesIQResult.failure(Throwable("Screen name must not be null to start a conversation"))
        // The body carries the visitor's stored name, e-mail and phone when present. Anonymous
        // generated names are left out, and type is "call" only for audio conversations.
        val body = JsonObject().apply {
            question?.let { addProperty("question", it) }
            addProperty("department_id", departmentId)
            addProperty("type", if (conversationType == ConversationType.Audio) "call" else "chat")
            addProperty("triggered_chat", isTriggeredChat)
            addProperty("bot", isBot)
            pageTitle?.let { addProperty("page_title", it) }
            attenderEmail?.let { addProperty("attender_email", it) }
            attenderId?.let { addProperty("attender_id", it) }
            commonPreferencesLocalDataSource.aVUID?.let { addProperty("av_uid", it) }
            commonPreferencesLocalDataSource.sessionId?.let { addProperty("session_id", it) }
            commonPreferencesLocalDataSource.visitorName?.takeUnless { LiveChatUtil.isAnnonVisitorbyName(it) }?.let { addProperty("name", it) }
            commonPreferencesLocalDataSource.visitorEmail?.let { addProperty("email", it) }
            commonPreferencesLocalDataSource.visitorPhone?.let { addProperty("phone", it) }
        }
        val response = conversationsRemoteDataSource.startNewConversation(screenName, acknowledgementKey, body)
        val conversation = response.data
        // The local chat is patched only when the request succeeds and the server returns a
        // conversation.
        if (response.isSuccess && conversation != null) {
            // The local chat is found by acknowledgement key. If there is none, nothing is
            // patched, but the app status is still notified.
            conversationsLocalDataSource.getChatFromAcknowledgementKey(acknowledgementKey)?.let { chat ->
                val previousChatId = chat.chid
                // The conversation id is stored in visitorid, the column later used to look the
                // chat up by conversation id.
                chat.visitorid = conversation.id
                // The chat id is replaced only when the server returns one. An existing question
                // is kept over the new one.
                conversation.chatId?.let { chat.chid = it }
                chat.rchatid = conversation.wmsChatId
                chat.visitid = conversation.visitId
                chat.question = chat.question ?: question
                chat.deptid = conversation.department?.id ?: departmentId
                conversation.department?.name?.let { chat.departmentName = it }
                // The start time falls back to the chat's last message time when the server does
                // not send one.
                chat.chatLastInitiatedTime = conversation.createdTime ?: chat.lastmsgtime
                // When the server gave a new chat id, the row under the old id is deleted and its
                // messages are moved to the new ids. This happens before the chat is saved under
                // the new id.
                if (previousChatId != null && previousChatId != chat.chid) {
                    CursorUtility.deleteConversation(application.contentResolver, null, previousChatId, false, false)
                    messagesRepository.updateChatId(previousChatId, chat.chid, conversation.wmsChatId)
                }
                CursorUtility.syncConversation(chat)
                syncAfterNewChat(chat, this, acknowledgementKey, conversation)
            }
            notifyAppStatusAfterSync()
        }
        // copy keeps the success or failure and the error, and drops the response data.
        return response.toSalesIQResult().copy(Unit)
    }

    override suspend fun joinConversation(chatId: String, conversationId: String): SalesIQResult<Unit> {
        // An id joined before in this process returns success without a request.
        if (inMemoryDataSource.joinedConversationIds.contains(conversationId)) return SalesIQResult.success(Unit)
        val screenName = commonPreferencesLocalDataSource.screenName
            ?: return SalesIQResult.failure(Throwable("Screen name must not be null to join a conversation"))
        val result = conversationsRemoteDataSource.join(screenName, conversationId, commonPreferencesLocalDataSource.sessionId).toSalesIQResult()
        // Only successful joins are cached, so a failed join is tried again next time.
        if (result.isSuccess) inMemoryDataSource.joinedConversationIds.add(conversationId)
        return result
    }

    override fun clearCachedJoinedConversationIds(): SalesIQResult<Unit> {
        inMemoryDataSource.joinedConversationIds.clear()
        return SalesIQResult.success(Unit)
    }

    /**
     * Removes the stored conversations the server no longer has, with their messages; those not
     * yet started (without a conversation id) stay.
     */
    override suspend fun clearConversationsExcept(availableConversationIds: List<String>): SalesIQResult<Boolean> = runCatching {
        // Chats and calls are both checked. Rows without a chat id or a conversation id are
        // skipped, so conversations not yet started stay.
        val predicate = ClearConversationsExceptPredicate(availableConversationIds)
        val conversations = LiveChatUtil.getAllChats(SalesIQChat.Type.Chat) + LiveChatUtil.getAllChats(SalesIQChat.Type.Call)
        var isCleared = false
        conversations.forEach { chat ->
            val chatId = chat.chid ?: return@forEach
            val conversationId = chat.visitorid ?: return@forEach
            if (!predicate(chatId to conversationId)) {
                // Messages are deleted before the conversation row.
                messagesLocalDataSource.deleteMessages(chatId, emptyList())
                conversationsLocalDataSource.delete(chatId)
                isCleared = true
            }
        }
        isCleared
    }.onFailure { LiveChatUtil.log(it) }.let {
        // Turns the Kotlin Result into a SalesIQResult, with false when nothing was removed.
        if (it.isSuccess) SalesIQResult.success(it.getOrDefault(false)) else SalesIQResult.failure(it.exceptionOrNull()!!)
    }

    /**
     * The waiting message is the only flow message type, and it does not depend on the chat.
     */
    override fun getFlowMessage(chatId: String, type: GetFlowMessageUseCase.Type): SalesIQResult<String?> = when (type) {
        GetFlowMessageUseCase.Type.WaitingMessage -> SalesIQResult.success(commonPreferencesLocalDataSource.waitingMessage)
    }

    /**
     * Fails when no row has this chat id.
     */
    override fun getLatestConversationTime(chatId: String): SalesIQResult<Long> =
        conversationsLocalDataSource.getChat(chatId)?.let { SalesIQResult.success(it.lastmsgtime) }
            ?: SalesIQResult.failure(Throwable("No conversation with chat id $chatId"))

    /**
     * isNewMessage keeps its default of true, so the time is written even if it is earlier than
     * the stored one.
     */
    override fun updateLatestConversationTime(chatId: String, time: Long): SalesIQResult<Unit> =
        conversationsLocalDataSource.updateConversation(chatId, latestMessageTime = time)

    override suspend fun syncConversation(salesIQChat: SalesIQChat): SalesIQResult<Unit> {
        CursorUtility.syncConversation(salesIQChat)
        return SalesIQResult.success(Unit)
    }

    override suspend fun leaveAsMissedConversation(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        pageTitle: String?,
        conversationType: ConversationType
    ): SalesIQResult<LeaveMessageResponse> {
        val screenName = commonPreferencesLocalDataSource.screenName
            ?: return SalesIQResult.failure(Throwable("Screen name must not be null to leave a message"))
        // Unlike startConversation, this sends no session, trigger or bot fields.
        val body = JsonObject().apply {
            addProperty("question", message)
            addProperty("department_id", departmentId)
            addProperty("type", if (conversationType == ConversationType.Audio) "call" else "chat")
            pageTitle?.let { addProperty("page_title", it) }
            commonPreferencesLocalDataSource.aVUID?.let { addProperty("av_uid", it) }
            commonPreferencesLocalDataSource.visitorName?.takeUnless { LiveChatUtil.isAnnonVisitorbyName(it) }?.let { addProperty("name", it) }
            commonPreferencesLocalDataSource.visitorEmail?.let { addProperty("email", it) }
            commonPreferencesLocalDataSource.visitorPhone?.let { addProperty("phone", it) }
        }
        val response = conversationsRemoteDataSource.leaveAsMissed(screenName, acknowledgementKey, body)
        val conversation = response.data
        if (response.isSuccess && conversation != null) {
            // The local chat is found here by chat id, not by acknowledgement key.
            conversationsLocalDataSource.getChat(chatId)?.let { chat ->
                chat.visitorid = conversation.id
                conversation.chatId?.let { chat.chid = it }
                chat.rchatid = conversation.wmsChatId
                // Only an explicit false from the server marks the chat started, with status 1.
                // True or null marks it missed, with status 3.
                chat.status = if (conversation.isMissed == false) 1 else 3
                CursorUtility.syncConversation(chat)
            }
        }
        // For example, when isMissed is null, the response reports started false and missed true.
        // The chat id falls back to the one given when the server sends none.
        return response.toSalesIQResult().copy(
            LeaveMessageResponse(
                chatId = conversation?.chatId ?: chatId,
                isConversationStarted = conversation?.isMissed == false,
                isConversationMissed = conversation?.isMissed != false,
            )
        )
    }

    override suspend fun missConversation(conversationId: String, isCancelledCall: Boolean): SalesIQResult<Unit> {
        // The screen name may be null here, and the remote call then fails without a request.
        val response = conversationsRemoteDataSource.missConversation(
            commonPreferencesLocalDataSource.screenName, conversationId, isCancelledCall = isCancelledCall
        )
        if (response.isSuccess) {
            // On success, the local chat is marked missed, with status 3, at its last message
            // time.
            conversationsLocalDataSource.getChatFromConversationId(conversationId)?.let { chat ->
                chat.status = 3
                chat.missedTime = chat.lastmsgtime
                CursorUtility.syncConversation(chat)
            }
        }
        return response.toSalesIQResult().copy(Unit)
    }

    override suspend fun mailTranscript(conversationId: String): SalesIQResult<Unit> {
        val screenName = commonPreferencesLocalDataSource.screenName
            ?: return SalesIQResult.failure(Throwable("Screen name must not be null to mail the transcript"))
        return conversationsRemoteDataSource.mail(screenName, conversationId).toSalesIQResult()
    }

    /**
     * Fills the chat's draft with what the visitor already gave for the question the form asks
     * now, such as the e-mail address.
     */
    override suspend fun loadDraftWithAvailableInputData(chatId: String): SalesIQResult<Unit> {
        // When no form question is pending or it has no input type, this succeeds without changing
        // the draft.
        val type = inMemoryDataSource.currentFormMessage?.meta?.inputCard?.type
            ?: return SalesIQResult.success(Unit)
        // With nothing known for that field, the draft is left as it is.
        val data = getAvailableFormInputData(type).data ?: return SalesIQResult.success(Unit)
        return saveDraftMessage(chatId, data)
    }

    override suspend fun saveDraftMessage(chatId: String, message: String?): SalesIQResult<Unit> {
        val chat = conversationsLocalDataSource.getChat(chatId)
            ?: return SalesIQResult.failure(Throwable("No conversation with chat id $chatId"))
        // A null message clears the draft.
        chat.draft = message
        CursorUtility.syncConversation(chat)
        return SalesIQResult.success(Unit)
    }

    override fun getAvailableFormInputData(fieldType: Form.Message.Meta.InputCard.Type): SalesIQResult<String?> = SalesIQResult.success(
        when (fieldType) {
            // An anonymous generated name counts as unknown. Campaign fields are never prefilled.
            Form.Message.Meta.InputCard.Type.VisitorName -> commonPreferencesLocalDataSource.visitorName?.takeUnless { LiveChatUtil.isAnnonVisitorbyName(it) }
            Form.Message.Meta.InputCard.Type.VisitorEmail -> commonPreferencesLocalDataSource.visitorEmail
            Form.Message.Meta.InputCard.Type.VisitorPhone -> commonPreferencesLocalDataSource.visitorPhone
            Form.Message.Meta.InputCard.Type.Campaign -> null
        }
    )

    /**
     * The in-memory value wins, then the stored value, then the default.
     */
    override fun getChatComponentPreference(preferenceKey: PreferenceKey, defaultValue: Boolean): SalesIQResult<Boolean> {
        val key = preferenceKey.getValue()
        return SalesIQResult.success(
            inMemoryDataSource.getChatComponentPreference(key)
                ?: commonPreferencesLocalDataSource.getBoolean(key, defaultValue).data
                ?: defaultValue
        )
    }

    override fun updateChatComponentPreference(preferenceKey: PreferenceKey, value: Boolean): SalesIQResult<Unit> {
        val key = preferenceKey.getValue()
        // Memory is updated before disk, so reads see the new value even if the disk write fails.
        // The result reflects the disk write only.
        inMemoryDataSource.setChatComponentPreference(key, value)
        return commonPreferencesLocalDataSource.putBoolean(key, value)
    }

    /**
     * Only the unread count, timer times and extras can be changed through this path.
     */
    override suspend fun updateConversation(
        chatId: String,
        unreadCount: Int?,
        timerStartTime: Long?,
        timerEndTime: Long?,
        extras: SalesIQChat.Extras?,
    ): SalesIQResult<Unit> = conversationsLocalDataSource.updateConversation(
        chatId = chatId,
        unreadCount = unreadCount,
        timerStartTime = timerStartTime,
        timerEndTime = timerEndTime,
        extras = extras,
    )

    companion object {
        private var instance: ConversationsRepository? = null
        private val lock = Any()

        // The Application is captured only by the first call. Later calls return the same instance
        // whatever they pass.
        fun getInstance(application: Application): ConversationsRepository = synchronized(lock) {
            instance ?: ConversationsRepository(application).also { instance = it }
        }
    }
}
