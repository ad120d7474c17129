/*
 * Stores chats, messages, knowledge base articles and in-app notifications as rows of the SDK's
 * provider tables, and reads chats back, through a ContentResolver. Each sync first updates the
 * row matching a unique key (chat id, message id or article id) and inserts only when no row
 * changed, so repeated syncs keep one row per key. Reads query the conversation table and turn
 * each cursor row into a SalesIQChat with getSalesIQChat, the inverse of the private
 * toContentValues. Each resolver call runs inside runCatching and logs failures instead of
 * throwing, so callers see only an empty result or no effect.
 */
package com.zoho.livechat.android.provider

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.zoho.livechat.android.messaging.wms.common.HttpDataWraper
import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.models.SalesIQMessage
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.provider.ZohoLDContract.ChatConversation as Conversation

/**
 * Reads and writes the provider tables of [ZohoLDContract].
 */
object CursorUtility {

    /**
     * Gson that writes field names in lower case with underscores; it is used only for the MSGMETA
     * column, while the other JSON columns go through DataModule.gson. It is built on first use.
     */
    private val metaGson by lazy {
        GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    }

    /**
     * Looked up on each access from the application held by MobilistenInitProvider; it is null
     * until that application is known.
     */
    private val contentResolver: ContentResolver?
        get() = MobilistenInitProvider.application()?.contentResolver

    /**
     * Does nothing when no application is known yet.
     */
    fun syncConversation(chat: SalesIQChat?) {
        contentResolver?.let { syncConversation(it, chat) }
    }

    /**
     * Updates the conversation row of the chat id, or adds one when none exists.
     */
    fun syncConversation(contentResolver: ContentResolver, chat: SalesIQChat?) {
        // A chat without a chat id is not stored, because the chat id is the key the row is
        // updated by.
        val chatId = chat?.chid ?: return
        runCatching {
            val values = chat.toContentValues()
            // The update writes every column from the chat, nulls included, so a field left unset
            // on the chat clears the stored value.
            val updated = contentResolver.update(Conversation.contenturi, values, "${Conversation.CHATID}=?", arrayOf(chatId))
            // No row had this chat id, so one is added; CHATID is unique and the provider inserts
            // with replace-on-conflict, so an insert that races another sync replaces that row
            // rather than duplicating it.
            if (updated <= 0) {
                contentResolver.insert(Conversation.contenturi, values)
            }
        }.onFailure { LiveChatUtil.log(it) }
    }

    /**
     * Deletes a conversation found by its conversation id or chat id, and its stored messages
     * when asked.
     */
    fun deleteConversation(
        contentResolver: ContentResolver,
        convId: String?,
        chid: String?,
        deleteMessages: Boolean,
        notifyChange: Boolean
    ) {
        runCatching {
            // The chat id wins when both ids are given; with neither, the return leaves
            // deleteConversation without deleting anything.
            val (selection, args) = when {
                chid != null -> "${Conversation.CHATID}=?" to arrayOf(chid)
                convId != null -> "${Conversation.CONVID}=?" to arrayOf(convId)
                else -> return
            }
            contentResolver.delete(Conversation.contenturi, selection, args)
            if (deleteMessages) {
                // The same selection works on the message table because it also has CHATID and
                // CONVID columns.
                contentResolver.delete(ZohoLDContract.ChatMessage.contenturi, selection, args)
            }
            if (notifyChange) {
                // Sent even when nothing was deleted; the provider itself notifies only when rows
                // were removed.
                contentResolver.notifyChange(Conversation.contenturi, null)
            }
        }.onFailure { LiveChatUtil.log(it) }
    }

    /**
     * Sorts newest last-message time first unless another order, or null for table order, is
     * passed. Gives an empty list when no application is known, the query returns no cursor, or it
     * fails.
     */
    fun getConversations(selection: String?, selectionArgs: Array<String>?, sortOrder: String? = "${Conversation.LMTIME} DESC"): List<SalesIQChat> {
        val resolver = contentResolver ?: return emptyList()
        return runCatching {
            // use closes the cursor whether the loop finishes or throws.
            resolver.query(Conversation.contenturi, null, selection, selectionArgs, sortOrder)?.use { cursor ->
                val chats = mutableListOf<SalesIQChat>()
                while (cursor.moveToNext()) {
                    chats.add(getSalesIQChat(cursor))
                }
                chats
            } ?: emptyList()
        }.onFailure { LiveChatUtil.log(it) }.getOrDefault(emptyList())
    }

    /**
     * Returns only the first match, in table order since no sort is passed; for example
     * getConversation("CHATID=?", id) finds the chat with that id.
     */
    fun getConversation(selection: String, vararg selectionArgs: String): SalesIQChat? =
        getConversations(selection, arrayOf(*selectionArgs), null).firstOrNull()

    fun getSalesIQChat(cursor: Cursor): SalesIQChat {
        // Columns are looked up by name so a cursor without some columns still converts: a missing
        // text column gives null, a missing number 0 and a missing flag false.
        fun string(column: String) = cursor.getColumnIndex(column).takeIf { it >= 0 }?.let { cursor.getString(it) }
        fun long(column: String) = cursor.getColumnIndex(column).takeIf { it >= 0 }?.let { cursor.getLong(it) } ?: 0L
        fun int(column: String) = cursor.getColumnIndex(column).takeIf { it >= 0 }?.let { cursor.getInt(it) } ?: 0
        return SalesIQChat(
            string(Conversation.CONVID),
            string(Conversation.CHATID),
            string(Conversation.VISITORID),
            long(Conversation.LMTIME),
            int(Conversation.STATUS),
            SalesIQChat.Type.from(string(Conversation.CHAT_TYPE))
        ).apply {
            rchatid = string(Conversation.RCHATID)
            visitid = string(Conversation.VISITID)
            wmsChatId = string(Conversation.WMS_CHAT_ID)
            deptid = string(Conversation.DEPTID)
            departmentName = string(Conversation.DEPTNAME)
            question = string(Conversation.QUESTION)
            draft = string(Conversation.DRAFT)
            unreadCount = int(Conversation.UNREAD_COUNT)
            attenderName = string(Conversation.ATTENDER)
            attenderid = string(Conversation.ATTENDER_ID)
            attenderEmail = string(Conversation.ATTENDER_EMAIL)
            attenderImgkey = string(Conversation.ATTENDER_IMGKEY)
            // Flags are stored as 1 or 0; any value other than 1 reads as false.
            isBotAttender = int(Conversation.IS_BOT_ATTENDER) == 1
            isTriggeredChat = int(Conversation.IS_TRIGGERED_CHAT) == 1
            isAttenderCallEnabled = int(Conversation.IS_CALL_ENABLED_FOR_ATTENDER) == 1
            queuePosition = int(Conversation.QUEUEPOSITION)
            queueStartTime = long(Conversation.QUEUE_START_TIME)
            queueEndTime = long(Conversation.QUEUE_END_TIME)
            // SHOW_QUEUE is written from canShowQueue() and read back through setShowQueue.
            setShowQueue(int(Conversation.SHOW_QUEUE) == 1)
            timerStartTime = long(Conversation.TIMER_START_TIME)
            timerEndTime = long(Conversation.TIMER_END_TIME)
            waitingTimerStartTime = long(Conversation.WAITING_TIMER_START_TIME)
            missedTime = long(Conversation.MISSED_TIME)
            chatLastInitiatedTime = long(Conversation.LAST_INITIATED_TIME)
            showOperatorImage = int(Conversation.SHOW_OPERATOR_IMAGE) == 1
            // Extras JSON that does not parse leaves extras null instead of failing the whole row.
            extras = string(Conversation.EXTRAS)?.let {
                runCatching { DataModule.gson.fromJson(it, SalesIQChat.Extras::class.java) }.getOrNull()
            }
        }
    }

    /**
     * Column for column the inverse of getSalesIQChat: flags become 1 or 0, the type its value
     * string (read back with SalesIQChat.Type.from), and extras JSON through DataModule.gson, the
     * same Gson the read side parses with.
     */
    private fun SalesIQChat.toContentValues() = ContentValues().apply {
        put(Conversation.CONVID, convID)
        put(Conversation.CHATID, chid)
        put(Conversation.VISITORID, visitorid)
        put(Conversation.RCHATID, rchatid)
        put(Conversation.VISITID, visitid)
        put(Conversation.WMS_CHAT_ID, wmsChatId)
        put(Conversation.DEPTID, deptid)
        put(Conversation.DEPTNAME, departmentName)
        put(Conversation.STATUS, status)
        put(Conversation.CHAT_TYPE, type?.value)
        put(Conversation.QUESTION, question)
        put(Conversation.DRAFT, draft)
        put(Conversation.LMTIME, lastmsgtime)
        put(Conversation.UNREAD_COUNT, unreadCount)
        put(Conversation.ATTENDER, attenderName)
        put(Conversation.ATTENDER_ID, attenderid)
        put(Conversation.ATTENDER_EMAIL, attenderEmail)
        put(Conversation.ATTENDER_IMGKEY, attenderImgkey)
        put(Conversation.IS_BOT_ATTENDER, if (isBotAttender) 1 else 0)
        put(Conversation.IS_TRIGGERED_CHAT, if (isTriggeredChat) 1 else 0)
        put(Conversation.IS_CALL_ENABLED_FOR_ATTENDER, if (isAttenderCallEnabled) 1 else 0)
        put(Conversation.QUEUEPOSITION, queuePosition)
        put(Conversation.QUEUE_START_TIME, queueStartTime)
        put(Conversation.QUEUE_END_TIME, queueEndTime)
        put(Conversation.SHOW_QUEUE, if (canShowQueue()) 1 else 0)
        put(Conversation.TIMER_START_TIME, timerStartTime)
        put(Conversation.TIMER_END_TIME, timerEndTime)
        put(Conversation.WAITING_TIMER_START_TIME, waitingTimerStartTime)
        put(Conversation.MISSED_TIME, missedTime)
        put(Conversation.LAST_INITIATED_TIME, chatLastInitiatedTime)
        put(Conversation.SHOW_OPERATOR_IMAGE, if (showOperatorImage) 1 else 0)
        put(Conversation.EXTRAS, extras?.let { DataModule.gson.toJson(it) })
    }

    /**
     * Column names here are literals and must match the ChatMessage CREATE statement in
     * ZohoLDContract.
     */
    private fun SalesIQMessage.toContentValues() = ContentValues().apply {
        put("CHATID", chid)
        put("CONVID", convID)
        put("SENDER", sender)
        put("DNAME", dname)
        put("MSGID", msgid)
        put("STIME", stime)
        put("CTIME", ctime)
        put("TYPE", mtype)
        put("STATUS", status)
        put("TEXT", text)
        put("IS_BOT", if (isBot) 1 else 0)
        put("RESPONDED_VALUE", respondedValue?.let { HttpDataWraper.getString(it) })
        // Attachment info goes to META through DataModule.gson, whereas meta info below uses the
        // underscore-naming metaGson.
        put("META", attachmentInfo?.let { DataModule.gson.toJson(it) })
        put("MSGMETA", metaInfo?.let { metaGson.toJson(it) })
    }

    fun insertMessage(contentResolver: ContentResolver, message: SalesIQMessage) {
        // A plain insert; MSGID is unique and the provider replaces on conflict, so a stored
        // message with the same id is removed and stored again as a new row.
        runCatching { contentResolver.insert(ZohoLDContract.ChatMessage.contenturi, message.toContentValues()) }
            .onFailure { LiveChatUtil.log(it) }
    }

    /**
     * Updates the stored message with the same message id, or adds it.
     */
    fun syncMessage(contentResolver: ContentResolver, message: SalesIQMessage) {
        runCatching {
            val values = message.toContentValues()
            // The message id is the key, matching the unique MSGID column of the message table.
            val updated = contentResolver.update(ZohoLDContract.ChatMessage.contenturi, values, "MSGID=?", arrayOf(message.msgid))
            if (updated <= 0) {
                contentResolver.insert(ZohoLDContract.ChatMessage.contenturi, values)
            }
        }.onFailure { LiveChatUtil.log(it) }
    }

    fun syncArticles(contentResolver: ContentResolver, article: SalesIQArticle) {
        runCatching {
            val values = ContentValues().apply {
                // ENABLED is never written here, so an inserted article gets its default of 1 and
                // an update leaves the stored value.
                put("ARTICLE_ID", article.id)
                put("CATEGORY_ID", article.categoryId)
                put("CATEGORY_NAME", article.categoryName)
                put("TITLE", article.title)
                put("VIEWS", article.views)
                put("LIKES", article.likes)
                put("DISLIKES", article.dislikes)
                put("MODIFIED_TIME", article.modifiedTime)
            }
            // Update first by ARTICLE_ID, insert only when no row matched, as for chats and
            // messages.
            val updated = contentResolver.update(ZohoLDContract.Articles.contenturi, values, "ARTICLE_ID=?", arrayOf(article.id))
            if (updated <= 0) {
                contentResolver.insert(ZohoLDContract.Articles.contenturi, values)
            }
        }.onFailure { LiveChatUtil.log(it) }
    }

    /**
     * Keeps a notification shown in the app for a message, so unread messages can be listed
     * and cleared per chat.
     */
    @JvmOverloads
    fun insertPushNotification(
        pevContentResolver: ContentResolver,
        chid: String?,
        sender: String?,
        senderName: String?,
        nottype: ZohoLDContract.NOTTYPE,
        channel: String?,
        messageUID: String?,
        message: String?,
        messageType: String?,
        auid: String?,
        date: Long,
        isEdited: Boolean = false,
        isDeleted: Boolean = false,
    ) {
        runCatching {
            val values = ContentValues().apply {
                put("CHATID", chid)
                put("SENDER", sender)
                put("DNAME", senderName)
                // The enum is stored by its number: 1 for WMS, 2 for PUSH.
                put("NOTTYPE", nottype.value())
                put("CHANNEL", channel)
                put("MSGUID", messageUID)
                put("MESSAGE", message)
                put("MSGTYPE", messageType)
                put("AUID", auid)
                put("TIME", date)
                put("IS_EDITED", if (isEdited) 1 else 0)
                put("IS_DELETED", if (isDeleted) 1 else 0)
            }
            // Every call adds a row; the table has no unique column, so the same message notified
            // twice is stored twice until deleted.
            pevContentResolver.insert(ZohoLDContract.PushNotification.contenturi, values)
        }.onFailure { LiveChatUtil.log(it) }
    }

    fun deletePushNotifications(contentResolver: ContentResolver, chid: String?) {
        runCatching {
            // A null chat id removes the notifications of every chat.
            if (chid == null) {
                contentResolver.delete(ZohoLDContract.PushNotification.contenturi, null, null)
            } else {
                contentResolver.delete(ZohoLDContract.PushNotification.contenturi, "CHATID=?", arrayOf(chid))
            }
        }.onFailure { LiveChatUtil.log(it) }
    }
}
