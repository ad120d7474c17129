/*
 * Adapts the native WebRTC peer connection to the SDK's own types. The native connection is
 * created once from WebRtc's factory, together with an observer. That observer converts each
 * native event with the asCommon mappers at the bottom of the file and forwards it to whatever
 * callbacks are registered at that moment, dropping it if none are. Offer and answer creation
 * become suspend calls that resume with a description or null, while setting a description reports
 * through plain lambdas or an SdpObserverCallbacks. close clears the callbacks and disposes the
 * native object, so every other method must run before it.
 */
@file:JvmName("AndroidPeerConnection")

package com.zoho.rtcp_core.connection

import com.zoho.rtcp_core.logger.RTCPCoreLoggerImpl
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver

/**
 * A peer connection made by [WebRtc]'s factory. What the native connection reports reaches the
 * callbacks set last, mapped to the SDK's types.
 */
class PeerConnection(rtcConfiguration: RtcConfiguration) {

    /** A connection that only gathers candidates against one STUN or TURN server. */
    constructor(iceServer: String) : this(RtcConfiguration(iceServers = listOf(IceServer(listOf(iceServer)))))

    /**
     * Only the most recent set call is kept; while this is null, before it is set or after close,
     * every observer event is dropped.
     */
    private var callbacks: PeerConnectionCallbacks? = null

    /**
     * Declared before android because property initializers run in order, and createPeerConnection
     * must receive this observer non-null.
     */
    private val observer = object : PeerConnection.Observer {
        override fun onSignalingChange(state: PeerConnection.SignalingState) {
            callbacks?.onSignalingStateChange(state.asCommon())
        }

        override fun onIceConnectionChange(state: PeerConnection.IceConnectionState) {
            callbacks?.onIceConnectionStateChange(state.asCommon())
        }

        override fun onStandardizedIceConnectionChange(state: PeerConnection.IceConnectionState) {
            callbacks?.onStandardizedIceConnection(state.asCommon())
        }

        override fun onConnectionChange(state: PeerConnection.PeerConnectionState) {
            callbacks?.onConnectionStateChange(state.asCommon())
        }

        // Receiving changes, selected pair changes and stream-level add or remove events are
        // ignored; tracks arrive through onAddTrack instead.
        override fun onIceConnectionReceivingChange(receiving: Boolean) {}

        override fun onIceGatheringChange(state: PeerConnection.IceGatheringState) {
            callbacks?.onIceGatheringState(state.asCommon())
        }

        override fun onIceCandidate(candidate: org.webrtc.IceCandidate) {
            callbacks?.onIceCandidate(candidate.asCommon())
        }

        override fun onIceCandidatesRemoved(candidates: Array<out org.webrtc.IceCandidate>) {
            callbacks?.onRemovedIceCandidates(candidates.map { it.asCommon() })
        }

        override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent) {}

        override fun onAddStream(stream: MediaStream) {}

        override fun onRemoveStream(stream: MediaStream) {}

        override fun onDataChannel(dataChannel: org.webrtc.DataChannel) {
            callbacks?.onDataChannel(DataChannel(dataChannel))
        }

        override fun onRenegotiationNeeded() {
            callbacks?.onNegotiationNeeded()
        }

        override fun onAddTrack(receiver: org.webrtc.RtpReceiver, streams: Array<out MediaStream>) {
            // Finds the transceiver that owns this receiver by id so the event can carry it; if
            // none matches, the track event is skipped. Streams are passed on only as new
            // MediaStream wrappers built from their ids.
            val transceiver = android.transceivers.firstOrNull { it.receiver.id() == receiver.id() } ?: return
            val rtpTransceiver = RtpTransceiver(transceiver)
            callbacks?.onTrack(
                TrackEvent(
                    receiver = rtpTransceiver.receiver,
                    streams = streams.map { MediaStream(it.id) },
                    track = rtpTransceiver.receiver.track,
                    transceiver = rtpTransceiver
                )
            )
        }

        override fun onRemoveTrack(receiver: org.webrtc.RtpReceiver) {
            callbacks?.onRemoveTrack(RtpReceiver(receiver))
        }
    }

    /**
     * Created during construction; a null from the factory throws IllegalStateException, so a
     * constructed PeerConnection always has a native connection.
     */
    val android: PeerConnection = WebRtc.peerConnectionFactory.createPeerConnection(rtcConfiguration.asAndroid(), observer)
        ?: error("Creating PeerConnection failed")

    fun setPeerConnectionCallbacks(peerConnectionCallbacks: PeerConnectionCallbacks) {
        callbacks = peerConnectionCallbacks
    }

    /** Null when the native connection fails to make the offer. */
    suspend fun createOffer(offerOptions: OfferAnswerOptions): SessionDescription? =
        create { android.createOffer(it, offerOptions.asAndroid()) }

    /** Null when the native connection fails to make the answer. */
    suspend fun createAnswer(options: OfferAnswerOptions = OfferAnswerOptions()): SessionDescription? =
        create { android.createAnswer(it, options.asAndroid()) }

    /**
     * Bridges the callback API to a suspend call. The lambda starts the native create with an
     * observer that resumes the coroutine with the converted description on success, or with null
     * after logging on failure. The set callbacks stay empty because only create results are
     * expected here.
     */
    private suspend fun create(call: (SdpObserver) -> Unit): SessionDescription? = suspendCoroutine { continuation ->
        call(object : SdpObserver {
            override fun onCreateSuccess(description: org.webrtc.SessionDescription) {
                continuation.resume(description.asCommon())
            }

            override fun onCreateFailure(error: String?) {
                RTCPCoreLoggerImpl.logger?.logE(PeerConnection::class.simpleName, "create sdp failed: $error")
                continuation.resume(null)
            }

            override fun onSetSuccess() {}

            override fun onSetFailure(error: String?) {}
        })
    }

    /**
     * Convenience overload: success is not reported to the caller, and a failure is only logged.
     */
    fun setLocalDescription(description: SessionDescription) {
        setLocalDescription({}, description)
    }

    fun setLocalDescription(onSet: () -> Unit, description: SessionDescription) {
        android.setLocalDescription(onSetObserver(onSet), description.asAndroid())
    }

    fun setRemoteDescription(onSet: () -> Unit, description: SessionDescription) {
        android.setRemoteDescription(onSetObserver(onSet), description.asAndroid())
    }

    /**
     * Forwards every native SdpObserver result to the caller's observer and converts created
     * descriptions to SDK types; unlike the lambda overloads, nothing is logged here.
     */
    fun setRemoteDescription(observer: SdpObserverCallbacks, description: SessionDescription) {
        android.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(description: org.webrtc.SessionDescription) {
                observer.onCreateSuccess(description.asCommon())
            }

            override fun onCreateFailure(error: String?) = observer.onCreateFailure(error)

            override fun onSetSuccess() = observer.onSetSuccess()

            override fun onSetFailure(error: String?) = observer.onSetFailure(error)
        }, description.asAndroid())
    }

    /**
     * Shared observer for the lambda overloads: onSet runs only when the set succeeds, and a
     * failure is logged without telling the caller.
     */
    private fun onSetObserver(onSet: () -> Unit) = object : SdpObserver {
        override fun onCreateSuccess(description: org.webrtc.SessionDescription) {}

        override fun onCreateFailure(error: String?) {}

        override fun onSetSuccess() = onSet()

        override fun onSetFailure(error: String?) {
            RTCPCoreLoggerImpl.logger?.logE(PeerConnection::class.simpleName, "set sdp failed: $error")
        }
    }

    fun addIceCandidate(candidate: IceCandidate): Boolean = android.addIceCandidate(candidate.asAndroid())

    /**
     * A null from the native addTrack passes through as null; otherwise the sender is wrapped.
     */
    fun addTrack(track: MediaStreamTrack): RtpSender? = android.addTrack(track.android)?.let { RtpSender(it) }

    /**
     * The id goes to the native side through DataChannel.Init; as with addTrack, a null native
     * channel yields null.
     */
    fun createDataChannel(label: String, id: Int): DataChannel? =
        android.createDataChannel(label, org.webrtc.DataChannel.Init().also { it.id = id })?.let { DataChannel(it) }

    /**
     * Resumes with the converted report, or with null when the native callback delivers none.
     */
    suspend fun getStats(): RtcStatsReport? = suspendCoroutine { continuation ->
        android.getStats { report -> continuation.resume(report?.asCommon()) }
    }

    /** Closes and frees the native connection; nothing may be called on it after. */
    fun close() {
        // Clears the callbacks before disposing, so events reported during or after disposal reach
        // nobody.
        callbacks = null
        android.dispose()
    }
}

/**
 * Each native enum constant maps one-to-one to an SDK value; the when has no else branch, so a
 * native constant with no case here stops compilation instead of falling through.
 */
private fun PeerConnection.SignalingState.asCommon(): SignalingState = when (this) {
    PeerConnection.SignalingState.STABLE -> SignalingState.Stable
    PeerConnection.SignalingState.HAVE_LOCAL_OFFER -> SignalingState.HaveLocalOffer
    PeerConnection.SignalingState.HAVE_LOCAL_PRANSWER -> SignalingState.HaveLocalPranswer
    PeerConnection.SignalingState.HAVE_REMOTE_OFFER -> SignalingState.HaveRemoteOffer
    PeerConnection.SignalingState.HAVE_REMOTE_PRANSWER -> SignalingState.HaveRemotePranswer
    PeerConnection.SignalingState.CLOSED -> SignalingState.Closed
}

/**
 * Internal, unlike the other mappers, so code outside this file in the same module can convert ICE
 * connection states too.
 */
internal fun PeerConnection.IceConnectionState.asCommon(): IceConnectionState = when (this) {
    PeerConnection.IceConnectionState.NEW -> IceConnectionState.New
    PeerConnection.IceConnectionState.CHECKING -> IceConnectionState.Checking
    PeerConnection.IceConnectionState.CONNECTED -> IceConnectionState.Connected
    PeerConnection.IceConnectionState.COMPLETED -> IceConnectionState.Completed
    PeerConnection.IceConnectionState.FAILED -> IceConnectionState.Failed
    PeerConnection.IceConnectionState.DISCONNECTED -> IceConnectionState.Disconnected
    PeerConnection.IceConnectionState.CLOSED -> IceConnectionState.Closed
}

private fun PeerConnection.PeerConnectionState.asCommon(): PeerConnectionState =
    when (this) {
        PeerConnection.PeerConnectionState.NEW -> PeerConnectionState.New
        PeerConnection.PeerConnectionState.CONNECTING -> PeerConnectionState.Connecting
        PeerConnection.PeerConnectionState.CONNECTED -> PeerConnectionState.Connected
        PeerConnection.PeerConnectionState.DISCONNECTED -> PeerConnectionState.Disconnected
        PeerConnection.PeerConnectionState.FAILED -> PeerConnectionState.Failed
        PeerConnection.PeerConnectionState.CLOSED -> PeerConnectionState.Closed
    }

private fun PeerConnection.IceGatheringState.asCommon(): IceGatheringState =
    when (this) {
        PeerConnection.IceGatheringState.NEW -> IceGatheringState.New
        PeerConnection.IceGatheringState.GATHERING -> IceGatheringState.Gathering
        PeerConnection.IceGatheringState.COMPLETE -> IceGatheringState.Complete
    }
