/*
 * Deprecated top-level aliases that forward to the WebRtc object, so older call sites keep
 * compiling.
 */
package com.zoho.rtcp_core.connection

import android.content.Context
import org.webrtc.EglBase

/**
 * Forwarding properties and functions for [WebRtc].
 */

@Deprecated(message = "Use WebRtc instead")
val eglBase: EglBase
    get() = WebRtc.rootEglBase

@Deprecated("Use WebRtc instead")
val eglBaseContext: EglBase.Context
    get() = WebRtc.rootEglBase.eglBaseContext

@Deprecated("Use WebRtc instead")
fun initializeWebRtc(
    context: Context,
    eglBaseInstance: EglBase = EglBase.create(),
    build : WebRtcBuilder.() -> Unit = {},
) {
    // The builder block is registered before initialize runs, so initialization uses those
    // settings.
    WebRtc.configureBuilder(build)
    WebRtc.initialize()
}
