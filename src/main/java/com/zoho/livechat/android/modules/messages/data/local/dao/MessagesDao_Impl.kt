/*
 * Stores, finds, updates and deletes chat message rows in the chat_messages table for MessagesDao,
 * converting between table rows and MessageEntity objects. Whole entities are written through
 * three adapter fields that share one column order: an insert that replaces a clashing row, an
 * insert that skips it, and an update that finds the row by id. The other methods prepare a
 * statement on a connection lent by Room, bind arguments from index 1 in the order the
 * placeholders appear in the SQL, step through the result and close the statement in a finally
 * block. Suspend methods run through performSuspending with a read-only flag and a transaction
 * flag, the three Flow methods rerun their query after every change to chat_messages, and six
 * methods run MessagesDao's default bodies inside one transaction. The entity field
 * acknowledgementKey is stored in column chat_id and chatId is stored in column sender_id, so any
 * value compared with chat_id is matched against stored acknowledgement keys.
 */
package com.zoho.livechat.android.modules.messages.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.RoomSQLiteQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull

/**
 * Implements MessagesDao for the database passed to the constructor. That database is the only
 * state the methods share. Each call borrows a connection from it for the length of one
 * performSuspending, createFlow or performInTransactionSuspending block, so no statement or
 * connection outlives the method that opened it, and two calls never share a prepared statement.
 */
internal class MessagesDao_Impl(
  __db: RoomDatabase,
) : MessagesDao {
  /**
   * Set once in the init block and never reassigned. The adapter fields are initialised before it,
   * in declaration order, but none of them reads it, so that order does not matter to them; every
   * method body reads it to get a connection.
   */
  private val __db: RoomDatabase

  /**
   * Used by insertMessage. With INSERT OR REPLACE, a new row that clashes with an existing row on
   * a unique or primary key makes SQLite delete the old row and write the new one. The insert
   * therefore does not fail on a duplicate key, and whatever the old row held is gone rather than
   * merged with the new values.
   */
  private val __insertAdapterOfMessageEntityReplace: EntityInsertAdapter<MessageEntity> = object : EntityInsertAdapter<MessageEntity>() {
    // The id placeholder is wrapped in nullif(?, 0), so an entity id of 0 reaches the table as
    // NULL, exactly like a null id; when id is the integer primary key, SQLite then picks a new
    // row id. Example: id 0 binds 0, nullif yields NULL and the row gets a fresh id, while id 15
    // writes row 15 or replaces the row already there. The remaining 36 placeholders follow the
    // column list one to one.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `chat_messages` (`id`,`chat_id`,`conversation_id`,`sender_id`,`wms_chat_id`,`message_id`,`message_uid`,`sequence_id`,`sender`,`displayName`,`type`,`status`,`content`,`content_html`,`attachment`,`meta`,`extras`,`responded_message_id`,`reply_to`,`info_message`,`mode`,`comment`,`time_serverTime`,`time_clientTime`,`time_previousMessageTime`,`time_formattedClientTime`,`read_status`,`isTyping`,`isCustomIsTyping`,`is_bot`,`is_edited`,`is_deleted`,`deleted_time`,`is_right_aligned`,`date_label`,`context_id`,`chat_message_modified_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Binds the 37 values strictly by position, so each index here must match the place of its
    // column in createQuery; an index that drifts would store a value in the wrong column with no
    // error as long as SQLite accepts the type. Nullable fields become NULL, Boolean flags become
    // 1 or 0, and the embedded time object fills positions 23 to 26.
    protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
      // A null id binds NULL. Together with nullif in the SQL, both null and 0 end up as NULL in
      // the id column, so callers need not tell the two apart before inserting.
      val _tmp1: Long? = entity.id
      if (_tmp1 == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmp1)
      }
      // Position 2 is the chat_id column, and it receives acknowledgementKey, not chatId. Every
      // reader below maps chat_id back into acknowledgementKey, so the pairing holds both ways,
      // and any query that filters on chat_id is matching acknowledgement keys.
      val _tmp2: String? = entity.acknowledgementKey
      if (_tmp2 == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp2)
      }
      val _tmp3: String? = entity.conversationId
      if (_tmp3 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp3)
      }
      // chatId is non-null and goes to position 4, the sender_id column, with no null branch.
      // delete, deleteByType, getMessageCount, updateType and the other single-chat methods filter
      // sender_id by this same value, so a message inserted under one chatId is only found by
      // those methods with that chatId.
      statement.bindText(4, entity.chatId)
      val _tmp5: String? = entity.wmsChatId
      if (_tmp5 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp5)
      }
      // messageId is non-null and fills message_id. Most lookups, status changes, deletes and the
      // nested max queries match on this column, so two entities with the same messageId under the
      // same chat are found together by those methods.
      statement.bindText(6, entity.messageId)
      val _tmp7: String? = entity.messageUID
      if (_tmp7 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp7)
      }
      val _tmp8: Long? = entity.sequenceId
      if (_tmp8 == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmp8)
      }
      val _tmp9: String? = entity.sender
      if (_tmp9 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp9)
      }
      val _tmp10: String? = entity.displayName
      if (_tmp10 == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmp10)
      }
      // type and status have no null branch. status is an Int widened to Long for SQLite and
      // narrowed back with toInt() when read, so a value in the Int range comes back unchanged;
      // for example status 3 is stored as 3 and read as 3.
      statement.bindText(11, entity.type)
      statement.bindLong(12, entity.status.toLong())
      val _tmp13: String? = entity.content
      if (_tmp13 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp13)
      }
      val _tmp14: String? = entity.contentHtml
      if (_tmp14 == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmp14)
      }
      val _tmp15: String? = entity.attachment
      if (_tmp15 == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmp15)
      }
      val _tmp16: String? = entity.meta
      if (_tmp16 == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmp16)
      }
      val _tmp17: String? = entity.extras
      if (_tmp17 == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmp17)
      }
      val _tmp18: String? = entity.respondedMessage
      if (_tmp18 == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmp18)
      }
      val _tmp19: String? = entity.replyTo
      if (_tmp19 == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmp19)
      }
      val _tmp20: String? = entity.infoMessage
      if (_tmp20 == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmp20)
      }
      val _tmp21: String? = entity.mode
      if (_tmp21 == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmp21)
      }
      val _tmp22: String? = entity.comment
      if (_tmp22 == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmp22)
      }
      // The three Long parts of the time object are always bound as values, never NULL.
      // time_clientTime is the sort key of the two-key and typed queries and the inclusive cutoff
      // column for deleteMessages and both updateReadStatus methods.
      statement.bindLong(23, entity.time.serverTime)
      statement.bindLong(24, entity.time.clientTime)
      statement.bindLong(25, entity.time.previousMessageTime)
      // formattedClientTime is the only nullable part of the time object and the only part stored
      // as text; the other three are numbers.
      val _tmp26: String? = entity.time.formattedClientTime
      if (_tmp26 == null) {
        statement.bindNull(26)
      } else {
        statement.bindText(26, _tmp26)
      }
      // Nullable Booleans keep three states in the column: NULL when unknown, 0 for false and 1
      // for true. The readers below turn any non-zero number back into true and NULL back into
      // null, so a round trip keeps all three states.
      val _tmp27: Boolean? = entity.readStatus
      if (_tmp27 == null) {
        statement.bindNull(27)
      } else {
        statement.bindLong(27, if (_tmp27) 1L else 0L)
      }
      val _tmp28: Boolean? = entity.isTyping
      if (_tmp28 == null) {
        statement.bindNull(28)
      } else {
        statement.bindLong(28, if (_tmp28) 1L else 0L)
      }
      val _tmp29: Boolean? = entity.isBotTyping
      if (_tmp29 == null) {
        statement.bindNull(29)
      } else {
        statement.bindLong(29, if (_tmp29) 1L else 0L)
      }
      val _tmp30: Boolean? = entity.isBot
      if (_tmp30 == null) {
        statement.bindNull(30)
      } else {
        statement.bindLong(30, if (_tmp30) 1L else 0L)
      }
      val _tmp31: Boolean? = entity.isEdited
      if (_tmp31 == null) {
        statement.bindNull(31)
      } else {
        statement.bindLong(31, if (_tmp31) 1L else 0L)
      }
      val _tmp32: Boolean? = entity.isDeleted
      if (_tmp32 == null) {
        statement.bindNull(32)
      } else {
        statement.bindLong(32, if (_tmp32) 1L else 0L)
      }
      // deletedTime is its own nullable column next to the is_deleted flag. updateMessageAsDeleted
      // writes both in one statement, while this adapter writes whatever the entity carries, even
      // a time with the flag unset.
      val _tmp33: Long? = entity.deletedTime
      if (_tmp33 == null) {
        statement.bindNull(33)
      } else {
        statement.bindLong(33, _tmp33)
      }
      val _tmp34: Boolean? = entity.isRightAligned
      if (_tmp34 == null) {
        statement.bindNull(34)
      } else {
        statement.bindLong(34, if (_tmp34) 1L else 0L)
      }
      val _tmp35: String? = entity.dateLabel
      if (_tmp35 == null) {
        statement.bindNull(35)
      } else {
        statement.bindText(35, _tmp35)
      }
      // contextId fills context_id, the column getLastModifiedTime filters on when it looks for
      // the latest modification time.
      val _tmp36: String? = entity.contextId
      if (_tmp36 == null) {
        statement.bindNull(36)
      } else {
        statement.bindText(36, _tmp36)
      }
      // lastModifiedTime is the last of the 37 values and goes to chat_message_modified_time;
      // getLastModifiedTime takes the maximum of this column over one context id.
      val _tmp37: Long? = entity.lastModifiedTime
      if (_tmp37 == null) {
        statement.bindNull(37)
      } else {
        statement.bindLong(37, _tmp37)
      }
    }
  }

  /**
   * Used by insertMessageWithoutConflict. INSERT OR IGNORE keeps an existing clashing row as it is
   * and drops the new one without an error, so inserting the same message twice leaves the first
   * copy in place with its original values.
   */
  private val __insertAdapterOfMessageEntityIgnore: EntityInsertAdapter<MessageEntity> = object : EntityInsertAdapter<MessageEntity>() {
    // Same column list and the same nullif wrapper on id as the replace adapter; only the conflict
    // clause differs. A column added or removed must therefore be changed in both insert strings,
    // both bind methods and the update adapter together, or the three would write different
    // shapes.
    protected override fun createQuery(): String = "INSERT OR IGNORE INTO `chat_messages` (`id`,`chat_id`,`conversation_id`,`sender_id`,`wms_chat_id`,`message_id`,`message_uid`,`sequence_id`,`sender`,`displayName`,`type`,`status`,`content`,`content_html`,`attachment`,`meta`,`extras`,`responded_message_id`,`reply_to`,`info_message`,`mode`,`comment`,`time_serverTime`,`time_clientTime`,`time_previousMessageTime`,`time_formattedClientTime`,`read_status`,`isTyping`,`isCustomIsTyping`,`is_bot`,`is_edited`,`is_deleted`,`deleted_time`,`is_right_aligned`,`date_label`,`context_id`,`chat_message_modified_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Mirrors the replace adapter's bind order position for position. The two must stay identical,
    // because the SQL of both adapters names the columns in the same sequence and the indexes
    // below are tied to that sequence.
    protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
      val _tmp1: Long? = entity.id
      if (_tmp1 == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmp1)
      }
      val _tmp2: String? = entity.acknowledgementKey
      if (_tmp2 == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp2)
      }
      val _tmp3: String? = entity.conversationId
      if (_tmp3 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp3)
      }
      statement.bindText(4, entity.chatId)
      val _tmp5: String? = entity.wmsChatId
      if (_tmp5 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp5)
      }
      statement.bindText(6, entity.messageId)
      val _tmp7: String? = entity.messageUID
      if (_tmp7 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp7)
      }
      val _tmp8: Long? = entity.sequenceId
      if (_tmp8 == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmp8)
      }
      val _tmp9: String? = entity.sender
      if (_tmp9 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp9)
      }
      val _tmp10: String? = entity.displayName
      if (_tmp10 == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmp10)
      }
      statement.bindText(11, entity.type)
      statement.bindLong(12, entity.status.toLong())
      val _tmp13: String? = entity.content
      if (_tmp13 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp13)
      }
      val _tmp14: String? = entity.contentHtml
      if (_tmp14 == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmp14)
      }
      val _tmp15: String? = entity.attachment
      if (_tmp15 == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmp15)
      }
      val _tmp16: String? = entity.meta
      if (_tmp16 == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmp16)
      }
      val _tmp17: String? = entity.extras
      if (_tmp17 == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmp17)
      }
      val _tmp18: String? = entity.respondedMessage
      if (_tmp18 == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmp18)
      }
      val _tmp19: String? = entity.replyTo
      if (_tmp19 == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmp19)
      }
      val _tmp20: String? = entity.infoMessage
      if (_tmp20 == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmp20)
      }
      val _tmp21: String? = entity.mode
      if (_tmp21 == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmp21)
      }
      val _tmp22: String? = entity.comment
      if (_tmp22 == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmp22)
      }
      // As in the replace adapter, positions 23 to 25 take the three Long time values and position
      // 26 the optional formatted time, all read from the single embedded time object.
      statement.bindLong(23, entity.time.serverTime)
      statement.bindLong(24, entity.time.clientTime)
      statement.bindLong(25, entity.time.previousMessageTime)
      val _tmp26: String? = entity.time.formattedClientTime
      if (_tmp26 == null) {
        statement.bindNull(26)
      } else {
        statement.bindText(26, _tmp26)
      }
      val _tmp27: Boolean? = entity.readStatus
      if (_tmp27 == null) {
        statement.bindNull(27)
      } else {
        statement.bindLong(27, if (_tmp27) 1L else 0L)
      }
      val _tmp28: Boolean? = entity.isTyping
      if (_tmp28 == null) {
        statement.bindNull(28)
      } else {
        statement.bindLong(28, if (_tmp28) 1L else 0L)
      }
      val _tmp29: Boolean? = entity.isBotTyping
      if (_tmp29 == null) {
        statement.bindNull(29)
      } else {
        statement.bindLong(29, if (_tmp29) 1L else 0L)
      }
      val _tmp30: Boolean? = entity.isBot
      if (_tmp30 == null) {
        statement.bindNull(30)
      } else {
        statement.bindLong(30, if (_tmp30) 1L else 0L)
      }
      val _tmp31: Boolean? = entity.isEdited
      if (_tmp31 == null) {
        statement.bindNull(31)
      } else {
        statement.bindLong(31, if (_tmp31) 1L else 0L)
      }
      val _tmp32: Boolean? = entity.isDeleted
      if (_tmp32 == null) {
        statement.bindNull(32)
      } else {
        statement.bindLong(32, if (_tmp32) 1L else 0L)
      }
      val _tmp33: Long? = entity.deletedTime
      if (_tmp33 == null) {
        statement.bindNull(33)
      } else {
        statement.bindLong(33, _tmp33)
      }
      val _tmp34: Boolean? = entity.isRightAligned
      if (_tmp34 == null) {
        statement.bindNull(34)
      } else {
        statement.bindLong(34, if (_tmp34) 1L else 0L)
      }
      val _tmp35: String? = entity.dateLabel
      if (_tmp35 == null) {
        statement.bindNull(35)
      } else {
        statement.bindText(35, _tmp35)
      }
      val _tmp36: String? = entity.contextId
      if (_tmp36 == null) {
        statement.bindNull(36)
      } else {
        statement.bindText(36, _tmp36)
      }
      val _tmp37: Long? = entity.lastModifiedTime
      if (_tmp37 == null) {
        statement.bindNull(37)
      } else {
        statement.bindLong(37, _tmp37)
      }
    }
  }

  /**
   * Used by updateMessage. It overwrites every column of the row whose id equals the entity's id.
   * UPDATE OR ABORT makes a constraint violation abort this one statement and surface as an
   * exception, leaving the row as it was before the call.
   */
  private val __updateAdapterOfMessageEntity: EntityDeleteOrUpdateAdapter<MessageEntity> = object : EntityDeleteOrUpdateAdapter<MessageEntity>() {
    // 38 placeholders: the 37 SET values in the insert order, then the id in the WHERE clause.
    // There is no nullif here, so an id of 0 is matched as 0, and a null id binds NULL, for which
    // id = NULL is never true, so no row is updated.
    protected override fun createQuery(): String = "UPDATE OR ABORT `chat_messages` SET `id` = ?,`chat_id` = ?,`conversation_id` = ?,`sender_id` = ?,`wms_chat_id` = ?,`message_id` = ?,`message_uid` = ?,`sequence_id` = ?,`sender` = ?,`displayName` = ?,`type` = ?,`status` = ?,`content` = ?,`content_html` = ?,`attachment` = ?,`meta` = ?,`extras` = ?,`responded_message_id` = ?,`reply_to` = ?,`info_message` = ?,`mode` = ?,`comment` = ?,`time_serverTime` = ?,`time_clientTime` = ?,`time_previousMessageTime` = ?,`time_formattedClientTime` = ?,`read_status` = ?,`isTyping` = ?,`isCustomIsTyping` = ?,`is_bot` = ?,`is_edited` = ?,`is_deleted` = ?,`deleted_time` = ?,`is_right_aligned` = ?,`date_label` = ?,`context_id` = ?,`chat_message_modified_time` = ? WHERE `id` = ?"

    // Positions 1 to 37 repeat the insert bind order exactly, so the three adapters agree on which
    // value goes to which column; position 38 binds entity.id again for the WHERE clause.
    protected override fun bind(statement: SQLiteStatement, entity: MessageEntity) {
      val _tmp1: Long? = entity.id
      if (_tmp1 == null) {
        statement.bindNull(1)
      } else {
        statement.bindLong(1, _tmp1)
      }
      val _tmp2: String? = entity.acknowledgementKey
      if (_tmp2 == null) {
        statement.bindNull(2)
      } else {
        statement.bindText(2, _tmp2)
      }
      val _tmp3: String? = entity.conversationId
      if (_tmp3 == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmp3)
      }
      statement.bindText(4, entity.chatId)
      val _tmp5: String? = entity.wmsChatId
      if (_tmp5 == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmp5)
      }
      statement.bindText(6, entity.messageId)
      val _tmp7: String? = entity.messageUID
      if (_tmp7 == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp7)
      }
      val _tmp8: Long? = entity.sequenceId
      if (_tmp8 == null) {
        statement.bindNull(8)
      } else {
        statement.bindLong(8, _tmp8)
      }
      val _tmp9: String? = entity.sender
      if (_tmp9 == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmp9)
      }
      val _tmp10: String? = entity.displayName
      if (_tmp10 == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmp10)
      }
      statement.bindText(11, entity.type)
      statement.bindLong(12, entity.status.toLong())
      val _tmp13: String? = entity.content
      if (_tmp13 == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmp13)
      }
      val _tmp14: String? = entity.contentHtml
      if (_tmp14 == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmp14)
      }
      val _tmp15: String? = entity.attachment
      if (_tmp15 == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmp15)
      }
      val _tmp16: String? = entity.meta
      if (_tmp16 == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmp16)
      }
      val _tmp17: String? = entity.extras
      if (_tmp17 == null) {
        statement.bindNull(17)
      } else {
        statement.bindText(17, _tmp17)
      }
      val _tmp18: String? = entity.respondedMessage
      if (_tmp18 == null) {
        statement.bindNull(18)
      } else {
        statement.bindText(18, _tmp18)
      }
      val _tmp19: String? = entity.replyTo
      if (_tmp19 == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmp19)
      }
      val _tmp20: String? = entity.infoMessage
      if (_tmp20 == null) {
        statement.bindNull(20)
      } else {
        statement.bindText(20, _tmp20)
      }
      val _tmp21: String? = entity.mode
      if (_tmp21 == null) {
        statement.bindNull(21)
      } else {
        statement.bindText(21, _tmp21)
      }
      val _tmp22: String? = entity.comment
      if (_tmp22 == null) {
        statement.bindNull(22)
      } else {
        statement.bindText(22, _tmp22)
      }
      statement.bindLong(23, entity.time.serverTime)
      statement.bindLong(24, entity.time.clientTime)
      statement.bindLong(25, entity.time.previousMessageTime)
      val _tmp26: String? = entity.time.formattedClientTime
      if (_tmp26 == null) {
        statement.bindNull(26)
      } else {
        statement.bindText(26, _tmp26)
      }
      val _tmp27: Boolean? = entity.readStatus
      if (_tmp27 == null) {
        statement.bindNull(27)
      } else {
        statement.bindLong(27, if (_tmp27) 1L else 0L)
      }
      val _tmp28: Boolean? = entity.isTyping
      if (_tmp28 == null) {
        statement.bindNull(28)
      } else {
        statement.bindLong(28, if (_tmp28) 1L else 0L)
      }
      val _tmp29: Boolean? = entity.isBotTyping
      if (_tmp29 == null) {
        statement.bindNull(29)
      } else {
        statement.bindLong(29, if (_tmp29) 1L else 0L)
      }
      val _tmp30: Boolean? = entity.isBot
      if (_tmp30 == null) {
        statement.bindNull(30)
      } else {
        statement.bindLong(30, if (_tmp30) 1L else 0L)
      }
      val _tmp31: Boolean? = entity.isEdited
      if (_tmp31 == null) {
        statement.bindNull(31)
      } else {
        statement.bindLong(31, if (_tmp31) 1L else 0L)
      }
      val _tmp32: Boolean? = entity.isDeleted
      if (_tmp32 == null) {
        statement.bindNull(32)
      } else {
        statement.bindLong(32, if (_tmp32) 1L else 0L)
      }
      val _tmp33: Long? = entity.deletedTime
      if (_tmp33 == null) {
        statement.bindNull(33)
      } else {
        statement.bindLong(33, _tmp33)
      }
      val _tmp34: Boolean? = entity.isRightAligned
      if (_tmp34 == null) {
        statement.bindNull(34)
      } else {
        statement.bindLong(34, if (_tmp34) 1L else 0L)
      }
      val _tmp35: String? = entity.dateLabel
      if (_tmp35 == null) {
        statement.bindNull(35)
      } else {
        statement.bindText(35, _tmp35)
      }
      val _tmp36: String? = entity.contextId
      if (_tmp36 == null) {
        statement.bindNull(36)
      } else {
        statement.bindText(36, _tmp36)
      }
      val _tmp37: Long? = entity.lastModifiedTime
      if (_tmp37 == null) {
        statement.bindNull(37)
      } else {
        statement.bindLong(37, _tmp37)
      }
      // Example: an entity with id 42 binds 42 at positions 1 and 38, so row 42 is found and
      // written back with id 42. If no row 42 exists, handle reports 0 changed rows and the table
      // is untouched.
      val _tmp38: Long? = entity.id
      if (_tmp38 == null) {
        statement.bindNull(38)
      } else {
        statement.bindLong(38, _tmp38)
      }
    }
  }

  /**
   * Stores the constructor's database in the field every method reads; nothing else is set up
   * here.
   */
  init {
    this.__db = __db
  }

  /**
   * Writes the entity through the replace adapter on a writable connection inside a transaction;
   * the arguments false, true are the read-only flag and the in-transaction flag. It returns the
   * row id SQLite reports for the row just written, and when a clash replaces an existing row,
   * that id belongs to the newly written row.
   */
  public override suspend fun insertMessage(messageEntity: MessageEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMessageEntityReplace.insertAndReturnId(_connection, messageEntity)
  }

  /**
   * Same as insertMessage but through the ignore adapter. When a clash makes SQLite skip the row,
   * no row changes and Room returns -1 instead of a row id, so callers can tell a skipped insert
   * from a stored one by the sign of the result.
   */
  public override suspend fun insertMessageWithoutConflict(messageEntity: MessageEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMessageEntityIgnore.insertAndReturnId(_connection, messageEntity)
  }

  /**
   * Runs a query built by the caller and maps each result row to a MessageEntity. Since the SQL is
   * only known at run time, columns are found with getColumnIndex, which gives -1 for a column the
   * query does not return, and every field below has a fallback for that case rather than failing.
   */
  public override suspend fun getMessages(sqLiteQuery: SupportSQLiteQuery): List<MessageEntity> {
    // copyFrom takes the SQL text and the bound arguments out of the SupportSQLiteQuery;
    // toRoomRawQuery turns them into a query whose binding function can be replayed on a statement
    // prepared from Room's connection.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(sqLiteQuery).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Both flags are false: the connection is not limited to reading, and no transaction is opened
    // around the query.
    return performSuspending(__db, false, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the statement even when binding, stepping or mapping throws, so the
      // connection goes back to Room with no open statement and the exception still reaches the
      // caller.
      try {
        // Replays the caller's arguments onto the placeholders of the prepared statement, in the
        // order they were added to the original query.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: MutableList<MessageEntity> = mutableListOf()
        // getColumnIndex returns -1 when the result has no column of this name, and each read
        // checks for -1 before touching the statement. Example: a query selecting only id and
        // message_id leaves the other 35 indexes at -1, so those fields get their fallbacks.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        // chat_id is read into acknowledgementKey and, two lines down, sender_id into chatId,
        // mirroring how the adapters write them.
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndex(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndex(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndex(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndex(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndex(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndex(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndex(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndex(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndex(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndex(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndex(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndex(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndex(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndex(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndex(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndex(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndex(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndex(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndex(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndex(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndex(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndex(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndex(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndex(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndex(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndex(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndex(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndex(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndex(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndex(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndex(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndex(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndex(_stmt, "chat_message_modified_time")
        // step() moves to the next row and returns false after the last one, so a query with no
        // rows ends with an empty list, never null.
        while (_stmt.step()) {
          val _item: MessageEntity
          // A nullable field becomes null both when its column is absent, with index -1, and when
          // the stored value is NULL; the two cases cannot be told apart afterwards.
          val _tmpId: Long?
          if (_columnIndexOfId == -1 || _stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_columnIndexOfAcknowledgementKey == -1 || _stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_columnIndexOfConversationId == -1 || _stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          // chatId is non-null in the entity, so an absent sender_id column falls back to an empty
          // string; a present column is read as text without a NULL check.
          if (_columnIndexOfChatId == -1) {
            _tmpChatId = ""
          } else {
            _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          }
          val _tmpWmsChatId: String?
          if (_columnIndexOfWmsChatId == -1 || _stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          // messageId follows the same rule as chatId: an absent message_id column gives an empty
          // string instead of null.
          if (_columnIndexOfMessageId == -1) {
            _tmpMessageId = ""
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpMessageUID: String?
          if (_columnIndexOfMessageUID == -1 || _stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_columnIndexOfSequenceId == -1 || _stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_columnIndexOfSender == -1 || _stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_columnIndexOfDisplayName == -1 || _stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          if (_columnIndexOfType == -1) {
            _tmpType = ""
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpStatus: Int
          // An absent status column gives 0; a present one is read as a 64-bit value and narrowed
          // to Int.
          if (_columnIndexOfStatus == -1) {
            _tmpStatus = 0
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpContent: String?
          if (_columnIndexOfContent == -1 || _stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_columnIndexOfContentHtml == -1 || _stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_columnIndexOfAttachment == -1 || _stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_columnIndexOfMeta == -1 || _stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_columnIndexOfExtras == -1 || _stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_columnIndexOfRespondedMessage == -1 || _stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_columnIndexOfReplyTo == -1 || _stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_columnIndexOfInfoMessage == -1 || _stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_columnIndexOfMode == -1 || _stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_columnIndexOfComment == -1 || _stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          // Each of the three Long time parts falls back to 0L when the query does not return its
          // column, so a partial query still yields a complete time object.
          val _tmpTimeServerTime: Long
          if (_columnIndexOfTimeServerTime == -1) {
            _tmpTimeServerTime = 0L
          } else {
            _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          }
          val _tmpTimeClientTime: Long
          if (_columnIndexOfTimeClientTime == -1) {
            _tmpTimeClientTime = 0L
          } else {
            _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          }
          val _tmpTimePreviousMessageTime: Long
          if (_columnIndexOfTimePreviousMessageTime == -1) {
            _tmpTimePreviousMessageTime = 0L
          } else {
            _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          }
          val _tmpTimeFormattedClientTime: String?
          if (_columnIndexOfTimeFormattedClientTime == -1 || _stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          // The four time columns are gathered into one MessageEntity.Time, the single property
          // under which the entity keeps them; in the table they are the four columns with the
          // time_ prefix.
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_columnIndexOfReadStatus == -1 || _stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            // toInt() != 0 makes every non-zero stored number true, so 1 and also 2 read as true
            // and only 0 reads as false.
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_columnIndexOfIsTyping == -1 || _stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_columnIndexOfIsBotTyping == -1 || _stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_columnIndexOfIsBot == -1 || _stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_columnIndexOfIsEdited == -1 || _stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_columnIndexOfIsDeleted == -1 || _stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_columnIndexOfDeletedTime == -1 || _stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_columnIndexOfIsRightAligned == -1 || _stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_columnIndexOfDateLabel == -1 || _stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_columnIndexOfContextId == -1 || _stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_columnIndexOfLastModifiedTime == -1 || _stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // Named arguments tie each value to its field, so the mapping does not depend on the
          // order of parameters in the MessageEntity constructor.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result.add(_item)
        }
        // The list is the lambda's value, which performSuspending returns to the caller after the
        // finally block has closed the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single-row counterpart of the raw getMessages: it runs the caller's query, maps only the first
   * result row and returns null when there is none, using the same tolerant column lookup and the
   * same fallbacks for absent columns.
   */
  public override suspend fun getMessage(sqLiteQuery: SupportSQLiteQuery): MessageEntity? {
    // The caller's query is copied into a raw query so its SQL and arguments can be replayed on
    // Room's statement.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(sqLiteQuery).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Same flags as the raw list query: not read-only, no transaction.
    return performSuspending(__db, false, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        // Tolerant lookup again: a column the caller's SELECT leaves out gives -1, and the field
        // gets its fallback instead of an exception.
        val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndex(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndex(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndex(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndex(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndex(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndex(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndex(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndex(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndex(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndex(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndex(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndex(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndex(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndex(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndex(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndex(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndex(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndex(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndex(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndex(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndex(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndex(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndex(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndex(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndex(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndex(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndex(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndex(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndex(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndex(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndex(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndex(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndex(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndex(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndex(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndex(_stmt, "chat_message_modified_time")
        // Only one step() is taken. Further rows the query produces are never read and are dropped
        // when the statement closes, so the ORDER BY or LIMIT in the caller's SQL decides which
        // row comes back.
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_columnIndexOfId == -1 || _stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_columnIndexOfAcknowledgementKey == -1 || _stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_columnIndexOfConversationId == -1 || _stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          if (_columnIndexOfChatId == -1) {
            _tmpChatId = ""
          } else {
            _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          }
          val _tmpWmsChatId: String?
          if (_columnIndexOfWmsChatId == -1 || _stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          // An absent message_id column maps to an empty messageId, which callers cannot tell
          // apart from a stored empty string.
          if (_columnIndexOfMessageId == -1) {
            _tmpMessageId = ""
          } else {
            _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          }
          val _tmpMessageUID: String?
          if (_columnIndexOfMessageUID == -1 || _stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_columnIndexOfSequenceId == -1 || _stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_columnIndexOfSender == -1 || _stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_columnIndexOfDisplayName == -1 || _stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          if (_columnIndexOfType == -1) {
            _tmpType = ""
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpStatus: Int
          if (_columnIndexOfStatus == -1) {
            _tmpStatus = 0
          } else {
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          }
          val _tmpContent: String?
          if (_columnIndexOfContent == -1 || _stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_columnIndexOfContentHtml == -1 || _stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_columnIndexOfAttachment == -1 || _stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_columnIndexOfMeta == -1 || _stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_columnIndexOfExtras == -1 || _stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_columnIndexOfRespondedMessage == -1 || _stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_columnIndexOfReplyTo == -1 || _stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_columnIndexOfInfoMessage == -1 || _stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_columnIndexOfMode == -1 || _stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_columnIndexOfComment == -1 || _stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          if (_columnIndexOfTimeServerTime == -1) {
            _tmpTimeServerTime = 0L
          } else {
            _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          }
          val _tmpTimeClientTime: Long
          if (_columnIndexOfTimeClientTime == -1) {
            _tmpTimeClientTime = 0L
          } else {
            _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          }
          val _tmpTimePreviousMessageTime: Long
          if (_columnIndexOfTimePreviousMessageTime == -1) {
            _tmpTimePreviousMessageTime = 0L
          } else {
            _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          }
          val _tmpTimeFormattedClientTime: String?
          if (_columnIndexOfTimeFormattedClientTime == -1 || _stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          // The time object is built before the flag columns are read; the order of reads does not
          // matter because every column is fetched by its own index on the same current row.
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_columnIndexOfReadStatus == -1 || _stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_columnIndexOfIsTyping == -1 || _stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_columnIndexOfIsBotTyping == -1 || _stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_columnIndexOfIsBot == -1 || _stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_columnIndexOfIsEdited == -1 || _stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_columnIndexOfIsDeleted == -1 || _stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_columnIndexOfDeletedTime == -1 || _stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_columnIndexOfIsRightAligned == -1 || _stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_columnIndexOfDateLabel == -1 || _stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_columnIndexOfContextId == -1 || _stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_columnIndexOfLastModifiedTime == -1 || _stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result = _item
        } else {
          // No row: the method returns null instead of throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns rows whose chat_id equals acknowledgementKey and whose status is one of the given
   * values, highest id first. The SQL is assembled per call because the IN list needs one
   * placeholder per status value, and its length is only known from the list.
   */
  public override suspend fun getMessages(acknowledgementKey: String?, chatId: String?, status: List<Int>): List<MessageEntity>? {
    // The statement text depends on status.size, so it cannot be a fixed string like the other
    // queries in this class.
    val _stringBuilder: StringBuilder = StringBuilder()
    // chat_id holds acknowledgement keys, so this first placeholder is bound from
    // acknowledgementKey.
    _stringBuilder.append("SELECT * FROM chat_messages WHERE chat_id = ?")
    _stringBuilder.append(" and status IN (")
    val _inputSizestatus: Int = status.size
    // Appends one '?' per status, separated by commas. Example: status [2, 5] gives 'status IN
    // (?,?)'. An empty list gives 'IN ()', which SQLite accepts and which matches no row, so the
    // method then returns an empty list.
    appendPlaceholders(_stringBuilder, _inputSizestatus)
    _stringBuilder.append(") order by id desc")
    val _sql: String = _stringBuilder.toString()
    // Read-only connection, no transaction: the true, false pair used by every fixed-text read in
    // this class.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Positions follow the SQL from left to right: index 1 is chat_id, then the statuses take
        // index 2 upward.
        var _argIndex: Int = 1
        val _tmpArg1: String? = acknowledgementKey
        if (_tmpArg1 == null) {
          // A null acknowledgementKey binds NULL, and chat_id = NULL is never true in SQL, so the
          // method then returns an empty list rather than rows of every key.
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg1)
        }
        _argIndex++
        for (_item in status) {
          // Example: status [2, 5] binds 2 at index 2 and 5 at index 3, after the key at index 1.
          // A value listed twice matches the same rows and adds no extra rows.
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        // The list is created before any step, so it is returned empty when nothing matches; the
        // shown body never returns null even though the return type allows it.
        val _result: MutableList<MessageEntity> = mutableListOf()
        // The SELECT * here is fixed text, so getColumnIndexOrThrow is used: a missing column
        // throws at once instead of falling back to a default, and the -1 checks of the raw path
        // are not needed below.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // Each step yields one row, which is mapped field by field and appended, so the list keeps
        // the order by id desc.
        while (_stmt.step()) {
          val _item: MessageEntity
          // With every index known to exist, a nullable field only checks for a stored NULL.
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          // Non-null columns are read straight as text, with neither a NULL check nor a fallback.
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          // status is read as a 64-bit number and narrowed to Int, the reverse of the widening
          // done in the adapters.
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          // Here the time object takes the three Long values exactly as stored, without the 0L
          // fallbacks of the raw path, since those columns are always present in SELECT *.
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // One entity per row, with acknowledgementKey from chat_id and chatId from sender_id.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result.add(_item)
        }
        // Returned after the loop ends; the finally block below then closes the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches every row whose message_id is in the given list. The SQL has no ORDER BY, so the order
   * of the result is whatever SQLite produces, not the order of messageIds.
   */
  public override suspend fun getMessages(messageIds: List<String>): List<MessageEntity>? {
    val _stringBuilder: StringBuilder = StringBuilder()
    // message_id is the only filter, so rows from any chat or key match.
    _stringBuilder.append("SELECT * FROM chat_messages WHERE message_id in (")
    val _inputSizemessageIds: Int = messageIds.size
    // Placeholder count equals the list size. Example: three ids give 'message_id in (?,?,?)'; an
    // empty list gives 'in ()', which matches nothing and yields an empty list.
    appendPlaceholders(_stringBuilder, _inputSizemessageIds)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound from index 1 in list order. An id listed twice still matches its rows only
        // once, since IN tests membership.
        for (_item in messageIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Starts empty; rows are added as they are stepped, so an id with no row simply leaves no
        // entry.
        val _result: MutableList<MessageEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // One entity per matching row; when no id matches, the result is an empty list, not null.
        while (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // Built from the fixed column set, so each field comes from the column resolved by name
          // above.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one message by acknowledgement key and message id. The SQL sorts by id descending, so
   * when several rows share both values, the one with the highest id is returned.
   */
  public override suspend fun getMessage(acknowledgementKey: String?, chatId: String?, messageId: String): MessageEntity? {
    // Two placeholders, in order: chat_id, then message_id.
    val _sql: String = "SELECT * FROM chat_messages WHERE chat_id = ? and message_id=? order by id desc"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg2: String? = acknowledgementKey
        if (_tmpArg2 == null) {
          // A null acknowledgementKey binds NULL, which never equals chat_id, so the method then
          // returns null.
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg2)
        }
        // The next index, 2, receives the non-null messageId for the message_id comparison.
        _argIndex++
        _stmt.bindText(_argIndex, messageId)
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // Fixed query, so a missing column throws here rather than mapping to a default.
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // Only the first row after ordering is mapped; later rows with the same key and message id
        // are not read.
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // The highest-id match becomes the result.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result = _item
        } else {
          // No match: null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds one message by any of three owner values and either of two message values. Example: with
   * conversationId 'a', chatId 'b', rChatId 'c', messageUID 'u' and messageId 'm', a row matches
   * when chat_id is 'a' or sender_id is 'b' or 'c', and its message_id is 'u' or 'm'; order by id
   * desc limit 1 keeps the highest-id match.
   */
  public override suspend fun getMessage(conversationId: String?, chatId: String?, rChatId: String?, messageUID: String?, messageId: String?): MessageEntity? {
    // Both messageUID and messageId are compared with the message_id column; the message_uid
    // column is not part of this filter.
    val _sql: String = "SELECT * FROM chat_messages WHERE (chat_id = ? or sender_id = ? or sender_id = ?) and (message_id = ? or message_id = ?) order by id desc limit 1"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // _argIndex climbs from 1 as the five values are bound, in the order their placeholders
        // appear in the SQL.
        var _argIndex: Int = 1
        val _tmpArg3: String? = conversationId
        if (_tmpArg3 == null) {
          // A null conversationId binds NULL, which makes chat_id = ? NULL rather than true, so
          // that alternative drops out and the row must match through a sender_id value instead;
          // if all three owner values are null, no row matches.
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg3)
        }
        _argIndex++
        val _tmpArg4: String? = chatId
        if (_tmpArg4 == null) {
          // The same holds for chatId: NULL here removes only the first sender_id alternative.
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg4)
        }
        _argIndex++
        val _tmpArg5: String? = rChatId
        if (_tmpArg5 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg5)
        }
        _argIndex++
        val _tmpArg6: String? = messageUID
        if (_tmpArg6 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg6)
        }
        _argIndex++
        val _tmpArg7: String? = messageId
        if (_tmpArg7 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg7)
        }
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // Fixed query, so every lookup must find its column or throw.
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // limit 1 means at most one row, so a single step is enough.
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // The single matched row becomes the result.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result = _item
        } else {
          // No row matched any combination of the alternatives: null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same SQL, with the same argument order, as the five-argument getMessage: an owner
   * match on chat_id or on either sender_id value, a message match on message_id, newest id first,
   * at most one row.
   */
  public override suspend fun getMessageIfSending(conversationId: String?, chatId: String?, rChatId: String?, messageUID: String?, messageId: String?): MessageEntity? {
    // Placeholders in order: chat_id, sender_id, sender_id, message_id, message_id.
    val _sql: String = "SELECT * FROM chat_messages WHERE (chat_id = ? or sender_id = ? or sender_id = ?) and (message_id = ? or message_id = ?) order by id desc limit 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // conversationId goes to index 1, chatId and rChatId to 2 and 3, messageUID and messageId
        // to 4 and 5.
        var _argIndex: Int = 1
        val _tmpArg8: String? = conversationId
        if (_tmpArg8 == null) {
          // Any null argument binds NULL and removes its alternative from the match, as in
          // getMessage.
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg8)
        }
        _argIndex++
        val _tmpArg9: String? = chatId
        if (_tmpArg9 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg9)
        }
        _argIndex++
        val _tmpArg10: String? = rChatId
        if (_tmpArg10 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg10)
        }
        _argIndex++
        val _tmpArg11: String? = messageUID
        if (_tmpArg11 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg11)
        }
        _argIndex++
        val _tmpArg12: String? = messageId
        if (_tmpArg12 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg12)
        }
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // At most one row exists because of limit 1.
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result = _item
        } else {
          // null when nothing matches.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row whose chat_id equals acknowledgementKey, lowest id first.
   */
  public override suspend fun getAllMessages(acknowledgementKey: String): List<MessageEntity>? {
    // Ascending id here, unlike the descending order of the single-row lookups.
    val _sql: String = "SELECT * FROM chat_messages WHERE chat_id = ? order by id asc"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // acknowledgementKey is non-null in this method, so it always binds as text.
        _stmt.bindText(_argIndex, acknowledgementKey)
        _argIndex++
        val _result: MutableList<MessageEntity> = mutableListOf()
        // Fixed query, so column lookups throw on a missing column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // An unknown key yields an empty list.
        while (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // Each row maps with chat_id into acknowledgementKey and sender_id into chatId.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result.add(_item)
        }
        // The list ends up in ascending id order because rows are appended as they are stepped.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that runs this query when collected and again after each change to
   * chat_messages, emitting a new list each time. Rows must match the acknowledgement key in
   * chat_id and the chat id in sender_id and come sorted by time_clientTime ascending, so a change
   * to a message's client time can move it in the next emitted list.
   */
  public override fun getMessages(acknowledgementKey: String?, chatId: String): Flow<List<MessageEntity>?> {
    // Two placeholders: chat_id, then sender_id. Rows with equal time_clientTime have no further
    // sort key.
    val _sql: String = "SELECT * FROM chat_messages WHERE chat_id = ? and sender_id = ? order by time_clientTime asc"
    // createFlow watches the tables named in the array, so a write to any row of chat_messages,
    // even in another chat, reruns the query. The false argument means each run is not wrapped in
    // a transaction.
    return createFlow(__db, false, arrayOf("chat_messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg13: String? = acknowledgementKey
        if (_tmpArg13 == null) {
          // A null acknowledgementKey binds NULL; then no row matches and every emission is an
          // empty list.
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg13)
        }
        // chatId is non-null here and goes to index 2 for sender_id.
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        val _result: MutableList<MessageEntity> = mutableListOf()
        // Lookups run again on every rerun of the flow, once per emission.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // All matching rows are read on each emission, so the work grows with the size of the chat
        // each time the table changes.
        while (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // One entity per row, in client-time order.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result.add(_item)
        }
        // Each rerun returns a fresh list object.
        _result
      } finally {
        // Closed on every emission, including one whose mapping throws; the exception then goes to
        // the flow's collector.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of the two-key Flow query: same SQL and bindings, run once on a read-only
   * connection, with the list returned directly instead of emitted.
   */
  public override suspend fun getMessagesList(acknowledgementKey: String?, chatId: String): List<MessageEntity>? {
    // Same filter and order as the Flow variant: chat_id, then sender_id, sorted by client time
    // ascending.
    val _sql: String = "SELECT * FROM chat_messages WHERE chat_id = ? and sender_id = ? order by time_clientTime asc"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg14: String? = acknowledgementKey
        if (_tmpArg14 == null) {
          // A null key binds NULL, giving an empty list.
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg14)
        }
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        val _result: MutableList<MessageEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // Rows come in time_clientTime order.
        while (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // Mapped exactly like the Flow variant.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result.add(_item)
        }
        // Empty list when no rows match.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of rows for one acknowledgement key, one chat id and one message type, sorted by client
   * time ascending; it reruns after every change to chat_messages.
   */
  public override fun getMessages(acknowledgementKey: String?, chatId: String?, type: String): Flow<List<MessageEntity>?> {
    // Three placeholders: chat_id, sender_id and type.
    val _sql: String = "SELECT * FROM chat_messages WHERE chat_id = ? and sender_id = ? and type = ? order by time_clientTime asc"
    // Observes chat_messages only, and no transaction wraps each run.
    return createFlow(__db, false, arrayOf("chat_messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg15: String? = acknowledgementKey
        if (_tmpArg15 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg15)
        }
        _argIndex++
        val _tmpArg16: String? = chatId
        if (_tmpArg16 == null) {
          // A null chatId binds NULL for sender_id, so nothing matches; the same holds for a null
          // key at index 1.
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg16)
        }
        // Next, the non-null type takes index 3, after the two owner values.
        _argIndex++
        _stmt.bindText(_argIndex, type)
        _argIndex++
        val _result: MutableList<MessageEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // Every row read has the requested type, since the WHERE clause filters on it.
        while (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // Mapped with the same field pairing as the other readers.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only the meta text of the highest-id row with this acknowledgement key and message id,
   * or null when no row matches or its meta is NULL.
   */
  public override suspend fun getMeta(acknowledgementKey: String, messageId: String): String? {
    // Selects one column, so the value is read at index 0 with no lookup by name.
    val _sql: String = "SELECT meta FROM chat_messages WHERE chat_id = ? and message_id=? order by id desc"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Both arguments are non-null and always bind as text.
        _stmt.bindText(_argIndex, acknowledgementKey)
        _argIndex++
        _stmt.bindText(_argIndex, messageId)
        _argIndex++
        val _result: String?
        if (_stmt.step() && !_stmt.isNull(0)) {
          // Reached only when step() found a row and its meta is not NULL; because of &&, isNull
          // is asked only after a row exists.
          _result = _stmt.getText(0)
        } else {
          // Covers both no row and a NULL meta, so callers cannot tell the two apart.
          _result = null
        }
        // Rows after the first are never read.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow of the row holding the greatest message_id in each wms_chat_id group. The inner select
   * picks one maximum per group, and the outer select returns every row whose message_id is one of
   * those maxima.
   */
  public override fun getLastMessages(): Flow<List<MessageEntity>?> {
    // GROUP BY puts all rows with a NULL wms_chat_id into one group, so together they contribute a
    // single maximum; max compares message_id values by SQLite's ordering of what is stored in
    // that column.
    val _sql: String = "SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages group by wms_chat_id)"
    // Reruns after any change to chat_messages, so a new latest message in any group shows up in
    // the next emission.
    return createFlow(__db, false, arrayOf("chat_messages")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _result: MutableList<MessageEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // One row per selected message_id value, in whatever order SQLite returns them, since
        // there is no ORDER BY.
        while (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // Mapped like the other full-row readers.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of getLastMessages with the same SQL, run once on a read-only connection.
   */
  public override suspend fun getLastMessagesList(): List<MessageEntity>? {
    // Same nested maximum per wms_chat_id as the Flow variant.
    val _sql: String = "SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages group by wms_chat_id)"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _result: MutableList<MessageEntity> = mutableListOf()
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // An empty table yields an empty list.
        while (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // Same mapping as the Flow variant.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result.add(_item)
        }
        // The order is not fixed, because the SQL has no ORDER BY.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row whose message_id is the greatest among rows with this acknowledgement key in
   * chat_id, or null when there is none.
   */
  public override suspend fun getLastMessage(acknowledgementKey: String?): MessageEntity? {
    // The outer select matches by message_id only, and only the first stepped row is mapped.
    val _sql: String = "SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages where chat_id = ?)"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg17: String? = acknowledgementKey
        // A null key binds NULL: the inner max then sees no rows and yields NULL, message_id in
        // (NULL) matches nothing, and the method returns null.
        if (_tmpArg17 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg17)
        }
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // Fixed query, so lookups throw on a missing column.
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // Declared without a value; each branch below assigns it exactly once.
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          // The first row carrying the maximal message_id becomes the result.
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result = _item
        } else {
          // null when the key has no rows.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as getLastMessage, but the inner select filters on sender_id, the column that holds
   * chatId.
   */
  public override suspend fun getLastMessageWithChatId(chatId: String?): MessageEntity? {
    // Inner maximum over one chat's rows; the outer match is by message_id alone.
    val _sql: String = "SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages where sender_id = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg18: String? = chatId
        // A null chatId binds NULL, the inner max yields NULL, and the method returns null.
        if (_tmpArg18 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg18)
        }
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // At most one entity is mapped.
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result = _item
        } else {
          // No rows for the chat: null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same SQL as getLastMessage with the same single binding, so it returns the row with
   * the greatest message_id among the key's rows.
   */
  public override suspend fun getLastOperatorMessage(acknowledgementKey: String?): MessageEntity? {
    // Same text as getLastMessage's query: only chat_id narrows the inner select.
    val _sql: String = "SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages where chat_id = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg19: String? = acknowledgementKey
        // A null key binds NULL and gives null, as traced for getLastMessage.
        if (_tmpArg19 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg19)
        }
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // One step, so at most one row is mapped.
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result = _item
        } else {
          // null when no row matches.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same SQL as getLastMessageWithChatId: the row with the greatest message_id among rows
   * whose sender_id equals chatId.
   */
  public override suspend fun getLastOperatorMessageWithChatId(chatId: String?): MessageEntity? {
    // The inner maximum is filtered by sender_id.
    val _sql: String = "SELECT * FROM chat_messages WHERE message_id in (select max(message_id) from chat_messages where sender_id = ?)"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg20: String? = chatId
        // A null chatId binds NULL and the result is null.
        if (_tmpArg20 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg20)
        }
        _argIndex++
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAcknowledgementKey: Int = getColumnIndexOrThrow(_stmt, "chat_id")
        val _columnIndexOfConversationId: Int = getColumnIndexOrThrow(_stmt, "conversation_id")
        val _columnIndexOfChatId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfWmsChatId: Int = getColumnIndexOrThrow(_stmt, "wms_chat_id")
        val _columnIndexOfMessageId: Int = getColumnIndexOrThrow(_stmt, "message_id")
        val _columnIndexOfMessageUID: Int = getColumnIndexOrThrow(_stmt, "message_uid")
        val _columnIndexOfSequenceId: Int = getColumnIndexOrThrow(_stmt, "sequence_id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfContentHtml: Int = getColumnIndexOrThrow(_stmt, "content_html")
        val _columnIndexOfAttachment: Int = getColumnIndexOrThrow(_stmt, "attachment")
        val _columnIndexOfMeta: Int = getColumnIndexOrThrow(_stmt, "meta")
        val _columnIndexOfExtras: Int = getColumnIndexOrThrow(_stmt, "extras")
        val _columnIndexOfRespondedMessage: Int = getColumnIndexOrThrow(_stmt, "responded_message_id")
        val _columnIndexOfReplyTo: Int = getColumnIndexOrThrow(_stmt, "reply_to")
        val _columnIndexOfInfoMessage: Int = getColumnIndexOrThrow(_stmt, "info_message")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfComment: Int = getColumnIndexOrThrow(_stmt, "comment")
        val _columnIndexOfTimeServerTime: Int = getColumnIndexOrThrow(_stmt, "time_serverTime")
        val _columnIndexOfTimeClientTime: Int = getColumnIndexOrThrow(_stmt, "time_clientTime")
        val _columnIndexOfTimePreviousMessageTime: Int = getColumnIndexOrThrow(_stmt, "time_previousMessageTime")
        val _columnIndexOfTimeFormattedClientTime: Int = getColumnIndexOrThrow(_stmt, "time_formattedClientTime")
        val _columnIndexOfReadStatus: Int = getColumnIndexOrThrow(_stmt, "read_status")
        val _columnIndexOfIsTyping: Int = getColumnIndexOrThrow(_stmt, "isTyping")
        val _columnIndexOfIsBotTyping: Int = getColumnIndexOrThrow(_stmt, "isCustomIsTyping")
        val _columnIndexOfIsBot: Int = getColumnIndexOrThrow(_stmt, "is_bot")
        val _columnIndexOfIsEdited: Int = getColumnIndexOrThrow(_stmt, "is_edited")
        val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
        val _columnIndexOfDeletedTime: Int = getColumnIndexOrThrow(_stmt, "deleted_time")
        val _columnIndexOfIsRightAligned: Int = getColumnIndexOrThrow(_stmt, "is_right_aligned")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "date_label")
        val _columnIndexOfContextId: Int = getColumnIndexOrThrow(_stmt, "context_id")
        val _columnIndexOfLastModifiedTime: Int = getColumnIndexOrThrow(_stmt, "chat_message_modified_time")
        // Only the first row is mapped.
        val _result: MessageEntity?
        if (_stmt.step()) {
          val _item: MessageEntity
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpAcknowledgementKey: String?
          if (_stmt.isNull(_columnIndexOfAcknowledgementKey)) {
            _tmpAcknowledgementKey = null
          } else {
            _tmpAcknowledgementKey = _stmt.getText(_columnIndexOfAcknowledgementKey)
          }
          val _tmpConversationId: String?
          if (_stmt.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null
          } else {
            _tmpConversationId = _stmt.getText(_columnIndexOfConversationId)
          }
          val _tmpChatId: String
          _tmpChatId = _stmt.getText(_columnIndexOfChatId)
          val _tmpWmsChatId: String?
          if (_stmt.isNull(_columnIndexOfWmsChatId)) {
            _tmpWmsChatId = null
          } else {
            _tmpWmsChatId = _stmt.getText(_columnIndexOfWmsChatId)
          }
          val _tmpMessageId: String
          _tmpMessageId = _stmt.getText(_columnIndexOfMessageId)
          val _tmpMessageUID: String?
          if (_stmt.isNull(_columnIndexOfMessageUID)) {
            _tmpMessageUID = null
          } else {
            _tmpMessageUID = _stmt.getText(_columnIndexOfMessageUID)
          }
          val _tmpSequenceId: Long?
          if (_stmt.isNull(_columnIndexOfSequenceId)) {
            _tmpSequenceId = null
          } else {
            _tmpSequenceId = _stmt.getLong(_columnIndexOfSequenceId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpDisplayName: String?
          if (_stmt.isNull(_columnIndexOfDisplayName)) {
            _tmpDisplayName = null
          } else {
            _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
          }
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpContent: String?
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent)
          }
          val _tmpContentHtml: String?
          if (_stmt.isNull(_columnIndexOfContentHtml)) {
            _tmpContentHtml = null
          } else {
            _tmpContentHtml = _stmt.getText(_columnIndexOfContentHtml)
          }
          val _tmpAttachment: String?
          if (_stmt.isNull(_columnIndexOfAttachment)) {
            _tmpAttachment = null
          } else {
            _tmpAttachment = _stmt.getText(_columnIndexOfAttachment)
          }
          val _tmpMeta: String?
          if (_stmt.isNull(_columnIndexOfMeta)) {
            _tmpMeta = null
          } else {
            _tmpMeta = _stmt.getText(_columnIndexOfMeta)
          }
          val _tmpExtras: String?
          if (_stmt.isNull(_columnIndexOfExtras)) {
            _tmpExtras = null
          } else {
            _tmpExtras = _stmt.getText(_columnIndexOfExtras)
          }
          val _tmpRespondedMessage: String?
          if (_stmt.isNull(_columnIndexOfRespondedMessage)) {
            _tmpRespondedMessage = null
          } else {
            _tmpRespondedMessage = _stmt.getText(_columnIndexOfRespondedMessage)
          }
          val _tmpReplyTo: String?
          if (_stmt.isNull(_columnIndexOfReplyTo)) {
            _tmpReplyTo = null
          } else {
            _tmpReplyTo = _stmt.getText(_columnIndexOfReplyTo)
          }
          val _tmpInfoMessage: String?
          if (_stmt.isNull(_columnIndexOfInfoMessage)) {
            _tmpInfoMessage = null
          } else {
            _tmpInfoMessage = _stmt.getText(_columnIndexOfInfoMessage)
          }
          val _tmpMode: String?
          if (_stmt.isNull(_columnIndexOfMode)) {
            _tmpMode = null
          } else {
            _tmpMode = _stmt.getText(_columnIndexOfMode)
          }
          val _tmpComment: String?
          if (_stmt.isNull(_columnIndexOfComment)) {
            _tmpComment = null
          } else {
            _tmpComment = _stmt.getText(_columnIndexOfComment)
          }
          val _tmpTimeServerTime: Long
          _tmpTimeServerTime = _stmt.getLong(_columnIndexOfTimeServerTime)
          val _tmpTimeClientTime: Long
          _tmpTimeClientTime = _stmt.getLong(_columnIndexOfTimeClientTime)
          val _tmpTimePreviousMessageTime: Long
          _tmpTimePreviousMessageTime = _stmt.getLong(_columnIndexOfTimePreviousMessageTime)
          val _tmpTimeFormattedClientTime: String?
          if (_stmt.isNull(_columnIndexOfTimeFormattedClientTime)) {
            _tmpTimeFormattedClientTime = null
          } else {
            _tmpTimeFormattedClientTime = _stmt.getText(_columnIndexOfTimeFormattedClientTime)
          }
          val _tmpTimeEmbedded: MessageEntity.Time = MessageEntity.Time(serverTime = _tmpTimeServerTime, clientTime = _tmpTimeClientTime, previousMessageTime = _tmpTimePreviousMessageTime, formattedClientTime = _tmpTimeFormattedClientTime)
          val _tmpReadStatus: Boolean?
          if (_stmt.isNull(_columnIndexOfReadStatus)) {
            _tmpReadStatus = null
          } else {
            _tmpReadStatus = _stmt.getLong(_columnIndexOfReadStatus).toInt() != 0
          }
          val _tmpIsTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsTyping)) {
            _tmpIsTyping = null
          } else {
            _tmpIsTyping = _stmt.getLong(_columnIndexOfIsTyping).toInt() != 0
          }
          val _tmpIsBotTyping: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBotTyping)) {
            _tmpIsBotTyping = null
          } else {
            _tmpIsBotTyping = _stmt.getLong(_columnIndexOfIsBotTyping).toInt() != 0
          }
          val _tmpIsBot: Boolean?
          if (_stmt.isNull(_columnIndexOfIsBot)) {
            _tmpIsBot = null
          } else {
            _tmpIsBot = _stmt.getLong(_columnIndexOfIsBot).toInt() != 0
          }
          val _tmpIsEdited: Boolean?
          if (_stmt.isNull(_columnIndexOfIsEdited)) {
            _tmpIsEdited = null
          } else {
            _tmpIsEdited = _stmt.getLong(_columnIndexOfIsEdited).toInt() != 0
          }
          val _tmpIsDeleted: Boolean?
          if (_stmt.isNull(_columnIndexOfIsDeleted)) {
            _tmpIsDeleted = null
          } else {
            _tmpIsDeleted = _stmt.getLong(_columnIndexOfIsDeleted).toInt() != 0
          }
          val _tmpDeletedTime: Long?
          if (_stmt.isNull(_columnIndexOfDeletedTime)) {
            _tmpDeletedTime = null
          } else {
            _tmpDeletedTime = _stmt.getLong(_columnIndexOfDeletedTime)
          }
          val _tmpIsRightAligned: Boolean?
          if (_stmt.isNull(_columnIndexOfIsRightAligned)) {
            _tmpIsRightAligned = null
          } else {
            _tmpIsRightAligned = _stmt.getLong(_columnIndexOfIsRightAligned).toInt() != 0
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpContextId: String?
          if (_stmt.isNull(_columnIndexOfContextId)) {
            _tmpContextId = null
          } else {
            _tmpContextId = _stmt.getText(_columnIndexOfContextId)
          }
          val _tmpLastModifiedTime: Long?
          if (_stmt.isNull(_columnIndexOfLastModifiedTime)) {
            _tmpLastModifiedTime = null
          } else {
            _tmpLastModifiedTime = _stmt.getLong(_columnIndexOfLastModifiedTime)
          }
          _item = MessageEntity(id = _tmpId, acknowledgementKey = _tmpAcknowledgementKey, conversationId = _tmpConversationId, chatId = _tmpChatId, wmsChatId = _tmpWmsChatId, messageId = _tmpMessageId, messageUID = _tmpMessageUID, sequenceId = _tmpSequenceId, sender = _tmpSender, displayName = _tmpDisplayName, type = _tmpType, status = _tmpStatus, content = _tmpContent, contentHtml = _tmpContentHtml, attachment = _tmpAttachment, meta = _tmpMeta, extras = _tmpExtras, respondedMessage = _tmpRespondedMessage, replyTo = _tmpReplyTo, infoMessage = _tmpInfoMessage, mode = _tmpMode, comment = _tmpComment, time = _tmpTimeEmbedded, readStatus = _tmpReadStatus, isTyping = _tmpIsTyping, isBotTyping = _tmpIsBotTyping, isBot = _tmpIsBot, isEdited = _tmpIsEdited, isDeleted = _tmpIsDeleted, deletedTime = _tmpDeletedTime, isRightAligned = _tmpIsRightAligned, dateLabel = _tmpDateLabel, contextId = _tmpContextId, lastModifiedTime = _tmpLastModifiedTime)
          _result = _item
        } else {
          // No rows: null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row of one chat id, stored in sender_id, with the given type. It returns Unit,
   * so callers cannot learn how many rows were removed.
   */
  public override suspend fun deleteByType(chatId: String, messageType: String): Unit {
    // Both columns are compared by equality; a type that matches no row deletes nothing and raises
    // no error.
    val _sql: String = "DELETE FROM chat_messages WHERE sender_id = ? and type = ?"
    // The pair false, true means a writable connection inside a transaction, so the delete commits
    // as one unit and the flows watching chat_messages are told of the change.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // chatId goes to sender_id at index 1, and messageType to type at index 2.
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.bindText(_argIndex, messageType)
        _argIndex++
        _stmt.step()
      } finally {
        // Closed even when step() throws, and the exception then also rolls back the transaction.
        _stmt.close()
      }
    }
  }

  /**
   * Runs MessagesDao's default deleteInTransaction body inside one transaction, so every delete it
   * makes through this DAO commits together or, if it throws, is rolled back together.
   */
  public override suspend fun deleteInTransaction(chatId: String, messageIds: List<String>): Unit = performInTransactionSuspending(__db) {
    // super<MessagesDao> selects the interface's default body; an unqualified call would resolve
    // to this override and recurse without end.
    super<MessagesDao>.deleteInTransaction(chatId, messageIds)
  }

  /**
   * Runs the interface body in one transaction. The createLoadMoreMessage callback is passed
   * through unchanged, and an exception from it or from any write rolls back all writes made
   * during the call.
   */
  public override suspend fun refreshLoadMoreAndInsertMessages(chatId: String, nonSyncedTimeList: List<Long>?, messages: List<MessageEntity>, createLoadMoreMessage: (chatId: String, time: Long) -> MessageEntity): Unit = performInTransactionSuspending(__db) {
    // Calls the default body with the same four arguments; nonSyncedTimeList may be null and is
    // passed on as it is.
    super<MessagesDao>.refreshLoadMoreAndInsertMessages(chatId, nonSyncedTimeList, messages, createLoadMoreMessage)
  }

  /**
   * Inserts the whole list within one transaction, so either every message is stored or, if one
   * write fails, none are; watching flows see the change once, after the commit.
   */
  public override suspend fun insertMessages(messages: List<MessageEntity>): Unit = performInTransactionSuspending(__db) {
    // The interface body decides how each message is inserted; this override only supplies the
    // transaction.
    super<MessagesDao>.insertMessages(messages)
  }

  /**
   * Runs the interface body for the given chat id and times in one transaction; nonSyncedTimeList
   * may be null.
   */
  public override suspend fun refreshLoadMoreMessagesInLocalDatabase(chatId: String, nonSyncedTimeList: List<Long>?, createLoadMoreMessage: (chatId: String, time: Long) -> MessageEntity): Unit = performInTransactionSuspending(__db) {
    // Same delegation to the default body through the super qualifier.
    super<MessagesDao>.refreshLoadMoreMessagesInLocalDatabase(chatId, nonSyncedTimeList, createLoadMoreMessage)
  }

  /**
   * Transactional wrapper around the interface's default body; acknowledgementKey may be null and
   * is passed on unchanged.
   */
  public override suspend fun deleteTriggerChatInviteMessagesIfAvailable(acknowledgementKey: String?, chatId: String): Unit = performInTransactionSuspending(__db) {
    // Any exception from the default body rolls back every write it made.
    super<MessagesDao>.deleteTriggerChatInviteMessagesIfAvailable(acknowledgementKey, chatId)
  }

  /**
   * Runs the interface's two-message update in one transaction and returns the Boolean that body
   * computes; if the body throws, neither update is kept.
   */
  public override suspend fun updateMessagesWithTransaction(message1EntityPair: Pair<MessageEntity, Boolean>, message2EntityPair: Pair<MessageEntity, Boolean>): Boolean = performInTransactionSuspending(__db) {
    // Each pair holds an entity and a flag, and the default body reads both.
    super<MessagesDao>.updateMessagesWithTransaction(message1EntityPair, message2EntityPair)
  }

  /**
   * Sets message_id to conversationId on rows where chat_id is the acknowledgement key, sender_id
   * is chatId and message_id currently equals rChatId, and returns the number of rows changed.
   * Example: one such row has its message_id changed from rChatId to conversationId and the method
   * returns 1; with no match it returns 0.
   */
  public override suspend fun updateChatIdWithAcknowledgementKey(acknowledgementKey: String, conversationId: String, chatId: String, rChatId: String): Int {
    // The SET value comes first in the text, so it takes index 1, ahead of the three WHERE values.
    val _sql: String = "update chat_messages set message_id = ? where chat_id = ? and sender_id =? and message_id=?"
    // Writable connection inside a transaction.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binding follows the SQL, not the parameter list: conversationId first, then
        // acknowledgementKey, chatId and rChatId.
        _stmt.bindText(_argIndex, conversationId)
        _argIndex++
        _stmt.bindText(_argIndex, acknowledgementKey)
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.bindText(_argIndex, rChatId)
        _argIndex++
        _stmt.step()
        // getTotalChangedRows asks SQLite how many rows the last statement on this connection
        // changed, and that count is the return value.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes every message_id equal to previousChatId into chatId across the whole table, with no
   * chat filter, and returns the number of rows changed.
   */
  public override suspend fun updateChatId(previousChatId: String, chatId: String): Int {
    // Only message_id is compared, so rows of every chat that hold previousChatId there are
    // changed.
    val _sql: String = "update chat_messages set message_id = ? where message_id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The new value binds at index 1 and the value searched for at index 2.
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.bindText(_argIndex, previousChatId)
        _argIndex++
        _stmt.step()
        // Zero when no row held previousChatId.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Moves all rows from one wms_chat_id value to another and returns how many moved. Example: five
   * rows under 'x', with previousChatId 'x' and wmsChatId 'y', end up under 'y' and the method
   * returns 5.
   */
  public override suspend fun updateWmsChatId(previousChatId: String, wmsChatId: String): Int {
    // Matches rows of any chat by wms_chat_id alone.
    val _sql: String = "update chat_messages set wms_chat_id = ? where wms_chat_id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // New value at index 1, old value at index 2.
        _stmt.bindText(_argIndex, wmsChatId)
        _argIndex++
        _stmt.bindText(_argIndex, previousChatId)
        _argIndex++
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets type on the row whose sender_id is chatId and whose message_id is messageId, and returns
   * the changed-row count.
   */
  public override suspend fun updateType(chatId: String, messageId: String?, type: String): Int {
    // type binds first for the SET clause, then the two WHERE values.
    val _sql: String = "update chat_messages set type = ? where sender_id = ? and message_id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        val _tmpArg21: String? = messageId
        // A null messageId binds NULL, which equals no message_id, so nothing changes and 0 is
        // returned.
        if (_tmpArg21 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg21)
        }
        _argIndex++
        _stmt.step()
        // 1 for a single matching row, more if several rows share both values.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets one status on many messages of one key at once and returns the number of rows changed.
   * The chatId argument is compared with chat_id, the column that holds acknowledgement keys.
   */
  public override suspend fun updateStatusWithChatId(chatId: String, messageIds: List<String>, status: Int): Int {
    // The text is built per call because the IN list needs one placeholder per id.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("update chat_messages set status = ?")
    // chat_id =? comes before the IN list, so its value binds at index 2, right after the status.
    _stringBuilder.append(" where chat_id =?")
    _stringBuilder.append(" and message_id in (")
    val _inputSizemessageIds: Int = messageIds.size
    // Example: messageIds ['m1', 'm2'] builds 'message_id in (?,?)', with the status at index 1,
    // chatId at 2 and the ids at 3 and 4; an empty list gives 'in ()', which changes no row.
    appendPlaceholders(_stringBuilder, _inputSizemessageIds)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // status binds as a Long at index 1 for the SET clause.
        _stmt.bindLong(_argIndex, status.toLong())
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        for (_item in messageIds) {
          // Each id takes the next index, in list order.
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // One step runs the whole update over every row the list matches.
        _stmt.step()
        // The count covers all rows updated by that single statement.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single-message form: sets status where chat_id equals chatId and message_id equals messageId,
   * and returns the changed-row count.
   */
  public override suspend fun updateStatusWithChatId(chatId: String, messageId: String?, status: Int): Int {
    // Same column pairing as the list form: chatId is compared with chat_id.
    val _sql: String = "update chat_messages set status = ? where chat_id =? and message_id =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        val _tmpArg22: String? = messageId
        // A null messageId binds NULL, matches nothing and gives 0.
        if (_tmpArg22 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg22)
        }
        _argIndex++
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets status on every row of one acknowledgement key with the given type and returns how many
   * rows changed.
   */
  public override suspend fun updateStatusWithAcknowledgementKey(acknowledgementKey: String, messageType: String, status: Int): Int {
    // Three placeholders: the new status, then chat_id and type.
    val _sql: String = "update chat_messages set status = ? where chat_id =? and type =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Status first, then the key and the type, as they appear in the text.
        _stmt.bindLong(_argIndex, status.toLong())
        _argIndex++
        _stmt.bindText(_argIndex, acknowledgementKey)
        _argIndex++
        _stmt.bindText(_argIndex, messageType)
        _argIndex++
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same SQL as updateStatusWithAcknowledgementKey; here the value compared with chat_id comes
   * from the conversationId argument.
   */
  public override suspend fun updateStatus(conversationId: String, messageType: String, status: Int): Int {
    // Because the text is the same, a conversationId only matches rows whose chat_id holds that
    // same string.
    val _sql: String = "update chat_messages set status = ? where chat_id =? and type =?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, status.toLong())
        // Next, conversationId takes index 2 for chat_id and messageType index 3 for type.
        _argIndex++
        _stmt.bindText(_argIndex, conversationId)
        _argIndex++
        _stmt.bindText(_argIndex, messageType)
        _argIndex++
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes every column of the entity onto the row with the same id, in a write transaction, and
   * returns the number of rows changed: 1 when the id exists, 0 when it does not or when the id is
   * null.
   */
  public override suspend fun updateMessage(messageEntity: MessageEntity): Int {
    // A local captured by the lambda, so the count produced inside performSuspending is visible
    // after it returns.
    var _total: Int = 0
    // false, true: writable and transactional, so the update and the change notice to watching
    // flows happen together on commit.
    performSuspending(__db, false, true) { _connection ->
      _total += __updateAdapterOfMessageEntity.handle(_connection, messageEntity)
    }
    // Returned after the transaction has finished.
    return _total
  }

  /**
   * Deletes the row whose sender_id is chatId and whose message_id is messageId; it returns Unit,
   * so a missing row is not reported.
   */
  public override suspend fun delete(chatId: String, messageId: String): Unit {
    // Both filters use equality with non-null values, so no NULL case arises.
    val _sql: String = "DELETE FROM chat_messages where sender_id = ? and message_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.bindText(_argIndex, messageId)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows whose sender_id is chatId and whose message_id is messageId. count(message_id)
   * skips NULL message_id values, but every matching row here has message_id equal to the bound
   * non-null value, so the count is that of all matching rows.
   */
  public override suspend fun getMessageCount(chatId: String, messageId: String): Int {
    // count() yields exactly one row, holding 0 when nothing matches.
    val _sql: String = "SELECT count(message_id) FROM chat_messages where sender_id = ? and message_id = ?"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.bindText(_argIndex, messageId)
        _argIndex++
        val _result: Int?
        if (_stmt.step() && !_stmt.isNull(0)) {
          // The 64-bit count is narrowed to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = null
        }
        // The ?: 0 fallback covers the no-row and NULL branches of the result shape; with count()
        // the stepped row is always present.
        _result ?: 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows of one chat id, stored in sender_id, with a given type; 0 when there are none.
   */
  public override suspend fun getMessagesCount(chatId: String, messageType: String): Int {
    // count(message_id) over the rows of that chat and type.
    val _sql: String = "SELECT count(message_id) FROM chat_messages where sender_id = ? and type = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.bindText(_argIndex, messageType)
        _argIndex++
        val _result: Int?
        if (_stmt.step() && !_stmt.isNull(0)) {
          // Narrowed from the 64-bit count to Int.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = null
        }
        _result ?: 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose sender_id equals chatId, in a write transaction, and reports nothing
   * back.
   */
  public override suspend fun delete(chatId: String): Unit {
    // Only sender_id is compared; rows holding the same value in chat_id but another sender_id are
    // kept.
    val _sql: String = "DELETE FROM chat_messages where sender_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes rows of one chat whose client time is at or before the cutoff. Example: time 1000
   * removes rows at 999 and 1000 and keeps the row at 1001.
   */
  public override suspend fun deleteMessages(chatId: String, time: Long): Unit {
    // The cutoff is inclusive because of <=.
    val _sql: String = "DELETE FROM chat_messages where time_clientTime<=? and sender_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // time binds first because time_clientTime<=? comes before sender_id = ? in the text.
        _stmt.bindLong(_argIndex, time)
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Marks matching rows read or unread and sets their status in one statement, returning the
   * changed-row count. A row matches when sender_id equals chatId or chat_id equals
   * conversationId, its message_id equals messageUId, and its client time is not later than time.
   */
  public override suspend fun updateReadStatus(chatId: String?, conversationId: String?, messageUId: String, time: Long, isRead: Boolean, status: Int): Int {
    // read_status and status change together in one statement, so a row never gets one without the
    // other.
    val _sql: String = "UPDATE chat_messages set read_status=?, status=? where (sender_id = ? or chat_id = ?) and message_id = ? and time_clientTime<=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // isRead is stored as 1 or 0, the same encoding the adapters use for read_status.
        _stmt.bindLong(_argIndex, if (isRead) 1L else 0L)
        _argIndex++
        _stmt.bindLong(_argIndex, status.toLong())
        _argIndex++
        val _tmpArg23: String? = chatId
        // A null chatId makes sender_id = ? NULL, so the row can still match through chat_id; if
        // conversationId is null as well, no row changes.
        if (_tmpArg23 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg23)
        }
        _argIndex++
        val _tmpArg24: String? = conversationId
        // A null conversationId binds NULL for the chat_id alternative.
        if (_tmpArg24 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg24)
        }
        // Next, messageUId is compared with the message_id column, and time then takes the last
        // index for the inclusive cutoff.
        _argIndex++
        _stmt.bindText(_argIndex, messageUId)
        _argIndex++
        _stmt.bindLong(_argIndex, time)
        _argIndex++
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Bulk form: every row of the chat, by sender_id, with client time at or before time gets the
   * new read flag and status. Example: time 500 updates rows at 100 and 500 but not 501, and the
   * method returns 2 if those are the only matches.
   */
  public override suspend fun updateReadStatus(chatId: String, time: Long, isRead: Boolean, status: Int): Int {
    // Placeholders: read_status, status, the time cutoff, then sender_id.
    val _sql: String = "UPDATE chat_messages set read_status=?, status=? where time_clientTime<=? and sender_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // isRead becomes 1 or 0; status follows at index 2.
        _stmt.bindLong(_argIndex, if (isRead) 1L else 0L)
        _argIndex++
        _stmt.bindLong(_argIndex, status.toLong())
        // Next, the cutoff binds at index 3 and chatId at index 4, in text order.
        _argIndex++
        _stmt.bindLong(_argIndex, time)
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets isTyping on one message of one chat and returns the changed-row count.
   */
  public override suspend fun updateMessageTypingStatus(chatId: String, messageId: String, status: Boolean?): Int {
    // Only isTyping changes; isCustomIsTyping keeps its value.
    val _sql: String = "Update chat_messages set isTyping = ? where sender_id = ? and message_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg25: Boolean? = status
        // A null status writes NULL, which readers map back to a null isTyping, distinct from
        // false.
        if (_tmpArg25 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindLong(_argIndex, if (_tmpArg25) 1L else 0L)
        }
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.bindText(_argIndex, messageId)
        _argIndex++
        _stmt.step()
        // 0 when no row has that chat and message id.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Executes a caller-built statement and returns the first column of its first result row as an
   * Int, or 0 when the statement yields no row or a NULL there.
   */
  public override suspend fun stopTypingMessages(rawQuery: SupportSQLiteQuery): Int {
    // The SQL and arguments are copied out of the SupportSQLiteQuery for replay on Room's
    // statement.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(rawQuery).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Writable connection, and this method opens no transaction.
    return performSuspending(__db, false, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Binds the caller's arguments in their original order before the single step.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Int?
        if (_stmt.step() && !_stmt.isNull(0)) {
          // Narrowed to Int from the stored 64-bit value.
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = null
        }
        // 0 covers both no row and NULL.
        _result ?: 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as stopTypingMessages: runs the caller's statement and returns the first column of
   * the first row as an Int, or 0.
   */
  public override suspend fun updateMessages(rawQuery: SupportSQLiteQuery): Int {
    // Copies the caller's SQL and arguments.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(rawQuery).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Not read-only, and no transaction wraps it.
    return performSuspending(__db, false, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Arguments are applied before the single step.
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Int?
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = null
        }
        // 0 when no row comes back or the value is NULL.
        _result ?: 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets sender and displayName on every row with this wms_chat_id, across all chats, and returns
   * nothing.
   */
  public override suspend fun updateDisplayNames(wmsChatId: String, sender: String, displayName: String): Unit {
    // One statement updates both columns together.
    val _sql: String = "UPDATE chat_messages SET sender=?, displayName=? WHERE wms_chat_id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // sender at index 1, displayName at 2, the wms_chat_id filter at 3.
        _stmt.bindText(_argIndex, sender)
        _argIndex++
        _stmt.bindText(_argIndex, displayName)
        _argIndex++
        _stmt.bindText(_argIndex, wmsChatId)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces meta on rows with this message_id and acknowledgement key; no count is returned.
   */
  public override suspend fun updateMeta(acknowledgementKey: String, messageId: String, meta: String): Unit {
    // The WHERE clause lists message_id before chat_id, and that order sets the bind order below.
    val _sql: String = "UPDATE chat_messages SET meta = ? where message_id=? and chat_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // meta at 1, messageId at 2, acknowledgementKey at 3.
        _stmt.bindText(_argIndex, meta)
        _argIndex++
        _stmt.bindText(_argIndex, messageId)
        _argIndex++
        _stmt.bindText(_argIndex, acknowledgementKey)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets extras on the row with this message_id and chat id, by sender_id, and returns the
   * changed-row count; a null extras clears the column.
   */
  public override suspend fun updateExtras(chatId: String, messageId: String, extras: String?): Int {
    // Placeholders: extras, then message_id, then sender_id.
    val _sql: String = "UPDATE chat_messages SET extras = ? where message_id=? and sender_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg26: String? = extras
        // A null extras binds NULL, so the column is emptied rather than left unchanged.
        if (_tmpArg26 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg26)
        }
        _argIndex++
        _stmt.bindText(_argIndex, messageId)
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.step()
        // 0 when no row matches.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets the deleted flag and the deleted time together on the row whose sender_id is chatId and
   * whose message_id equals messageUID; returns nothing.
   */
  public override suspend fun updateMessageAsDeleted(chatId: String, messageUID: String, isDeleted: Boolean, deletedTime: Long): Unit {
    // messageUID is compared with the message_id column.
    val _sql: String = "update chat_messages set is_deleted=?, deleted_time=? where sender_id = ? and message_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // isDeleted is stored as 1 or 0, then deletedTime binds at index 2.
        _stmt.bindLong(_argIndex, if (isDeleted) 1L else 0L)
        _argIndex++
        _stmt.bindLong(_argIndex, deletedTime)
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.bindText(_argIndex, messageUID)
        _argIndex++
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sets responded_message_id on one message of a chat and returns the changed-row count.
   */
  public override suspend fun updateRespondedMessage(chatId: String, messageId: String, respondedMessage: String): Int {
    // respondedMessage fills the SET clause, then sender_id and message_id follow.
    val _sql: String = "update chat_messages set responded_message_id = ? where sender_id=? and message_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A non-null text value, so this method cannot clear the column.
        _stmt.bindText(_argIndex, respondedMessage)
        _argIndex++
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        _stmt.bindText(_argIndex, messageId)
        _argIndex++
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows of a key or chat where either typing flag is 1. A row matches when chat_id equals
   * acknowledgementKey or sender_id equals chatId.
   */
  public override suspend fun getTypingMessagesCount(acknowledgementKey: String?, chatId: String?): Long {
    // isTyping = 1 and isCustomIsTyping = 1 test for exactly 1; a NULL flag fails both tests.
    val _sql: String = "select count(*) from chat_messages where (chat_id = ? or sender_id = ?) and (isTyping = 1 or isCustomIsTyping = 1)"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmpArg27: String? = acknowledgementKey
        // A null key removes the chat_id alternative; if chatId is also null, the count is 0.
        if (_tmpArg27 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg27)
        }
        _argIndex++
        val _tmpArg28: String? = chatId
        if (_tmpArg28 == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmpArg28)
        }
        _argIndex++
        val _result: Long?
        if (_stmt.step() && !_stmt.isNull(0)) {
          // count(*) is returned as the full Long, without narrowing.
          _result = _stmt.getLong(0)
        } else {
          _result = null
        }
        // 0L covers the no-row and NULL branches.
        _result ?: 0L
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-built statement and returns the first column of its first result row as an Int,
   * or 0.
   */
  public override suspend fun deleteMessages(sqLiteQuery: SupportSQLiteQuery): Int {
    // Copies the SQL and arguments for replay.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(sqLiteQuery).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Writable connection, no transaction.
    return performSuspending(__db, false, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Int?
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = null
        }
        // 0 for no row or NULL.
        _result ?: 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same pattern: the caller's statement, the first column of the first row as an Int, 0
   * otherwise.
   */
  public override suspend fun failPendingMessages(rawQuery: SupportSQLiteQuery): Int {
    // Copies the SQL and arguments.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(rawQuery).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    return performSuspending(__db, false, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: Int?
        if (_stmt.step() && !_stmt.isNull(0)) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = null
        }
        // 0 for no row or NULL.
        _result ?: 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs a caller-supplied query and returns the first column of the first row as text, or null
   * when there is no row or the value is NULL.
   */
  public override suspend fun getCipherVersion(rawQuery: SupportSQLiteQuery): String? {
    // Copies the caller's SQL and arguments.
    val _rawQuery: RoomRawQuery = RoomSQLiteQuery.copyFrom(rawQuery).toRoomRawQuery()
    val _sql: String = _rawQuery.sql
    // Not read-only, no transaction.
    return performSuspending(__db, false, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _rawQuery.getBindingFunction().invoke(_stmt)
        val _result: String?
        if (_stmt.step() && !_stmt.isNull(0)) {
          // Read as text from column 0.
          _result = _stmt.getText(0)
        } else {
          _result = null
        }
        // null covers both no row and a NULL value.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the largest chat_message_modified_time among rows whose context_id equals chatId,
   * skipping rows where that column equals '0'. max over no rows gives one row holding NULL, which
   * becomes null here.
   */
  public override suspend fun getLastModifiedTime(chatId: String): Long? {
    // chatId is compared with context_id, not with sender_id or chat_id.
    val _sql: String = "select max(chat_message_modified_time) from chat_messages where context_id=? and chat_message_modified_time != '0'"
    // Read-only connection, no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The non-null chatId binds as text at index 1.
        _stmt.bindText(_argIndex, chatId)
        _argIndex++
        val _result: Long?
        if (_stmt.step() && !_stmt.isNull(0)) {
          // The maximum is read as a Long.
          _result = _stmt.getLong(0)
        } else {
          _result = null
        }
        // null when the chat has no qualifying rows.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list: the columns here are bound and read only as text,
   * 64-bit integers and 1/0 flags, with no type converter classes involved.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
