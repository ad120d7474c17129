/*
 * Handles a remote video track on a downstream connection. It builds a sink for the stream,
 * removes older entries and stores a meeting video record keyed by stream id. In screen share mode
 * the listener is told first and all entries are dropped, so at most one screen share video
 * remains.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.TrackEvent
import com.zoho.rtcp_core.connection.VideoStreamTrack
import com.zoho.rtcp_core.rtcp.VideoSink
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient

internal suspend fun DownStreamConnection.onTrackVideo(trackEvent: TrackEvent) {
    val streamId = trackEvent.streams[0].id
    val isScreenShare = mediaConnectionMode == MediaConnectionMode.SCREEN_SHARE
    val videoSink = VideoSink(streamId, isScreenShare)

    // The mute detector of every dropped entry is stopped before the map is cleared.
    if(isScreenShare){
        listener?.onRemoteVideo(streamId)
        meetingVideos.forEach { (_, meetingVideo) ->
            meetingVideo.videoSink.stopMuteDetector()
        }
        meetingVideos.clear()
    }else {
        // For audio or video mode, only an earlier entry with this same stream id is replaced.
        if(meetingVideos.containsKey(streamId)){
            meetingVideos[streamId]?.videoSink?.stopMuteDetector()
            meetingVideos.remove(streamId)
        }
    }

    val videoTrack = trackEvent.transceiver.receiver.track as? VideoStreamTrack
    // If the receiver track is not a video track, the sink is never attached and no entry is
    // stored.
    videoTrack?.let { track ->
        track.addSink(videoSink)
        // The sink details are read after the sink is attached to the track.
        RTCPMeetingVideo(
            videoTrack = track,
            videoSinkDetails = videoSink.getVideoSinkDetails(),
            videoSink = videoSink
        ).also { meetingVideo ->
            meetingVideos[streamId] = meetingVideo
            RTCPMeetingsClient.logger?.logD(
                this::class.simpleName,
                "Downstream video created for streamId=$streamId, meetingVideo=${meetingVideos[streamId] != null}"
            )
        }
    }
    Log.d(message = "DownStreamConnection observers onTrack meetingVideos ${meetingVideos} videoTrack $videoTrack")

}
