package com.zoho.rtcp_core.connection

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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A stand-in of WebRTC's native media engine for the tests. The served org.webrtc library's engine (with the device's
 * microphone and camera) is Android-only native code that does not load on the JVM: a test that runs it names the package
 * as instrumented (`@Config(instrumentedPackages = ["org.webrtc"])`, so its native methods do nothing) with these
 * shadows, which answer the natives the SDK reaches: the library counts as loaded, the factory and the audio and video
 * sources and tracks it makes get handles, and a track keeps its id and whether it is enabled. A peer connection answers
 * a remote offer (receiving what it offers to send) and gathers one candidate, on the machine's loopback address.
 */
object NativeMediaEngine {
    private val handles = AtomicLong()
    private val ids = ConcurrentHashMap<Long, String>()
    private val enabled = ConcurrentHashMap<Long, Boolean>()
    /** The observers of the peer connections made, by the connection's (and, before, its observer's) handle. */
    private val observers = ConcurrentHashMap<Long, PeerConnection.Observer>()

    /** The ids of the tracks made and enabled (a microphone's track is one that is on). */
    fun enabledTracks(): List<String> = ids.filterKeys { enabled[it] == true }.values.toList()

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
            fun nativeCreateAudioTrack(factory: Long, id: String, source: Long) = handles.incrementAndGet().also { ids[it] = id; enabled[it] = true }

            @JvmStatic
            @Implementation
            fun nativeCreateVideoSource(factory: Long, isScreencast: Boolean, alignTimestamps: Boolean) = handles.incrementAndGet()

            @JvmStatic
            @Implementation
            fun nativeCreateVideoTrack(factory: Long, id: String, source: Long) = handles.incrementAndGet().also { ids[it] = id; enabled[it] = true }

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
        private var offer = ""

        companion object {
            @JvmStatic
            @Implementation
            fun nativeCreatePeerConnectionObserver(observer: PeerConnection.Observer) = handles.incrementAndGet().also { observers[it] = observer }
        }

        @Implementation
        protected fun nativeSetRemoteDescription(observer: SdpObserver, description: SessionDescription) {
            offer = description.description
            observer.onSetSuccess()
        }

        @Implementation
        protected fun nativeCreateAnswer(observer: SdpObserver, constraints: MediaConstraints?) = observer.onCreateSuccess(SessionDescription(SessionDescription.Type.ANSWER,
            offer.replace("a=sendonly", "a=recvonly").replace("a=setup:actpass", "a=setup:active")))

        @Implementation
        protected fun nativeSetLocalDescription(observer: SdpObserver, description: SessionDescription) {
            observer.onSetSuccess()
            val mid = Regex("a=mid:(\\S+)").find(description.description)?.groupValues?.get(1) ?: "0"
            observers.getValue(ReflectionHelpers.getField(connection, "nativePeerConnection"))
                .onIceCandidate(IceCandidate(mid, 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"))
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
