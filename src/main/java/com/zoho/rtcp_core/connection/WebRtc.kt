package com.zoho.rtcp_core.connection

import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.PeerConnectionFactory

/**
 * The process's WebRTC: the EGL context that capturers and renderers share, and the peer
 * connection factory, made on first use with the application context of [AppContextManager].
 */
object WebRtc {

    private val builder = WebRtcBuilder()
    private var eglBase: EglBase? = null
    private var factory: PeerConnectionFactory? = null

    val rootEglBase: EglBase
        @Synchronized get() = eglBase ?: EglBase.create().also { eglBase = it }

    internal val peerConnectionFactory: PeerConnectionFactory
        @Synchronized get() = factory ?: initialize().let { factory!! }

    fun configureBuilder(build: WebRtcBuilder.() -> Unit) {
        builder.build()
    }

    @Synchronized
    fun initialize() {
        if (factory != null) return
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(AppContextManager.applicationContext)
                .createInitializationOptions()
        )
        factory = (builder.peerConnectionFactoryBuilder ?: PeerConnectionFactory.builder()
            .setVideoEncoderFactory(DefaultVideoEncoderFactory(rootEglBase.eglBaseContext, true, true))
            .setVideoDecoderFactory(DefaultVideoDecoderFactory(rootEglBase.eglBaseContext)))
            .createPeerConnectionFactory()
    }

    /** Frees the factory and the EGL context; the next use makes them again. */
    @Synchronized
    fun dispose() {
        factory?.dispose()
        factory = null
        eglBase?.release()
        eglBase = null
    }
}
