/*
 * Defines the Room row of the chat_messages table, one per stored message, with nested objects
 * kept as text columns and the three times plus the formatted time embedded as columns prefixed
 * "time_" (for example time_serverTime and time_clientTime). Several property names differ from
 * their columns: acknowledgementKey is stored in chat_id and chatId in sender_id, so queries must
 * use the column names. The unique index on sender_id and message_id lets only one row exist per
 * pair, and inserting a second row with the same pair breaks that constraint. A null id lets Room
 * assign the next key.
 */
package com.zoho.livechat.android.modules.messages.data.local.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A stored message of a conversation. Objects such as the attachment, meta and extras are kept
 * as JSON text.
 */
@Keep
@Entity(
    tableName = MessageEntity.TABLE_NAME,
    indices = [Index(value = ["sender_id", "message_id"], unique = true)]
)
/**
 * chatId, messageId, type, status and time have no defaults, so every row must carry them; all
 * other columns may stay null.
 */
data class MessageEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long? = null,
    @ColumnInfo(name = "chat_id") val acknowledgementKey: String? = null,
    @ColumnInfo(name = "conversation_id") val conversationId: String? = null,
    @ColumnInfo(name = "sender_id") val chatId: String,
    @ColumnInfo(name = "wms_chat_id") val wmsChatId: String? = null,
    @ColumnInfo(name = "message_id") val messageId: String,
    @ColumnInfo(name = "message_uid") val messageUID: String? = null,
    @ColumnInfo(name = "sequence_id") val sequenceId: Long? = null,
    @ColumnInfo(name = "sender") val sender: String? = null,
    @ColumnInfo(name = "displayName") val displayName: String? = null,
    @ColumnInfo(name = "type") val type: String,
    @ColumnInfo(name = "status") val status: Int,
    @ColumnInfo(name = "content") val content: String? = null,
    @ColumnInfo(name = "content_html") val contentHtml: String? = null,
    @ColumnInfo(name = "attachment") val attachment: String? = null,
    @ColumnInfo(name = "meta") val meta: String? = null,
    @ColumnInfo(name = "extras") val extras: String? = null,
    @ColumnInfo(name = "responded_message_id") val respondedMessage: String? = null,
    @ColumnInfo(name = "reply_to") val replyTo: String? = null,
    @ColumnInfo(name = "info_message") val infoMessage: String? = null,
    @ColumnInfo(name = "mode") val mode: String? = null,
    @ColumnInfo(name = "comment") val comment: String? = null,
    @Embedded(prefix = "time_") val time: Time,
    @ColumnInfo(name = "read_status") val readStatus: Boolean? = null,
    @ColumnInfo(name = "isTyping") val isTyping: Boolean? = null,
    @ColumnInfo(name = "isCustomIsTyping") val isBotTyping: Boolean? = null,
    @ColumnInfo(name = "is_bot") val isBot: Boolean? = null,
    @ColumnInfo(name = "is_edited") val isEdited: Boolean? = null,
    @ColumnInfo(name = "is_deleted") val isDeleted: Boolean? = null,
    @ColumnInfo(name = "deleted_time") val deletedTime: Long? = null,
    @ColumnInfo(name = "is_right_aligned") val isRightAligned: Boolean? = null,
    @ColumnInfo(name = "date_label") val dateLabel: String? = null,
    @ColumnInfo(name = "context_id") val contextId: String? = null,
    @ColumnInfo(name = "chat_message_modified_time") val lastModifiedTime: Long? = null,
) {

    /**
     * Times of a message: as the server stamped it, as the device shows it, and of the message
     * before it (-1 for none, -2 to force a date label).
     */
    @Keep
    data class Time(
        @ColumnInfo(name = "serverTime") val serverTime: Long = 0,
        @ColumnInfo(name = "clientTime") val clientTime: Long = 0,
        @ColumnInfo(name = "previousMessageTime") val previousMessageTime: Long = 0,
        @ColumnInfo(name = "formattedClientTime") val formattedClientTime: String? = null,
    )

    // Both the @Entity annotation and any caller naming the table read this one constant, so they
    // cannot drift apart.
    companion object {
        /**
         * Changing this value makes Room use a new table, and rows already stored under the old
         * name would no longer be read.
         */
        const val TABLE_NAME = "chat_messages"
    }
}
