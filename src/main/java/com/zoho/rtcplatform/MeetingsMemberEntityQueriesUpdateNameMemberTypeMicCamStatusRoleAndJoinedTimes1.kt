/*
 * Binds ten positional parameters of a prepared statement, indexes 0 through 9, from values
 * captured at construction. Name comes first, and the two trailing ids are conference and user.
 * The member type and role are not bound as they stand: each is first turned into a string by an
 * adapter held on the queries object. Booleans and join times are bound directly.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType

internal class MeetingsMemberEntityQueriesUpdateNameMemberTypeMicCamStatusRoleAndJoinedTimes1(
  private val name: String,
  private val queries: MeetingsMemberEntityQueries,
  private val memberType: MemberType,
  private val audioEnabled: Boolean,
  private val enableAudioRestricted: Boolean,
  private val videoEnabled: Boolean,
  private val role: MemberRole,
  private val firstJoinedTime: Long?,
  private val joinedTime: Long?,
  private val confId: String,
  private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(execute: SqlPreparedStatement): Unit {
    execute.bindString(0, name)
    execute.bindString(1, queries.MeetingsMemberEntityAdapter.memberTypeAdapter.encode(memberType))
    execute.bindBoolean(2, audioEnabled)
    execute.bindBoolean(3, enableAudioRestricted)
    execute.bindBoolean(4, videoEnabled)
    execute.bindString(5, queries.MeetingsMemberEntityAdapter.roleAdapter.encode(role))
    // Both join times may be null, and bindLong takes them as they are.
    execute.bindLong(6, firstJoinedTime)
    execute.bindLong(7, joinedTime)
    execute.bindString(8, confId)
    execute.bindString(9, userId)
  }
}
