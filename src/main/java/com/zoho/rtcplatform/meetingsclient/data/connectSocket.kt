package com.zoho.rtcplatform.meetingsclient.data

/**
 * Does nothing when the repository has no web socket.
 */
private val connectSocket: suspend (RTCPMeetingsRepository) -> Unit = { repository ->
    repository.webSocket?.connect()
}
