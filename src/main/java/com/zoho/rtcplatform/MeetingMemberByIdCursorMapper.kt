/*
 * Turns one 22-column member row into a value of the caller's type T for lookups of a single
 * member. Columns 0 to 20 are read exactly as in the grid and out-of-stage mappers, and column 21
 * adds raiseHandDateTime. The enum columns are decoded through the adapters on the
 * MeetingsMemberEntityQueries instance, and the values then go in order to the lambda given at
 * construction. The query's SELECT list must keep this column order, including raiseHandDateTime
 * in the last position.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class MeetingMemberByIdCursorMapper<T : Any>(
    private val mapper: (
        id: Long,
        confId: String,
        userId: String,
        groupId: String?,
        viewType: ViewType,
        memberType: MemberType,
        role: MemberRole,
        isSlept: Boolean,
        isInSpotlight: Boolean,
        isAudioEnable: Boolean,
        isVideoEnable: Boolean,
        canHandleVideo: Boolean,
        stageSplitType: Long,
        lastEnterTime: Long,
        lastLeaveTime: Long,
        disablePinStatus: String?,
        screenShareStage: String?,
        screenShareReference: Long?,
        screenShareConfig: Long?,
        screenShareResolution: Long?,
        screenSharePass: Long?,
        raiseHandDateTime: String?
    ) -> T,
    private val queries: MeetingsMemberEntityQueries
) : Function1<SqlCursor, Any> {
    /**
     * The lambda's result is returned as Any, so callers must treat it as T themselves.
     */
    public override operator fun invoke(cursor: SqlCursor): Any {
        val id = cursor.getLong(0)!!
        val confId = cursor.getString(1)!!
        val userId = cursor.getString(2)!!
        val groupId = cursor.getString(3)
        // Text in columns 4, 5 and 6 is decoded by viewTypeAdapter, memberTypeAdapter and
        // roleAdapter; a NULL in any of them throws NullPointerException before the adapter runs.
        val tmp4 = cursor.getString(4)!!
        val viewType = queries.MeetingsMemberEntityAdapter.viewTypeAdapter.decode(tmp4)
        val tmp5 = cursor.getString(5)!!
        val memberType = queries.MeetingsMemberEntityAdapter.memberTypeAdapter.decode(tmp5)
        val tmp6 = cursor.getString(6)!!
        val role = queries.MeetingsMemberEntityAdapter.roleAdapter.decode(tmp6)
        // Boolean and Long columns read with !! must hold a value; a NULL there aborts mapping of
        // the row.
        val isSlept = cursor.getBoolean(7)!!
        val isInSpotlight = cursor.getBoolean(8)!!
        val isAudioEnable = cursor.getBoolean(9)!!
        val isVideoEnable = cursor.getBoolean(10)!!
        val canHandleVideo = cursor.getBoolean(11)!!
        val stageSplitType = cursor.getLong(12)!!
        val lastEnterTime = cursor.getLong(13)!!
        val lastLeaveTime = cursor.getLong(14)!!
        val disablePinStatus = cursor.getString(15)
        val screenShareStage = cursor.getString(16)
        val screenShareReference = cursor.getLong(17)
        val screenShareConfig = cursor.getLong(18)
        val screenShareResolution = cursor.getLong(19)
        val screenSharePass = cursor.getLong(20)
        // Column 21 is the only column beyond the 21 shared with MeetingsMemberEntity rows. It is
        // nullable, so a NULL there gives null rather than an error.
        val raiseHandDateTime = cursor.getString(21)
        return mapper(
            id,
            confId,
            userId,
            groupId,
            viewType,
            memberType,
            role,
            isSlept,
            isInSpotlight,
            isAudioEnable,
            isVideoEnable,
            canHandleVideo,
            stageSplitType,
            lastEnterTime,
            lastLeaveTime,
            disablePinStatus,
            screenShareStage,
            screenShareReference,
            screenShareConfig,
            screenShareResolution,
            screenSharePass,
            raiseHandDateTime
        )
    }
}
