/*
 * Creates the local audio track, stores it on the upstream connection with the requested enabled
 * state, and logs whether a track was obtained.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.AudioStreamTrack
import com.zoho.rtcp_core.connection.MediaDevices
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal class CreateAudioTrack(private val timeInMillis: Long,private val upStreamConnection: UpStreamConnection, private val enable: Boolean) {
    suspend operator fun invoke() {
        // The timestamp suffix gives each creation its own id, for example 1700 yields
        // rtcp_local_audio_track1700.
        val localAudioTrackId = "rtcp_local_audio_track$timeInMillis"
        // The same id is used to pick the track back out; any result that is not an
        // AudioStreamTrack leaves audioTrack null.
        upStreamConnection.audioTrack = MediaDevices.getUserMedia(localAudioTrackId, true).getTrackById(localAudioTrackId) as? AudioStreamTrack
        upStreamConnection.audioTrack?.enabled = enable
        RTCPMeetingsClient.logger?.logD(
            upStreamConnection::class.simpleName,
            "Audio track created=${upStreamConnection.audioTrack!= null}"
        )
    }
}
