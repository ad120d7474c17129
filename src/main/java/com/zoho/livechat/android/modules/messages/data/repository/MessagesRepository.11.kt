package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.modules.common.data.remote.entities.DebugInfo
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase.MessageSyncType
import com.zoho.salesiqembed.ktx.isNotNull
import com.zoho.salesiqembed.ktx.isNull
import com.zoho.salesiqembed.ktx.toIntOrZero

class MessagesRepository private constructor(private val application: Application) : BaseMessagesRepository {

	companion object {
		fun getInstance(application : Application): MessagesRepository {
			synchronized(lock) {
				return instance ?: MessagesRepository(application).also {
					instance = it
				}
			}
		}
	}

	/**
	 * Fetches one page of messages for a chat, stores it locally and returns the chat's top/bottom
	 * sync state. isRecursiveCall limits the follow-up bottom fetch to a single extra page.
	 */
	override suspend fun syncMessages(acknowledgementKey : String?, conversationId : String?, chatId : String, rChatId : String?, messageUId: String?, fromTime : Long?, toTime : Long?, isProactiveChat : Boolean, syncType: SyncMessagesTranscriptUseCase.MessageSyncType, fetchSyncTime : Boolean, isRecursiveCall : Boolean) : SalesIQResult<MessageSyncData> {
		// Reconnection is handled exactly like a bottom sync from here on, including which sync
		// time is read and written.
		val syncType = if(syncType == MessageSyncType.Reconnection) MessageSyncType.Bottom else syncType
		// A missing or non-numeric property becomes 0 and is then raised to 20; larger values are
		// capped at 99, e.g. "150" gives 99.
		val transcriptLimit = System.getProperty("transcript_limit", "50").toIntOrZero().coerceIn(20,99)
		val currentScreenName = getCommonPreferencesLocalDataSource().getScreenName()
		var localSyncTime : Long? = null
		// Proactive chats never read a stored sync time, so they always take the paths for an
		// initial fetch.
		if(!isProactiveChat && fetchSyncTime) {
			localSyncTime = getConversationsLocalDataSource().getSyncTime(chatId, syncType).data
		}
		// -2 marks that the top end of the conversation has already been fully synced
		if(syncType == MessageSyncType.Top && localSyncTime == -2L) {
			return SalesIQResult.success(getTopAndBottomSyncCompletionData(chatId).data!!)
		}
		val results = if(!currentScreenName.isNullOrEmpty()) {
			if (isProactiveChat) {
				getCommonPreferencesLocalDataSource().getZldt()?.let { zldt ->
					getMessagesRemoteDataSource().getProactiveMessagesTranscript(currentScreenName, zldt)
				} ?: run {
					val message = "The following variable(s) must not be null for /messages (GET): ${arrayListOf(Pair(null, "zldt")).getNullOrEmptyStrings()}"
					logDebugApi(DebugInfo.GetMessagesZldtIsNull(message))
					SalesIQResponse.failure(Throwable(message))
				}
			} else {
				conversationId?.let { id ->
					getMessagesRemoteDataSource().getMessagesTranscript(currentScreenName,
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
			val message = "The following variable(s) must not be null for /messages (GET): " + arrayListOf<Pair<Any?, String>>().apply {
				if (isProactiveChat && getCommonPreferencesLocalDataSource().getZldt().isNull()) {
					add(Pair(null, "zldt"))
				}
				add(Pair(currentScreenName, "screenName"))
			}.getNullOrEmptyStrings()
			logDebugApi(DebugInfo.InSufficientDataForGetMessages(message))
			SalesIQResponse.failure(Throwable(message))
		}
		if (results.isSuccess()) {
			val messageResponses = results.data
			if (messageResponses != null) {
				val messageEntities = messageResponses.toRoomEntity(
					application,
					getConversationsLocalDataSource().getChat(chatId) ?: getConversationsLocalDataSource().getChatFromAcknowledgementKey(acknowledgementKey),
					acknowledgementKey,
					conversationId,
					chatId,
					rChatId,
					getCommonPreferencesLocalDataSource().getVisitorWmsId(),
					getGson())
				if (messageEntities != null) {
					if (syncType != MessageSyncType.ScrollToMessage && syncType != MessageSyncType.LoadMore) {
						// An incremental bottom sync does not insert here; those entities are
						// written further down together with the unsynced time list.
						if (syncType == MessageSyncType.Bottom && localSyncTime.isNotNull() && localSyncTime!! > 0L) {
							messageResponses.lastOrNull()?.let { lastMessage ->
								if (messageEntities.size == 1) {
									// With a single returned message, its server time is dropped
									// from the unsynced list unless the check reports false is not
									// the case, i.e. only when the check returns exactly false.
									if (validateAndUpdateAsNonSyncTimeIfNeeded(lastMessage, chatId) == false) {
										getConversationsLocalDataSource().removeUnSyncTimeList(chatId, lastMessage.serverTime)
									}
								}
							}
						} else {
							getMessagesLocalDataSource().insertMessages(messageEntities)
						}
						// Keep pulling newer messages until the server has nothing more for the bottom end
						if (!isRecursiveCall && syncType == MessageSyncType.Bottom && results.moreDataAvailable && fromTime != null) {
							// Runs with fetchSyncTime false and no time bounds, so the follow-up
							// page uses no stored sync time.
							syncMessages(acknowledgementKey, conversationId, chatId, rChatId, null, null, null, isProactiveChat, MessageSyncType.Bottom, false, true)
						}
						results.headers?.get("message_last_modified_time")?.toLongOrNull()?.let { lastModifiedTime ->
							val lastMessageTime = messageEntities.lastOrNull()?.time
							val localLastModifiedTime = getConversationsLocalDataSource().getMessageLastModifiedTime(chatId).data
							val messagesLastModifiedTime = getMessagesLocalDataSource().getLastModifiedTime(chatId).data
							// Re-fetches modified messages only when the server's modification
							// time is newer than the one stored for the chat, starting from the
							// stored message modification time or, failing that, the last
							// message's server time.
							if (localLastModifiedTime == null || localLastModifiedTime < lastModifiedTime) {
								val modifiedFromTime = messagesLastModifiedTime ?: lastMessageTime?.serverTime
								if (modifiedFromTime != null && conversationId != null) {
									syncTranscript(acknowledgementKey, conversationId, chatId, rChatId, modifiedFromTime, lastModifiedTime, 99)
								}
							}
						}
					} else {
						// The first message is checked only when the page has more than one
						// message and it is not the conversation's first (sequence 1).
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
								// Storing -2 makes later top syncs return early without a network
								// call.
								updateSyncTime(chatId, syncType, -2L)
							}
						} else {
							// An initial bottom fetch without further data means nothing older is left to load
							if (syncType == MessageSyncType.Bottom && localSyncTime.isNull() && !results.moreDataAvailable) {
								updateSyncTime(chatId, MessageSyncType.Top, -2L)
							}
							// A null is stored when the page is empty.
							updateSyncTime(chatId, syncType, messageResponses.lastOrNull()?.serverTime)
						}
					}
					if (syncType == MessageSyncType.ScrollToMessage || (syncType == MessageSyncType.Bottom && localSyncTime.isNotNull() && localSyncTime!! > 0L)) {
						getMessagesLocalDataSource().refreshLoadMoreMessagesAndInsertMessages(chatId, messageEntities, getConversationsLocalDataSource().getUnSyncedTimeList(chatId).data)
					} else {
						// For load-more the last server time is removed before refreshing
						// load-more markers, since that message is the boundary already held
						// locally.
						val serverTimes = messageEntities.map { it.time.serverTime }.toMutableList()
						if (syncType == MessageSyncType.LoadMore) {
							if (serverTimes.isNotEmpty()) {
								serverTimes.removeAt(serverTimes.lastIndex)
							}
							getMessagesLocalDataSource().insertMessages(messageEntities)
						}
						refreshLoadMoreMessagesInLocalDatabase(chatId, serverTimes)
					}
					refreshDateDifferenceContents(acknowledgementKey, chatId)
				}
			}
		}
		// Returns the raw result without sync data; chatId is declared non-null, so this branch is
		// not reached through normal Kotlin calls.
		if (chatId == null) {
			logDebugApi(DebugInfo.OpenConversationChatIdNull("chatId is null on mapData of syncMessages in MessagesRepository"))
			return results.copy(data = null).toSalesIQResult()
		}
		val response = getTopAndBottomSyncCompletionData(chatId)
		val copyResponse = if (response.data != null) {
			// moreDataAvailable is reported only for bottom syncs; every other type reports false.
			response.data?.copy(moreDataAvailable = if (syncType == MessageSyncType.Bottom) results.moreDataAvailable else false)
		} else {
			logDebugApi(DebugInfo.MessagesSyncData("MessagesSyncData is null on mapData of syncMessages in MessagesRepository", response.error?.cause?.stackTraceToString()))
			null
		}
		return results.copy(data = copyResponse).toSalesIQResult()
	}

}
