/*
 * Tears down a zoomable video view when its Compose effect leaves. It releases the texture view
 * held as the ZoomLayout's first child, empties the layout, and clears the video sink's Android
 * target. The ZoomLayout comes through a shared Ref, so it can be filled after this object is
 * built.
 */
package com.zoho.rtcp_ui.ui

import android.util.Log
import androidx.compose.runtime.DisposableEffectResult
import com.otaliastudios.zoom.ZoomLayout
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import com.zoho.rtcplatform.webrtc.RTCPVideoTextureView
import kotlin.jvm.internal.Ref

class MeetingZoomLayoutDisposable(
    private val zoomLayout: Ref.ObjectRef<ZoomLayout?>,
    private val meetingVideo: RTCPMeetingVideo
) : DisposableEffectResult {
    override fun dispose() {
        Log.d(
            "MeetingZoomLayout",
            "Meeting video renderer on release called"
        )
        // This throws if the ref was never filled. The cast fails unless child 0 is an
        // RTCPVideoTextureView. The child must be read here, before removeAllViews empties the
        // layout.
        val child = (zoomLayout.element
            ?: throw UninitializedPropertyAccessException("lateinit property zoomLayout has not been initialized"))
            .getChildAt(0) as RTCPVideoTextureView
        child.release()
        (zoomLayout.element
            ?: throw UninitializedPropertyAccessException("lateinit property zoomLayout has not been initialized"))
            .removeAllViews()
        // Done last, so the sink holds no reference to the removed view.
        meetingVideo.videoSink.androidTarget = null
    }
}
