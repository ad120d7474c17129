/*
 * Stores and reads, per conference, the members who have asked to join a meeting, keeping a
 * request state for each user in the WaitingRequestMemberEntity table. Each write method runs its
 * SQL through the shared driver and then calls notifyQueries with the table name. Any live Query
 * object reading that table is then told to re-run. Reads are inner Query subclasses that bind
 * confId when executed and register listeners on the tables they read. RequestType is written
 * through the adapter's encoder, but state changes and filters use the literals 'waiting_room',
 * 'approved_waiting_room' and 'rejected_waiting_room', so they only touch rows whose stored text
 * equals those literals.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType

/**
 * The adapter converts RequestType to and from the text stored in the requestType column.
 * TransacterImpl supplies driver, notifyQueries and createArguments to every method below.
 */
internal class WaitingRequestMemberEntityQueries(
  driver: SqlDriver,
  private val WaitingRequestMemberEntityAdapter: WaitingRequestMemberEntity.Adapter,
) : TransacterImpl(driver) {
  /**
   * SQLite's INSERT OR REPLACE deletes any existing row that conflicts on a unique or primary key
   * constraint, then inserts this one, so re-adding a member overwrites rather than fails.
   */
  public fun insertOrReplaceWaitingRequestMember(
    pkId: Long?,
    confId: String,
    userId: String,
    requestType: RequestType,
    addedTime: Long,
  ) {
    // The same integer is passed to execute and to notifyQueries so the driver can cache the
    // prepared statement under one identifier.
    driver.execute(580682044, """
        |INSERT OR REPLACE INTO WaitingRequestMemberEntity(
        |    pkId,
        |    confId,
        |    userId,
        |    requestType,
        |    addedTime
        |) VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          bindLong(0, pkId)
          bindString(1, confId)
          bindString(2, userId)
          // The stored text comes from the adapter here, while the update methods write fixed
          // literals, so both must agree for the filters to find the row.
          bindString(3, WaitingRequestMemberEntityAdapter.requestTypeAdapter.encode(requestType))
          bindLong(4, addedTime)
        }
    // Emitting the table name makes every registered listener on WaitingRequestMemberEntity
    // refresh, including the joined list query.
    notifyQueries(580682044) { emit ->
      emit("WaitingRequestMemberEntity")
    }
  }

  public fun clearWaitingRequestMembers() {
    // There is no WHERE clause, so rows for every conference are removed, not only the current
    // one.
    driver.execute(1267723810, """DELETE FROM WaitingRequestMemberEntity""", 0)
    notifyQueries(1267723810) { emit ->
      emit("WaitingRequestMemberEntity")
    }
  }

  /**
   * Column positions follow the SELECT order in GetWaitingRequestMembersListQuery. Only name can
   * be null, because it comes from the LEFT JOIN and is absent when no matching member row exists.
   */
  public fun <T : Any> getWaitingRequestMembersList(confId: String, mapper:
      (
    pkId: Long,
    confId: String,
    userId: String,
    requestType: RequestType,
    addedTime: Long,
    name: String?,
  ) -> T): Query<T> = GetWaitingRequestMembersListQuery(confId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      WaitingRequestMemberEntityAdapter.requestTypeAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!,
      cursor.getString(5)
    )
  }

  /**
   * Uses the generic overload with a mapper that packs each row into a
   * GetWaitingRequestMembersList value.
   */
  public fun getWaitingRequestMembersList(confId: String): Query<GetWaitingRequestMembersList> =
      getWaitingRequestMembersList(confId) { pkId, confId_, userId, requestType, addedTime, name ->
    GetWaitingRequestMembersList(
      pkId,
      confId_,
      userId,
      requestType,
      addedTime,
      name
    )
  }

  /**
   * COUNT always yields exactly one row, so reading column 0 with a non-null assertion holds even
   * when no requests match and the count is 0.
   */
  public fun getWaitingRequestMembersCount(confId: String): Query<Long> =
      GetWaitingRequestMembersCountQuery(confId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The returned ids cover users still waiting and those already approved, so rejected users are
   * left out.
   */
  public fun getRequestMemberAlreadyApprovedOrInWaitingRoomUserIdList(confId: String): Query<String> =
      GetRequestMemberAlreadyApprovedOrInWaitingRoomUserIdListQuery(confId) { cursor ->
    cursor.getString(0)!!
  }

  public fun getWaitingRequestMembersUserIdList(confId: String): Query<String> =
      GetWaitingRequestMembersUserIdListQuery(confId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * The update matches on both confId and userId. If no row matches, nothing changes but listeners
   * are still notified.
   */
  public fun changeRequestAsApproved(confId: String, userId: String) {
    driver.execute(603250416,
        """UPDATE WaitingRequestMemberEntity SET requestType = 'approved_waiting_room' WHERE confId = ? AND userId = ?""",
        2) {
          bindString(0, confId)
          bindString(1, userId)
        }
    notifyQueries(603250416) { emit ->
      emit("WaitingRequestMemberEntity")
    }
  }

  public fun changeRequestAsRejected(confId: String, userId: String) {
    driver.execute(-1190490953,
        """UPDATE WaitingRequestMemberEntity SET requestType = 'rejected_waiting_room' WHERE confId = ? AND userId = ?""",
        2) {
          bindString(0, confId)
          bindString(1, userId)
        }
    notifyQueries(-1190490953) { emit ->
      emit("WaitingRequestMemberEntity")
    }
  }

  /**
   * Removes the row entirely instead of marking a state, so the user drops out of every query
   * above.
   */
  public fun deleteWaitingRequests(confId: String, userId: String) {
    driver.execute(-122354226,
        """DELETE FROM WaitingRequestMemberEntity WHERE confId = ? AND userId = ?""", 2) {
          bindString(0, confId)
          bindString(1, userId)
        }
    notifyQueries(-122354226) { emit ->
      emit("WaitingRequestMemberEntity")
    }
  }

  /**
   * Only rows still in 'waiting_room' change, so rows already approved or rejected keep their
   * state.
   */
  public fun changeAllWaitingRequestAsApproved(confId: String) {
    driver.execute(1506296036,
        """UPDATE WaitingRequestMemberEntity SET requestType = 'approved_waiting_room' WHERE confId = ? AND requestType = 'waiting_room'""",
        1) {
          bindString(0, confId)
        }
    notifyQueries(1506296036) { emit ->
      emit("WaitingRequestMemberEntity")
    }
  }

  public fun changeAllWaitingRequestAsRejected(confId: String) {
    driver.execute(-287445333,
        """UPDATE WaitingRequestMemberEntity SET requestType = 'rejected_waiting_room' WHERE confId = ? AND requestType = 'waiting_room'""",
        1) {
          bindString(0, confId)
        }
    notifyQueries(-287445333) { emit ->
      emit("WaitingRequestMemberEntity")
    }
  }

  public fun changeRequestsAsApproved(confId: String, userIds: Collection<String>) {
    // createArguments builds a parenthesised placeholder list sized to the collection, for example
    // three ids give "(?,?,?)".
    val userIdIndexes = createArguments(count = userIds.size)
    // The identifier is null because the SQL text changes with the number of ids, so no single
    // cached statement fits. notifyQueries still uses a fixed id.
    driver.execute(null,
        "UPDATE WaitingRequestMemberEntity SET requestType = 'approved_waiting_room' WHERE confId = ? AND userId IN $userIdIndexes",
        1 + userIds.size) {
      bindString(0, confId)
      // Index 0 holds confId, so user ids start at 1. For ids [a, b], they bind at 1 and 2, and
      // the argument count passed above is 3.
      userIds.forEachIndexed { index, userId_ ->
          bindString(1 + index, userId_)
      }
    }
    notifyQueries(-1732384523) { emit ->
      emit("WaitingRequestMemberEntity")
    }
  }

  public fun changeRequestsAsRejected(confId: String, userIds: Collection<String>) {
    // Mirrors changeRequestsAsApproved, writing the rejected literal with the same placeholder and
    // binding scheme.
    val userIdIndexes = createArguments(count = userIds.size)
    driver.execute(null,
        "UPDATE WaitingRequestMemberEntity SET requestType = 'rejected_waiting_room' WHERE confId = ? AND userId IN $userIdIndexes",
        1 + userIds.size) {
      bindString(0, confId)
      userIds.forEachIndexed { index, userId_ ->
          bindString(1 + index, userId_)
      }
    }
    notifyQueries(768841404) { emit ->
      emit("WaitingRequestMemberEntity")
    }
  }

  /**
   * Lists waiting members of one conference with their display name, and is rebuilt whenever
   * either joined table changes.
   */
  public inner class GetWaitingRequestMembersListQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // The query is registered on MeetingsMemberEntity too, so a name change for a member
      // refreshes this list even without a waiting-request write.
      driver.addListener("WaitingRequestMemberEntity", "MeetingsMemberEntity",
          listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("WaitingRequestMemberEntity", "MeetingsMemberEntity",
          listener = listener)
    }

    /**
     * The LEFT JOIN matches on both userId and confId, so a member name from another conference is
     * never attached. Results come newest first by addedTime.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1643172599,
        """SELECT WaitingRequestMemberEntity.pkId, WaitingRequestMemberEntity.confId, WaitingRequestMemberEntity.userId, WaitingRequestMemberEntity.requestType, WaitingRequestMemberEntity.addedTime, MeetingsMemberEntity.name FROM WaitingRequestMemberEntity LEFT JOIN MeetingsMemberEntity ON WaitingRequestMemberEntity.userId = MeetingsMemberEntity.userId AND WaitingRequestMemberEntity.confId = MeetingsMemberEntity.confId WHERE WaitingRequestMemberEntity.confId = ? AND WaitingRequestMemberEntity.requestType = 'waiting_room' ORDER BY WaitingRequestMemberEntity.addedTime DESC""",
        mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "WaitingRequestMemberEntity.sq:getWaitingRequestMembersList"
  }

  /**
   * The count query listens only to WaitingRequestMemberEntity, since its SQL reads no other
   * table.
   */
  public inner class GetWaitingRequestMembersCountQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("WaitingRequestMemberEntity", listener = listener)
    }

    /**
     * Counts only the 'waiting_room' rows of the given confId, so approved and rejected requests
     * do not add to the total.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-609388074,
        """SELECT COUNT(pkId) FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType = 'waiting_room'""",
        mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String =
        "WaitingRequestMemberEntity.sq:getWaitingRequestMembersCount"
  }

  public inner class GetRequestMemberAlreadyApprovedOrInWaitingRoomUserIdListQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("WaitingRequestMemberEntity", listener = listener)
    }

    /**
     * The parentheses group the two state checks so the confId condition applies to both.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(221114784,
        """SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND (requestType = 'waiting_room' OR requestType = 'approved_waiting_room')""",
        mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String =
        "WaitingRequestMemberEntity.sq:getRequestMemberAlreadyApprovedOrInWaitingRoomUserIdList"
  }

  public inner class GetWaitingRequestMembersUserIdListQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("WaitingRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("WaitingRequestMemberEntity", listener = listener)
    }

    /**
     * The result holds the same rows as the joined list query but only their user ids, without
     * reading MeetingsMemberEntity, ordered newest first.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-536216675,
        """SELECT userId FROM WaitingRequestMemberEntity WHERE confId = ? AND requestType = 'waiting_room' ORDER BY addedTime DESC""",
        mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String =
        "WaitingRequestMemberEntity.sq:getWaitingRequestMembersUserIdList"
  }
}
