package com.zoho.rtcp_core.connection

import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A stand-in of WebRTC's native media engine for the tests. The served org.webrtc library's engine (with the device's
 * microphone and camera) is Android-only native code that does not load on the JVM: a test that runs it names the package
 * as instrumented (`@Config(instrumentedPackages = ["org.webrtc"])`, so its native methods do nothing) with these
 * shadows, which answer the natives the SDK reaches: the library counts as loaded, the factory and the audio and video
 * sources and tracks it makes get handles, and a track keeps its id and whether it is enabled. A peer connection answers
 * a remote offer (receiving what it offers to send) or offers to send its tracks and data channels, and gathers one
 * candidate, on the machine's loopback address; once both sides' descriptions and a remote candidate are set it reports
 * the connection connected (a loopback has nothing to check) and opens its data channels, which then deliver what the
 * far end ([peer], by the ICE user fragment of its description) sends.
 */
object NativeMediaEngine {
    private val handles = AtomicLong()
    private val ids = ConcurrentHashMap<Long, String>()
    private val enabled = ConcurrentHashMap<Long, Boolean>()
    /** The media kind of each track and sender made. */
    private val kinds = ConcurrentHashMap<Long, String>()
    /** The observers of the peer connections made, by the connection's (and, before, its observer's) handle. */
    private val observers = ConcurrentHashMap<Long, PeerConnection.Observer>()

    /** The ids of the tracks made and enabled (a microphone's track is one that is on). */
    fun enabledTracks(): List<String> = ids.filterKeys { enabled[it] == true }.values.toList()

    /** What the far end whose description has the given ICE user fragment sends on the data channels (the test's own setting). */
    var peer: (String) -> List<ByteArray> = { emptyList() }

    @Implements(className = "org.webrtc.NativeLibrary\$DefaultLoader", isInAndroidSdk = false)
    class Loader {
        @Implementation
        fun load(name: String) = true
    }

    @Implements(PeerConnectionFactory::class, isInAndroidSdk = false)
    class Factory {
        companion object {
            @JvmStatic
            @Implementation
            fun nativeCreatePeerConnectionFactory(context: android.content.Context, options: PeerConnectionFactory.Options?, audioDeviceModule: Long,
                    audioEncoderFactory: Long, audioDecoderFactory: Long, encoderFactory: org.webrtc.VideoEncoderFactory?,
                    decoderFactory: org.webrtc.VideoDecoderFactory?, audioProcessing: Long, fecController: Long, networkControllerFactory: Long,
                    networkStatePredictorFactory: Long, neteqFactory: Long): PeerConnectionFactory =
                ReflectionHelpers.callConstructor(PeerConnectionFactory::class.java, ClassParameter.from(Long::class.javaPrimitiveType, handles.incrementAndGet()))

            @JvmStatic
            @Implementation
            fun nativeCreateAudioSource(factory: Long, constraints: MediaConstraints?) = handles.incrementAndGet()

            @JvmStatic
            @Implementation
            fun nativeCreateAudioTrack(factory: Long, id: String, source: Long) = handles.incrementAndGet().also { ids[it] = id; enabled[it] = true; kinds[it] = "audio" }

            @JvmStatic
            @Implementation
            fun nativeCreateVideoSource(factory: Long, isScreencast: Boolean, alignTimestamps: Boolean) = handles.incrementAndGet()

            @JvmStatic
            @Implementation
            fun nativeCreateVideoTrack(factory: Long, id: String, source: Long) = handles.incrementAndGet().also { ids[it] = id; enabled[it] = true; kinds[it] = "video" }

            @JvmStatic
            @Implementation
            fun nativeCreatePeerConnection(factory: Long, configuration: PeerConnection.RTCConfiguration?, constraints: MediaConstraints?, observer: Long,
                    verifier: org.webrtc.SSLCertificateVerifier?) = handles.incrementAndGet().also { observers[it] = observers.getValue(observer) }
        }
    }

    @Implements(PeerConnection::class, isInAndroidSdk = false)
    class Connection {
        @RealObject
        private lateinit var connection: PeerConnection
        private var remote = ""
        private var local = false
        private var candidate = false
        private var connected = false
        /** The m-lines it offers: its tracks' kinds, then its data channels'. */
        private val media = mutableListOf<String>()
        private val channels = mutableListOf<org.webrtc.DataChannel>()

        companion object {
            @JvmStatic
            @Implementation
            fun nativeCreatePeerConnectionObserver(observer: PeerConnection.Observer) = handles.incrementAndGet().also { observers[it] = observer }
        }

        @Implementation
        protected fun nativeSetRemoteDescription(observer: SdpObserver, description: SessionDescription) {
            remote = description.description
            observer.onSetSuccess()
            connect()
        }

        @Implementation
        protected fun nativeAddIceCandidate(mid: String, index: Int, sdp: String) = true.also { candidate = true; connect() }

        @Implementation
        protected fun nativeAddTrack(track: Long, streamIds: List<String>) = handles.incrementAndGet().let { kinds[it] = kinds.getValue(track); media += "${kinds[it]} 9 UDP/TLS/RTP/SAVPF 96\r\na=sendonly"; org.webrtc.RtpSender(it) }

        @Implementation
        protected fun nativeCreateDataChannel(label: String, init: org.webrtc.DataChannel.Init) = org.webrtc.DataChannel(handles.incrementAndGet()).also {
            channels += it
            if (media.none { it.startsWith("application") }) media += "application 9 UDP/DTLS/SCTP webrtc-datachannel"
        }

        @Implementation
        protected fun nativeCreateOffer(observer: SdpObserver, constraints: MediaConstraints?) = observer.onCreateSuccess(SessionDescription(SessionDescription.Type.OFFER,
            (listOf("v=0", "o=- ${handles.incrementAndGet()} 2 IN IP4 127.0.0.1", "s=-", "t=0 0") + media.mapIndexed { mid, m ->
                "m=$m\r\nc=IN IP4 0.0.0.0\r\na=ice-ufrag:${connection.hashCode()}\r\na=setup:actpass\r\na=mid:$mid" }).joinToString("\r\n", postfix = "\r\n")))

        @Implementation
        protected fun nativeCreateAnswer(observer: SdpObserver, constraints: MediaConstraints?) = observer.onCreateSuccess(SessionDescription(SessionDescription.Type.ANSWER,
            remote.replace("a=sendonly", "a=recvonly").replace("a=setup:actpass", "a=setup:active")))

        @Implementation
        protected fun nativeSetLocalDescription(observer: SdpObserver, description: SessionDescription) {
            local = true
            observer.onSetSuccess()
            val mid = Regex("a=mid:(\\S+)").find(description.description)?.groupValues?.get(1) ?: "0"
            observers.getValue(ReflectionHelpers.getField(connection, "nativePeerConnection"))
                .onIceCandidate(IceCandidate(mid, 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"))
            connect()
        }

        private fun connect() {
            if (connected || !local || remote.isEmpty() || !candidate) return
            connected = true
            val observer = observers.getValue(ReflectionHelpers.getField(connection, "nativePeerConnection"))
            observer.onIceConnectionChange(PeerConnection.IceConnectionState.CONNECTED)
            observer.onConnectionChange(PeerConnection.PeerConnectionState.CONNECTED)
            val sent = Regex("a=ice-ufrag:(\\S+)").find(remote)?.let { peer(it.groupValues[1]) }.orEmpty()
            for (channel in channels) Shadow.extract<Channel>(channel).open(sent)
        }
    }

    @Implements(org.webrtc.DataChannel::class, isInAndroidSdk = false)
    class Channel {
        private var observer: org.webrtc.DataChannel.Observer? = null
        private var open = false

        fun open(sent: List<ByteArray>) {
            open = true
            observer?.onStateChange()
            for (message in sent) observer?.onMessage(org.webrtc.DataChannel.Buffer(ByteBuffer.wrap(message), true))
        }

        @Implementation
        protected fun nativeRegisterObserver(observer: org.webrtc.DataChannel.Observer) = handles.incrementAndGet().also { this.observer = observer }

        @Implementation
        protected fun nativeState() = if (open) org.webrtc.DataChannel.State.OPEN else org.webrtc.DataChannel.State.CONNECTING

        @Implementation
        protected fun nativeSend(data: ByteArray, binary: Boolean) = open
    }

    @Implements(org.webrtc.RtpSender::class, isInAndroidSdk = false)
    class Sender {
        companion object {
            @JvmStatic
            @Implementation
            fun nativeGetMediaType(sender: Long) = kinds[sender]
        }
    }

    @Implements(org.webrtc.MediaStreamTrack::class, isInAndroidSdk = false)
    class Track {
        companion object {
            @JvmStatic
            @Implementation
            fun nativeGetId(track: Long) = ids[track]

            @JvmStatic
            @Implementation
            fun nativeGetEnabled(track: Long) = enabled[track] ?: false

            @JvmStatic
            @Implementation
            fun nativeSetEnabled(track: Long, on: Boolean) = true.also { enabled[track] = on }
        }
    }
}
