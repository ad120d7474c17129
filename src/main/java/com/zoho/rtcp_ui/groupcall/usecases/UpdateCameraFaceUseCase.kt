/*
 * Invoking this passes the isFrontCam flag to the repository's updateCameraFace and returns its
 * RTCPMeetingsUiResult<Unit> unchanged.
 */
package com.zoho.rtcp_ui.groupcall.usecases

import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository

class UpdateCameraFaceUseCase(private val meetingRepository: BaseMeetingRepository){

     operator fun invoke(isFrontCam: Boolean): RTCPMeetingsUiResult<Unit> {
        return meetingRepository.updateCameraFace(isFrontCam)
    }
}
