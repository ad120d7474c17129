package com.zoho.rtcplatform.meetingsclient.webrtcconnection

/**
 * Enables or disables the video upstream connection, depending on [enable].
 * Run from a coroutine started when the camera status is updated.
 */
internal class RTCPMeetingsMediaConnectionDataSourceUpdateCameraStatusAction(
    private val enable: Boolean,
    private val dataSource: RTCPMeetingsMediaConnectionDataSource
) {
    /**
     * A null upstream connection makes this a no-op, so a camera toggle before the connection
     * exists changes nothing here.
     */
    fun invoke() {
        if (enable) {
            dataSource.videoUpStreamConnection?.enable()
        } else {
            dataSource.videoUpStreamConnection?.disable()
        }
    }
}
