package com.zoho.rtcp_ui.ui

import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager
import org.webrtc.SurfaceViewRenderer

/**
 * The SurfaceViewRenderers that MeetingVideoRendererV2 borrows, one a member, made on first use and released when
 * handed back.
 */
internal object SurfaceViewRendererPool {
    private val renderers = HashMap<String, SurfaceViewRenderer>()

    @Synchronized
    fun getSurfaceViewRenderer(userId: String): SurfaceViewRenderer =
        renderers.getOrPut(userId) { SurfaceViewRenderer(AppEnvironmentManager.getApplicationContext()) }

    @Synchronized
    fun releaseSurfaceViewRenderer(userId: String, renderer: SurfaceViewRenderer?) {
        renderers.remove(userId)
        renderer?.release()
    }
}
