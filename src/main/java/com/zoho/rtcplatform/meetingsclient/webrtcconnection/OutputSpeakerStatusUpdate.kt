/*
 * Toggles the downstream audio connection's track; a null connection makes the call a no-op.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

internal fun RTCPMeetingsMediaConnectionDataSource.updateOutputSpeakerStatus(enable: Boolean) {
    if (enable) {
        this.audioDownStreamConnection?.enableAudioTrack()
    } else {
        this.audioDownStreamConnection?.disableAudioTrack()
    }
}
