package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.google.gson.Gson
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource
import com.zoho.livechat.android.modules.common.data.remote.entities.DebugInfo
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.repositories.ConversationsRepository
import com.zoho.livechat.android.modules.messages.data.local.MessagesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.remote.MessagesRemoteDataSource
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNotNullAndEmpty
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first

internal class MessagesRepository(
    private val messagesRemoteDataSource: MessagesRemoteDataSource,
    private val messagesLocalDataSource: MessagesLocalDataSource,
    private val commonRemoteDataSource: CommonRemoteDataSource,
    private val conversationsLocalDataSource: ConversationsLocalDataSource,
    private val appScope: CoroutineScope,
    private val conversationsRepository: ConversationsRepository,
    private val commonPreferencesLocalDataSource: CommonPreferencesLocalDataSource,
    internal val application: Application,
) : BaseMessagesRepository {

    internal val gson = Gson()

    // Debug info is only sent when a screen name is available
    private suspend fun logDebugApi(debugInfo: DebugInfo) {
        // The screen name is read again below, so a value that becomes null between the check and
        // the call would throw at the non-null assertion.
        takeIf { commonPreferencesLocalDataSource.screenName.isNotNull() }?.let {
            commonRemoteDataSource.logDebugInfo(commonPreferencesLocalDataSource.screenName!!, debugInfo)
        }
    }

    private suspend fun refreshLoadMoreMessagesInLocalDatabase(chatId: String, currentSyncMessageIds: List<Long>? = null, shouldUpdateMessages: Boolean = true) {
        // Synced ids are recorded before the unsynced list is read, so the refresh below already
        // excludes them.
        currentSyncMessageIds?.let {
            conversationsLocalDataSource.syncTimeList(chatId, it)
        }
        // With shouldUpdateMessages set to false, only the sync-time list is updated and the
        // stored messages stay as they are.
        if (shouldUpdateMessages.not()) {
            return
        }
        messagesLocalDataSource.refreshLoadMoreMessagesInLocalDatabase(chatId = chatId, syncedTimeList = conversationsLocalDataSource.getUnSyncedTimeList(chatId).data)
    }

    private suspend fun addMessageAndLoadData(messageToBeAdded: Ref.ObjectRef<Message?>, chat: SalesIQChat) {
        val wmsId = commonPreferencesLocalDataSource.visitorWmsId
        // Without a visitor WMS id the message is not stored, but the draft is still loaded for
        // the chat.
        if (wmsId != null) {
            val messageEntity = messageToBeAdded.element?.toRoomEntity(gson, wmsId)
            messageEntity?.let {
                messagesLocalDataSource.updateMessage(it, true)
            }
        }
        conversationsRepository.loadDraftWithAvailableInputData(chat.chid)
    }

    private suspend fun syncTranscript(
        acknowledgementKey: String, conversationId: String,
        chatId: String, rChatId: String,
        lastReadTime: Long, lastMessageModifiedTime: Long, syncCount: Int,
    ) {
        val screenName = commonPreferencesLocalDataSource.screenName
        // Both a null and an empty screen name skip the sync, so no request is made without a
        // usable screen name.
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

        if (messagesTranscriptResponse.isSuccess().not()) {
            return
        }
        // When the server reports more data, nothing is inserted; only the modified time is
        // stored, so this batch is left for a later sync.
        if (messagesTranscriptResponse.moreDataAvailable) {
            conversationsLocalDataSource.updateMessageLastModifiedTime(
                chatId,
                lastMessageModifiedTime
            )
            return
        }
        // A null response body still falls through to the modified-time update below, so the chat
        // is marked as synced without any messages being inserted.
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

    private fun updateDataTransferProgress(chatId: String, messageId: String, progress: Int?) {
        // The read-modify-write runs in its own coroutine, so two updates launched close together
        // can both read the same snapshot, and the later write then replaces the earlier one.
        appScope.launch {
            val currentMap = mutableDataTransferProgressMap.first()
            val mutableMap = currentMap.toMutableMap()

            val currentList = mutableMap[chatId]?.toMutableList()
            val index = currentList?.indexOfFirst { it.messageId == messageId } ?: -1

            // A null progress removes the existing entry for the message and adds nothing, so null
            // means the transfer finished or was cleared rather than a reset to zero.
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

            // A chat whose progress list becomes empty is dropped from the map, so readers never
            // see a chat key with an empty list.
            if (finalList.isNotEmpty()) {
                mutableMap[chatId] = finalList
            } else {
                mutableMap.remove(chatId)
            }
            // The cast relies on toMutableMap returning a LinkedHashMap, which extends HashMap; a
            // map type outside that hierarchy would make this line throw.
            mutableDataTransferProgressMap.value = mutableMap as HashMap<String, List<MessageProgress>>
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
}
