package com.zoho.rtcplatform.meetingsclient.data

internal class RTCPMeetingsRepositoryStartScreenShareDownStreamConnection1(
    private val repository: RTCPMeetingsRepository
) {
    var label = 0
    var result: Any? = null

    // Resumes startScreenShareDownStreamConnection; its arguments come from the saved state, not from here
    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the high bit of label to mark this as a resumed call, not a fresh start.
        label = label or Int.MIN_VALUE
        // The four nulls are placeholders; the real arguments come from the saved state.
        return repository.startScreenShareDownStreamConnection(null, null, null, null)
    }
}
