/*
 * Handles a remote audio track that arrives on a downstream connection. The track is enabled only
 * when the audio manager's current source is not NONE. It is then appended to the connection's
 * audio track list.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.AudioStreamTrack
import com.zoho.rtcp_core.connection.TrackEvent
import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun DownStreamConnection.onTrackAudio(trackEvent: TrackEvent) {
    // This reads the first stream only, so an event with no streams throws here.
    val streamId = trackEvent.streams[0].id
    val audioTrack = trackEvent.transceiver.receiver.track as? AudioStreamTrack
    // If the source is NONE, the track is still added but stays disabled. If the track is not an
    // audio track, nothing is added.
    audioTrack?.enabled = RTCPAudioManager.instance().audioSource.data !is AudioSource.NONE

    audioTrack?.let {
        audioTracks.add(it)
        RTCPMeetingsClient.logger?.logD(
            this::class.simpleName,
            "Downstream audio created for streamId=$streamId"
        )
    }
    Log.d(message = "DownStreamConnection observers onTrack audioTracks ${audioTracks} audioTrack $audioTrack")
}
