package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleConferenceStartResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Throws if the conference id, user id or username is null.
 */
internal suspend fun RTCPMeetingsRepository.updateSelfMember(response: HandleConferenceStartResponse) {
    // The self entry is always written as an active primary admin with the current mic and camera
    // state. Both version ids are the conference start time, so this write is tied to that start.
    localDataSource.updateSingleMember(
        conferenceId = inMemoryDataSource.conferenceId!!,
        member = RTCPMeetingsMember(
            id = inMemoryDataSource.configurations?.userId!!,
            displayName = inMemoryDataSource.configurations?.username!!,
            viewType = ViewType.USER,
            memberType = MemberType.ACTIVE,
            role = MemberRole.PRIMARY_ADMIN,
            isMuted = mediaConnectionDataSource.micStatus,
            isVideoOn = mediaConnectionDataSource.cameraStatus
        ), newVersionID = response.startTime, oldVersionID = response.startTime
    )
}
