/*
 * Keeps a per-conference list of spotlighted users in the SpotLightMemberEntity table and reads it
 * back through a SQLDelight driver. Each write method runs one SQL statement and then calls
 * notifyQueries with the table name, so any live Query registered on that table re-runs. Each read
 * method returns a Query object whose SQL runs only when the query is executed, with confId bound
 * as its single parameter. The full-list read joins MeetingsMemberEntity, decodes three text
 * columns into enums through the injected adapter, and listens on both tables.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * The adapter supplies the decoders that turn the stored viewType, memberType and role text back
 * into ViewType, MemberType and MemberRole values.
 */
public class SpotLightMemberEntityQueries(
  driver: SqlDriver,
  private val MeetingsMemberEntityAdapter: MeetingsMemberEntity.Adapter,
) : TransacterImpl(driver) {
  /**
   * The mapper receives the 22 selected columns in SELECT order, read by cursor index. Columns 4
   * to 6 are decoded only when non-null, so a NULL role stays null instead of reaching
   * roleAdapter. Only the last column, the spotlight row's own userId, is asserted non-null with
   * !!.
   */
  public fun <T : Any> getSpotLightMembersList(confId: String, mapper: (
    pkId: Long?,
    confId: String?,
    userId: String?,
    name: String?,
    viewType: ViewType?,
    memberType: MemberType?,
    role: MemberRole?,
    audioEnabled: Boolean?,
    enableAudioRestricted: Boolean?,
    videoEnabled: Boolean?,
    speaking: Boolean?,
    ringing: Boolean?,
    addedTime: Long?,
    audioWeight: Long?,
    stagePosition: Long?,
    stageStreamId: String?,
    gridStreamId: String?,
    gridPageNumber: Long?,
    firstJoinedTime: Long?,
    joinedTime: Long?,
    pinnedSeq: Long?,
    userId_: String,
  ) -> T): Query<T> = GetSpotLightMembersListQuery(confId) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4)?.let { MeetingsMemberEntityAdapter.viewTypeAdapter.decode(it) },
      cursor.getString(5)?.let { MeetingsMemberEntityAdapter.memberTypeAdapter.decode(it) },
      cursor.getString(6)?.let { MeetingsMemberEntityAdapter.roleAdapter.decode(it) },
      cursor.getBoolean(7),
      cursor.getBoolean(8),
      cursor.getBoolean(9),
      cursor.getBoolean(10),
      cursor.getBoolean(11),
      cursor.getLong(12),
      cursor.getLong(13),
      cursor.getLong(14),
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20),
      cursor.getString(21)!!
    )
  }

  /**
   * Returns at most seven user ids, oldest addedTime first, without consulting
   * MeetingsMemberEntity. A user can therefore appear here but be absent from
   * getSpotLightMembersList.
   */
  public fun getSpotLightMembersUserIdList(confId: String): Query<String> =
      GetSpotLightMembersUserIdListQuery(confId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Unlike the id list, this count has no limit of seven, so nine rows for a conference give a
   * count of 9 but only 7 ids. COUNT always yields one row, so !! holds; it yields 0 when nothing
   * matches.
   */
  public fun getSpotlightMembersCount(confId: String): Query<Long> = GetSpotlightMembersCountQuery(confId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * EXISTS yields 0 or 1, which getBoolean reads as false or true.
   */
  public fun isSpotLightMembersAvailable(confId: String): Query<Boolean> = IsSpotLightMembersAvailableQuery(confId) { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * The lambda's second parameter is named confId_ so it does not shadow the confId argument bound
   * to the query.
   */
  public fun getSpotLightMembersList(confId: String): Query<GetSpotLightMembersList> = getSpotLightMembersList(confId) {
      pkId, confId_, userId, name, viewType, memberType, role, audioEnabled, enableAudioRestricted, videoEnabled, speaking, ringing, addedTime, audioWeight, stagePosition, stageStreamId, gridStreamId, gridPageNumber, firstJoinedTime, joinedTime, pinnedSeq, userId_ ->
    GetSpotLightMembersList(
      pkId,
      confId_,
      userId,
      name,
      viewType,
      memberType,
      role,
      audioEnabled,
      enableAudioRestricted,
      videoEnabled,
      speaking,
      ringing,
      addedTime,
      audioWeight,
      stagePosition,
      stageStreamId,
      gridStreamId,
      gridPageNumber,
      firstJoinedTime,
      joinedTime,
      pinnedSeq,
      userId_
    )
  }

  /**
   * Removes rows for every conference, unlike deleteAllSpotLightMembers, which filters by confId.
   */
  public fun clearSpotLightMembers() {
    driver.execute(-1677092162, """DELETE FROM SpotLightMemberEntity""", 0)
    notifyQueries(-1677092162) { emit ->
      emit("SpotLightMemberEntity")
    }
  }

  /**
   * Only confId, userId and addedTime are stored here. The member details returned by
   * getSpotLightMembersList come from MeetingsMemberEntity at read time.
   */
  public fun insertOrReplaceSpotlightMember(
    pkId: Long?,
    confId: String,
    userId: String,
    addedTime: Long,
  ) {
    // OR REPLACE means that a row violating one of the table's uniqueness constraints is deleted
    // and replaced by this one rather than failing. Any column left out of the list takes its
    // default in the new row.
    driver.execute(-2005681718, """
    |INSERT OR REPLACE INTO SpotLightMemberEntity(
    |    pkId,
    |    confId,
    |    userId,
    |    addedTime
    |) VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
      // Bind indexes are zero-based and must follow the order of the placeholders in the column
      // list above.
      bindLong(0, pkId)
      bindString(1, confId)
      bindString(2, userId)
      bindLong(3, addedTime)
    }
    // Notification runs after the statement, so re-running queries see the new or replaced row.
    notifyQueries(-2005681718) { emit ->
      emit("SpotLightMemberEntity")
    }
  }

  public fun deleteAllSpotLightMembers(confId: String) {
    driver.execute(-1166531481, """DELETE FROM SpotLightMemberEntity WHERE confId = ?""", 1) {
          bindString(0, confId)
        }
    // Listeners are notified even if no row matched the conference.
    notifyQueries(-1166531481) { emit ->
      emit("SpotLightMemberEntity")
    }
  }

  /**
   * Deleting a user who is not spotlighted changes nothing, but listeners are still notified.
   */
  public fun deleteSpotLightMember(confId: String, userId: String) {
    driver.execute(1065073871, """DELETE FROM SpotLightMemberEntity WHERE confId = ? AND userId = ?""", 2) {
          bindString(0, confId)
          bindString(1, userId)
        }
    notifyQueries(1065073871) { emit ->
      emit("SpotLightMemberEntity")
    }
  }

  /**
   * Registers on both joined tables, so a change to a member's row re-runs the spotlight list as
   * well.
   */
  public inner class GetSpotLightMembersListQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("MeetingsMemberEntity", "SpotLightMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("MeetingsMemberEntity", "SpotLightMemberEntity", listener = listener)
    }

    /**
     * Although this is a LEFT JOIN, a spotlight row with no matching member has NULL viewType, and
     * the WHERE comparison with 'user' drops it. Rows whose member has another viewType are
     * dropped too. The limit is applied after that filter, so the result is the seven oldest
     * matching rows.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-899318267,
            """SELECT MeetingsMemberEntity.pkId, MeetingsMemberEntity.confId, MeetingsMemberEntity.userId, MeetingsMemberEntity.name, MeetingsMemberEntity.viewType, MeetingsMemberEntity.memberType, MeetingsMemberEntity.role, MeetingsMemberEntity.audioEnabled, MeetingsMemberEntity.enableAudioRestricted, MeetingsMemberEntity.videoEnabled, MeetingsMemberEntity.speaking, MeetingsMemberEntity.ringing, MeetingsMemberEntity.addedTime, MeetingsMemberEntity.audioWeight, MeetingsMemberEntity.stagePosition, MeetingsMemberEntity.stageStreamId, MeetingsMemberEntity.gridStreamId, MeetingsMemberEntity.gridPageNumber, MeetingsMemberEntity.firstJoinedTime, MeetingsMemberEntity.joinedTime, MeetingsMemberEntity.pinnedSeq, SpotLightMemberEntity.userId FROM SpotLightMemberEntity LEFT JOIN MeetingsMemberEntity ON SpotLightMemberEntity.userId = MeetingsMemberEntity.userId AND SpotLightMemberEntity.confId = MeetingsMemberEntity.confId WHERE SpotLightMemberEntity.confId = ? AND MeetingsMemberEntity.viewType = 'user' ORDER BY SpotLightMemberEntity.addedTime ASC LIMIT 7""",
            mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "SpotLightMemberEntity.sq:getSpotLightMembersList"
  }

  /**
   * Listens only on SpotLightMemberEntity, because this SQL reads no other table.
   */
  public inner class GetSpotLightMembersUserIdListQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SpotLightMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SpotLightMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-810965973,
            """SELECT SpotLightMemberEntity.userId FROM SpotLightMemberEntity WHERE SpotLightMemberEntity.confId = ? ORDER BY SpotLightMemberEntity.addedTime ASC LIMIT 7""",
            mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "SpotLightMemberEntity.sq:getSpotLightMembersUserIdList"
  }

  /**
   * Listens only on SpotLightMemberEntity, because this SQL reads no other table.
   */
  public inner class GetSpotlightMembersCountQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SpotLightMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SpotLightMemberEntity", listener = listener)
    }

    /**
     * COUNT(pkId) counts only rows with a non-null pkId.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1760956248,
            """SELECT COUNT(pkId) FROM SpotLightMemberEntity WHERE confId = ?""", mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "SpotLightMemberEntity.sq:getSpotlightMembersCount"
  }

  /**
   * Listens only on SpotLightMemberEntity, because this SQL reads no other table.
   */
  public inner class IsSpotLightMembersAvailableQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SpotLightMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SpotLightMemberEntity", listener = listener)
    }

    /**
     * The inner LIMIT 1 lets the lookup stop at the first matching row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1911700742,
            """SELECT EXISTS(SELECT 1 FROM SpotLightMemberEntity WHERE confId = ? LIMIT 1)""", mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "SpotLightMemberEntity.sq:isSpotLightMembersAvailable"
  }
}
