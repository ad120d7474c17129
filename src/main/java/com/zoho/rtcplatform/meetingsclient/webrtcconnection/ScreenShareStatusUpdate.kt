/*
 * Enables or disables the screen-share upstream connection; a null connection leaves nothing to
 * change.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

internal fun RTCPMeetingsMediaConnectionDataSource.updateScreenShareStatus(enable: Boolean) {
    if (enable) {
        this.screenShareUpStreamConnection?.enable()
    } else {
        this.screenShareUpStreamConnection?.disable()
     }
}
