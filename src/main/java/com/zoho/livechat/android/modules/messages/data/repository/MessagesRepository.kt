/*
 * Coordinates chat messages between the local message and conversation stores, preferences and
 * remote endpoints. Outgoing messages are stored locally with Sending, Uploading or Failure status
 * and then sent. After a successful request, under the shared newMessageAndMessageOperations
 * mutex, a message still sending is marked WaitingForWms, and a delayed coroutine marks it
 * WmsFailure unless it is Sent by then. Upload progress lives in one per-chat StateFlow map that
 * only updateDataTransferProgress writes. syncMessages stores transcript pages, keeps per-chat
 * sync times (-2 means the top end was reached) and then recomputes date labels, while
 * sendContextMessage steps through the conversational form.
 */
package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.MessagesRemoteDataSource
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.containsReactions
import com.zoho.salesiqembed.ktx.formattedTime
import com.zoho.salesiqembed.ktx.getMarkdowns
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.unEscapeHtml
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.remote.entities.DebugInfo
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.domain.entities.MessageAction
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.triggers.ui.TriggersHelper
import com.zoho.salesiqembed.ktx.isGreaterThan
import kotlin.math.max
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.toLongOrZero
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.job
import com.zoho.livechat.android.modules.brand.data.repositories.mappers.toDomainEntity
import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.value
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.utils.DepartmentsUtil
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.salesiqembed.ktx.asJsonObjectSafe
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase.MessageSyncType
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.livechat.android.modules.common.JsonParsingModule

/**
 * Singleton built only through getInstance. Every collaborator is either lazy or read on each
 * access, so building the instance uses nothing but the Application it keeps.
 */
internal class MessagesRepository private constructor(
    private val application: Application
) : BaseMessagesRepository {
    companion object {
        private var instance: MessagesRepository? = null
        private var lock: Any = Any()
        /**
         * The null check and the creation both run inside synchronized(lock), so concurrent first
         * calls build a single instance and every later call returns that same one.
         */
        fun getInstance(application: Application): MessagesRepository {
            synchronized(lock) {
                if (instance == null) {
                    instance = MessagesRepository(application)
                }
                return instance!!
            }
        }

        private fun deleteMessageFile(message: Message) {
            message.extras?.localFilePath?.let { File(it).delete() }
        }
    }

    /**
     * Lazy, so the local message source is only created the first time a method touches it.
     */
    private val messagesLocalDataSource: MessagesLocalDataSource by lazy {
        MessagesLocalDataSource.getInstance(
            application,
        )
    }
    private val messagesRemoteDataSource: MessagesRemoteDataSource by lazy {
        MessagesRemoteDataSource.getInstance()
    }
    private val conversationsLocalDataSource: ConversationsLocalDataSource by lazy {
        ConversationsLocalDataSource.getInstance()
    }
    private val conversationsRepository: ConversationsRepository by lazy {
        ConversationsRepository.getInstance(
            application,
        )
    }
    private val commonRemoteDataSource: CommonRemoteDataSource by lazy {
        CommonRemoteDataSource.getInstance()
    }
    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource by lazy {
        CommonPreferencesLocalDataSource.getInstance(
            application
        )
    }
    /**
     * A getter with no backing field, so getInstance is called again on every access rather than
     * being cached here.
     */
    private val commonPreferencesInMemoryDataSource: CommonPreferencesInMemoryDataSource
        get() = CommonPreferencesInMemoryDataSource.getInstance()
    /**
     * Coroutines launched on this scope are not children of the calling coroutine, so the progress
     * updates and the delivery checks keep running after the caller returns.
     */
    private val appScope: CoroutineScope
        get() = MobilistenCoroutine.applicationScope
    private val gson: Gson
        get() = DataModule.gson
    /**
     * Chat id mapped to the progress entries of that chat's messages. The map is replaced as a
     * whole on every change, and a chat's key is removed once its list becomes empty.
     */
    private val mutableDataTransferProgressMap: MutableStateFlow<HashMap<String, List<MessageProgress>>> by lazy {
        MutableStateFlow(hashMapOf())
    }
    private val isFeedbackCardExpired: (Boolean, String) -> Boolean = LiveChatUtil::isFeedbackCardExpired

    /**
     * Writes an outgoing visitor message row straight from its parts. The sender is the visitor's
     * WMS id, the display name comes from the stored visitor name, and the message and client ids
     * both take clientMessageId.
     */
    private suspend fun addNewVisitorMessage(
        acknowledgementKey: String?,
        chatId: String?,
        encryptedConversationId: String?,
        clientMessageId: String,
        text: String?,
        messageType: Message.Type,
        status: Message.Status = Message.Status.Sending,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        replyTo: MessageEntity?,
        meta: Message.Meta? = null
    ) {
        // Content is stored as a JSON object with a single "text" property, and stays null when
        // there is no text.
        var content: String? = null
        if (text != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("text", text)
            content = jsonObject.toString()
        }
        val type = messageType.stringValue
        val visitorDisplayName = Message.DisplayName(
            commonPreferencesLocalDataSource.visitorName,
            commonPreferencesLocalDataSource.visitorName.containsReactions()
        )
        // The second argument is true here, the same flag that updateFeedbackMessage passes by the
        // name isInsertOrReplace.
        messagesLocalDataSource.updateMessage(
            MessageEntity(
                acknowledgementKey = acknowledgementKey,
                conversationId = encryptedConversationId,
                chatId = chatId.orEmpty(),
                sender = commonPreferencesLocalDataSource.visitorWmsId,
                displayName = gson.toJson(visitorDisplayName),
                type = type,
                status = status.ordinal,
                messageId = clientMessageId,
                messageUID = "",
                content = content,
                contentHtml = text?.getMarkdowns()?.let { gson.toJson(it) },
                attachment = attachment?.let { gson.toJson(attachment) },
                meta = meta?.let { gson.toJson(it) },
                respondedMessage = respondedMessage?.let { gson.toJson(respondedMessage) },
                replyTo = replyTo?.let { gson.toJson(it) },
                extras = extras?.let { gson.toJson(extras) },
                time = MessageEntity.Time(
                    clientTime = clientMessageId.toLongOrNull() ?: LDChatConfig.getServerTime(),
                    formattedClientTime = (clientMessageId.toLongOrNull()
                        ?: LDChatConfig.getServerTime()).formattedTime(),
                ),
            ),
            true
        )
    }

    /**
     * Launched in the background, so the caller does not wait for it. After the delay it re-reads
     * the message and, unless the message is Sent, sets it to WmsFailure. A row that can no longer
     * be found also leads to the WmsFailure update.
     */
    private fun assertWmsMessageDelivery(
        encryptedConversationId: String?,
        chatId: String?,
        clientMessageId: String,
    ) {
        appScope.launch {

            // for 10 seconds, by default, the message status will be sending
            LiveChatUtil.log("WmsDelay, onMessageSent Success")
            (System.getProperty("wms_message_waiting_threshold_duration", "10000")
                ?.toLongOrNull())?.let { delay(it) }

            LiveChatUtil.log("WmsDelay, onMessageSent released")
            // This mutex is the one the send methods hold while they set WaitingForWms. Because of
            // it, the check never runs between their read and their status write.
            MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
                LiveChatUtil.log("WmsDelay, onMessageSent inside Lock")
                val latestMessage =
                    messagesLocalDataSource.getMessage(
                        encryptedConversationId,
                        chatId,
                        null,
                        null,
                        clientMessageId
                    ).data

                if (latestMessage?.status == Message.Status.Sent.ordinal) {
                    return@withLock
                }

                LiveChatUtil.log("WmsDelay, onMessageSent Status updated to WmsFailure")
                // Since delay time is over, we can consider the message to be failed by WMS.
                // Update the message to failed
                messagesLocalDataSource.updateStatus(
                    chatId,
                    clientMessageId,
                    Message.Status.WmsFailure
                )
            }
        }
    }

    /**
     * Marks the message Failure and passes null progress, which removes the message's progress
     * entry.
     */
    private suspend fun cancelAndUpdateStatus(chatId: String, messageId: String) {
        updateMessageStatus(
            chatId = chatId,
            messageId = messageId,
            status = Message.Status.Failure,
        )
        updateDataTransferProgress(
            messageId = messageId,
            chatId = chatId,
            progress = null
        )
    }

    // Joins the labels of the pairs whose value is null or empty
    private fun List<Pair<Any?, String>>.getNullOrEmptyStrings(): String {
        val pairs = this
        return buildString {
            // Example: listOf(null to "screenName", "abc" to "chat") gives "screenName ID." Only
            // keys that are null, or whose toString() is empty, are listed, and a list with none
            // of these gives just ".".
            append(pairs.filter { (key, _) ->
                key.isNull() || key.toString().isEmpty()
            }.joinToString(", ") { (key, value) -> "$value ID" }).append('.')
        }
    }

    /**
     * && binds tighter than ||, so a Question is always right-aligned. Any other message is
     * right-aligned only when its sender starts with "$", its meta has no operationUser, and its
     * mode is null or not Trigger.
     */
    private fun isRightAlignedView(message: Message): Boolean {
        return message.messageType == Message.Type.Question || !message.sender.isNull() && message.sender?.startsWith(
            "$"
        ) == true && message.meta?.operationUser.isNull() && (message.mode.isNull() || message.mode != Message.Mode.Trigger)
    }

    // Debug info is only sent when a screen name is available
    private suspend fun logDebugApi(debugInfo: DebugInfo) {
        // takeIf runs on this repository, so the check only gates the call. The screen name is
        // read a second time for the request.
        takeIf { commonPreferencesLocalDataSource.screenName.isNotNull() }?.let {
            commonRemoteDataSource.logDebugInfo(commonPreferencesLocalDataSource.screenName!!, debugInfo)
        }
    }

    /**
     * Records the given server times first, so the unsynced list read afterwards already includes
     * them. With shouldUpdateMessages false, only that recording happens.
     */
    private suspend fun refreshLoadMoreMessagesInLocalDatabase(chatId: String, currentSyncMessageIds: List<Long>? = null, shouldUpdateMessages: Boolean = true) {
        currentSyncMessageIds?.let {
            conversationsLocalDataSource.syncTimeList(chatId, it)
        }
        if (shouldUpdateMessages.not()) {
            return
        }
        messagesLocalDataSource.refreshLoadMoreMessagesInLocalDatabase(chatId = chatId, syncedTimeList = conversationsLocalDataSource.getUnSyncedTimeList(chatId).data)
    }

    /**
     * The message is stored only when a visitor WMS id exists and the reference holds a message.
     * The draft for chat.chid is loaded in every case.
     */
    private suspend fun addMessageAndLoadData(messageToBeAdded: Ref.ObjectRef<Message?>, chat: SalesIQChat) {
        val wmsId = commonPreferencesLocalDataSource.visitorWmsId
        if (wmsId != null) {
            val messageEntity = messageToBeAdded.element?.toRoomEntity(gson, wmsId)
            messageEntity?.let {
                messagesLocalDataSource.updateMessage(it, true)
            }
        }
        conversationsRepository.loadDraftWithAvailableInputData(chat.chid)
    }

    /**
     * Fetches up to syncCount messages changed since lastReadTime and stores them, then records
     * lastMessageModifiedTime for the chat.
     */
    private suspend fun syncTranscript(
        acknowledgementKey: String?, conversationId: String,
        chatId: String, rChatId: String?,
        lastReadTime: Long, lastMessageModifiedTime: Long, syncCount: Int,
    ) {
        val screenName = commonPreferencesLocalDataSource.screenName
        // A missing or empty screen name, and likewise a failed request, returns before anything
        // is stored or recorded.
        if (screenName.isNotNullAndEmpty().not()) {
            return
        }

        val messagesTranscriptResponse = messagesRemoteDataSource.getMessagesTranscript(
            screenName!!,
            conversationId,
            limit = syncCount,
            null,
            null,
            null,
            lastReadTime = lastReadTime
        )

        if (messagesTranscriptResponse.isSuccess.not()) {
            return
        }
        // When the server reports more data, only the modified time is recorded and this page is
        // not inserted.
        if (messagesTranscriptResponse.moreDataAvailable) {
            conversationsLocalDataSource.updateMessageLastModifiedTime(
                chatId,
                lastMessageModifiedTime
            )
            return
        }
        messagesTranscriptResponse.data?.toRoomEntity(
            application,
            conversationsLocalDataSource.getChat(chatId),
            acknowledgementKey,
            conversationId,
            chatId,
            rChatId,
            wmsId = commonPreferencesLocalDataSource.visitorWmsId,
            gson
        )?.let { messagesLocalDataSource.insertMessages(it) }
        conversationsLocalDataSource.updateMessageLastModifiedTime(chatId, lastMessageModifiedTime)
    }

    /**
     * Passing a progress value sets or adds that message's entry, while null removes it.
     */
    private fun updateDataTransferProgress(chatId: String, messageId: String, progress: Int?) {
        // The read-modify-write runs in its own coroutine and is applied atomically, so updates
        // launched close together are each applied to the latest map.
        appScope.launch {
            mutableDataTransferProgressMap.update { currentMap ->
            val mutableMap = currentMap.toMutableMap()

            // Example: with {c1: [m1→40]}, calling (c1, m1, 70) removes m1 and adds it back with
            // 70 at the end of the list. Calling (c1, m1, null) then removes it, leaves the list
            // empty and drops key c1. A null for a message that is not in the list changes
            // nothing.
            val currentList = mutableMap[chatId]?.toMutableList()
            val index = currentList?.indexOfFirst { it.messageId == messageId } ?: -1

            val updatedProgress = if (index > -1) {
                val item = currentList!!.removeAt(index)
                progress?.let { item.copy(progress = it) }
            } else {
                progress?.let { MessageProgress(messageId, it) }
            }

            val finalList = currentList ?: mutableListOf()

            updatedProgress?.let {
                finalList.add(it)
            }

            if (finalList.isNotEmpty()) {
                mutableMap[chatId] = finalList
            } else {
                mutableMap.remove(chatId)
            }
            // toMutableMap returns a LinkedHashMap, which is a subclass of HashMap, so this cast
            // succeeds.
            mutableMap as HashMap<String, List<MessageProgress>>
            }
        }
    }

    private suspend fun updateMessagesStatus(
        chatId: String,
        messageIds: List<String>,
        status: Message.Status
    ): SalesIQResult<Unit> {
        return messagesLocalDataSource.updateStatus(chatId, messageIds, status)
    }

    private suspend fun updateSyncTime(
        chatId: String,
        syncType: SyncMessagesTranscriptUseCase.MessageSyncType,
        time: Long?
    ) {
        conversationsLocalDataSource.updateSyncTime(chatId, syncType, time)
    }

    private suspend fun updateSyncTimeList(chatId: String, time: Long) {
        conversationsLocalDataSource.updateSyncTimeList(chatId, time)
    }

    /**
     * Returns null when the response has no message id. It returns true when the message is known
     * not to be stored locally, after adding its server time to the unsynced time list. It returns
     * false when the message exists or the lookup gave no answer.
     */
    private suspend fun validateAndUpdateAsNonSyncTimeIfNeeded(
        message: MessageResponse,
        chatId: String
    ): Boolean? {
        return message.messageId?.let { messageId->
            val isMessageExists = messagesLocalDataSource.isMessageExists(
                chatId,
                messageId
            ).data
            if (isMessageExists == false) {
                updateSyncTimeList(chatId, message.serverTime)
                true
            } else {
                false
            }
        }
    }

    /**
     * Builds a form prompt at the current server time through getMessage and stores it. Without a
     * visitor WMS id nothing is stored and the result is still a success. Exceptions are logged
     * and returned as a failure.
     */
    override suspend fun addMessage(
        chat: SalesIQChat,
        formMessage: Form.Message,
        addPreviousMessageTime: Boolean
    ): SalesIQResult<Unit> = runCatching<Unit> {
        commonPreferencesLocalDataSource.visitorWmsId?.let {
            messagesLocalDataSource.updateMessage(
                getMessage(
                    chat = chat,
                    messageTime = LDChatConfig.getServerTime(),
                    formMessage = formMessage,
                ).toRoomEntity(
                    gson,
                    it
                ),
                addPreviousMessageTime
            )
        }
    }.onFailure {
        LiveChatUtil.log(it)
    }.toSalesIQResult()

    /**
     * Each message's client time is replaced with that of the chat's last stored message, unless
     * that value is -1 or no such message exists. The last message is read again before every
     * insert, so rows inserted earlier in the same batch can be the ones read.
     */
    override suspend fun addMessages(
        messages: List<Message>,
        isTypingMessages: Boolean?
    ): SalesIQResult<Unit> {
        messages.toRoomEntity(
            gson = gson,
            visitorId = commonPreferencesLocalDataSource.visitorWmsId ?: ""
        ).forEach { message ->
            val lastTime = messagesLocalDataSource.getLastMessageWithChatId(message.chatId)
                .data?.time
            messagesLocalDataSource.insertMessage(
                message.copy(
                    time = message.time.copy(
                        clientTime = lastTime
                            ?.takeIf { it.clientTime != -1L }
                            ?.clientTime //Assign persisted last client time if it exists by reading from db
                            ?: message.time.clientTime // else retain the origin value otherwise
                    ),
                    isTyping = isTypingMessages?.let { !it } ?: message.isTyping
                ),
                true
            )
        }
        // Always reports success here, because exceptions from the local source propagate to the
        // caller rather than being caught.
        return SalesIQResult.success(Unit)
    }

    /**
     * A message that is missing or fails to convert ends in success with nothing changed. A
     * message without chained ids is failed on its own.
     */
    override suspend fun cancelMessagesTransfer(chatId: String, messageId: String): SalesIQResult<Unit> {
        return runCatching {
            val message = messagesLocalDataSource.getMessage(null, chatId, null, messageId = messageId).data ?: return@runCatching
            val domainMessage = message.toDomainEntity(application, gson, isFeedbackCardExpired = isFeedbackCardExpired) ?: return@runCatching
            if (!domainMessage.extras?.chainedMessageIds.isNotNullAndEmpty()){
                cancelAndUpdateStatus(chatId, messageId)
                return@runCatching
            }
            // For a chain, every chained message is marked Failure in one bulk update under the
            // first message's chat id. Each is then failed again and its progress entry cleared
            // under the chatId passed in.
            val messages = messagesLocalDataSource.getMessages(domainMessage.extras?.chainedMessageIds!!).takeIf { it.isNotEmpty() } ?: return@runCatching
            val domainMessages = messages.toDomainEntity(application, gson, isFeedbackCardExpired = isFeedbackCardExpired) ?: return@runCatching
            val affectedChatId = domainMessages.firstOrNull()?.chatId
            if (affectedChatId != null) {
                updateMessagesStatus(affectedChatId, domainMessages.map { it.id }, Message.Status.Failure)
            }
            domainMessages.forEach { message ->
                cancelAndUpdateStatus(chatId, message.id)
            }
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    /**
     * Returns a failure without deleting anything when validation is requested and
     * ShowFeedbackAfterSkip is stored as true.
     */
    override suspend fun deleteFeedbackCardsIfExpired(
        chatId: String,
        shouldValidateConfiguration: Boolean,
    ): SalesIQResult<Unit> {
        if (shouldValidateConfiguration && commonPreferencesLocalDataSource.getBoolean(PreferenceKey.ShowFeedbackAfterSkip.getValue()).data == true) {
            return SalesIQResult.failure(SalesIQResult.Error("ShowFeedbackAfterSkip is enabled"))
        }
        // Only the first emission of the Feedback flow is checked. Cards that already carry a
        // rating are skipped, and for an unrated expired card every Feedback-type message of that
        // chat is deleted by type.
        messagesLocalDataSource
            .getMessages(
                null,
                chatId,
                Message.Type.Feedback,
            ).data
            ?.firstOrNull()
            ?.let { messagesEntity ->
                messagesEntity.toDomainEntity(application, gson, isFeedbackCardExpired = isFeedbackCardExpired)?.let { messages: List<Message> ->
                    messages.filter { it.attachment?.rating.isNull() }
                }?.forEach { message ->
                    if (isFeedbackCardExpired(shouldValidateConfiguration, message.chatId)) {
                        messagesLocalDataSource
                            .deleteMessage(
                                message.chatId,
                                Message.Type.Feedback,
                            )
                    }
                }
            }
        return SalesIQResult.success(Unit)
    }

    /**
     * Deletes local files first, then the row itself. With includeChainedMessages and a chained
     * message, all chained messages lose their files and are deleted together in one transaction.
     */
    override suspend fun deleteMessage(
        chatId: String,
        messageId: String,
        includeChainedMessages: Boolean,
    ): SalesIQResult<Unit> {
        val messageEntity: MessageEntity? =
            messagesLocalDataSource
                .getMessage(
                    null,
                    chatId,
                    null,
                    messageId = messageId,
                ).data
        val message = messageEntity?.toDomainEntity(application, gson, isFeedbackCardExpired = isFeedbackCardExpired)
        message?.let {
            fun deleteFile(message: Message) {
                message.extras?.localFilePath?.let { localFilePath ->
                    File(localFilePath).delete()
                }
            }

            if (!includeChainedMessages || message.isChainedMessage.not()) {
                deleteFile(message)
            } else {
                val messages =
                    messagesLocalDataSource
                        .getMessages(
                            message.extras?.chainedMessageIds!!,
                        ).toDomainEntity(application, gson, isFeedbackCardExpired = isFeedbackCardExpired)
                messages.forEach { msg ->
                    deleteFile(msg)
                }
                messages.firstOrNull()?.let {
                    messagesLocalDataSource
                        .deleteInTransaction(
                            it.chatId,
                            messages.map { it.id },
                        )
                }
            }
        }
        // The given message row is always deleted. Afterwards, if the chat's first emitted message
        // list is empty, the conversation itself is deleted, while a null count leaves it in
        // place.
        return messagesLocalDataSource.deleteMessage(chatId, messageId).apply {
            // The chat's messages are those kept under its conversation's acknowledgement key.
            messagesLocalDataSource.getMessages(conversationsLocalDataSource.getChat(chatId)?.convID, chatId).data?.firstOrNull()?.size?.let { messagesCount ->
                if (messagesCount == 0) {
                    conversationsLocalDataSource.delete(chatId)
                }
            }
        }
    }

    /**
     * The only precondition is a non-empty screen name. Without one, the error text ends in
     * "screenName ID." and no request is made.
     */
    override suspend fun deleteMessageFromRemote(
        conversationId: String,
        messageUId: String,
    ): SalesIQResult<Unit> {
        val screenName = commonPreferencesLocalDataSource.screenName
        val areVariablesNotNull =
            !screenName.isNullOrEmpty()
        val response =
            if (areVariablesNotNull) {
                messagesRemoteDataSource.deleteMessage(
                    screenName!!,
                    conversationId,
                    messageUId,
                )
            } else {
                SalesIQResponse.failure(
                    Throwable("The following variable must not be null for delete message (DELETE): ${
                        listOf(
                            screenName to "screenName",
                        ).getNullOrEmptyStrings()
                    }"),
                )
            }
        return response.toSalesIQResult()
    }

    /**
     * Only video, audio, file and image messages whose localFileSize is above 0 have their local
     * files deleted. The ids of the messages whose file could not be deleted are collected and
     * passed to the local deleteMessages call with the chat id.
     */
    override suspend fun deleteMessages(
        chatId: String,
        conversationId: String?,
    ): SalesIQResult<Unit> {
        val undeletedFiles = arrayListOf<String>()

        messagesLocalDataSource
            .getMessages(
                chatId = chatId,
                conversationId = conversationId,
                type =
                    listOf(
                        Message.Type.Video,
                        Message.Type.Audio,
                        Message.Type.File,
                        Message.Type.Image,
                    ),
            ).toDomainEntity(application, gson, isFeedbackCardExpired = isFeedbackCardExpired)
            .filter {
                it.extras?.let { extras ->
                    extras.localFileSize > 0
                } ?: false
            }
            .forEach { message ->
                message.extras?.localFilePath?.let { localFilePath ->
                    if (File(localFilePath).delete().not()) {
                        undeletedFiles.add(message.id)
                    }
                }
            }

        return messagesLocalDataSource.deleteMessages(chatId, undeletedFiles)
    }

    override suspend fun failPendingMessages(chatId: String): SalesIQResult<Unit> {
        return messagesLocalDataSource.failPendingMessages(
            chatId,
        )
    }

    /**
     * Top asks the local source for the first message and every other position for the other end.
     * On failure the error is kept and the data set to null.
     */
    override suspend fun getMessage(conversationId: String?, chatId: String?, position: Message.Position): SalesIQResult<Message> {
        val result = messagesLocalDataSource
            .getMessage(
                conversationId = conversationId,
                chatId = chatId,
                isFirstMessage = position == Message.Position.Top
            )

        return when (result.isSuccess) {
            true -> {
                result.copy(
                    result.data?.toDomainEntity(
                        application = application,
                        gson = gson,
                        isFeedbackCardExpired = isFeedbackCardExpired
                    )
                )
            }

            false -> result.copy(null)
        }
    }

    /**
     * Flow.map converts each emitted entity list when the flow is collected, not when this method
     * is called.
     */
    override fun getMessages(acknowledgementKey: String?, chatId: String): SalesIQResult<Flow<List<Message>>> {
        val result = messagesLocalDataSource
            .getMessages(acknowledgementKey, chatId)

        return when (result.isSuccess) {
            true -> {
                result.copy(
                    result.data.map {
                        it.toDomainEntity(
                            application = application,
                            gson = gson,
                            isFeedbackCardExpired = isFeedbackCardExpired
                        )
                    }
                )
            }

            false -> result.copy(null)
        }
    }

    override suspend fun getMessagesList(acknowledgementKey: String?, chatId: String): SalesIQResult<List<Message>> {
        val result = messagesLocalDataSource
            .getMessagesList(acknowledgementKey, chatId)

        return when (result.isSuccess) {
            true -> {
                result.copy(
                    result.data.toDomainEntity(
                        application = application,
                        gson = gson,
                        isFeedbackCardExpired = isFeedbackCardExpired
                    )
                )
            }

            false -> result.copy(null)
        }
    }

    /**
     * At least one of the two keys is required, and the acknowledgement key wins when both are
     * present. A null searchWithOperatorMessages counts as false and picks the query over all
     * messages.
     */
    override suspend fun getLastMessage(
        acknowledgementKey: String?,
        chatId: String?,
        searchWithOperatorMessages: Boolean?
    ): SalesIQResult<Message> {
        val result = if (acknowledgementKey == null) {
            if (chatId == null)
                return SalesIQResult.failure(
                    Throwable("Both acknowledgement key and chat Id cannot be null for getLastMessage()")
                )
            else {
                when (searchWithOperatorMessages == true) {
                    true -> messagesLocalDataSource.getLastOperatorMessageWithChatId(chatId = chatId)
                    else -> messagesLocalDataSource.getLastMessageWithChatId(chatId = chatId)
                }
            }
        } else {
            when (searchWithOperatorMessages == true) {
                true -> messagesLocalDataSource.getLastOperatorMessage(acknowledgementKey = acknowledgementKey)
                else -> messagesLocalDataSource.getLastMessage(acknowledgementKey = acknowledgementKey)
            }
        }

        return when (result.isSuccess) {
            true -> {
                result.copy(
                    result.data?.toDomainEntity(
                        application = application,
                        gson = gson,
                        isFeedbackCardExpired = isFeedbackCardExpired
                    )
                )
            }

            false -> result.copy(null)
        }
    }

    override suspend fun getLastMessages(): SalesIQResult<Flow<List<Message>>> {
        val result = messagesLocalDataSource
            .getLastMessages()

        return when (result.isSuccess) {
            true -> {
                result.copy(
                    result.data.map {
                        it.toDomainEntity(
                            application = application,
                            gson = gson,
                            isFeedbackCardExpired = isFeedbackCardExpired
                        )
                    }
                )
            }

            false -> result.copy(null)
        }
    }

    override suspend fun getLastMessagesList(): SalesIQResult<List<Message>> {
        val result = messagesLocalDataSource
            .getLastMessagesList()

        return when (result.isSuccess) {
            true -> {
                result.copy(
                    result.data.toDomainEntity(
                        application = application,
                        gson = gson,
                        isFeedbackCardExpired = isFeedbackCardExpired
                    )
                )
            }

            false -> result.copy(null)
        }
    }

    /**
     * Returns the chat id of the first message under the key whose chat id is one of the three
     * fixed placeholder ids, or null when no message has one.
     */
    override suspend fun getTempChatIdOrNull(acknowledgementKey: String): SalesIQResult<String?> {
        return runCatching {
            messagesLocalDataSource.getMessages(acknowledgementKey = acknowledgementKey)
                .firstOrNull {
                        it.chatId == "temp_chid" || it.chatId == "trigger_temp_chid" || it.chatId == "proactive_chid"
                    }
                ?.chatId
        }
            .onFailure {
                LiveChatUtil.log(it)
            }
            .toSalesIQResult()
    }

    /**
     * The mapped flow emits the chat's progress list on every map change, and an empty list while
     * the chat has no entry.
     */
    override fun getMessageDataTransferProgress(chatId: String): SalesIQResult<Flow<List<MessageProgress>>> {
        return runCatching {
            mutableDataTransferProgressMap.map { it[chatId].orEmpty() }
        }.onFailure {
            LiveChatUtil.log(it)
        }.toSalesIQResult()
    }

    /**
     * bottomEndReached is always true. topEndReached is true only when the stored Top sync time is
     * the -2 sentinel.
     */
    override suspend fun getTopAndBottomSyncCompletionData(chatId: String): SalesIQResult<MessageSyncData> {
        val result = runCatching {
            val syncTimeResult = conversationsLocalDataSource.getSyncTime(
                chatId,
                SyncMessagesTranscriptUseCase.MessageSyncType.Top
            )
            MessageSyncData(
                bottomEndReached = true,
                topEndReached = syncTimeResult.data == -2L
            )
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return result.toSalesIQResult()
    }

    /**
     * Reply is enabled only when the system property is exactly "true", which is also its default.
     * Actions not listed here are always enabled.
     */
    override fun isActionEnabled(messageAction: MessageAction): SalesIQResult<Boolean> {
        return SalesIQResult.success(
            when (messageAction) {
                MessageAction.Edit -> commonPreferencesLocalDataSource.isMessageActionEditEnabled
                MessageAction.Delete -> commonPreferencesLocalDataSource.isMessageActionDeleteEnabled
                MessageAction.Read -> commonPreferencesLocalDataSource.isReadReceiptsEnabled
                MessageAction.Reply -> System.getProperty("is_mobilisten_reply_enabled", "true") == "true"
                else -> true
            }
        )
    }

    override suspend fun isFeedbackExpired(): SalesIQResult<(Boolean, String) -> Boolean> {
        val result = runCatching {
            isFeedbackCardExpired
        }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return result.toSalesIQResult()
    }

    /**
     * Turns the stored count into a flag, so a count of 3 gives true and 0 gives false. A failed
     * count result is returned cast with its error.
     */
    override suspend fun isMessageExists(
        chatId: String,
        messageType: Message.Type
    ): SalesIQResult<Boolean> {
        val messageExistsResult = messagesLocalDataSource.getMessagesCount(chatId, messageType)
        if(messageExistsResult.isSuccess){
            val count = messageExistsResult.data!!
            val isExists = count.isGreaterThan(0)
            return messageExistsResult.copy(data = isExists)
        }
        return messageExistsResult as SalesIQResult<Boolean>
    }

    /**
     * Needs both a screen name and enabled read receipts. The local read flag is set after the
     * remote call whatever that call returned.
     */
    override suspend fun readMessage(
        conversationId: String,
        messageUId: String
    ): SalesIQResult<Unit> {
        val screenName = commonPreferencesLocalDataSource.screenName
        val isReadReceiptEnabled = commonPreferencesLocalDataSource.isReadReceiptsEnabled
        if (screenName != null && isReadReceiptEnabled) {
            // Update read status to remote
            val readMessageResult = messagesRemoteDataSource.readMessage(screenName, conversationId, messageUId)

            // Update read status to local
            messagesLocalDataSource.updateReadStatus(
                null,
                conversationId,
                messageUId,
                true
            )

            // Returns result
            val result = readMessageResult.toSalesIQResult()
            if (result != null)
                return result
        }

        // A missing screen name is also sent to the debug log. Otherwise the cause is disabled
        // read receipts, and only a failure is returned.
        return when {
            screenName == null -> {
                logDebugApi(DebugInfo.InSufficientDataForReadMessage("Screen name must not be null"))
                SalesIQResult.failure(Throwable("Screen Name must not be Null for readMessage()"))
            }
            else -> {
                SalesIQResult.failure(Throwable("Message (ID - $messageUId) cannot be read as the Read receipts feature was disabled"))
            }
        }
    }

    /**
     * Rewrites every message of the chat's first emitted list with a fresh formatted time, a
     * recomputed right alignment and a date label, then stores them all again. Messages that fail
     * to convert are not right-aligned.
     */
    override suspend fun refreshDateDifferenceContents(
        acknowledgementKey: String?,
        chatId: String
    ): SalesIQResult<Unit> {
        val chat = LiveChatUtil.getChat(chatId)
        val messages = messagesLocalDataSource.getMessages(acknowledgementKey, chatId).data?.firstOrNull()
        if (messages != null) {
            val replacedMessages = messages.mapIndexed { index, messageEntity ->
                val domainEntity = messageEntity.toDomainEntity(application, gson)
                val time = messageEntity.time.copy(
                    formattedClientTime = messageEntity.time.clientTime.formattedTime()
                )
                val newMessageEntity =
                    messageEntity.copy(isRightAligned = domainEntity?.let { isRightAlignedView(it) } ?: false, time = time)
                val currentDateDifference = LiveChatUtil.getDateDifference(
                    application,
                    newMessageEntity.time.clientTime
                )
                var updated = newMessageEntity.time.formattedClientTime
                // A day other than today is put in front of the time, giving "<day>, <time>".
                if (currentDateDifference != application.getString(R.string.livechat_day_today)) {
                    updated = "$currentDateDifference, $updated"
                }
                // Labels are set only when a chat exists or the waiting triggered chat has an
                // attender. Otherwise the message keeps its earlier dateLabel.
                if (chat != null || TriggersHelper.getWaitingChatDetails(acknowledgementKey)?.attenderId != null) {
                    // The today and yesterday texts are used alone as the label, and any other day
                    // uses the combined day-and-time text.
                    val dateDifference =
                        if (currentDateDifference == application.getString(R.string.livechat_day_today) || currentDateDifference == application.getString(
                                R.string.livechat_day_yesterday
                            )
                        ) currentDateDifference else updated
                    val lastItemIndex = max(messages.size - 1, 0)
                    // A previous time of -1 clears the label for every message except the last one
                    // in the list.
                    if (newMessageEntity.time.previousMessageTime == -1L && index != lastItemIndex) {
                        newMessageEntity.copy(dateLabel = null)
                    } else {
                        val previousMessageDateDifference = LiveChatUtil.getDateDifference(
                            application,
                            newMessageEntity.time.previousMessageTime
                        )
                        // Example: a message from yesterday whose previous message was also
                        // yesterday gets no label, while one after a message from today gets
                        // "Yesterday". A previous time of -2 always gets a label.
                        if (previousMessageDateDifference.equals(dateDifference, true) && newMessageEntity.time.previousMessageTime != -2L) {
                            newMessageEntity.copy(dateLabel = null)
                        } else {
                            newMessageEntity.copy(
                                dateLabel = dateDifference
                            )
                        }
                    }
                } else {
                    newMessageEntity
                }
            }

            messagesLocalDataSource.insertMessages(replacedMessages)
        }

        return SalesIQResult.success(Unit)
    }

    /**
     * A null retry type means a first attempt, which the send methods store locally.
     * WmsFailedRetry is the only value that sends wmsFailedRetry = true.
     */
    enum class RetryType {
        GeneralRetry,
        WmsFailedRetry,
    }

    /**
     * Takes the first inline form of the chat's first emitted list and stores it again as a Text
     * message. Its meta is copied through a JSON round-trip with isInlineFormBtnVisible set to
     * false.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun removeInlineFormButton(chatId: String): SalesIQResult<Unit> {
        var message: Message? = null
        val messagesResult = messagesLocalDataSource.getMessages(null, chatId, Message.Type.InlineForm)
        if (messagesResult.isSuccess) {
            val cachedInlineForms = messagesResult.data.firstOrNull()
            val meta = cachedInlineForms?.let { inlineForms ->
                if (inlineForms.isNotEmpty()) {
                    message = inlineForms.firstOrNull()?.toDomainEntity(
                        application,
                        gson,
                        isFeedbackCardExpired = isFeedbackCardExpired,
                    )
                    val messageMetaJson = gson.toJson(message?.meta)
                    gson.fromJsonSafe(messageMetaJson, Message.Meta::class.java)
                } else {
                    null
                }
            }?.copy(
                isInlineFormBtnVisible = false,
            )

            // The inline form is stored again as a plain text message
            message?.let { inlineFormMessage ->
                val chatEntity = inlineFormMessage.copy(
                    messageType = Message.Type.Text,
                    meta = meta,
                )
                val visitorWmsId = commonPreferencesLocalDataSource.visitorWmsId ?: ""
                val messageEntity = chatEntity.toRoomEntity(
                    gson,
                    visitorWmsId,
                )
                messagesLocalDataSource.updateMessage(messageEntity)
            }
        }
        // A successful lookup returns success even when the chat had no inline form, and a failed
        // one returns its error cast.
        return if (messagesResult.isSuccess) messagesResult.copy(Unit) else messagesResult as SalesIQResult<Unit>
    }

    override suspend fun resetRedundantMessages(): SalesIQResult<Unit> {
        return messagesLocalDataSource.resetRedundantData()
    }

    /**
     * Finds the message by messageUID and resends it without storing it again, because a retry
     * type is always passed. isMessageLong becomes true for a file of at least 51200000, and a
     * successful send returns that flag.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun retrySendingMessage(
        chatId: String,
        clientMessageId: String,
    ): SalesIQResult<Boolean> {
        var isMessageLong = false
        var sendResult: SalesIQResult<Unit>? = null
        val messageResult = messagesLocalDataSource.getMessage(
            null,
            chatId,
            null,
            messageUID = clientMessageId,
        )
        if (messageResult.isSuccess) {
            val messageEntity = messageResult.data
            val message =
                messageEntity?.toDomainEntity(
                    application,
                    gson,
                    isFeedbackCardExpired = isFeedbackCardExpired,
                )
            val chainedMessageIds = message?.extras?.chainedMessageIds
            // Statuses are read from messages loaded before the reset, so a single WmsFailure
            // anywhere in the chain makes the whole chain a WmsFailedRetry. Each message becomes
            // Uploading when it has a local file path and Sending otherwise.
            if (chainedMessageIds.isNotNull()) {
                // Chained messages are retried together
                val cachedMessages = messagesLocalDataSource.getMessages(chainedMessageIds!!)
                // isFeedbackCardExpired is left at its default here
                var messagesToBeRetried = cachedMessages.toDomainEntity(
                    application,
                    gson,
                )
                var isFailedDueToWMS = false
                messagesToBeRetried.forEach { messageToBeRetried ->
                    if (isFailedDueToWMS.not()) {
                        isFailedDueToWMS =
                            messageToBeRetried.status == Message.Status.WmsFailure
                    }
                    messagesLocalDataSource.updateStatus(
                        messageToBeRetried.chatId,
                        messageToBeRetried.id,
                        if (messageToBeRetried.extras?.localFilePath.isNotNullAndEmpty()) Message.Status.Uploading else Message.Status.Sending,
                    )
                }
                // The stored message's conversation id is required here, and the retried list from
                // the chain is sent as a single request.
                message?.apply {
                    sendResult = sendAsSingleMessage(
                        acknowledgementKey,
                        this.chatId,
                        conversationId!!,
                        messagesToBeRetried,
                        retryType = if (isFailedDueToWMS) RetryType.WmsFailedRetry else RetryType.GeneralRetry,
                    )
                }
            } else {
                val isUploading = message?.extras.isNotNull()
                // The previous status is captured before it is overwritten, which is how a
                // WmsFailure message is later retried as a WmsFailedRetry.
                val messageStatus = message?.status
                updateMessageStatus(
                    chatId = chatId,
                    messageId = clientMessageId,
                    status = if (isUploading) Message.Status.Uploading else Message.Status.Sending,
                )
                if (isUploading) {
                    // The current coroutine's job is stored under "<chatId>_<clientMessageId>",
                    // for example "c1_123".
                    SalesIQCache.uploadJobs["${chatId}_$clientMessageId"] = coroutineContext.job
                }
                message?.apply {
                    // Only retried when the conversation id is known
                    this.conversationId?.let { conversationId ->
                        if (extras?.localFileSize.toLongOrZero() >= 51200000L) {
                            isMessageLong = true
                        }
                        sendResult = sendMessage(
                            acknowledgementKey,
                            chatId,
                            conversationId,
                            clientMessageId,
                            replyTo?.uniqueID,
                            content,
                            messageType,
                            attachment,
                            extras,
                            respondedMessage,
                            null,
                            retryType = if (messageStatus == Message.Status.WmsFailure) RetryType.WmsFailedRetry else RetryType.GeneralRetry,
                        )
                    }
                }
            }
        }

        val retryResult =
            if (messageResult.isSuccess) messageResult.copy(isMessageLong) else messageResult as SalesIQResult<Boolean>
        // The send result, when there is one, wins over the lookup result, and both carry
        // isMessageLong on success.
        return sendResult?.let { result ->
            if (result.isSuccess) result.copy(isMessageLong) else result as SalesIQResult<Boolean>
        } ?: retryResult
    }

    /**
     * Sends several messages in one request and applies the outcome to every one of them.
     */
    override suspend fun sendAsSingleMessage(acknowledgementKey: String?, chatId: String, encryptedConversationId: String, messages: List<Message>, retryType: RetryType?): SalesIQResult<Unit> {
        val screenName = commonPreferencesLocalDataSource.screenName ?: return SalesIQResponse.failure<Unit>(Throwable("screenName must not be null for sendMessage()")).toSalesIQResult()

        val attachmentProgressCallback: (messageId: String, progress: Int?) -> Unit = { messageId, progress ->
            updateDataTransferProgress(chatId, messageId, progress)
        }

        val attachmentFiles = messages.map { it.extras?.localFilePath?.let { File(it) } }

        // Messages are only stored locally on the first attempt, not on retries
        if (retryType == null) {
            messages.forEach {
                val messageStatus = when {
                    it.attachment == null && it.extras?.localFilePath == null -> Message.Status.Sending // For text messages
                    (it.extras?.localFileSize ?: 0L) >= (1024 * 1024 * 10) -> Message.Status.Failure
                    else -> Message.Status.Uploading
                }
                addNewVisitorMessage(
                    acknowledgementKey = acknowledgementKey,
                    chatId = chatId,
                    encryptedConversationId = encryptedConversationId,
                    clientMessageId = it.id,
                    text = it.content,
                    messageType = it.messageType,
                    status = messageStatus,
                    attachment = it.attachment,
                    extras = it.extras,
                    respondedMessage = it.respondedMessage,
                    replyTo = null
                )
            }
        }

        // Every message starts at progress 0 before the request, and the callback then reports
        // each message's progress into the shared map.
        messages.forEach {
            updateDataTransferProgress(chatId, it.id, 0)
        }

        val response = messagesRemoteDataSource.sendAllAsSingleMessage(
            posChatId = screenName,
            encryptedConversationId = encryptedConversationId,
            messageIds = messages.map { it.id },
            sessionId = commonPreferencesLocalDataSource.sessionId,
            utsSessionId = commonPreferencesLocalDataSource.utsSessionId,
            attachmentFiles = attachmentFiles,
            attachmentNames = messages.map { it.attachment?.fileName ?: "" },
            attachmentContentTypes = messages.map { it.attachment?.type ?: "" },
            attachmentProgressCallback = attachmentProgressCallback
        )

        if (response.isSuccess) {
            // Each message's progress entry is cleared. A message still found in the sending state
            // is set to WaitingForWms and given a delivery check, while one the WMS already
            // delivered is left as it is.
            MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
                messages.forEach {
                    updateDataTransferProgress(chatId, it.id, null)
                    val message = messagesLocalDataSource.getMessageIfSending(encryptedConversationId, chatId, null, null, it.id).data?.toDomainEntity(application, gson)
                    LiveChatUtil.log("WmsDelay Message sent in API, " + (if (message != null) "Message is yet to be received from WMS" else "Message has been received from WMS"))
                    if (message != null) {
                        messagesLocalDataSource.updateStatus(chatId, it.id, Message.Status.WaitingForWms)
                        assertWmsMessageDelivery(encryptedConversationId, chatId, it.id)
                    }
                }
            }
        } else {
            (response.error ?: SalesIQResponse.Error(data = SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(code = -1, message = "Error is null")))).code?.let {
                conversationsLocalDataSource.handleError(encryptedConversationId, it)
            }
            messages.forEach {
                messagesLocalDataSource.updateStatus(chatId, it.id, Message.Status.Failure)
            }
        }

        return response.toSalesIQResult()
    }

    /**
     * Sends one answer of the conversational form and then decides what the next prompt is. A
     * screen name and an aVUID are both required.
     */
    override suspend fun sendContextMessage(
        acknowledgementKey: String?,
        chatId: String,
        text: String?,
        clientMessageId: String,
        messageType: Message.Type?,
        autoReplyWithExistingData: Boolean,
        isAutoReplyMessage: Boolean,
        ignoreAddingMessage: Boolean
    ): SalesIQResult<Unit> {

        val screenName = commonPreferencesLocalDataSource.screenName
        val avuid = commonPreferencesLocalDataSource.aVUID
        if (!screenName.isNotNullAndEmpty() || !avuid.isNotNullAndEmpty()) {
            return SalesIQResponse.failure<Unit>(throwable = Throwable("Screen name is null for logDebugInfo")).toSalesIQResult()
        }

        // A Skip answer is sent with a responded message of type Skip and text "-", while its
        // local copy is stored as a Text message flagged form_msg.
        val respondedMessage: Message.RespondedMessage? = if (messageType == Message.Type.Skip) Message.RespondedMessage(type = Message.Type.Skip, text = "-") else null
        var isDepartmentSelected = autoReplyWithExistingData
        if (!ignoreAddingMessage) {
            addNewVisitorMessage(acknowledgementKey, chatId, encryptedConversationId = null, clientMessageId = clientMessageId, text = text, messageType = (if (messageType == Message.Type.Skip) null else messageType) ?: Message.Type.Text, status = Message.Status.Sending, attachment = null, extras = null, respondedMessage = respondedMessage, replyTo = null, meta = gson?.fromJsonSafe(jsonObject = JsonObject().apply { addProperty("form_msg", true) }, Message.Meta::class.java))
        }
        // Stores the acknowledgement key as the ongoing form context before sending.
        commonPreferencesLocalDataSource.putString(key = PreferenceKey.OngoingConversationContextAcknowledgementKey, value = acknowledgementKey, true)

        val response = messagesRemoteDataSource.sendContextMessage(
            flowId = screenName!!, sid = avuid!!, contextID = clientMessageId, message = text, sessionId = commonPreferencesLocalDataSource.sessionId,
            respondedMessage = respondedMessage?.let { gson?.toJsonTree(it)?.asJsonObject },
            isAutoReplyMessage = isAutoReplyMessage
        )
        var newFormMessage: Form.Message? = null
        var requestedMessages: HashSet<String>? = null
        var requestedType: Form.Message.Meta.InputCard.Type? = null
        // On success the next form prompt is parsed and kept in memory, and the answer is marked
        // Sent.
        if (response.isSuccess) {
            newFormMessage = response.data?.toDomainEntity(gson = gson)
            commonPreferencesInMemoryDataSource.currentFormMessage = newFormMessage
            messagesLocalDataSource.updateStatus(chatId = chatId, clientMessageId = clientMessageId, status = Message.Status.Sent)
        } else {
            // A completed form context clears the in-memory form state for both app statuses. It
            // gives a department-less chat the first valid department and then compares the
            // department with the stored app status.
            if (response.error?.code == SalesIQError.Messages.FormContextCompleted.code) {
                commonPreferencesInMemoryDataSource.currentFormMessage = null
                commonPreferencesInMemoryDataSource.currentForms?.remove(AppStatus.Online.toQueryValueString())
                commonPreferencesInMemoryDataSource.currentForms?.remove(AppStatus.Offline.toQueryValueString())
                var chat = conversationsLocalDataSource.getChatFromAcknowledgementKey(acknowledgementKey = acknowledgementKey)
                if (chat != null && chat.deptid == null) {
                    val avDepartment = DepartmentsUtil.getValidChatDepartments(false, null, chat.convID).firstOrNull()
                    if (avDepartment != null) {
                        chat.deptid = avDepartment.id
                        chat.departmentName = avDepartment.name
                        CursorUtility.syncConversation(chat)
                    }
                }
                var isDepartmentSelectedAbleChat = false
                val appStatus = AppStatus.from(commonPreferencesLocalDataSource.getString(key = PreferenceKey.OngoingConversationContextAppStatus, null).data)
                val department = DepartmentsUtil.getDepartmentEntity(chat?.deptid)
                // Example: with status Online and no department found, isOnline == true is false,
                // so the result is a mismatch, and Offline with no department is also a mismatch.
                // Only Online with an online department or Offline with an offline one completes
                // the form context.
                if (appStatus == AppStatus.Online) {
                    if (department?.isOnline == true) {
                        LiveChatUtil.setFormContextCompleted()
                    } else {
                        isDepartmentSelectedAbleChat = true
                    }
                } else {
                    if (department?.isOnline == false) {
                        LiveChatUtil.setFormContextCompleted()
                    } else {
                        isDepartmentSelectedAbleChat = true
                    }
                }
                messagesLocalDataSource.updateStatus(chatId = chatId, clientMessageId = clientMessageId, status = Message.Status.Sent)
                commonPreferencesLocalDataSource.putString(key = PreferenceKey.OngoingConversationContextAppStatus, value = null, true)
                commonPreferencesLocalDataSource.putBoolean(key = "is_ongoing_conversation_context_auto_reply_on", value = false)
                // The answer has already been marked Sent and the context status and auto-reply
                // flag cleared, even when the mismatch failure is returned.
                if (isDepartmentSelectedAbleChat) {
                    return SalesIQResult.failure(
                        error = SalesIQResult.Error(message = "Form context completed but selected department status differs with the form", internalCode = SalesIQError.Messages.FormContextCompletedButDepartmentStatusDiffers.code)
                    )
                }
            } else {
                messagesLocalDataSource.updateStatus(chatId = chatId, clientMessageId = clientMessageId, status = Message.Status.Failure)
            }
        }
        // A prompt that has meta and empty text gets its text from its string resource, or "" when
        // it has none.
        if (newFormMessage?.meta != null && newFormMessage.text?.isEmpty() == true) {
            newFormMessage =
                newFormMessage.copy(text = if (newFormMessage.stringResourceId != null) application.getString(newFormMessage.stringResourceId!!) else "")
        }

        val chat = conversationsLocalDataSource.getChatFromAcknowledgementKey(acknowledgementKey = acknowledgementKey)
        val msg = Ref.ObjectRef<Message?>()
        // Any prompt built below gets one more than the current server time as its time.
        val newServerTime = LDChatConfig.getServerTime().inc()

        // With suggestions, a chat that already has a department counts as selected when a valid
        // department matches its name or id, case-insensitively. A single valid department is
        // assigned and selected. More than one builds the prompt for the visitor, and none keeps
        // the earlier flag.
        if (newFormMessage?.meta != null && (chat != null)) {
            if (newFormMessage.meta!!.suggestions != null) {
                val avDepartment = DepartmentsUtil.getValidChatDepartments(chat.isTriggeredChat, null, chat.convID)
                val availableDepartmentsSize = avDepartment.size

                isDepartmentSelected = when {
                    chat.departmentName != null || chat.deptid != null -> {
                        var isAvailableDepartmentAvailable = isDepartmentSelected
                        for (i in 0 until availableDepartmentsSize) {
                            val department = avDepartment[i]
                            if (department.name.equals(chat.departmentName, true) || department.id.equals(chat.deptid, true)) {
                                isAvailableDepartmentAvailable = true
                                LiveChatUtil.log("onDepartmentSelected")
                                break
                            }
                        }
                        isAvailableDepartmentAvailable
                    }

                    availableDepartmentsSize == 1 -> {
                        val department = avDepartment[0]
                        chat.deptid = department.id
                        chat.departmentName = department.name
                        CursorUtility.syncConversation(chat)
                        LiveChatUtil.log("onDepartmentSelected only one department available")
                        true
                    }

                    availableDepartmentsSize > 1 -> {
                        msg.element = getMessage(chat = chat, messageTime = newServerTime, formMessage = newFormMessage)
                        isDepartmentSelected
                    }

                    else -> isDepartmentSelected
                }
            } else {
                msg.element = getMessage(chat = chat, messageTime = newServerTime, formMessage = newFormMessage)
            }
            // The requested-messages set holds the input types already asked in this context.
            if (msg.element != null || isDepartmentSelected) { //handled suggestions added
                requestedMessages = commonPreferencesLocalDataSource.getStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, null).data as? HashSet<String>
                requestedType = newFormMessage.meta?.inputCard?.type
                // Answer automatically when the requested input was already given or a department is asked for
                if (isDepartmentSelected && (requestedMessages?.contains(requestedType?.let { Form.Message.Meta.InputCard.Type.getValue(it) }) == true || newFormMessage.meta?.fieldName == "department")) {
                    // With a requested type, the stored form input for that type is used as the
                    // answer, and without one the chat's department name is used.
                    val availableInputMessage = if (requestedType != null) (conversationsRepository.getAvailableFormInputData(fieldType = requestedType).data) else if (requestedType == Form.Message.Meta.InputCard.Type.Campaign) {
                        if (commonPreferencesLocalDataSource.contains(PreferenceKey.IsCampaignSuggestionsSubscribed.value).data == true) {
                            application.getString(if (commonPreferencesLocalDataSource.getBoolean(PreferenceKey.IsCampaignSuggestionsSubscribed.value).data == true) R.string.livechat_messages_prechatform_conversation_campaign_yes else R.string.livechat_messages_prechatform_conversation_campaign_no)
                        } else {
                            null
                        }
                    } else if (requestedType != Form.Message.Meta.InputCard.Type.Campaign) {
                        chat.departmentName
                    } else {
                        null
                    }
                    // An empty or missing answer becomes a Skip "-" when the prompt is skippable.
                    // Any non-null answer is sent automatically through a recursive call that
                    // stores no new local message, and that call's result is returned.
                    val context =
                        if (availableInputMessage.isNullOrEmpty()) if (newFormMessage.meta?.isSkippable == true) Pair("-", Message.Type.Skip) else Pair(
                            availableInputMessage,
                            Message.Type.Text
                        ) else Pair(availableInputMessage, Message.Type.Text)
                    if (context.first != null) {
                        return sendContextMessage(
                            acknowledgementKey = acknowledgementKey,
                            chatId = chatId,
                            text = context.first,
                            clientMessageId = LDChatConfig.getServerTime().toString(),
                            messageType = context.second,
                            autoReplyWithExistingData = true,
                            isAutoReplyMessage = true,
                            ignoreAddingMessage = true
                        )
                    } else {
                        addMessageAndLoadData(msg, chat)
                    }
                } else {
                    // The prompt is shown instead, and its input type is added to the stored set.
                    // The next time a department is selected, a prompt with this type is answered
                    // automatically.
                    addMessageAndLoadData(msg, chat)
                    val requestedList = requestedMessages ?: HashSet()
                    if (requestedType != null) {
                        Form.Message.Meta.InputCard.Type.getValue(requestedType)?.let {
                            requestedList.add(it)
                        }
                    }
                    commonPreferencesLocalDataSource.putStringSet(PreferenceKey.OngoingConversationContextRequestedMessages, requestedList, true)
                }
            }
        }
        // Returns this request's own success or error with Unit data.
        return response.copy(data = Unit).toSalesIQResult()
    }

    /**
     * On a first attempt that is not an edit, the message is stored locally before sending. Edit
     * and reply both need messageUId, which is also used to look up the reply-to row.
     */
    override suspend fun sendMessage(
        acknowledgementKey: String?,
        chatId: String,
        encryptedConversationId: String,
        clientMessageId: String,
        messageUId: String?,
        text: String?,
        messageType: Message.Type,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        files: List<File>?,
        retryType: RetryType?,
        isEdit: Boolean,
        isReply: Boolean
    ): SalesIQResult<Unit> {
        val screenName = commonPreferencesLocalDataSource.screenName ?: return SalesIQResponse.failure<Unit>(
            Throwable("screenName must not be null for sendMessage()")
        ).toSalesIQResult()

        val onDataTransferProgressChanged: (String, Int?) -> Unit = { messageId, progress ->
            updateDataTransferProgress(chatId, messageId, progress)
        }

        if (retryType == null && !isEdit) {
            // Messages carrying a file start as uploading, or fail at once when the file is too large
            val status = when {
                // A message with an attachment or files fails at once when its local size reaches
                // 51200000 and starts as Uploading otherwise. Text starts as Sending.
                attachment.isNotNull() || !files.isNullOrEmpty() -> {
                    when {
                        (extras?.localFileSize.toString().toLongOrZero() >= 51200000L) -> Message.Status.Failure
                        else -> Message.Status.Uploading
                    }
                }

                else -> Message.Status.Sending
            }
            addNewVisitorMessage(
                acknowledgementKey = acknowledgementKey,
                chatId = chatId,
                clientMessageId = clientMessageId,
                encryptedConversationId = encryptedConversationId,
                text = text,
                messageType = messageType,
                status = status,
                attachment = attachment,
                extras = extras,
                respondedMessage = respondedMessage,
                replyTo = messagesLocalDataSource.getMessage(
                    encryptedConversationId,
                    chatId,
                    null,
                    messageUId,
                    null
                ).data
            )
        }

        // The edit and reply check runs after the local row has been written.
        if ((isEdit || isReply) && messageUId == null) {
            return SalesIQResult.failure(Throwable("Message unique Id must be a non null value to ${if (isEdit) "edit " else "reply to "} a message"))
        }

        // toBooleanStrictOrNull is case-sensitive, so only the exact value "true" forces the
        // failure, and any other value sends normally.
        val response = when (System.getProperty("force_fail_message_sending", "false").toBooleanStrictOrNull()) {
            true -> SalesIQResponse.failure<Unit>(Throwable("Message sending failed for testing"))
            else -> messagesRemoteDataSource.sendMessage(
                screenName = screenName,
                encryptedConversationId = encryptedConversationId,
                messageUId = clientMessageId,
                sessionId = commonPreferencesLocalDataSource.sessionId,
                utsSessionId = commonPreferencesLocalDataSource.utsSessionId,
                repliedMsgUniqueId = messageUId,
                text = text,
                respondedMessage = respondedMessage?.let { gson.toJsonTree(it) }?.asJsonObjectSafe(),
                files = files ?: extras?.localFilePath?.let { listOf(File(it)) },
                voiceFileName = "Voice note.mp3".takeIf { extras?.uploadFileType == UploadFileType.VoiceNote } ?: attachment?.fileName,
                uploadFileType = extras?.uploadFileType ?: UploadFileType.Text,
                attachmentType = attachment?.type,
                onDataTransferProgressChanged = onDataTransferProgressChanged,
                isEdit = isEdit,
                isReply = isReply,
                wmsFailedRetry = true.takeIf { retryType == RetryType.WmsFailedRetry }
            )
        }

        when (response.isSuccess) {
            true -> {
                // Progress is cleared only for messages that had an attachment, files or a local
                // path.
                if ((attachment ?: files ?: extras?.localFilePath) != null) {
                    updateDataTransferProgress(chatId, clientMessageId, null)
                }
                // A message still found in the sending state is set to WaitingForWms and gets a
                // delivery check, and one already delivered is left as it is.
                MobilistenCoroutine.MutexLock.newMessageAndMessageOperations.withLock {
                    val isMessageYetToBeReceivedFromWms =
                        messagesLocalDataSource.getMessageIfSending(encryptedConversationId, chatId, null, null, clientMessageId).data?.toDomainEntity(application, gson) != null
                    LiveChatUtil.log("WmsDelay Message sent in API, ${if (isMessageYetToBeReceivedFromWms) "Message is yet to be received from WMS" else "Message has been received from WMS"}")
                    if (isMessageYetToBeReceivedFromWms) {
                        messagesLocalDataSource.updateStatus(chatId, clientMessageId, Message.Status.WaitingForWms)
                        assertWmsMessageDelivery(encryptedConversationId, chatId, clientMessageId)
                    }
                }
            }

            false -> {
                val error =
                    response.error ?: SalesIQResponse.Error(data = SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")))
                val errorCode = error.code
                errorCode?.let {
                    conversationsLocalDataSource.handleError(encryptedConversationId, it)
                }
                when {
                    // An already-delivered error does not fail the message. A bottom sync reloads
                    // the chat instead, and a session error rejoins the conversation.
                    errorCode == SalesIQError.Messages.MessageAlreadyDelivered.code -> {
                        syncMessages(acknowledgementKey, encryptedConversationId, chatId, null, null, null, null, false, SyncMessagesTranscriptUseCase.MessageSyncType.Bottom, false, false)
                    }
                    errorCode == SalesIQError.Messages.MobileSessionUnavailable.code ||
                        errorCode == SalesIQError.Messages.SessionUnavailable.code -> {
                        conversationsRepository.joinConversation(chatId = chatId, conversationId = encryptedConversationId)
                    }
                    else -> {
                        messagesLocalDataSource.updateStatus(chatId, clientMessageId, Message.Status.Failure)
                    }
                }
            }
        }

        return response.toSalesIQResult()
    }

    override suspend fun syncMessage(message: Message, addPreviousMessageTime: Boolean) =
        messagesLocalDataSource.updateMessage(
            message.toRoomEntity(
                gson,
                commonPreferencesLocalDataSource.visitorWmsId.orEmpty()
            ),
            addPreviousMessageTime
        )

	/**
	 * Fetches one transcript page for the given sync type, stores it and updates the chat's sync
	 * bookkeeping. It returns completion data whose moreDataAvailable is set only for Bottom
	 * syncs.
	 */
	override suspend fun syncMessages(acknowledgementKey : String?, conversationId : String?, chatId : String, rChatId : String?, messageUId: String?, fromTime : Long?, toTime : Long?, isProactiveChat : Boolean, syncType: SyncMessagesTranscriptUseCase.MessageSyncType, fetchSyncTime : Boolean, isRecursiveCall : Boolean) : SalesIQResult<MessageSyncData> {
		val syncType = if(syncType == MessageSyncType.Reconnection) MessageSyncType.Bottom else syncType
		// The limit comes from the system property, 50 by default, and is clamped to 20..99, so
		// "10" gives 20 and "150" gives 99.
		val transcriptLimit = System.getProperty("transcript_limit", "50").toIntOrZero().coerceIn(20,99)
		val currentScreenName = commonPreferencesLocalDataSource.screenName
		var localSyncTime : Long? = null
		if(!isProactiveChat && fetchSyncTime) {
			localSyncTime = conversationsLocalDataSource.getSyncTime(chatId, syncType).data
		}
		// -2 marks that the top end of the conversation has already been fully synced
		if(syncType == MessageSyncType.Top && localSyncTime == -2L) {
			return SalesIQResult.success(getTopAndBottomSyncCompletionData(chatId).data!!)
		}
		val results = if(!currentScreenName.isNullOrEmpty()) {
			if (isProactiveChat) {
				commonPreferencesLocalDataSource.zldt?.let { zldt ->
					messagesRemoteDataSource.getProactiveMessagesTranscript(currentScreenName, zldt)
				} ?: run {
					val message = "The following variable(s) must not be null for /messages (GET): ${arrayListOf(Pair(null, "zldt")).getNullOrEmptyStrings()}"
					logDebugApi(DebugInfo.GetMessagesZldtIsNull(message))
					SalesIQResponse.failure(Throwable(message))
				}
			} else {
				conversationId?.let { id ->
					messagesRemoteDataSource.getMessagesTranscript(currentScreenName,
						id,
						transcriptLimit,
						if ((syncType != MessageSyncType.Bottom && syncType != MessageSyncType.LoadMore) || messageUId != null) null else if (syncType == MessageSyncType.LoadMore) fromTime else localSyncTime,
						if (syncType == MessageSyncType.Top && messageUId == null) toTime else null,
						if (syncType == MessageSyncType.Top || (localSyncTime != null && syncType != MessageSyncType.Bottom)) null else "bottom",
						messageUId)
				} ?: run {
					val message = "The following variable(s) must not be null for /messages (GET): ${arrayListOf(Pair(null, "conversationId")).getNullOrEmptyStrings()}"
					logDebugApi(DebugInfo.InSufficientDataForGetMessages(message))
					SalesIQResponse.failure(Throwable(message))
				}
			}
		} else {
			// Example: a proactive chat with neither zldt nor screen name gives the text ending
			// "zldt ID, screenName ID."
			val message = "The following variable(s) must not be null for /messages (GET): " + arrayListOf<Pair<Any?, String>>().apply {
				if (isProactiveChat && commonPreferencesLocalDataSource.zldt.isNull()) {
					add(Pair(null, "zldt"))
				}
				add(Pair(currentScreenName, "screenName"))
			}.getNullOrEmptyStrings()
			logDebugApi(DebugInfo.InSufficientDataForGetMessages(message))
			SalesIQResponse.failure(Throwable(message))
		}
		if (results.isSuccess) {
			val messageResponses = results.data
			if (messageResponses != null) {
				val messageEntities = messageResponses.toRoomEntity(
					application,
					conversationsLocalDataSource.getChat(chatId) ?: conversationsLocalDataSource.getChatFromAcknowledgementKey(acknowledgementKey),
					acknowledgementKey,
					conversationId,
					chatId,
					rChatId,
					commonPreferencesLocalDataSource.visitorWmsId,
					gson)
				if (messageEntities != null) {
					if (syncType != MessageSyncType.ScrollToMessage && syncType != MessageSyncType.LoadMore) {
						// A Bottom sync that resumes from a positive local time does not insert
						// here. A single returned message that already exists locally has its
						// server time removed from the unsynced list. These pages are inserted
						// later together with the load-more refresh.
						if (syncType == MessageSyncType.Bottom && localSyncTime.isNotNull() && localSyncTime!! > 0L) {
							messageResponses.lastOrNull()?.let { lastMessage ->
								if (messageEntities.size == 1) {
									if (validateAndUpdateAsNonSyncTimeIfNeeded(lastMessage, chatId) == false) {
										conversationsLocalDataSource.removeUnSyncTimeList(chatId, lastMessage.serverTime)
									}
								}
							}
						} else {
							messagesLocalDataSource.insertMessages(messageEntities)
						}
						// Keep pulling newer messages until the server has nothing more for the bottom end
						if (!isRecursiveCall && syncType == MessageSyncType.Bottom && results.moreDataAvailable && fromTime != null) {
							syncMessages(acknowledgementKey, conversationId, chatId, rChatId, null, null, null, isProactiveChat, MessageSyncType.Bottom, false, true)
						}
						// When the server's modified-time header is newer than the stored one, up
						// to 99 changed messages are fetched. The fetch starts from the messages'
						// last modified time, or from the last page entity's server time when that
						// is missing.
						results.headers?.get("message_last_modified_time")?.toLongOrNull()?.let { lastModifiedTime ->
							val lastMessageTime = messageEntities.lastOrNull()?.time
							val localLastModifiedTime = conversationsLocalDataSource.getMessageLastModifiedTime(chatId).data
							val messagesLastModifiedTime = messagesLocalDataSource.getLastModifiedTime(chatId).data
							if (localLastModifiedTime == null || localLastModifiedTime < lastModifiedTime) {
								val modifiedFromTime = messagesLastModifiedTime ?: lastMessageTime?.serverTime
								if (modifiedFromTime != null && conversationId != null) {
									syncTranscript(acknowledgementKey, conversationId, chatId, rChatId, modifiedFromTime, lastModifiedTime, 99)
								}
							}
						}
					} else {
						// For ScrollToMessage and LoadMore, the first and last messages are
						// checked against the local store, and unknown ones are recorded as
						// unsynced. The first is checked only when its sequence id isn't 1 and the
						// page has more than one message.
						messageResponses.firstOrNull()?.takeIf { it.sequenceId != 1L && messageResponses.size > 1 }?.let {
							validateAndUpdateAsNonSyncTimeIfNeeded(it, chatId)
						}
						messageResponses.lastOrNull()?.let {
							validateAndUpdateAsNonSyncTimeIfNeeded(it, chatId)
						}
					}
					if (!isProactiveChat) {
						if (syncType == MessageSyncType.Top) {
							if (!results.moreDataAvailable) {
								// A Top page with nothing more sets the Top time to -2.
								updateSyncTime(chatId, syncType, -2L)
							}
						} else {
							// An initial bottom fetch without further data means nothing older is left to load
							if (syncType == MessageSyncType.Bottom && localSyncTime.isNull() && !results.moreDataAvailable) {
								// A Bottom sync with no stored time and nothing more also sets Top
								// to -2. Each non-Top sync then stores the last response's server
								// time, or null for an empty page.
								updateSyncTime(chatId, MessageSyncType.Top, -2L)
							}
							updateSyncTime(chatId, syncType, messageResponses.lastOrNull()?.serverTime)
						}
					}
					if (syncType == MessageSyncType.ScrollToMessage || (syncType == MessageSyncType.Bottom && localSyncTime.isNotNull() && localSyncTime!! > 0L)) {
						messagesLocalDataSource.refreshLoadMoreMessagesAndInsertMessages(chatId, messageEntities, conversationsLocalDataSource.getUnSyncedTimeList(chatId).data)
					} else {
						// For LoadMore the last server time is left out of the recorded list and
						// the page is inserted here. Other types were already inserted above.
						val serverTimes = messageEntities.map { it.time.serverTime }.toMutableList()
						if (syncType == MessageSyncType.LoadMore) {
							if (serverTimes.isNotEmpty()) {
								serverTimes.removeAt(serverTimes.lastIndex)
							}
							messagesLocalDataSource.insertMessages(messageEntities)
						}
						refreshLoadMoreMessagesInLocalDatabase(chatId, serverTimes)
					}
					// Date labels are recomputed after the page is stored, so they reflect the new
					// neighbours.
					refreshDateDifferenceContents(acknowledgementKey, chatId)
				}
			}
		}
		if (chatId == null) {
			logDebugApi(DebugInfo.OpenConversationChatIdNull("chatId is null on mapData of syncMessages in MessagesRepository"))
			return results.copy(data = null).toSalesIQResult()
		}
		// The request's success or error is kept, while its data is replaced with the completion
		// flags.
		val response = getTopAndBottomSyncCompletionData(chatId)
		val copyResponse = if (response.data != null) {
			response.data?.copy(moreDataAvailable = if (syncType == MessageSyncType.Bottom) results.moreDataAvailable else false)
		} else {
			logDebugApi(DebugInfo.MessagesSyncData("MessagesSyncData is null on mapData of syncMessages in MessagesRepository", response.error?.cause?.stackTraceToString()))
			null
		}
		return results.copy(data = copyResponse).toSalesIQResult()
	}

    override suspend fun updateMessageStatus(conversationId: String, messageType: Message.Type, status: Message.Status): SalesIQResult<Unit> {
        return messagesLocalDataSource.updateStatus(conversationId, messageType, status)
    }

    override suspend fun updateChatId(previousChatId: String, chatId: String, wmsChatId: String?): SalesIQResult<Unit> {
        // The new chat id goes to the local source's wmsChatId argument, and the given wmsChatId
        // goes to recentWmsChatId.
        return messagesLocalDataSource.updateChatId(previousChatId = previousChatId, wmsChatId = chatId, zuid = null, recentWmsChatId = wmsChatId, name = null)
    }

    /**
     * Entities that fail to convert are dropped by mapNotNull rather than failing the emission.
     */
    override suspend fun getMessages(acknowledgementKey: String?, chatId: String?, type: Message.Type): SalesIQResult<Flow<List<Message>>> {
        val messagesResponse = messagesLocalDataSource.getMessages(acknowledgementKey, chatId, type)
        return if (messagesResponse.isSuccess)
            messagesResponse.copy(data = messagesResponse.data?.map { messageEntities ->
                messageEntities.mapNotNull {
                    it.toDomainEntity(
                        application = application,
                        gson = gson,
                        isFeedbackCardExpired = isFeedbackCardExpired
                    )
                }
            })
        else messagesResponse as SalesIQResult<Flow<List<Message>>>
    }

    override suspend fun getMessage(conversationId: String?, chatId: String?, rChatId: String?, messageUID: String): SalesIQResult<Message> {
        // Needs at least one of the three ids. Because all three are null here, the error text
        // lists "chatId ID, conversationId ID, wmsChatId ID.".
        return if (conversationId == null && chatId == null && rChatId == null)
            SalesIQResult.failure(Throwable("Any one of the following variable must be non-null for getMessage()${listOf(null to "chatId", null to "conversationId", null to "wmsChatId").getNullOrEmptyStrings()}"))
        else {
            val messageEntityResponse = messagesLocalDataSource.getMessage(conversationId, chatId, rChatId, messageUID =  messageUID)
            if (messageEntityResponse.isSuccess) messageEntityResponse.copy(
                data = messageEntityResponse.data?.toDomainEntity(
                    application = application,
                    gson = gson,
                    isFeedbackCardExpired = isFeedbackCardExpired
                )
            ) else messageEntityResponse as SalesIQResult<Message>
        }
    }

        /**
         * When a stored feedback message exists, that stored message is written back with only its
         * attachment taken from the argument. Otherwise the argument is written as it is.
         */
        override suspend fun updateFeedbackMessage(message: Message): SalesIQResult<Unit> {
        var modifiedMessage = message
        val oldMsg = messagesLocalDataSource.getMessages(message.acknowledgementKey, message.chatId, Message.Type.Feedback).data?.firstOrNull()?.firstOrNull()?.toDomainEntity(
            application = application,
            gson = gson,
            isFeedbackCardExpired = isFeedbackCardExpired
        )
        if (oldMsg != null)
            modifiedMessage = oldMsg.copy(attachment = modifiedMessage.attachment) ?:  modifiedMessage
        val messageEntity = modifiedMessage.toRoomEntity(gson = gson, commonPreferencesLocalDataSource.visitorWmsId ?: "")
        return messagesLocalDataSource.updateMessage(message = messageEntity, isInsertOrReplace = true)
    }

    override suspend fun updateMessageExtras(chatId: String, messageId: String, extras: Message.Extras?): SalesIQResult<Unit> {
        return messagesLocalDataSource.updateExtras(chatId, messageId, extras?.let { gson.toJson(it) })
    }

    /**
     * The update is launched asynchronously, so success here means only that the launch did not
     * throw.
     */
    override fun updateMessageProgress(chatId: String, messageId: String, progress: Int?): SalesIQResult<Unit> {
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

    /**
     * Fails without touching any message when no visitor WMS id is stored.
     */
    suspend fun updateVisitorDisplayNames(wmsChatId: String, displayName: String): SalesIQResult<Unit> {
        return commonPreferencesLocalDataSource.visitorWmsId?.let {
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
        return messagesLocalDataSource.updateRespondedMessage(chatId, messageId, gson.toJson(respondedMessage))
    }

    // Builds a text message for a form prompt, shown as sent by the chat's attender when the chat was triggered
    fun getMessage(chat: SalesIQChat, messageTime:Long, formMessage: Form.Message): Message {
        // Only a triggered chat supplies the attender. A blank id becomes "form_sender", and a
        // blank name falls back to the form's display name and then to a string resource.
        var attenderName:String? = null
        var attenderid:String? = null
        var isBotAttender = false
        if(chat.isTriggeredChat) {
            attenderName = chat.attenderName
            isBotAttender = chat.isBotAttender
            attenderid = chat.attenderid
        }
        attenderid = if(!attenderid?.trim().isNullOrEmpty()) attenderid else "form_sender"
        if(attenderName?.trim().isNullOrEmpty()){
            attenderName = formMessage.displayName
        }
        if(attenderName?.trim().isNullOrEmpty()){
            attenderName = application.getString(R.string.livechat_messages_prechatform_introduction_name)
        }
        val convId = chat.convID
        val visitorId = chat.visitorid
        val chatId = chat.chid
        val senderId = attenderid
        val type = Message.Type.Text
        val status = Message.Status.Sent
        val time = messageTime.toString()
        val inputType = formMessage.stringResourceId
        val message = formMessage.text
        val displayName = Message.DisplayName(attenderName, attenderName.containsReactions())
        val rchatid = chat.rchatid
        // The input card is copied through a JSON round-trip. The prompt is flagged to refresh the
        // form, and it counts as a statement when its text is non-empty.
        val meta: Message.Meta? = formMessage.meta?.let { Form.Message.getMessageMeta(it, application, chat.convID) }?.copy(inputCard = JsonParsingModule.gson.fromJsonSafe(JsonParsingModule.gson.toJson(formMessage.meta?.inputCard), Message.Meta.InputCard::class.java), shouldRefreshForm = true, formStatement = formMessage.text.isNotNullAndEmpty())
        // The message is built with the Text type and Sent status, and messageTime serves as its
        // id and as both times. chat.chid must be non-null here.
        return Message(convId, visitorId, chatId!!, type, status, time, "", inputType, message, null, messageTime,messageTime, senderId, attenderName,displayName,null,rchatid,null,meta,null, isBotAttender)
    }

    /**
     * Deletes every message of the given type in the chat, not one single message.
     */
    override suspend fun deleteMessage(chatId: String, messageType:Message.Type): SalesIQResult<Unit> {
        return messagesLocalDataSource.deleteMessage(chatId, messageType)
    }
}
