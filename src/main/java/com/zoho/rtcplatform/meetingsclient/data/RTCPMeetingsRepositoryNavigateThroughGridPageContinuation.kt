package com.zoho.rtcplatform.meetingsclient.data

/**
 * Resumes the suspended [RTCPMeetingsRepository.navigateThroughGridPage] call by re-entering it.
 */
internal class RTCPMeetingsRepositoryNavigateThroughGridPageContinuation(private val repository: RTCPMeetingsRepository) {

    suspend fun resume(): Any? {
        // Always passes zero for both arguments, whatever the suspended call received.
        return repository.navigateThroughGridPage(0,0)
    }
}
