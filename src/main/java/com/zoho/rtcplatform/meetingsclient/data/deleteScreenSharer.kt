/*
 * Removes the local member entry for a screen share named by an end-of-screen-share response.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleScreenShareEndResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType

/**
 * Looks up the entry by conference id, sharer id and the SCREEN_SHARE view type; a null id throws
 * before any deletion.
 */
internal suspend fun RTCPMeetingsRepository.deleteScreenSharer(response: HandleScreenShareEndResponse) =
    localDataSource.deleteMeetingMember(
        response.conferenceId!!,
        response.screenSharerId!!,
        ViewType.SCREEN_SHARE
    )
