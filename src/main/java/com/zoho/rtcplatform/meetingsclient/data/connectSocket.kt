/*
 * Starts the repository's WebSocket connection, doing nothing when no socket exists.
 */
package com.zoho.rtcplatform.meetingsclient.data

internal val connectSocket: suspend (RTCPMeetingsRepository) -> Unit = { repository ->
    repository.webSocket?.connect()
}
