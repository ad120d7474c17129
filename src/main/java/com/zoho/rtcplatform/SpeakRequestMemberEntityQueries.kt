/*
 * Stores and reads the speak-request members of each conference in the SpeakRequestMemberEntity
 * table, keyed by conference id and user id. Each write method runs one SQL statement and then
 * notifies the listeners registered under that table name. Each query object registers its
 * listener on the tables its SELECT reads, so observers re-run the query after a write. The member
 * list also pulls each member's name from MeetingsMemberEntity.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class SpeakRequestMemberEntityQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * COUNT always yields exactly one row, so the non-null read is sound; a conference with no
   * requests gives 0.
   */
  public fun getSpeakRequestMembersCount(confId: String): Query<Long> =
      GetSpeakRequestMembersCountQuery(confId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The mapper receives columns in SELECT order; name is nullable because the LEFT JOIN gives null
   * when no MeetingsMemberEntity row matches both userId and confId.
   */
  public fun <T : Any> getSpeakRequestMembersList(confId: String, mapper: (
    pkId: Long,
    confId: String,
    userId: String,
    addedTime: Long,
    name: String?,
  ) -> T): Query<T> = GetSpeakRequestMembersListQuery(confId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)
    )
  }

  /**
   * Wraps each row in the GetSpeakRequestMembersList value type; confId_ avoids shadowing the
   * parameter.
   */
  public fun getSpeakRequestMembersList(confId: String): Query<GetSpeakRequestMembersList> =
      getSpeakRequestMembersList(confId) { pkId, confId_, userId, addedTime, name ->
    GetSpeakRequestMembersList(
      pkId,
      confId_,
      userId,
      addedTime,
      name
    )
  }

  /**
   * Removes only the rows matching both the conference and the user; other users' requests in the
   * same conference stay.
   */
  public fun deleteSpeakRequest(confId: String, userId: String) {
    driver.execute(-583567941,
        """DELETE FROM SpeakRequestMemberEntity WHERE confId = ? AND userId = ?""", 2) {
          bindString(0, confId)
          bindString(1, userId)
        }
    // Emitting the table name wakes every query listening on SpeakRequestMemberEntity, including
    // the list query, which also listens on MeetingsMemberEntity.
    notifyQueries(-583567941) { emit ->
      emit("SpeakRequestMemberEntity")
    }
  }

  /**
   * Deletes rows for all conferences at once, not just one.
   */
  public fun clearSpeakRequestMembers() {
    driver.execute(-1673465790, """DELETE FROM SpeakRequestMemberEntity""", 0)
    notifyQueries(-1673465790) { emit ->
      emit("SpeakRequestMemberEntity")
    }
  }

  /**
   * Name is never written here; the list query gets it from MeetingsMemberEntity at read time.
   */
  public fun insertOrReplaceSpeakRequestMember(
    pkId: Long?,
    confId: String,
    userId: String,
    addedTime: Long,
  ) {
    // With OR REPLACE, a row that breaks a uniqueness constraint is deleted and this row is
    // inserted in its place, instead of the statement failing.
    driver.execute(-863408228,
        """
        |INSERT OR REPLACE INTO SpeakRequestMemberEntity(
        |    pkId,
        |    confId,
        |    userId,
        |    addedTime
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(0, pkId)
          bindString(1, confId)
          bindString(2, userId)
          bindLong(3, addedTime)
        }
    notifyQueries(-863408228) { emit ->
      emit("SpeakRequestMemberEntity")
    }
  }

  /**
   * EXISTS returns 0 or 1 for any input, so getBoolean never sees null.
   */
  public fun isMemberRequestedToSpeak(confId: String, userId: String): Query<Boolean> =
      IsMemberRequestedToSpeakQuery(confId, userId) { cursor ->
    cursor.getBoolean(0)!!
  }

  public inner class GetSpeakRequestMembersCountQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SpeakRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SpeakRequestMemberEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(303462198,
        """SELECT COUNT(pkId) FROM SpeakRequestMemberEntity WHERE confId = ?""", mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String = "SpeakRequestMemberEntity.sq:getSpeakRequestMembersCount"
  }

  public inner class GetSpeakRequestMembersListQuery<out T : Any>(
    public val confId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // Listens on both tables so a change to a member's name also re-runs the list.
      driver.addListener("SpeakRequestMemberEntity", "MeetingsMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SpeakRequestMemberEntity", "MeetingsMemberEntity", listener = listener)
    }

    /**
     * Newest requests come first: rows added at times 100 and 200 are returned as 200, then 100.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1513969257,
        """SELECT SpeakRequestMemberEntity.pkId, SpeakRequestMemberEntity.confId, SpeakRequestMemberEntity.userId, SpeakRequestMemberEntity.addedTime, MeetingsMemberEntity.name FROM SpeakRequestMemberEntity LEFT JOIN MeetingsMemberEntity ON SpeakRequestMemberEntity.userId = MeetingsMemberEntity.userId AND SpeakRequestMemberEntity.confId = MeetingsMemberEntity.confId WHERE SpeakRequestMemberEntity.confId = ? ORDER BY SpeakRequestMemberEntity.addedTime DESC""",
        mapper, 1) {
      bindString(0, confId)
    }

    override fun toString(): String =
        "SpeakRequestMemberEntity.sq:getSpeakRequestMembersList"
  }

  public inner class IsMemberRequestedToSpeakQuery<out T : Any>(
    public val confId: String,
    public val userId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("SpeakRequestMemberEntity", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("SpeakRequestMemberEntity", listener = listener)
    }

    /**
     * LIMIT 1 inside EXISTS stops the scan at the first matching row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-262346976,
        """SELECT EXISTS(SELECT 1 FROM SpeakRequestMemberEntity WHERE confId = ? AND userId = ? LIMIT 1)""",
        mapper, 2) {
      bindString(0, confId)
      bindString(1, userId)
    }

    override fun toString(): String = "SpeakRequestMemberEntity.sq:isMemberRequestedToSpeak"
  }
}
