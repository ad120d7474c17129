/*
 * Builds a GetMeetingMemberById from the 22 decoded values of a single-member row. Its parameters
 * match the lambda that MeetingMemberByIdCursorMapper takes, in both type and order, so it can be
 * passed as that lambda. It forwards each value unchanged, including the trailing
 * raiseHandDateTime.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

@Suppress("NAME_SHADOWING")
internal object MeetingMemberByIdFactory : Function22<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, String?, GetMeetingMemberById> {
    /**
     * Values are passed by position, so the order must match the GetMeetingMemberById constructor.
     * For example, swapping screenShareConfig and screenShareResolution, which are both Long?,
     * would compile but would store each value in the other's field.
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
        screenSharePass: Long?,
        raiseHandDateTime: String?
    ): GetMeetingMemberById = GetMeetingMemberById(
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
