/*
 * Reads and writes the visitor's stored messages through the messages DAO of the SDK's Room
 * database. Most calls go through safe, which runs the block, logs any exception and turns the
 * outcome into a SalesIQResult. A few list reads instead return an empty list when they fail.
 * Queries whose placeholder count or clauses vary are built at run time as SimpleSQLiteQuery with
 * bound arguments. Statuses are stored as Message.Status ordinals and types as Message.Type string
 * values. One shared instance is kept through getInstance.
 */
package com.zoho.livechat.android.modules.messages.data.local

import android.app.Application
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.containsReactions
import com.zoho.salesiqembed.ktx.formattedTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The stored messages of the visitor's conversations, in the SDK's Room database.
 */
internal class MessagesLocalDataSource private constructor(private val application: Application) {

    /**
     * A getter, so the DAO is fetched from DataModule on every access rather than held by this
     * object.
     */
    private val messagesDao: MessagesDao
        get() = DataModule.databaseInstance.messagesDao

    /**
     * Being inline lets the block call suspend DAO functions when the caller is itself a suspend
     * function.
     */
    private inline fun <T> safe(block: () -> T): SalesIQResult<T> =
        runCatching(block).onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    //#region reads

    suspend fun getMessage(
        conversationId: String?,
        chatId: String?,
        rChatId: String?,
        messageUID: String? = null,
        messageId: String? = null,
    ): SalesIQResult<MessageEntity?> = safe {
        messagesDao.getMessage(conversationId, chatId, rChatId, messageUID, messageId)
    }

    /**
     * The first or the last message of a conversation.
     */
    suspend fun getMessage(conversationId: String?, chatId: String?, isFirstMessage: Boolean): SalesIQResult<MessageEntity?> = safe {
        // ASC on server time picks the earliest message and DESC the latest. Only this word is put
        // into the SQL text; every value is bound.
        val order = if (isFirstMessage) "ASC" else "DESC"
        // A row matches on either conversation_id or sender_id, and load-more markers are left
        // out, so a marker is never returned as the first or last message.
        messagesDao.getMessage(
            SimpleSQLiteQuery(
                "SELECT * FROM ${MessageEntity.TABLE_NAME} WHERE (conversation_id = ? OR sender_id = ?) AND type != ? ORDER BY time_serverTime $order LIMIT 1",
                arrayOf(conversationId, chatId, Message.Type.LoadMore.stringValue)
            )
        )
    }

    suspend fun getMessageIfSending(
        conversationId: String?,
        chatId: String?,
        rChatId: String?,
        messageUID: String? = null,
        messageId: String? = null,
    ): SalesIQResult<MessageEntity?> = safe {
        // A message that is found but is in neither the Sending nor the WaitingForWms status gives
        // a successful null result.
        messagesDao.getMessageIfSending(conversationId, chatId, rChatId, messageUID, messageId)
            ?.takeIf { it.status == Message.Status.Sending.ordinal || it.status == Message.Status.WaitingForWms.ordinal }
    }

    fun getMessages(acknowledgementKey: String?, chatId: String): SalesIQResult<Flow<List<MessageEntity>>> = safe {
        // Each emission from the DAO maps a null list to an empty one, so collectors never see
        // null.
        messagesDao.getMessages(acknowledgementKey, chatId).map { it.orEmpty() }
    }

    fun getMessages(acknowledgementKey: String?, chatId: String?, type: Message.Type): SalesIQResult<Flow<List<MessageEntity>>> = safe {
        messagesDao.getMessages(acknowledgementKey, chatId, type.stringValue).map { it.orEmpty() }
    }

    /**
     * An empty list is returned both when nothing matches and when the query fails.
     */
    suspend fun getMessages(messageIds: List<String>): List<MessageEntity> =
        runCatching { messagesDao.getMessages(messageIds).orEmpty() }.onFailure { LiveChatUtil.log(it) }.getOrDefault(emptyList())

    suspend fun getMessages(acknowledgementKey: String): List<MessageEntity> =
        runCatching { messagesDao.getAllMessages(acknowledgementKey).orEmpty() }.onFailure { LiveChatUtil.log(it) }.getOrDefault(emptyList())

    /**
     * The chat's messages of the given types; the conversation id, when known, narrows them to
     * that conversation.
     */
    suspend fun getMessages(chatId: String, conversationId: String?, type: List<Message.Type>): List<MessageEntity> {
        // With no types there is nothing to match, so no query is run.
        if (type.isEmpty()) return emptyList()
        // For example, two types and conversation "c1" give "type IN (?,?) AND conversation_id =
        // ?" with the arguments [chatId, type1, type2, "c1"]. The arguments must follow the same
        // order as the placeholders.
        val typePlaceholders = type.joinToString(",") { "?" }
        val conversationClause = if (conversationId != null) " AND conversation_id = ?" else ""
        val arguments = (listOf<Any?>(chatId) + type.map { it.stringValue } + listOfNotNull(conversationId)).toTypedArray()
        return runCatching {
            messagesDao.getMessages(
                SimpleSQLiteQuery(
                    "SELECT * FROM ${MessageEntity.TABLE_NAME} WHERE sender_id = ? AND type IN ($typePlaceholders)$conversationClause",
                    arguments
                )
            )
        }.onFailure { LiveChatUtil.log(it) }.getOrDefault(emptyList())
    }

    suspend fun getMessagesList(acknowledgementKey: String?, chatId: String): SalesIQResult<List<MessageEntity>> = safe {
        messagesDao.getMessagesList(acknowledgementKey, chatId).orEmpty()
    }

    fun getLastMessages(): SalesIQResult<Flow<List<MessageEntity>>> = safe {
        messagesDao.getLastMessages().map { it.orEmpty() }
    }

    suspend fun getLastMessagesList(): SalesIQResult<List<MessageEntity>> = safe {
        messagesDao.getLastMessagesList().orEmpty()
    }

    suspend fun getLastMessage(acknowledgementKey: String?): SalesIQResult<MessageEntity?> = safe {
        messagesDao.getLastMessage(acknowledgementKey)
    }

    suspend fun getLastOperatorMessage(acknowledgementKey: String?): SalesIQResult<MessageEntity?> = safe {
        messagesDao.getLastOperatorMessage(acknowledgementKey)
    }

    suspend fun getLastMessageWithChatId(chatId: String?): SalesIQResult<MessageEntity?> = safe {
        messagesDao.getLastMessageWithChatId(chatId)
    }

    suspend fun getLastOperatorMessageWithChatId(chatId: String?): SalesIQResult<MessageEntity?> = safe {
        messagesDao.getLastOperatorMessageWithChatId(chatId)
    }

    suspend fun getMessagesCount(chatId: String, messageType: Message.Type): SalesIQResult<Int> = safe {
        messagesDao.getMessagesCount(chatId, messageType.stringValue)
    }

    suspend fun getTypingMessagesCount(acknowledgementKey: String?, chatId: String?): SalesIQResult<Long> = safe {
        messagesDao.getTypingMessagesCount(acknowledgementKey, chatId)
    }

    suspend fun getLastModifiedTime(chatId: String): SalesIQResult<Long?> = safe {
        messagesDao.getLastModifiedTime(chatId)
    }

    suspend fun isMessageExists(chatId: String, messageId: String): SalesIQResult<Boolean> = safe {
        messagesDao.exists(chatId, messageId)
    }

    //#endregion

    //#region writes

    /**
     * Stores a new message; with [addPreviousMessageTime] it keeps the time of the message before
     * it, so the chat can tell where a new day starts.
     */
    suspend fun insertMessage(messageEntity: MessageEntity, addPreviousMessageTime: Boolean = false): SalesIQResult<Unit> = safe {
        // withPreviousMessageTime reads the last stored message, so it has to run before the
        // insert; otherwise the new message would count as its own predecessor.
        messagesDao.insertMessage(withPreviousMessageTime(messageEntity, addPreviousMessageTime))
        // The DAO's return value is dropped, so the result carries Unit.
        Unit
    }

    suspend fun insertMessages(messages: List<MessageEntity>): SalesIQResult<Unit> = safe {
        messagesDao.insertMessages(messages)
    }

    /**
     * Replaces the stored message with the same id, or adds it when none is stored.
     */
    suspend fun updateMessage(message: MessageEntity, isInsertOrReplace: Boolean = false): SalesIQResult<Unit> = safe {
        // Looks for the stored row by acknowledgement key, chat id and message id.
        val storedMessage = messagesDao.getMessage(message.acknowledgementKey, message.chatId, message.messageId)
        if (storedMessage != null) {
            // Takes the stored row's id, so the update replaces that row and does not use the id
            // of the incoming object.
            messagesDao.updateMessage(message.copy(id = storedMessage.id))
        } else {
            // isInsertOrReplace matters only here: it decides whether the new row gets the
            // previous message's time.
            messagesDao.insertMessage(withPreviousMessageTime(message, isInsertOrReplace))
        }
        Unit
    }

    suspend fun updateMessagesWithTransaction(firstMessage: MessageEntity, secondMessage: MessageEntity): SalesIQResult<Boolean> = safe {
        // Both existence checks run before the DAO's transaction. Each message is paired with
        // whether it is already stored, and the DAO decides what to do with each pair.
        messagesDao.updateMessagesWithTransaction(
            firstMessage to messagesDao.exists(firstMessage.chatId, firstMessage.messageId),
            secondMessage to messagesDao.exists(secondMessage.chatId, secondMessage.messageId)
        )
    }

    private suspend fun withPreviousMessageTime(message: MessageEntity, addPreviousMessageTime: Boolean): MessageEntity {
        if (!addPreviousMessageTime) return message
        // Takes the last message of the same chat. If the chat has no messages yet, the previous
        // time becomes -1; for example, a chat whose last message has client time 5000 gives 5000.
        val lastMessage = messagesDao.getLastMessageWithChatId(message.chatId)
        return message.copy(time = message.time.copy(previousMessageTime = lastMessage?.time?.clientTime ?: -1L))
    }

    suspend fun updateStatus(chatId: String?, clientMessageId: String?, status: Message.Status): SalesIQResult<Unit> = safe {
        // The sender_id column is matched against the chat id, and the status is written as its
        // ordinal.
        messagesDao.updateMessages(
            SimpleSQLiteQuery(
                "UPDATE ${MessageEntity.TABLE_NAME} SET status = ? WHERE sender_id = ? AND message_id = ?",
                arrayOf<Any?>(status.ordinal, chatId, clientMessageId)
            )
        )
        Unit
    }

    suspend fun updateStatus(chatId: String, messageIds: List<String>, status: Message.Status): SalesIQResult<Unit> = safe {
        // Each id is updated by its own safe call, whose failure is logged and its result ignored.
        // The loop therefore goes on past any failure, and this call itself returns success.
        messageIds.forEach { updateStatus(chatId, it, status) }
    }

    suspend fun updateStatus(conversationId: String, messageType: Message.Type, status: Message.Status): SalesIQResult<Unit> = safe {
        messagesDao.updateStatus(conversationId, messageType.stringValue, status.ordinal)
        Unit
    }

    suspend fun updateReadStatus(chatId: String?, conversationId: String?, messageUId: String, isRead: Boolean): SalesIQResult<Unit> = safe {
        messagesDao.updateReadStatus(chatId, conversationId, messageUId, Long.MAX_VALUE, isRead)
        Unit
    }

    /**
     * Marks every message of the chat up to the time as read.
     */
    suspend fun updateRead(chatId: String, time: Long, read: Boolean): SalesIQResult<Unit> = safe {
        messagesDao.updateReadStatus(chatId, time, read)
        Unit
    }

    suspend fun updateMessageTypingStatus(chatId: String, messageId: String, status: Boolean?): SalesIQResult<Unit> = safe {
        messagesDao.updateMessageTypingStatus(chatId, messageId, status)
        Unit
    }

    suspend fun updateType(chatId: String, messageId: String, type: Message.Type): SalesIQResult<Unit> = safe {
        messagesDao.updateType(chatId, messageId, type.stringValue)
        Unit
    }

    suspend fun updateExtras(chatId: String, messageId: String, extras: String?): SalesIQResult<Unit> = safe {
        messagesDao.updateExtras(chatId, messageId, extras)
        Unit
    }

    suspend fun updateRespondedMessage(chatId: String, messageId: String, respondedMessage: String): SalesIQResult<Unit> = safe {
        messagesDao.updateRespondedMessage(chatId, messageId, respondedMessage)
        Unit
    }

    suspend fun updateDisplayNames(wmsChatId: String, senderId: String, displayName: String): SalesIQResult<Unit> = safe {
        // The name is stored as the JSON of Message.DisplayName, with a flag for whether it
        // contains reactions.
        messagesDao.updateDisplayNames(
            wmsChatId,
            senderId,
            DataModule.gson.toJson(Message.DisplayName(displayName, displayName.containsReactions()))
        )
    }

    suspend fun updateMessageAsDeleted(chatId: String, messageUID: String, isDeleted: Boolean, time: Long): SalesIQResult<Unit> = safe {
        messagesDao.updateMessageAsDeleted(chatId, messageUID, isDeleted, time)
    }

    /**
     * Moves the messages of a temporary chat id to the chat's real ids.
     */
    suspend fun updateChatId(previousChatId: String, wmsChatId: String, zuid: String?, recentWmsChatId: String?, name: String?): SalesIQResult<Unit> = safe {
        // Every message stored under the temporary id gets the new chat id in sender_id.
        messagesDao.updateMessages(
            SimpleSQLiteQuery(
                "UPDATE ${MessageEntity.TABLE_NAME} SET sender_id = ? WHERE sender_id = ?",
                arrayOf(wmsChatId, previousChatId)
            )
        )
        // updateWmsChatId is called only when a recent WMS chat id is given, and it is still keyed
        // by the previous chat id.
        recentWmsChatId?.let { messagesDao.updateWmsChatId(previousChatId, it) }
        Unit
    }

    //#endregion

    //#region deletes

    suspend fun deleteMessage(chatId: String, messageId: String): SalesIQResult<Unit> = safe {
        messagesDao.delete(chatId, messageId)
    }

    suspend fun deleteMessage(chatId: String, messageType: Message.Type): SalesIQResult<Unit> = safe {
        messagesDao.deleteByType(chatId, messageType.stringValue)
    }

    suspend fun deleteInTransaction(chatId: String, messageIds: List<String>): SalesIQResult<Unit> = safe {
        messagesDao.deleteInTransaction(chatId, messageIds)
    }

    /**
     * Deletes the chat's messages, keeping those whose files could not be removed.
     */
    suspend fun deleteMessages(chatId: String, undeletedFiles: List<String>): SalesIQResult<Unit> = safe {
        // For example, ["m1","m2"] give " AND message_id NOT IN (?,?)" with the arguments [chatId,
        // "m1", "m2"]. An empty list adds no clause, so all of the chat's messages are deleted.
        // The entries are compared with message_id, so they are message ids.
        val placeholders = undeletedFiles.joinToString(",") { "?" }
        val exceptClause = if (undeletedFiles.isEmpty()) "" else " AND message_id NOT IN ($placeholders)"
        messagesDao.deleteMessages(
            SimpleSQLiteQuery(
                "DELETE FROM ${MessageEntity.TABLE_NAME} WHERE sender_id = ?$exceptClause",
                (listOf<Any?>(chatId) + undeletedFiles).toTypedArray()
            )
        )
        Unit
    }

    /**
     * Messages still sending or uploading when sending stops are marked failed.
     */
    suspend fun failPendingMessages(chatId: String): SalesIQResult<Unit> = safe {
        // Sending, Uploading and WaitingForWms all become Failure, for this chat only.
        messagesDao.failPendingMessages(
            SimpleSQLiteQuery(
                "UPDATE ${MessageEntity.TABLE_NAME} SET status = ? WHERE sender_id = ? AND status IN (?, ?, ?)",
                arrayOf<Any?>(
                    Message.Status.Failure.ordinal,
                    chatId,
                    Message.Status.Sending.ordinal,
                    Message.Status.Uploading.ordinal,
                    Message.Status.WaitingForWms.ordinal
                )
            )
        )
        Unit
    }

    /**
     * Clears what an earlier run left behind: typing indicators and messages stuck as sending.
     */
    suspend fun resetRedundantData(): SalesIQResult<Unit> = safe {
        // No chat filter is applied: typing flags are cleared across every chat.
        messagesDao.stopTypingMessages(
            SimpleSQLiteQuery("UPDATE ${MessageEntity.TABLE_NAME} SET isTyping = 0, isCustomIsTyping = 0 WHERE isTyping = 1 OR isCustomIsTyping = 1")
        )
        // Does the same as failPendingMessages, but across all chats.
        messagesDao.failPendingMessages(
            SimpleSQLiteQuery(
                "UPDATE ${MessageEntity.TABLE_NAME} SET status = ? WHERE status IN (?, ?, ?)",
                arrayOf(Message.Status.Failure.ordinal, Message.Status.Sending.ordinal, Message.Status.Uploading.ordinal, Message.Status.WaitingForWms.ordinal)
            )
        )
        Unit
    }

    //#endregion

    //#region load more markers

    private fun createLoadMoreMessage(chatId: String, time: Long): MessageEntity = MessageEntity(
        chatId = chatId,
        messageId = "load_more_$time",
        type = Message.Type.LoadMore.stringValue,
        status = Message.Status.Sent.ordinal,
        time = MessageEntity.Time(serverTime = time, clientTime = time, formattedClientTime = time.formattedTime()),
    )

    /**
     * createLoadMoreMessage is passed as the factory for markers. Each marker is of type LoadMore
     * and has the id "load_more_" followed by its time, so time 5000 gives "load_more_5000".
     */
    suspend fun refreshLoadMoreMessagesInLocalDatabase(chatId: String, syncedTimeList: List<Long>?): SalesIQResult<Unit> = safe {
        messagesDao.refreshLoadMoreMessagesInLocalDatabase(chatId, syncedTimeList, ::createLoadMoreMessage)
    }

    suspend fun refreshLoadMoreMessagesAndInsertMessages(chatId: String, messages: List<MessageEntity>, unSyncedTimeList: List<Long>?): SalesIQResult<Unit> = safe {
        // Markers and the new messages are handed to the DAO together in a single call, with the
        // same marker factory.
        messagesDao.refreshLoadMoreAndInsertMessages(chatId, unSyncedTimeList, messages, ::createLoadMoreMessage)
    }

    //#endregion

    companion object {
        private var instance: MessagesLocalDataSource? = null
        private val lock = Any()

        /**
         * The application argument is used only on the first call, which builds the instance. Its
         * default needs MobilistenInitProvider.application() to be non-null when no argument is
         * passed.
         */
        fun getInstance(application: Application = MobilistenInitProvider.application()!!): MessagesLocalDataSource = synchronized(lock) {
            instance ?: MessagesLocalDataSource(application).also { instance = it }
        }
    }
}
