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
    // state. Both join times are the conference start time.
    localDataSource.updateSingleMember(
        conferenceId = inMemoryDataSource.conferenceId!!,
        meetingsMember = RTCPMeetingsMember(
            rtcpUserId = inMemoryDataSource.configurations?.userId!!,
            name = inMemoryDataSource.configurations?.username!!,
            viewType = ViewType.USER,
            memberType = MemberType.ACTIVE,
            role = MemberRole.PRIMARY_ADMIN,
            audioEnabled = mediaConnectionDataSource.micStatus,
            videoEnabled = mediaConnectionDataSource.cameraStatus
        ), firstJoinedTime = response.startTime, joinedTime = response.startTime,
        audioWeight = 0, stagePosition = 9999
    )
}
