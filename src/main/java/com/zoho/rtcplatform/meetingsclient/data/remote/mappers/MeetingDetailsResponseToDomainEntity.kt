/*
 * Turns a meeting details response into the domain MeetingDetails, passing the scalar fields
 * through and rebuilding the nested creator and host parts as domain types.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote.mappers

import com.zoho.rtcplatform.meetingsclient.data.remote.entities.MeetingDetailsResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.CreatorDetails
import com.zoho.rtcplatform.meetingsclient.domain.entities.HostDetails
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingDetails

/**
 * Converts the remote meeting details into the domain model; the scalar fields keep their names
 * and values.
 */
internal fun MeetingDetailsResponse.toDomainEntity(): MeetingDetails {
    // The creator and host are always wrapped in new objects, even when the response lacks them.
    // The safe calls turn a missing part into null fields, so a response with no host yields a
    // HostDetails whose name and id are both null. Only the creator id is carried over.
    return MeetingDetails(
        title = title,
        isStreaming = isStreaming,
        recording = recording,
        layoutType = layoutType,
        isActive = isActive,
        type = type,
        speakerCount = speakerCount,
        mainSpeakerCount = mainSpeakerCount,
        memberType = memberType,
        creator = CreatorDetails(
            id = creator?.id
        ),
        mode = mode,
        waitingRoomEnabled = waitingRoomEnabled,
        confId = confId,
        confKey = confKey,
        host = HostDetails(
            name = host?.name,
            id = host?.id
        ),
        startTime = startTime,
        memberConnectionMode = memberConnectionMode,
        skipWaitingRoom = skipWaitingRoom,
        gridLayoutSize = gridLayoutSize,
    )
}
