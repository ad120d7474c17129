/*
 * Keeps conversation rows through the content resolver, matched by the chat id column. It also
 * keeps the message sync bookkeeping in device shared preferences, under keys built from the chat
 * id. Writes that return SalesIQResult catch failures, log the row-updating ones and turn them
 * into failed results. The private update reports 0 rows when there is no application or the
 * update throws. delete removes the row and every sync key of that chat together, and getInstance
 * hands out one shared instance.
 */
package com.zoho.livechat.android.modules.conversations.data.local

import android.content.ContentValues
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.common.ui.entities.SalesIQError
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.usecases.SyncMessagesTranscriptUseCase
import com.zoho.livechat.android.provider.CursorUtility
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDContract.ChatConversation
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.fromJsonSafe

/**
 * The visitor's conversations in the provider's conversations table, and the sync state of
 * their messages.
 */
internal class ConversationsLocalDataSource private constructor() {

    /**
     * This is read again on every access. While no application is available it is null, and
     * updates quietly change nothing.
     */
    private val contentResolver
        get() = MobilistenInitProvider.application()?.contentResolver

    fun getChat(chatId: String?): SalesIQChat? = LiveChatUtil.getChat(chatId)

    fun getChatFromAcknowledgementKey(acknowledgementKey: String?): SalesIQChat? = LiveChatUtil.getChatFromConvID(acknowledgementKey)

    /**
     * The conversation id is kept in the VISITORID column, so lookups by conversation id query
     * that column. A null id returns null without a query.
     */
    fun getChatFromConversationId(conversationId: String?): SalesIQChat? = conversationId?.let {
        CursorUtility.getConversation("${ChatConversation.VISITORID}=?", it)
    }

    /**
     * The chat id of the conversation with the given chat id or messaging id.
     */
    fun getChatId(id: String): String? = LiveChatUtil.getChat(id)?.chid ?: LiveChatUtil.getChatid(id)

    /**
     * Returns the number of rows changed. A missing resolver or a thrown exception both give 0,
     * and the exception is logged.
     */
    private fun update(chatId: String, values: ContentValues): Int =
        runCatching { contentResolver?.update(ChatConversation.contenturi, values, "${ChatConversation.CHATID}=?", arrayOf(chatId)) ?: 0 }
            .onFailure { LiveChatUtil.log(it) }.getOrDefault(0)

    /**
     * Updates the given details of a conversation; the time of its latest message also
     * orders the conversation list.
     */
    fun updateConversation(
        chatId: String,
        latestMessageTime: Long? = null,
        isNewMessage: Boolean = true,
        unreadCount: Int? = null,
        attenderName: String? = null,
        attenderEmail: String? = null,
        attenderId: String? = null,
        attenderImageUrl: String? = null,
        lastMessage: Message? = null,
        firstQueueTimer: Long? = null,
        unreadMentionCount: Long? = null,
        departmentId: String? = null,
        departmentName: String? = null,
        timerStartTime: Long? = null,
        timerEndTime: Long? = null,
        extras: SalesIQChat.Extras? = null,
    ): SalesIQResult<Unit> = runCatching {
        // An explicit latestMessageTime wins over the last message's server time. When
        // isNewMessage is false, the time is written only if it is later than the stored one. For
        // example, with 1000 stored, 900 is skipped and 1200 is written. A chat that cannot be
        // found counts as 0 stored, so any time is written.
        val values = ContentValues().apply {
            (latestMessageTime ?: lastMessage?.serverTime)?.let { time ->
                if (isNewMessage || (getChat(chatId)?.lastmsgtime ?: 0L) < time) put(ChatConversation.LMTIME, time)
            }
            // Each null argument leaves its column untouched.
            unreadCount?.let { put(ChatConversation.UNREAD_COUNT, it) }
            attenderName?.let { put(ChatConversation.ATTENDER, it) }
            attenderEmail?.let { put(ChatConversation.ATTENDER_EMAIL, it) }
            attenderId?.let { put(ChatConversation.ATTENDER_ID, it) }
            attenderImageUrl?.let { put(ChatConversation.ATTENDER_IMGKEY, it) }
            firstQueueTimer?.let { put(ChatConversation.QUEUE_START_TIME, it) }
            departmentId?.let { put(ChatConversation.DEPTID, it) }
            departmentName?.let { put(ChatConversation.DEPTNAME, it) }
            timerStartTime?.let { put(ChatConversation.TIMER_START_TIME, it) }
            timerEndTime?.let { put(ChatConversation.TIMER_END_TIME, it) }
            extras?.let { put(ChatConversation.EXTRAS, DataModule.gson.toJson(it)) }
        }
        // With nothing to write, no update is issued. lastMessage only adds its time, never its
        // content.
        if (values.size() > 0) update(chatId, values)
        Unit
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    /**
     * Keeps the queue position and the expected end of the wait, from the average response time
     * in seconds.
     */
    fun updateChatQueueDetails(chatId: String, queuePosition: Long, averageResponseTime: Long): SalesIQResult<Unit> = runCatching {
        val values = ContentValues().apply {
            // The position is always written, and the queue is shown only while the position is
            // above 0.
            put(ChatConversation.QUEUEPOSITION, queuePosition)
            put(ChatConversation.SHOW_QUEUE, if (queuePosition > 0) 1 else 0)
            // The average response time is in seconds and the stored times are in milliseconds.
            // For example, 30 seconds gives an end of server time now plus 30000. A zero or
            // negative average keeps the old queue times.
            if (averageResponseTime > 0) {
                val now = LDChatConfig.getServerTime()
                put(ChatConversation.QUEUE_START_TIME, now)
                put(ChatConversation.QUEUE_END_TIME, now + averageResponseTime * 1000)
            }
        }
        update(chatId, values)
        Unit
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    /**
     * The row and its sync keys go together. The result is still a success when there is no
     * resolver.
     */
    fun delete(chatId: String): SalesIQResult<Unit> = runCatching {
        contentResolver?.delete(ChatConversation.contenturi, "${ChatConversation.CHATID}=?", arrayOf(chatId))
        clearSyncData(chatId)
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    /**
     * A conversation the server reports deleted or ended is closed locally.
     */
    fun handleError(conversationId: String?, errorCode: Int) {
        // Any other error code is ignored. The row is found by conversation id, then marked with
        // status 4 through its chat id.
        if (errorCode != SalesIQError.Conversations.ConversationDeleted.code && errorCode != SalesIQError.Conversations.AlreadyEnded.code) return
        val chat = getChatFromConversationId(conversationId) ?: return
        chat.chid?.let { update(it, ContentValues().apply { put(ChatConversation.STATUS, 4) }) }
    }

    //#region sync state of a conversation's messages

    private val preferences get() = DeviceConfig.getPreferences()

    /**
     * Each chat keeps one sync time per MessageSyncType, plus one list of unsynced times and one
     * last-modified time.
     */
    private fun syncTimeKey(chatId: String, syncType: SyncMessagesTranscriptUseCase.MessageSyncType) = "sync_time_${syncType.name}_$chatId"
    private fun unSyncedTimesKey(chatId: String) = "unsynced_times_$chatId"
    private fun lastModifiedTimeKey(chatId: String) = "messages_last_modified_time_$chatId"

    /**
     * The time messages were last synced up to in the given direction; -2 means the end of the
     * conversation was reached.
     */
    fun getSyncTime(chatId: String, syncType: SyncMessagesTranscriptUseCase.MessageSyncType): SalesIQResult<Long?> = runCatching {
        // The contains check makes an absent key read as null rather than 0.
        preferences?.takeIf { it.contains(syncTimeKey(chatId, syncType)) }?.getLong(syncTimeKey(chatId, syncType), 0L)
    }.toSalesIQResult()

    fun updateSyncTime(chatId: String, syncType: SyncMessagesTranscriptUseCase.MessageSyncType, time: Long?): SalesIQResult<Unit> = runCatching {
        preferences?.edit()?.apply {
            // A null time removes the key, so later reads return null again.
            if (time == null) remove(syncTimeKey(chatId, syncType)) else putLong(syncTimeKey(chatId, syncType), time)
        }?.apply()
        Unit
    }.toSalesIQResult()

    /**
     * Server times of messages whose earlier messages are not synced yet; a "load more" marker
     * stands at each.
     */
    fun getUnSyncedTimeList(chatId: String): SalesIQResult<List<Long>?> = runCatching {
        // The list is stored as JSON under the chat's unsynced-times key.
        DataModule.gson.fromJsonSafe<List<Long>>(
            preferences?.getString(unSyncedTimesKey(chatId), null),
            object : TypeToken<List<Long>>() {}.type
        )
    }.toSalesIQResult()

    private fun putUnSyncedTimeList(chatId: String, times: Collection<Long>) {
        // Writes drop duplicates and sort ascending, so the stored list is always unique and
        // ordered. For example, [30, 10, 30] is stored as [10, 30].
        preferences?.edit()?.putString(unSyncedTimesKey(chatId), DataModule.gson.toJson(times.distinct().sorted()))?.apply()
    }

    fun updateSyncTimeList(chatId: String, time: Long): SalesIQResult<Unit> = runCatching {
        // Appends to the stored list. A read that fails or finds nothing starts from an empty
        // list.
        putUnSyncedTimeList(chatId, (getUnSyncedTimeList(chatId).data ?: emptyList()) + time)
    }.toSalesIQResult()

    /**
     * Takes out of the unsynced list the times that are now synced.
     */
    fun syncTimeList(chatId: String, syncedTimes: List<Long>): SalesIQResult<Unit> = runCatching {
        // Set subtraction removes every copy of each synced time. Times not in the list are
        // ignored.
        putUnSyncedTimeList(chatId, (getUnSyncedTimeList(chatId).data ?: emptyList()) - syncedTimes.toSet())
    }.toSalesIQResult()

    fun removeUnSyncTimeList(chatId: String, time: Long): SalesIQResult<Unit> = syncTimeList(chatId, listOf(time))

    fun getMessageLastModifiedTime(chatId: String): SalesIQResult<Long?> = runCatching {
        // As with sync times, an absent key reads as null, not 0.
        preferences?.takeIf { it.contains(lastModifiedTimeKey(chatId)) }?.getLong(lastModifiedTimeKey(chatId), 0L)
    }.toSalesIQResult()

    fun updateMessageLastModifiedTime(chatId: String, time: Long?): SalesIQResult<Unit> = runCatching {
        preferences?.edit()?.apply {
            if (time == null) remove(lastModifiedTimeKey(chatId)) else putLong(lastModifiedTimeKey(chatId), time)
        }?.apply()
        Unit
    }.toSalesIQResult()

    /**
     * Removes the keys of all sync types, so a chat id used again starts with no sync state.
     */
    private fun clearSyncData(chatId: String) {
        preferences?.edit()?.apply {
            SyncMessagesTranscriptUseCase.MessageSyncType.entries.forEach { remove(syncTimeKey(chatId, it)) }
            remove(unSyncedTimesKey(chatId))
            remove(lastModifiedTimeKey(chatId))
        }?.apply()
    }

    //#endregion

    companion object {
        private var instance: ConversationsLocalDataSource? = null
        private val lock = Any()

        /**
         * The lock makes concurrent first calls share one instance.
         */
        fun getInstance(): ConversationsLocalDataSource = synchronized(lock) {
            instance ?: ConversationsLocalDataSource().also { instance = it }
        }
    }
}
