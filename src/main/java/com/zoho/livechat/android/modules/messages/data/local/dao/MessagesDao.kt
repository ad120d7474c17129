/*
 * Gives Room access to the chat_messages table, mostly as single SQL statements whose parameter
 * names bind to columns as written: acknowledgementKey and conversationId to chat_id, and chatId
 * mostly to sender_id. The default methods marked @Transaction combine these statements so that
 * their steps commit or roll back together. Incoming message batches are merged with fields
 * already stored locally. LoadMore placeholder rows are rebuilt from a list of times, and
 * trigger-invite messages are removed. The raw-query methods run whatever SupportSQLiteQuery the
 * caller builds, so their SQL and bind order live with the caller.
 */
package com.zoho.livechat.android.modules.messages.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Room generates the implementation, and the default methods below call the generated queries on
 * that same instance.
 */
@Dao
internal interface MessagesDao {

    /**
     * On a conflict, REPLACE deletes the existing row and inserts this one, so every column is
     * overwritten. It returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(messageEntity: MessageEntity): Long

    /**
     * IGNORE leaves the stored row untouched and returns -1 on conflict; insertMessages relies on
     * that -1 to detect an existing row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertMessageWithoutConflict(messageEntity: MessageEntity): Long

    /**
     * The caller supplies a complete SELECT and its bind arguments, and Room maps each result row
     * onto MessageEntity. refreshLoadMoreMessagesInLocalDatabase uses this overload.
     */
    @RawQuery
    @Transaction
    suspend fun getMessages(sqLiteQuery : SupportSQLiteQuery) : List<MessageEntity>

    /**
     * Returns null when the raw query yields no rows.
     */
    @RawQuery
    @Transaction
    suspend fun getMessage(sqLiteQuery : SupportSQLiteQuery) : MessageEntity?

    @Query("SELECT * FROM chat_messages WHERE chat_id = :acknowledgementKey and status IN (:status) order by id desc")
    suspend fun getMessages(acknowledgementKey: String?, chatId: String?, status: List<Int>): List<MessageEntity>?

    @Query("SELECT * FROM chat_messages WHERE message_id in (:messageIds)")
    suspend fun getMessages(messageIds: List<String>): List<MessageEntity>?

    @Query("SELECT * FROM chat_messages WHERE chat_id = :acknowledgementKey and message_id=:messageId order by id desc")
    suspend fun getMessage(acknowledgementKey: String?, chatId: String?, messageId: String): MessageEntity?

    @Query("SELECT * FROM chat_messages WHERE (chat_id = :conversationId or sender_id = :chatId or sender_id = :rChatId) and (message_id = :messageUID or message_id = :messageId) order by id desc limit 1")
    suspend fun getMessage(conversationId: String?, chatId: String?, rChatId: String?, messageUID: String? = null, messageId: String? = null): MessageEntity?

    @Query("SELECT * FROM chat_messages WHERE (chat_id = :conversationId or sender_id = :chatId or sender_id = :rChatId) and (message_id = :messageUID or message_id = :messageId) order by id desc limit 1")
    suspend fun getMessageIfSending(conversationId: String?, chatId: String?, rChatId: String?, messageUID: String? = null, messageId: String? = null): MessageEntity?

    @Query("SELECT * FROM chat_messages WHERE chat_id = :acknowledgementKey order by id asc")
    suspend fun getAllMessages(acknowledgementKey: String): List<MessageEntity>?

    @Query("SELECT * FROM chat_messages WHERE chat_id = :acknowledgementKey and sender_id = :chatId order by time_clientTime asc")
    fun getMessages(acknowledgementKey: String?, chatId: String): Flow<List<MessageEntity>?>

    /**
     * Same query as the Flow overload above, but it reads once instead of re-emitting on table
     * changes.
     */
    @Query("SELECT * FROM chat_messages WHERE chat_id = :acknowledgementKey and sender_id = :chatId order by time_clientTime asc")
    suspend fun getMessagesList(acknowledgementKey: String?, chatId: String): List<MessageEntity>?

    @Query("SELECT * FROM chat_messages WHERE chat_id = :acknowledgementKey and sender_id = :chatId and type = :type order by time_clientTime asc")
    fun getMessages(acknowledgementKey: String?, chatId: String?, type: String): Flow<List<MessageEntity>?>

    /**
     * Several rows can match; the descending id order makes the value come from the row with the
     * highest id.
     */
    @Query("SELECT meta FROM chat_messages WHERE chat_id = :acknowledgementKey and message_id=:messageId order by id desc")
    suspend fun getMeta(acknowledgementKey: String, messageId: String): String?

    @Query("SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages group by wms_chat_id)")
    fun getLastMessages(): Flow<List<MessageEntity>?>

    /**
     * One-shot form of getLastMessages. The subquery takes max(message_id) per wms_chat_id, and
     * the outer IN then returns every row carrying one of those ids, whatever its group.
     */
    @Query("SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages group by wms_chat_id)")
    suspend fun getLastMessagesList(): List<MessageEntity>?

    @Query("SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages where chat_id = :acknowledgementKey)")
    suspend fun getLastMessage(acknowledgementKey: String?): MessageEntity?

    @Query("SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages where sender_id = :chatId)")
    suspend fun getLastMessageWithChatId(chatId: String?): MessageEntity?

    @Query("SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages where chat_id = :acknowledgementKey)")
    suspend fun getLastOperatorMessage(acknowledgementKey: String?): MessageEntity?

    @Query("SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages where sender_id = :chatId)")
    suspend fun getLastOperatorMessageWithChatId(chatId: String?): MessageEntity?

    @Query("DELETE FROM chat_messages WHERE sender_id = :chatId and type = :messageType")
    suspend fun deleteByType(chatId: String, messageType : String)

    /**
     * Each id is deleted by sender_id and message_id inside one transaction, so a failure part-way
     * rolls back the earlier deletes.
     */
    @Transaction
    suspend fun deleteInTransaction(chatId : String, messageIds : List<String>) {
        messageIds.forEach { message ->
            delete(chatId, message)
        }
    }

    /**
     * Rebuilds the placeholders before inserting the batch, so a placeholder created by the
     * refresh can then be replaced by a real message with the same key.
     */
    @Transaction
    suspend fun refreshLoadMoreAndInsertMessages(chatId: String, nonSyncedTimeList: List<Long>?, messages: List<MessageEntity>, createLoadMoreMessage: (chatId: String, time: Long) -> MessageEntity) {
        refreshLoadMoreMessagesInLocalDatabase(chatId, nonSyncedTimeList, createLoadMoreMessage)
        insertMessages(messages)
    }

    /**
     * Merges a batch into the table in one transaction. New rows are inserted as they are; for
     * rows that already exist, the incoming copy wins except for a few fields kept from the stored
     * row.
     */
    @Transaction
    suspend fun insertMessages(messages: List<MessageEntity>) {
        for (m in messages) {
            // A result of -1 means a uniqueness conflict, so the stored row has to be fetched and
            // merged instead of inserted.
            val id = insertMessageWithoutConflict(m)
            if (id == -1L) {
                // The lookup matches on chat_id and message_id. If it finds nothing, for example
                // when the conflict came from another key, this message is not written at all.
                val storedMessage = getMessage(m.acknowledgementKey, m.chatId, m.messageId)
                if (storedMessage != null) { // Already available in local database.
                    var message = m
                    // Only positive stored times are kept. With a stored clientTime of 1500 and an
                    // incoming one of 2000, 1500 is written; with a stored 0, the incoming 2000
                    // stays.
                    if (storedMessage.time.clientTime > 0) { // Keep the locally stored client time.
                        message = message.copy(time = message.time.copy(clientTime = storedMessage.time.clientTime))
                    }
                    if (storedMessage.time.previousMessageTime > 0) { // Keep the locally stored previous message time.
                        message = message.copy(time = message.time.copy(previousMessageTime = storedMessage.time.previousMessageTime))
                    }
                    // A stored read status of true is never reset to unread by a server copy,
                    // while a stored false or null takes the incoming value.
                    if (storedMessage.readStatus == true) // Keep the local read status.
                        message = message.copy(readStatus = true)
                    if(storedMessage.isTyping != null) // Keep the local typing state.
                        message = message.copy(isTyping = storedMessage.isTyping)
                    // The REPLACE insert overwrites the conflicting row with the merged copy.
                    insertMessage(message)
                }
            }
        }
    }

    /**
     * Makes the LoadMore rows for chatId match nonSyncedTimeList: one placeholder is written per
     * listed time, and existing placeholders whose serverTime is not listed are deleted.
     */
    @Transaction
    suspend fun refreshLoadMoreMessagesInLocalDatabase(chatId: String, nonSyncedTimeList: List<Long>? = null, createLoadMoreMessage: (chatId: String, time: Long) -> MessageEntity) {
        // The current placeholders for this sender are loaded first and become the list of
        // candidates for deletion.
        val loadMoreMessages = getMessages(SimpleSQLiteQuery("SELECT * FROM chat_messages WHERE sender_id = ? and type = ? order by time_clientTime asc", arrayOf<Any>(chatId, Message.Type.LoadMore.stringValue))).toMutableList()
        // A null list means no gaps remain, so every LoadMore row for chatId is deleted. The final
        // loop then repeats deletes that no longer match any row.
        if(nonSyncedTimeList == null) {
            deleteByType(chatId, Message.Type.LoadMore.stringValue)
        } else {
            // Example: stored placeholders at serverTime 100 and 200 with a list of [200, 300].
            // The 200 placeholder is spared, new placeholders for 200 and 300 are inserted, and
            // the 100 placeholder is deleted below.
            nonSyncedTimeList.forEach { time ->
                val index = loadMoreMessages.indexOfFirst { (it.time.serverTime == time) }
                if (index != -1) {
                    // Only the first placeholder with that serverTime is spared, so duplicates
                    // beyond it are still deleted.
                    loadMoreMessages.removeAt(index)
                }
                val loadMoreMessage = createLoadMoreMessage(chatId, time)
                insertMessage(loadMoreMessage)
            }
        }
        // Whatever was not matched by a listed time is removed, by sender_id and message_id.
        loadMoreMessages.forEach { m ->
            delete(chatId, m.messageId)
        }
    }

    /**
     * Takes the first emission of the Flow query for this chat_id and sender_id, maps it to domain
     * messages, and deletes those whose extras mark them as a trigger chat invite.
     * MobilistenInitProvider.application() must be non-null here or the !! throws.
     */
    @Transaction
    suspend fun deleteTriggerChatInviteMessagesIfAvailable(acknowledgementKey: String?, chatId: String) {
        getMessages(acknowledgementKey, chatId).firstOrNull()?.let {
            it.toDomainEntity(
                MobilistenInitProvider.application()!!,
                DataModule.gson
            )?.filter { message ->
                message.extras?.isTriggerChatInvite == true
            }?.map { message ->
                delete(message.chatId, message.id)
            }
        }
    }

    /**
     * The Boolean in each pair selects updateMessage when true and the REPLACE insert when false.
     * Both writes share one transaction, and the method returns true whenever it completes without
     * throwing.
     */
    @Transaction
    suspend fun updateMessagesWithTransaction(message1EntityPair : Pair<MessageEntity, Boolean>, message2EntityPair : Pair<MessageEntity, Boolean>) : Boolean {
        if (message1EntityPair.second) updateMessage(message1EntityPair.first) else insertMessage(message1EntityPair.first)
        if (message2EntityPair.second) updateMessage(message2EntityPair.first) else insertMessage(message2EntityPair.first)
        return true
    }

    /**
     * Renames message_id from rChatId to conversationId on rows matching chat_id and sender_id,
     * and returns the number of rows changed.
     */
    @Query("update chat_messages set message_id = :conversationId where chat_id = :acknowledgementKey and sender_id =:chatId and message_id=:rChatId")
    suspend fun updateChatIdWithAcknowledgementKey(acknowledgementKey: String, conversationId: String, chatId : String, rChatId : String): Int

    /**
     * This applies to every row in the table with that message_id, not only to one chat.
     */
    @Query("update chat_messages set message_id = :chatId where message_id=:previousChatId")
    suspend fun updateChatId(previousChatId : String, chatId : String): Int

    /**
     * Re-keys all rows of a wms_chat_id to the new value and returns the changed count.
     */
    @Query("update chat_messages set wms_chat_id = :wmsChatId where wms_chat_id=:previousChatId")
    suspend fun updateWmsChatId(previousChatId : String, wmsChatId : String): Int

    @Query("update chat_messages set type = :type where sender_id = :chatId and message_id=:messageId")
    suspend fun updateType(chatId : String, messageId : String?, type: String): Int

    /**
     * Status is stored as an Int; the defaults below use Message.Status ordinals.
     */
    @Query("update chat_messages set status = :status where chat_id =:chatId and message_id in (:messageIds)")
    suspend fun updateStatusWithChatId(chatId : String, messageIds : List<String>, status: Int): Int

    @Query("update chat_messages set status = :status where chat_id =:chatId and message_id =:messageId")
    suspend fun updateStatusWithChatId(chatId : String, messageId : String?, status: Int): Int

    /**
     * Applies the status to every row of that type under the chat_id.
     */
    @Query("update chat_messages set status = :status where chat_id =:acknowledgementKey and type =:messageType")
    suspend fun updateStatusWithAcknowledgementKey(acknowledgementKey : String, messageType : String, status: Int): Int

    @Query("update chat_messages set status = :status where chat_id =:conversationId and type =:messageType")
    suspend fun updateStatus(conversationId : String, messageType : String, status: Int): Int

    /**
     * Room matches the row by its primary key and returns 0 when no row has that key.
     */
    @Update
    suspend fun updateMessage(messageEntity : MessageEntity): Int

    @Query("DELETE FROM chat_messages where sender_id = :chatId and message_id = :messageId")
    suspend fun delete(chatId: String, messageId: String)

    /**
     * Counts rows rather than testing existence, so duplicate rows show up in the result.
     */
    @Query("SELECT count(message_id) FROM chat_messages where sender_id = :chatId and message_id = :messageId")
    suspend fun getMessageCount(chatId: String, messageId: String): Int

    /**
     * True only for exactly one match: 0 rows gives false, and 2 duplicate rows also give false.
     */
    suspend fun exists(chatId: String, messageId: String): Boolean = getMessageCount(chatId, messageId) == 1

    @Query("SELECT count(message_id) FROM chat_messages where sender_id = :chatId and type = :messageType")
    suspend fun getMessagesCount(chatId: String, messageType: String): Int

    @Query("DELETE FROM chat_messages where sender_id = :chatId")
    suspend fun delete(chatId: String)

    /**
     * The bound is inclusive, so a message whose clientTime equals time is deleted too.
     */
    @Query("DELETE FROM chat_messages where time_clientTime<=:time and sender_id = :chatId")
    suspend fun deleteMessages(chatId: String, time : Long)

    /**
     * Marks a single message only if its clientTime is not after time. The default status is the
     * ordinal of Message.Status.Sent, so reordering that enum changes the value stored.
     */
    @Query("UPDATE chat_messages set read_status=:isRead, status=:status where (sender_id = :chatId or chat_id = :conversationId) and message_id = :messageUId and time_clientTime<=:time")
    suspend fun updateReadStatus(chatId: String?, conversationId: String?, messageUId: String, time: Long, isRead: Boolean, status: Int = Message.Status.Sent.ordinal) : Int

    /**
     * Applies read state and status to every message of the sender up to and including time.
     */
    @Query("UPDATE chat_messages set read_status=:isRead, status=:status where time_clientTime<=:time and sender_id = :chatId")
    suspend fun updateReadStatus(chatId: String, time: Long, isRead: Boolean, status: Int = Message.Status.Sent.ordinal) : Int

    /**
     * A null status writes NULL to isTyping.
     */
    @Query("Update chat_messages set isTyping = :status where sender_id = :chatId and message_id = :messageId")
    suspend fun updateMessageTypingStatus(chatId: String, messageId: String, status: Boolean?): Int

    /**
     * The caller supplies the whole statement and its bindings, and the result is returned as an
     * Int.
     */
    @RawQuery
    @Transaction
    suspend fun stopTypingMessages(rawQuery : SupportSQLiteQuery) : Int

    /**
     * Same form as stopTypingMessages, without the transaction annotation.
     */
    @RawQuery
    suspend fun updateMessages(rawQuery: SupportSQLiteQuery): Int

    /**
     * Rewrites sender and display name on every row of that wms_chat_id.
     */
    @Query("UPDATE chat_messages SET sender=:sender, displayName=:displayName WHERE wms_chat_id=:wmsChatId")
    suspend fun updateDisplayNames(wmsChatId: String, sender: String, displayName: String)

    @Query("UPDATE chat_messages SET meta = :meta where message_id=:messageId and chat_id = :acknowledgementKey")
    suspend fun updateMeta(acknowledgementKey : String, messageId : String, meta: String)

    /**
     * A null extras value writes NULL into the column.
     */
    @Query("UPDATE chat_messages SET extras = :extras where message_id=:messageId and sender_id = :chatId")
    suspend fun updateExtras(chatId: String, messageId: String, extras: String?) : Int

    /**
     * Records the deletion flag and time on the row and does not remove it.
     */
    @Query("update chat_messages set is_deleted=:isDeleted, deleted_time=:deletedTime where sender_id = :chatId and message_id = :messageUID")
    suspend fun updateMessageAsDeleted(chatId: String, messageUID: String, isDeleted: Boolean, deletedTime: Long)

    @Query("update chat_messages set responded_message_id = :respondedMessage where sender_id=:chatId and message_id = :messageId")
    suspend fun updateRespondedMessage(chatId : String, messageId: String, respondedMessage : String) : Int

    /**
     * Counts a row when either typing flag is 1, matching it by chat_id or by sender_id.
     */
    @Query("select count(*) from chat_messages where (chat_id = :acknowledgementKey or sender_id = :chatId) and (isTyping = 1 or isCustomIsTyping = 1)")
    suspend fun getTypingMessagesCount(acknowledgementKey : String?, chatId : String?) : Long

    /**
     * Deletes with a caller-built statement and returns the result as an Int.
     */
    @RawQuery
    @Transaction
    suspend fun deleteMessages(sqLiteQuery : SupportSQLiteQuery): Int

    /**
     * The caller defines which rows count as pending and what they are set to.
     */
    @RawQuery
    @Transaction
    suspend fun failPendingMessages(rawQuery : SupportSQLiteQuery): Int

    /**
     * Returns the first column of the raw query's first row as a String, or null when no row is
     * returned.
     */
    @RawQuery
    suspend fun getCipherVersion(rawQuery : SupportSQLiteQuery): String?

    @Query("select max(chat_message_modified_time) from chat_messages where context_id=:chatId and chat_message_modified_time != '0'")
    suspend fun getLastModifiedTime(chatId: String): Long?

}
