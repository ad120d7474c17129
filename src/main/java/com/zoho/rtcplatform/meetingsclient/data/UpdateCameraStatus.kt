/*
 * Stores a connection host's camera state from an AV status event, treating a muted video status
 * as camera off and an unmuted one as camera on.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.wms.entities.AVStatusResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleAVStatusResponse

internal suspend fun RTCPMeetingsRepository.updateCameraStatus(response: HandleAVStatusResponse, avStatus: AVStatusResponse) {
    localDataSource.updateCameraStatus(
        conferenceId = response.conferenceId!!,
        userId = response.connectionHostId!!,
        videoEnabled = !avStatus.muted
    )
}
