/*
 * Binds one meeting-member row to a prepared statement's 21 parameters, at indices 0 to 20. The
 * constructor captures every value up front, and invoke writes them only when the driver calls it
 * with a statement. ViewType, MemberType and MemberRole go through the adapters reached via
 * queries and are bound as strings. Every other field is bound directly as a long, string or
 * boolean.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlPreparedStatement
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * queries is used here only to reach MeetingsMemberEntityAdapter's three adapters. The binder runs
 * nothing on it.
 */
internal class InsertOrIgnoreMeetingMemberBinder(
  private val pkId: Long?,
  private val confId: String,
  private val userId: String,
  private val name: String?,
  private val queries: MeetingsMemberEntityQueries,
  private val viewType: ViewType,
  private val memberType: MemberType,
  private val role: MemberRole,
  private val audioEnabled: Boolean,
  private val enableAudioRestricted: Boolean,
  private val videoEnabled: Boolean,
  private val speaking: Boolean,
  private val ringing: Boolean,
  private val addedTime: Long,
  private val audioWeight: Long,
  private val stagePosition: Long,
  private val stageStreamId: String?,
  private val gridStreamId: String?,
  private val gridPageNumber: Long?,
  private val firstJoinedTime: Long?,
  private val joinedTime: Long?,
  private val pinnedSeq: Long?,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // Each index must match the position of the matching parameter in the statement. Nullable
    // values such as pkId, name and the last five fields are bound as SQL NULL when they are null.
    statement.bindLong(0, pkId)
    statement.bindString(1, confId)
    statement.bindString(2, userId)
    statement.bindString(3, name)
    statement.bindString(4, queries.MeetingsMemberEntityAdapter.viewTypeAdapter.encode(viewType))
    statement.bindString(5, queries.MeetingsMemberEntityAdapter.memberTypeAdapter.encode(memberType))
    statement.bindString(6, queries.MeetingsMemberEntityAdapter.roleAdapter.encode(role))
    statement.bindBoolean(7, audioEnabled)
    statement.bindBoolean(8, enableAudioRestricted)
    statement.bindBoolean(9, videoEnabled)
    statement.bindBoolean(10, speaking)
    statement.bindBoolean(11, ringing)
    statement.bindLong(12, addedTime)
    statement.bindLong(13, audioWeight)
    statement.bindLong(14, stagePosition)
    statement.bindString(15, stageStreamId)
    statement.bindString(16, gridStreamId)
    statement.bindLong(17, gridPageNumber)
    statement.bindLong(18, firstJoinedTime)
    statement.bindLong(19, joinedTime)
    statement.bindLong(20, pinnedSeq)
  }
}
