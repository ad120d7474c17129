/*
 * Reads a row's first column as a string, throwing if that column is NULL.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor

internal object EnableAudioRestrictedMembersIdsMapper : Function1<SqlCursor, String> {
    override operator fun invoke(cursor: SqlCursor): String {
        val user_id = cursor.getString(0)!!
        return user_id
    }
}
