/*
 * Routes a meeting video's track frames both to a SurfaceViewRenderer and to the video's own sink.
 */
package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import org.webrtc.SurfaceViewRenderer

internal suspend fun attachSurfaceViewRenderer(
    meetingVideo: RTCPMeetingVideo,
    surfaceViewRenderer: SurfaceViewRenderer
) {
    // Removing before adding keeps the renderer registered only once when this runs again for the
    // same view.
    meetingVideo.videoTrack.removeSink(surfaceViewRenderer)
    meetingVideo.videoTrack.addSink(surfaceViewRenderer)

    // Re-register the video sink so it is attached exactly once
    meetingVideo.videoTrack.removeSink(meetingVideo.videoSink)
    meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
}
