/*
 * Turns one 21-column member row into a value of the caller's type T. Each column is read by its
 * fixed position, the three enum columns are decoded through the adapters held by the
 * MeetingsMemberEntityQueries instance, and all values go in the same order to the lambda given at
 * construction. The SELECT that produces the row must list its columns in exactly this order. If a
 * column shifts, its value is read with the wrong getter or passed to the wrong parameter.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.db.SqlCursor
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal class GridMembersCursorMapper<T : Any>(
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
        screenSharePass: Long?
    ) -> T,
    private val queries: MeetingsMemberEntityQueries
) : Function1<SqlCursor, Any> {
    /**
     * The result is typed Any, not T, so callers receive the lambda's value as Any and must treat
     * it as T themselves.
     */
    public override operator fun invoke(cursor: SqlCursor): Any {
        val id = cursor.getLong(0)!!
        val confId = cursor.getString(1)!!
        val userId = cursor.getString(2)!!
        val groupId = cursor.getString(3)
        val tmp4 = cursor.getString(4)!!
        // Columns 4 to 6 store text that the adapters decode into ViewType, MemberType and
        // MemberRole; a NULL in any of them throws before decoding starts.
        val viewType = queries.MeetingsMemberEntityAdapter.viewTypeAdapter.decode(tmp4)
        val tmp5 = cursor.getString(5)!!
        val memberType = queries.MeetingsMemberEntityAdapter.memberTypeAdapter.decode(tmp5)
        val tmp6 = cursor.getString(6)!!
        val role = queries.MeetingsMemberEntityAdapter.roleAdapter.decode(tmp6)
        // Columns read with !! are required: a NULL in column 7, for example, throws
        // NullPointerException for the whole row instead of becoming false.
        val isSlept = cursor.getBoolean(7)!!
        val isInSpotlight = cursor.getBoolean(8)!!
        val isAudioEnable = cursor.getBoolean(9)!!
        val isVideoEnable = cursor.getBoolean(10)!!
        val canHandleVideo = cursor.getBoolean(11)!!
        val stageSplitType = cursor.getLong(12)!!
        val lastEnterTime = cursor.getLong(13)!!
        val lastLeaveTime = cursor.getLong(14)!!
        // Columns 3 and 15 to 20 are optional and reach the lambda as null when the row holds
        // NULL.
        val disablePinStatus = cursor.getString(15)
        val screenShareStage = cursor.getString(16)
        val screenShareReference = cursor.getLong(17)
        val screenShareConfig = cursor.getLong(18)
        val screenShareResolution = cursor.getLong(19)
        val screenSharePass = cursor.getLong(20)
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
            screenSharePass
        )
    }
}
