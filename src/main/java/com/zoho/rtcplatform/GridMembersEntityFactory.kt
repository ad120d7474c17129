/*
 * Builds a MeetingsMemberEntity from the 21 decoded values of a member row. Its parameter list has
 * the same types and order as the lambda that GridMembersCursorMapper takes, so it can be passed
 * as that lambda. It forwards every argument unchanged.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

@Suppress("NAME_SHADOWING")
internal object GridMembersEntityFactory : Function21<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, MeetingsMemberEntity> {
    /**
     * Arguments are passed by position, so their order must match the MeetingsMemberEntity
     * constructor. Swapping two values of the same type, such as lastEnterTime and lastLeaveTime,
     * would still compile but would store each one in the other's field.
     */
    public override operator fun invoke(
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
    ): MeetingsMemberEntity = MeetingsMemberEntity(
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
