/*
 * Builds a MeetingsMemberEntity from the 21 decoded values of a member row. Its parameter list
 * matches the lambda that OutOfStageCursorMapper takes, in both type and order, so it can be used
 * as that lambda. It passes each argument straight to the constructor.
 */
package com.zoho.rtcplatform

import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

@Suppress("NAME_SHADOWING")
internal object OutOfStageEntityFactory : Function21<Long, String, String, String?, ViewType, MemberType, MemberRole, Boolean, Boolean, Boolean, Boolean, Boolean, Long, Long, Long, String?, String?, Long?, Long?, Long?, Long?, MeetingsMemberEntity> {
    /**
     * The constructor call is positional, so argument order must match MeetingsMemberEntity's
     * parameters. Swapping two values of the same type, such as isAudioEnable and isVideoEnable,
     * would compile but would store each flag in the other's field.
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
