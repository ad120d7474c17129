package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isGreaterThan
import com.zoho.salesiqembed.ktx.orFalse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

// This part of the MessagesRepository class holds the companion accessor for the shared instance,
// the lazily created data sources and feedback expiry check, and the message update, read and lookup calls.
// Members declared in other parts and used here:
//   private var instance: MessagesRepository? (companion)
//   private val lock: Any (companion)
//   fun getGson(): Gson
//   private fun List<Pair<Any?, String>>.getNullOrEmptyStrings(): String
//   private fun updateDataTransferProgress(chatId: String, messageId: String, progress: Int?)
internal class MessagesRepository private constructor(internal val application: Application) : BaseMessagesRepository {

    companion object {
        /**
         * Creation happens under the shared lock, so concurrent callers get one instance per
         * process; later calls ignore the application passed.
         */
        fun getInstance(application: Application) = synchronized(lock) { instance ?: MessagesRepository(application).also { instance = it } }
    }

    /**
     * Keyed first by chat id, then by message id; a null progress value is stored as such.
     */
    private val mutableDataTransferProgressMap by lazy {
        mutableMapOf<String, MutableMap<String, Int?>>()
    }

    private val commonRemoteDataSource by lazy {
        createCommonRemoteDataSource()
    }

    private val conversationsLocalDataSource: ConversationsLocalDataSource by lazy {
        createConversationsLocalDataSource()
    }

    private val conversationsRepository: ConversationsRepository by lazy {
        ConversationsRepository.getInstance(application)
    }

    private val messagesLocalDataSource: MessagesLocalDataSource by lazy {
        createMessagesLocalDataSource()
    }

    private val messagesRemoteDataSource by lazy {
        createMessagesRemoteDataSource()
    }

    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy {
        CommonPreferencesLocalDataSource.getInstance(application)
    }

    // A system property override is taken as milliseconds; the stored preference is in minutes.
    private val isFeedbackCardExpired = { showFeedbackEvenIfContentValidityExpired: Boolean, chatId: String ->
        LiveChatUtil.log("FeedbackTest")
        val feedbackValidityDurationMillis = System.getProperty("feedback_cards_deletion_expiry_duration", null)?.toLongOrNull() ?: ((commonPreferencesLocalDataSource.getLong(getValue(PreferenceKey.FeedbackValidityDuration), 24 * 60 * 60L).data ?: 24 * 60 * 60L) * 60 * 1000)
        val currentTimeMillis = LDChatConfig.getServerTime()
        if (showFeedbackEvenIfContentValidityExpired && commonPreferencesLocalDataSource.getBoolean(getValue(PreferenceKey.ShowFeedbackAfterSkip)).data == true) {
            // When the caller asks to show feedback past validity and the ShowFeedbackAfterSkip
            // preference is true, the card never counts as expired, whatever the chat end time.
            false
        } else {
            val chat = conversationsLocalDataSource.getChat(chatId)
            // Only a chat with a positive end time can expire; a missing chat, a null end time or
            // an end time of zero or less yields false.
            chat?.chatEndTime?.isGreaterThan(0)?.let {
                // With the default of 1440 minutes, validity is 86,400,000 ms, so a chat ended at
                // time T expires once server time passes T + 86,400,000.
                it && (currentTimeMillis > (chat.chatEndTime + feedbackValidityDurationMillis))
            }.orFalse()
        }
    }

    override suspend fun updateMessageStatus(conversationId: String, messageType: Message.Type, status: Message.Status): SalesIQResult<Unit> {
        return messagesLocalDataSource.updateStatus(conversationId, messageType, status)
    }

    /**
     * The incoming chatId is stored as the wmsChatId and the incoming wmsChatId as the
     * recentWmsChatId; zuid and name are left null.
     */
    override suspend fun updateChatId(previousChatId: String, chatId: String, wmsChatId: String?): SalesIQResult<Unit> {
        return messagesLocalDataSource.updateChatId(previousChatId = previousChatId, wmsChatId = chatId, zuid = null, recentWmsChatId = wmsChatId, name = null)
    }

    override suspend fun getMessages(acknowledgementKey: String?, chatId: String?, type: Message.Type): SalesIQResult<Flow<List<Message>>> {
        val messagesResponse = messagesLocalDataSource.getMessages(acknowledgementKey, chatId, type)
        return if (messagesResponse.isSuccess)
            // Only the flow's lists are mapped; entities that do not map to a domain message are
            // dropped through mapNotNull, so a list can come out shorter than stored.
            messagesResponse.copy(data = messagesResponse.data?.map { messageEntities ->
                messageEntities.mapNotNull {
                    it.toDomainEntity(
                        application = application,
                        gson = getGson(),
                        isFeedbackCardExpired = isFeedbackCardExpired
                    )
                }
            })
        else messagesResponse as SalesIQResult<Flow<List<Message>>>
    }

    override suspend fun getMessage(conversationId: String?, chatId: String?, rChatId: String?, messageUID: String): SalesIQResult<Message> {
        // At least one of the three ids must be non-null to locate the message; all null fails
        // without touching storage.
        return if (conversationId == null && chatId == null && rChatId == null)
            SalesIQResult.failure(Throwable("Any one of the following variable must be non-null for getMessage()${listOf(null to "chatId", null to "conversationId", null to "wmsChatId").getNullOrEmptyStrings()}"))
        else {
            val messageEntityResponse = messagesLocalDataSource.getMessage(conversationId, chatId, rChatId, messageID =  messageUID)
            // A null mapping result gives a success whose data is null.
            if (messageEntityResponse.isSuccess) messageEntityResponse.copy(
                data = messageEntityResponse.data?.toDomainEntity(
                    application = application,
                    gson = getGson(),
                    isFeedbackCardExpired = isFeedbackCardExpired
                )
            ) else messageEntityResponse as SalesIQResult<Message>
        }
    }

        override suspend fun updateFeedbackMessage(message: Message): SalesIQResult<Unit> {
        var modifiedMessage = message
        // Only the first feedback message of the first emitted list is read, so this waits for one
        // emission of the flow and then stops collecting.
        val oldMsg = messagesLocalDataSource.getMessages(message.acknowledgementKey, message.chatId, Message.Type.Feedback).data?.firstOrNull()?.firstOrNull()?.toDomainEntity(
            application = application,
            gson = getGson(),
            isFeedbackCardExpired = isFeedbackCardExpired
        )
        if (oldMsg != null)
            // An existing feedback message keeps all its stored fields and takes only the new
            // attachment; with no stored message the incoming one is written as given.
            modifiedMessage = oldMsg.copy(attachment = modifiedMessage.attachment) ?:  modifiedMessage
        // Without a visitor WMS id an empty string is passed instead.
        val messageEntity = modifiedMessage.toRoomEntity(gson = getGson(), commonPreferencesLocalDataSource.getVisitorWmsId() ?: "")
        // Insert-or-replace lets this both create the first feedback row and overwrite a later
        // one.
        return messagesLocalDataSource.updateMessage(message = messageEntity, isInsertOrReplace = true)
    }

    override suspend fun updateMessageExtras(chatId: String, messageId: String, extras: Message.Extras?): SalesIQResult<Unit> {
        // Null extras are passed on as null rather than as a serialized JSON null.
        return messagesLocalDataSource.updateExtras(chatId, messageId, extras?.let { getGson().toJson(it) })
    }

    override fun updateMessageProgress(chatId: String, messageId: String, progress: Int?): SalesIQResult<Unit> {
        // Progress is kept in memory only and never suspends; any thrown exception is logged and
        // returned as a failure instead of propagating.
        val response = runCatching {
            updateDataTransferProgress(chatId, messageId, progress)
        }
        if (response.isFailure) {
            response.exceptionOrNull()?.let {
                LiveChatUtil.log(it)
            }
        }
        return response.toSalesIQResult()
    }

    override suspend fun updateMessageReadStatus(chatId: String, time: Long, read: Boolean): SalesIQResult<Unit> {
        return messagesLocalDataSource.updateRead(chatId, time, read)
    }

    suspend fun updateVisitorDisplayNames(wmsChatId: String, displayName: String): SalesIQResult<Unit> {
        // Display names are updated only for messages sent by the current visitor; with no stored
        // visitor WMS id nothing is changed and a failure is returned.
        return commonPreferencesLocalDataSource.getVisitorWmsId()?.let {
            messagesLocalDataSource.updateDisplayNames(wmsChatId = wmsChatId, senderId = it, displayName = displayName)
        } ?: SalesIQResult.failure(Throwable("Visitor WmsId must not be null"))
    }

    override suspend fun updateMessageStatus(chatId: String, messageId: String, status: Message.Status): SalesIQResult<Unit> {
        return messagesLocalDataSource.updateStatus(chatId, messageId, status)
    }

    override suspend fun updateMessageType(chatId: String, messageId: String, type: Message.Type): SalesIQResult<Unit> {
        return messagesLocalDataSource.updateType(chatId, messageId, type)
    }

    override suspend fun updateMessageTypingStatus(chatId: String, messageId: String, status: Boolean?): SalesIQResult<Unit> {
        return messagesLocalDataSource.updateMessageTypingStatus(chatId, messageId, status)
    }

    override suspend fun updateRespondedMessage(chatId: String, messageId: String, respondedMessage: Message.RespondedMessage): SalesIQResult<Unit> {
        return messagesLocalDataSource.updateRespondedMessage(chatId, messageId, getGson().toJson(respondedMessage))
    }

}
