package com.zoho.rtcplatform.meetingsclient.data

internal class RTCPMeetingsRepositoryStartScreenShare1(
    private val repository: RTCPMeetingsRepository
) {
    var label = 0
    var result: Any? = null

    // Resumes startScreenShare; its arguments come from the saved state, not from here
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the high bit of label so the resumed call is told apart from a fresh one.
        label = label or Int.MIN_VALUE
        return repository.startScreenShare(null)
    }
}
