/*
 * Applies a camera on/off change: it switches the media connection's camera, saves the new video
 * state for the current conference and user, and asks the remote endpoint to enable or disable
 * video only while the meeting is CONNECTED. Each remote call is logged as initiated, then as
 * completed or failed. A failure is logged and rethrown as RTCPMeetingsClientException. The camera
 * and stored state change first and are not reverted when the remote call fails.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsState
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

internal suspend fun RTCPMeetingsRepository.updateVideoStatusBody(enable: Boolean) {
    mediaConnectionDataSource.updateCameraStatus(enable)
    // Both ids are force-unwrapped, so a missing conference id, configuration or user id throws
    // here, after the camera has already been switched.
    localDataSource.updateCameraStatus(
        conferenceId = inMemoryDataSource.conferenceId!!,
        userId = inMemoryDataSource.configurations?.userId!!,
        videoEnabled = enable
    )
    // In any other meeting state the change stays local and no endpoint is called.
    if (inMemoryDataSource.meetingsState == RTCPMeetingsState.CONNECTED) {
        if (!enable) {
            val subCategory = RTCPLog.SubCategory.DISABLE_VIDEO
            addRTCPLog(subCategory, RTCPLog.Message.INITIATED)
            val endpointResult = remoteDataSource
                .disableVideo(inMemoryDataSource.conferenceId!!, getActionId(subCategory))
                .toRTCPMeetingsClientResultInternal()
            if (endpointResult.isSuccess) {
                addRTCPLog(RTCPLog.SubCategory.DISABLE_VIDEO, RTCPLog.Message.COMPLETED)
            }
            if (!endpointResult.isSuccess) {
                val error = endpointResult.error!!
                Log.e(message = error.toString(), tr = error.cause)
                addFailedRTCPLog(RTCPLog.SubCategory.DISABLE_VIDEO, error)
                throw RTCPMeetingsClientException(error.toString(), error.cause)
            }
        } else {
            val subCategory = RTCPLog.SubCategory.ENABLE_VIDEO
            addRTCPLog(subCategory, RTCPLog.Message.INITIATED)
            val endpointResult = remoteDataSource
                .enableVideo(inMemoryDataSource.conferenceId!!, getActionId(subCategory))
                .toRTCPMeetingsClientResultInternal()
            if (endpointResult.isSuccess) {
                // When an upstream connection must be created, COMPLETED is not logged here and
                // the sub-category is handed to startVideoUpStreamConnection instead.
                if (mediaConnectionDataSource.isVideoUpstreamConnectionCreationRequired) {
                    startVideoUpStreamConnection(subCategory)
                } else {
                    addRTCPLog(RTCPLog.SubCategory.ENABLE_VIDEO, RTCPLog.Message.COMPLETED)
                }
            }
            if (!endpointResult.isSuccess) {
                val error = endpointResult.error!!
                Log.e(message = error.toString(), tr = error.cause)
                addFailedRTCPLog(RTCPLog.SubCategory.ENABLE_VIDEO, error)
                throw RTCPMeetingsClientException(error.toString(), error.cause)
            }
        }
    }
}
