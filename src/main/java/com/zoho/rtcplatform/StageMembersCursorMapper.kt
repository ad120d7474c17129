/*
 * Turns one cursor row into a result of a type chosen by the caller, R, by reading 21 columns and
 * handing them to the supplied mapper in column order. Columns 4 to 6 hold strings that the
 * adapters on queries decode back into ViewType, MemberType and MemberRole. Columns 0 to 14 are
 * required and read with !!, while columns 15 to 20 may be NULL and are passed on unchanged.
 * Passing StageMemberFactory as the mapper yields MeetingsMemberEntity objects.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

internal class StageMembersCursorMapper<out R : Any>(
  private val mapper: (
    pkId: Long,
    confId_: String,
    userId: String,
    name: String?,
    viewType: ViewType,
    memberType: MemberType,
    role: MemberRole,
    audioEnabled: Boolean,
    enableAudioRestricted: Boolean,
    videoEnabled: Boolean,
    speaking: Boolean,
    ringing: Boolean,
    addedTime: Long,
    audioWeight: Long,
    stagePosition: Long,
    stageStreamId: String?,
    gridStreamId: String?,
    gridPageNumber: Long?,
    firstJoinedTime: Long?,
    joinedTime: Long?,
    pinnedSeq: Long?,
    
  ) -> R,
  private val queries: MeetingsMemberEntityQueries,
) : (SqlCursor) -> R {
  override fun invoke(cursor: SqlCursor): R {
    // A NULL in any of columns 0 to 14 throws NullPointerException here, before the mapper is
    // called.
    val pkId = cursor.getLong(0)!!
    val confId_ = cursor.getString(1)!!
    val userId = cursor.getString(2)!!
    val name = cursor.getString(3)
    val viewType = queries.MeetingsMemberEntityAdapter.viewTypeAdapter.decode(cursor.getString(4)!!)
    val memberType = queries.MeetingsMemberEntityAdapter.memberTypeAdapter.decode(cursor.getString(5)!!)
    val role = queries.MeetingsMemberEntityAdapter.roleAdapter.decode(cursor.getString(6)!!)
    val audioEnabled = cursor.getBoolean(7)!!
    val enableAudioRestricted = cursor.getBoolean(8)!!
    val videoEnabled = cursor.getBoolean(9)!!
    val speaking = cursor.getBoolean(10)!!
    val ringing = cursor.getBoolean(11)!!
    val addedTime = cursor.getLong(12)!!
    val audioWeight = cursor.getLong(13)!!
    val stagePosition = cursor.getLong(14)!!
    // The nullable columns are read inline. Argument order must match the mapper's parameters; for
    // example, column 17 becomes gridPageNumber and column 20 becomes pinnedSeq.
    return mapper(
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
      cursor.getString(15),
      cursor.getString(16),
      cursor.getLong(17),
      cursor.getLong(18),
      cursor.getLong(19),
      cursor.getLong(20)
    )
  }
}
