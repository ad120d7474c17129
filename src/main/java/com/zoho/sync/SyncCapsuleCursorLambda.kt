/*
 * Acts as a one-argument function that, depending on classId, either maps a SQL cursor row through
 * one of seventeen mappers or binds the parameters of a sync-items-by-status query. A single
 * payload field carries the row factory for mapping or the query object for binding, and the
 * shared queries object goes to every call. The public constructors decide which kind of payload
 * is stored, so classId and payload must agree for the casts in invoke to succeed.
 */
package com.zoho.sync

import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlPreparedStatement

import com.zoho.syncmanager.data.TableColumnValues

import kotlin.jvm.functions.Function15

/**
 * payload is typed Any? so that one field can hold either a Function15 row factory or a
 * GetSyncitemsByUDStatusQuery; only the constructors below decide which.
 */
class SyncCapsuleCursorLambda private constructor(
  private val `payload`: Any?,
  private val `queries`: SyncCapsuleQueries,
  private val `classId`: Int,
) : Function1<Any, Any?> {
  /**
   * Fixes classId at 17, so every instance built here takes the else branch and must be invoked
   * with a SqlPreparedStatement rather than a cursor.
   */
  constructor(queries: SyncCapsuleQueries, query: SyncCapsuleQueries.GetSyncitemsByUDStatusQuery) :
      this(query as Any?, queries, 17)

  /**
   * Stores a row factory, and classId picks the mapper. It must be 0 to 16, because any other
   * value reaches the else branch, which casts this factory to a query and throws
   * ClassCastException.
   */
  constructor(
    function: Function15<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *>,
    queries: SyncCapsuleQueries,
    classId: Int,
  ) : this(function as Any?, queries, classId)

  /**
   * The cast to Function15 with full type arguments is unchecked: only the Function15 interface is
   * verified at runtime, so a factory with other parameter types fails only when the mapper calls
   * it with a value it does not accept. SyncCapsuleRowLambda's wider parameter types (Any, Any?,
   * Number?) fit this signature.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any): Any? {
    // classId selects which row mapper (or, for 17, the parameter binder) this instance forwards to.
    when (classId) {
      // Branches 0 to 16 differ only in the mapper index. For example, classId 5 casts p1 to
      // SqlCursor and returns mapSyncCapsuleCursor5(payload, queries, cursor).
      0 -> {
        // In the mapping branches p1 must be a SqlCursor; passing a prepared statement here throws
        // ClassCastException.
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor0(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      1 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor1(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      2 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor2(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      3 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor3(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      4 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor4(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      5 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor5(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      6 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor6(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      7 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor7(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      8 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor8(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      9 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor9(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      10 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor10(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      11 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor11(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      12 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor12(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      13 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor13(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      14 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor14(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      15 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor15(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      // 16 is the highest mapper index; 17 and above, and any negative value, fall to the binding
      // branch.
      16 -> {
        val _cursor = p1 as SqlCursor
        return SyncCapsuleQueries.mapSyncCapsuleCursor16(payload as
            Function15<Long, Long, Long, Long, Long, TableColumnValues.UDStatus, String, Long, Long, String, Long,
            Long, Boolean?, Long?, Long?, Any?>, queries, _cursor)
      }
      else -> {
        // The binding branch receives a SqlPreparedStatement instead of a cursor and returns
        // whatever bindQueryParameters returns, using the query object held as payload.
        val statement = p1 as SqlPreparedStatement
        return SyncCapsuleQueries.GetSyncitemsByUDStatusQuery.bindQueryParameters(queries, payload as
            SyncCapsuleQueries.GetSyncitemsByUDStatusQuery, statement)
      }
    }
  }
}
