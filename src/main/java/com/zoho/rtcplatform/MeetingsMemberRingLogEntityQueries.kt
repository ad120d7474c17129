/*
 * Runs the SQL for the MeetingsMemberRingLogEntity table through a SqlDriver: a bulk delete, an
 * insert-or-ignore, and a freshness check on messageTime. Each write calls notifyQueries with that
 * table name. That reaches listeners the IsValidRingLogEntryQuery registers on the same table, so
 * an observed freshness check re-runs after every clear or insert. The query binds its three
 * parameters only when execute runs, so its result reflects the table at that moment.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class MeetingsMemberRingLogEntityQueries(
    driver: SqlDriver
) : TransacterImpl(driver) {
    public fun clearMeetingsMemberRingLogs() {
        driver.execute(1_712_095_254, """DELETE FROM MeetingsMemberRingLogEntity""", 0)
        // Without this emit, observers of isValidRingLogEntry would keep a result computed before
        // the delete.
        notifyQueries(1_712_095_254) { emit ->
            emit("MeetingsMemberRingLogEntity")
        }
    }

    public fun insertOrIgnoreMeetingMemberRingLog(
        pkId: Long?,
        confId: String,
        userId: String,
        ringing: Boolean,
        messageTime: Long,
    ) {
        // A row that breaks a table constraint is dropped silently, so the caller gets no
        // exception and no sign that it was skipped.
        driver.execute(
            -397_909_739,
            """
            |INSERT OR IGNORE INTO MeetingsMemberRingLogEntity(
            |    pkId,
            |    confId,
            |    userId,
            |    ringing,
            |    messageTime
            |) VALUES (?, ?, ?, ?, ?)
            """.trimMargin(),
            5
        ) {
            // Indexes are zero-based and follow the column order of the VALUES list; a null pkId
            // is bound as SQL NULL.
            bindLong(0, pkId)
            bindString(1, confId)
            bindString(2, userId)
            bindBoolean(3, ringing)
            bindLong(4, messageTime)
        }
        notifyQueries(-397_909_739) { emit ->
            emit("MeetingsMemberRingLogEntity")
        }
    }

    // Yields 1 when messageTime is newer than the latest logged entry for this member, otherwise 0.
    public fun isValidRingLogEntry(
        messageTime: Long,
        confId: String,
        userId: String,
    ): Query<Long> = IsValidRingLogEntryQuery(messageTime, confId, userId) { cursor ->
        cursor.getLong(0)!!
    }

    public inner class IsValidRingLogEntryQuery<out T : Any>(
        public val messageTime: Long,
        public val confId: String,
        public val userId: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("MeetingsMemberRingLogEntity", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("MeetingsMemberRingLogEntity", listener = listener)
        }

        /**
         * The subquery falls back to 0 when the member has no rows, and the comparison is strict.
         * With a latest time of 500, a messageTime of 500 gives 0 and 501 gives 1. With no rows,
         * any positive time gives 1. The CASE always yields a value, so the non-null assertion in
         * the mapper holds.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                identifier = 1_455_050_984,
                sql = """
                    |SELECT CASE WHEN (? > (SELECT IFNULL(MAX(messageTime), 0) FROM MeetingsMemberRingLogEntity WHERE confId = ? AND userId = ?)) THEN CAST(1 AS INTEGER) ELSE CAST(0 AS INTEGER) END
                    """.trimMargin(),
                mapper = mapper,
                parameters = 3
            ) {
                bindLong(0, messageTime)
                bindString(1, confId)
                bindString(2, userId)
            }

        override fun toString(): String = "MeetingsMemberRingLogEntity.sq:isValidRingLogEntry"
    }
}
