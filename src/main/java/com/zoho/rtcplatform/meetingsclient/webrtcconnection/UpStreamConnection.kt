/*
 * Runs one outgoing peer connection for a single media mode (audio, video or screen share),
 * together with the local track it sends. Callers first give TURN details through setTurnServers
 * and create the local track. They then call createConnectionWithRetry, which builds a peer
 * connection on one TURN server list, registers the ICE callbacks, adds the track, makes an offer
 * and starts a ten-second timer. If stopRetryMechanism has not been called when the timer fires,
 * the next server list is tried. Once it has been called, later connection calls reuse the
 * existing connection. The remote answer arrives through setAnswerSDP, and ICE Connected stops any
 * ICE-restart loop started by startReconnection. The fields are shared and mutated from the main
 * thread, from IO and from three single-thread dispatchers.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.AudioStreamTrack
import com.zoho.rtcp_core.connection.BundlePolicy
import com.zoho.rtcp_core.connection.DataChannel
import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcp_core.connection.IceConnectionState
import com.zoho.rtcp_core.connection.IceGatheringState
import com.zoho.rtcp_core.connection.OfferAnswerOptions
import com.zoho.rtcp_core.connection.PeerConnection
import com.zoho.rtcp_core.connection.PeerConnectionCallbacks
import com.zoho.rtcp_core.connection.PeerConnectionState
import com.zoho.rtcp_core.connection.RtcConfiguration
import com.zoho.rtcp_core.connection.RtpReceiver
import com.zoho.rtcp_core.connection.RtpSender
import com.zoho.rtcp_core.connection.SdpSemantics
import com.zoho.rtcp_core.connection.SessionDescription
import com.zoho.rtcp_core.connection.SessionDescriptionType
import com.zoho.rtcp_core.connection.SignalingState
import com.zoho.rtcp_core.connection.TrackEvent
import com.zoho.rtcp_core.connection.VideoStreamTrack
import com.zoho.rtcp_core.rtcp.TurnServer
import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.PermissionsUtil
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mediaConnectionMode decides which of the three track and sender pairs each method touches.
 * webSocketConnected is a lambda that is called again on each check, so it always gives the
 * current signalling state, not a captured one.
 */
internal class UpStreamConnection(
    private val coroutineScope: CoroutineScope,
    internal val mediaConnectionMode: MediaConnectionMode,
    internal val peerConnectionStats: PeerConnectionStats?,
    private var webSocketConnected: () -> Boolean
) {
    companion object {
        /**
         * These track ids are not read by any method of this class itself.
         */
        internal const val LOCAL_AUDIO_TRACK_ID = "rtcp_local_audio_track"
        internal const val LOCAL_VIDEO_TRACK_ID = "rtcp_local_video_track"
        internal const val SCREEN_SHARE_TRACK_ID = "rtcp_screen_share_track"
    }

    /**
     * onConnected receives the reconnection flag as it stood before the Connected handler clears
     * it, so true means an ICE-restart round succeeded. onFailed fires only on ICE Failed, and
     * only when an audio or video track exists.
     */
    interface UpStreamConnectionListener {
        fun onOfferCreated(
            sdp: String,
            iceCandidate: IceCandidate,
            reconnection: Boolean = false,
            retry: Boolean = false
        )
        fun onConnected(reconnection: Boolean)
        fun onFailed()
    }

    /**
     * This is set true only by the ICE Connected callback. It is cleared on Failed, on
     * Disconnected and in dispose, and the retry timer reads it to decide whether to start
     * reconnection.
     */
    internal var isConnected = false
    /**
     * Every intermediate log carries this subcategory. createConnectionWithRetry, createConnection
     * and dispose overwrite it with their argument, and startReconnection forces it to RECONNECT.
     */
    private var sCategory: RTCPLog.SubCategory = RTCPLog.SubCategory.UNDEFINED
    internal var listener: UpStreamConnectionListener? = null
    internal var peerConnection: PeerConnection? = null
    /**
     * This holds the SDP of the latest offer, from either a plain offer or an ICE-restart offer.
     * It is cleared at the start of each reconnection and in dispose.
     */
    internal var offerSDP: String? = null
    /**
     * startReconnection and dispose reset this to null, and getIceCandidates returns this same
     * list reference.
     */
    internal var iceCandidates: MutableList<IceCandidate>? = null
    /**
     * This is true from startReconnection until the next ICE Connected event.
     */
    internal var reconnection: Boolean = false
    internal var audioTrack: AudioStreamTrack? = null
    internal var videoTrack: VideoStreamTrack? = null
    internal var meetingVideo: RTCPMeetingVideo? = null
    internal var screenShareTrack: VideoStreamTrack? = null
    private var videoCaptureSpec: VideoCaptureSpec? = null
    private var reconnectionJob: Job? = null
    /**
     * Each of these three dispatchers runs at most one coroutine at a time. As a result,
     * reconnection loops, ICE candidate handling and retry timers are each serialized within their
     * own kind.
     */
    private val reconnectionDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val addIceCandidateDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val retryMechanismDispatcher = Dispatchers.IO.limitedParallelism(1)
    internal var retrying: Boolean = false
    private var turnUserName: String? = null
    private var turnCredential: String? = null
    /**
     * The list holds one inner URL list per attempt, and retryIndex selects which inner list the
     * next peer connection is built with.
     */
    private var turnUrlList: List<List<String>>? = null
    private var retryMechanismJob: Job? = null
    /**
     * stopRetryMechanism sets this, and nothing in this class sets it back to false. From then on,
     * createConnectionWithRetry takes the createConnection path without a timer.
     */
    private var retryMechanismSuccess = false
    internal var retryMechanismInProgress = false
    /**
     * This stays within the bounds of turnUrlList because the retry timer wraps it to 0 when it
     * reaches the list size.
     */
    private var retryIndex: Int = 0
    /**
     * The senders returned by addTrack are kept so that replaceTrack can swap tracks without
     * renegotiating.
     */
    private var audioRtpSender: RtpSender? = null
    private var videoRtpSender: RtpSender? = null
    private var screenShareRtpSender: RtpSender? = null

    /**
     * The log is launched on IO so that ICE callbacks do not block. The inner call uses named
     * arguments this one-parameter overload does not have, so it resolves to the imported
     * top-level addRTCPLog rather than recursing. Stats are supplied lazily through an
     * AddRTCPLogStats1 built over this instance.
     */
    internal fun addRTCPLog(iceConnectionState: IceConnectionState) {
        coroutineScope.launch(Dispatchers.IO) {
            addRTCPLog(
                subCategory = sCategory,
                message = RTCPLog.Message.INTERMEDIATE,
                additionalInfo2 = when (mediaConnectionMode) {
                    MediaConnectionMode.AUDIO -> RTCPLog.AdditionalInfo2.AUDIO_UPSTREAM()
                    MediaConnectionMode.VIDEO -> RTCPLog.AdditionalInfo2.VIDEO_UPSTREAM()
                    MediaConnectionMode.SCREEN_SHARE -> RTCPLog.AdditionalInfo2.SCREEN_SHARE_UPSTREAM()
                },
                tag = this@UpStreamConnection::class.simpleName,
                logMessage = "$iceConnectionState mediaConnectionMode=$mediaConnectionMode, isReconnect=$reconnection",
                iceConnectionState = iceConnectionState,
                getStats = AddRTCPLogStats1(this@UpStreamConnection)::invoke
            )
        }
    }

    /**
     * This works like the ICE-state variant, but it records the overall peer connection state and
     * takes stats from AddRTCPLogStats2.
     */
    internal fun addRTCPLog(peerConnectionState: PeerConnectionState) {
        coroutineScope.launch(Dispatchers.IO) {
            addRTCPLog(
                subCategory = sCategory,
                message = RTCPLog.Message.INTERMEDIATE,
                additionalInfo2 = when (mediaConnectionMode) {
                    MediaConnectionMode.AUDIO -> RTCPLog.AdditionalInfo2.AUDIO_UPSTREAM()
                    MediaConnectionMode.VIDEO -> RTCPLog.AdditionalInfo2.VIDEO_UPSTREAM()
                    MediaConnectionMode.SCREEN_SHARE -> RTCPLog.AdditionalInfo2.SCREEN_SHARE_UPSTREAM()
                },
                tag = this@UpStreamConnection::class.simpleName,
                logMessage = "$peerConnectionState mediaConnectionMode=$mediaConnectionMode, isReconnect=$reconnection",
                peerConnectionState = peerConnectionState,
                getStats = AddRTCPLogStats2(this@UpStreamConnection)::invoke
            )
        }
    }

    /**
     * This variant carries only an AdditionalInfo3 event, such as OFFER, with no tag, message text
     * or stats.
     */
    internal fun addRTCPLog(additionalInfo3: RTCPLog.AdditionalInfo3) {
        coroutineScope.launch(Dispatchers.IO) {
            addRTCPLog(
                subCategory = sCategory,
                message = RTCPLog.Message.INTERMEDIATE,
                additionalInfo2 = when (mediaConnectionMode) {
                    MediaConnectionMode.AUDIO -> RTCPLog.AdditionalInfo2.AUDIO_UPSTREAM()
                    MediaConnectionMode.VIDEO -> RTCPLog.AdditionalInfo2.VIDEO_UPSTREAM()
                    MediaConnectionMode.SCREEN_SHARE -> RTCPLog.AdditionalInfo2.SCREEN_SHARE_UPSTREAM()
                },
                additionalInfo3 = additionalInfo3
            )
        }
    }

    fun setUpStreamConnectionListenerConnectionListener(upStreamConnectionListener: UpStreamConnectionListener) {
        this.listener = upStreamConnectionListener
    }

    /**
     * When no peer connection exists yet, every candidate is silently dropped rather than queued.
     */
    fun addIceCandidates(iceCandidates: List<IceCandidate>) {
        for (iceCandidate in iceCandidates) {
            peerConnection?.addIceCandidate(iceCandidate)
        }
    }

    fun getIceCandidates(): List<IceCandidate>? {
        return iceCandidates
    }

    /**
     * This must be called before createConnectionWithRetry, which throws when any of the three
     * values is null. createConnection dereferences them with !!.
     */
    fun setTurnServers(
        turnUserName: String?,
        turnCredential: String?,
        turnUrlList: List<List<String>>?
    ) {
        this.turnUserName = turnUserName
        this.turnCredential = turnCredential
        this.turnUrlList = turnUrlList
    }

    suspend fun createAudioTrack(timeInMillis: Long, enable: Boolean = true) {
        // When a track already exists, or audio permission is still missing, nothing is created,
        // and the caller can tell only through audioTrackCreated. The check runs on the main thread
        // with the creation, so a second caller sees the first one's track.
        withContext(Dispatchers.Main) {
            if (audioTrack == null && !PermissionsUtil.needAudioPermission()) {
                // apply rebinds this from the coroutine scope to the connection, so
                // CreateAudioTrack receives the UpStreamConnection, and the object is invoked as
                // soon as it is built.
                this@UpStreamConnection.apply {
                    CreateAudioTrack(
                        timeInMillis,
                        this,
                        enable
                    )()
                }
            }
        }
    }

    suspend fun createVideoTrack(
        videoCaptureSpec: VideoCaptureSpec,
        timeInMillis: Long,
        enable: Boolean = true,
        onDisconnected: () -> Unit
    ): RTCPMeetingVideo? {
        // The spec is stored only when a new track is actually created. The current meetingVideo
        // is returned either way, and it may be null. As for audio, the check runs on the main thread.
        withContext(Dispatchers.Main) {
            if (videoTrack == null && !PermissionsUtil.needVideoPermission()) {
                this@UpStreamConnection.videoCaptureSpec = videoCaptureSpec
                this@UpStreamConnection.apply {
                    CreateVideoTrack(
                        timeInMillis, this, videoCaptureSpec, enable, onDisconnected
                    )()
                }
            }
        }
        return meetingVideo
    }

    /**
     * Unlike the audio and video variants, the null check here runs before the switch to the main
     * thread, and no permission is checked.
     */
    suspend fun createScreenShareTrack(videoCaptureSpec: VideoCaptureSpec, timeInMillis: Long) {
        if (screenShareTrack == null) {
            withContext(Dispatchers.Main) {
                this@UpStreamConnection.apply {
                    CreateScreenShareTrack(
                        timeInMillis,
                        this,
                        videoCaptureSpec
                    )()
                }
            }
        }
    }

    // Recreates the local track for this connection and swaps it into the existing sender.
    suspend fun replaceTrack(
        videoCaptureSpec: VideoCaptureSpec? = null,
        enable: Boolean,
        timeInMillis: Long,
        onCamDisconnected: () -> Unit = {},
        onComplete: () -> Unit = {}
    ) {
        // Each branch stops the old track, creates a new one and only then hands it to the stored
        // sender. If creation is skipped, for example because permission is missing, the sender
        // receives null. If no sender exists yet, the new track is attached later by addTrack.
        // onComplete runs in every case.
        withContext(Dispatchers.Main) {
            when (mediaConnectionMode) {
                MediaConnectionMode.AUDIO -> {
                    disposeAudioTrack()
                    createAudioTrack(timeInMillis, enable)
                    audioRtpSender?.replaceTrack(audioTrack)
                    onComplete()
                }
                MediaConnectionMode.VIDEO -> {
                    disposeVideoTrack()
                    // VIDEO and SCREEN_SHARE require a non-null videoCaptureSpec, and a null one
                    // throws at the !!.
                    createVideoTrack(videoCaptureSpec!!, timeInMillis, enable, onCamDisconnected)
                    videoRtpSender?.replaceTrack(videoTrack)
                    onComplete()
                }
                MediaConnectionMode.SCREEN_SHARE -> {
                    disposeScreenShareTrack()
                    createScreenShareTrack(videoCaptureSpec!!, timeInMillis)
                    screenShareRtpSender?.replaceTrack(screenShareTrack)
                    onComplete()
                }
            }
        }
    }

    fun getLogSubCategory(): RTCPLog.SubCategory {
        return sCategory
    }

    /**
     * The parameter shadows the constructor lambda of the same name, and the loop polls the
     * parameter. Offer and candidates are cleared so that stale values from the previous round are
     * not reused. Cancelling the previous job first keeps only one loop alive per connection.
     */
    internal fun startReconnection(
        webSocketConnected: () -> Boolean
    ) {
        sCategory = RTCPLog.SubCategory.RECONNECT
        iceCandidates = null
        offerSDP = null
        reconnection = true
        // This call uses positional arguments, so it reaches the top-level addRTCPLog with an
        // INITIATED message instead of one of the INTERMEDIATE overloads above.
        addRTCPLog(
            RTCPLog.SubCategory.RECONNECT,
            RTCPLog.Message.INITIATED,
            when (mediaConnectionMode) {
                MediaConnectionMode.AUDIO -> RTCPLog.AdditionalInfo2.AUDIO_UPSTREAM()
                MediaConnectionMode.VIDEO -> RTCPLog.AdditionalInfo2.VIDEO_UPSTREAM()
                MediaConnectionMode.SCREEN_SHARE -> RTCPLog.AdditionalInfo2.SCREEN_SHARE_UPSTREAM()
            }
        )
        reconnectionJob?.cancel()
        reconnectionJob = coroutineScope.launch(reconnectionDispatcher) {
            // The wait is 2000 ms times this counter, so successive rounds wait 2 s, 4 s, 6 s and
            // so on. The loop ends only when the job is cancelled, by ICE Connected, by dispose or
            // by a new startReconnection.
            var reconnectionDelay = 1L

            // Restarts ICE with a fresh offer, waiting 2s longer after every attempt
            while (isActive) {
                RTCPMeetingsClient.logger?.logD(
                    "UpStreamConnection",
                    "startReconnection mediaConnectionMode=${mediaConnectionMode}, reconnectionDelay=$reconnectionDelay, wmsConnected=${webSocketConnected()}"
                )
                // While signalling is down, no offer is made, but the delay still grows for the
                // next round.
                if (webSocketConnected()) {
                    // If createOffer yields null, nothing is stored or logged for this round, and
                    // the loop simply waits again.
                    peerConnection?.createOffer(
                        OfferAnswerOptions(
                            iceRestart = true
                        )
                    )?.let { sessionDescription ->
                        offerSDP = sessionDescription.sdp
                        peerConnection?.setLocalDescription(sessionDescription)
                        addRTCPLog(RTCPLog.AdditionalInfo3.OFFER())
                    }
                }

                delay(2000 * reconnectionDelay)

                reconnectionDelay += 1
            }
        }
    }

    fun createConnectionWithRetry(
        subCategory: RTCPLog.SubCategory
    ) {
        // The logged server list is read before the null check below.
        RTCPMeetingsClient.logger?.logD(
            UpStreamConnection::class.simpleName,
            "createConnectionWithRetry mediaConnectionMode=${mediaConnectionMode.toString()}, servers=${turnUrlList?.get(retryIndex)} " +
                    "retryMechanismInProgress=$retryMechanismInProgress, retryMechanismSuccess=$retryMechanismSuccess, wmsConnected=${webSocketConnected()}"
        )
        // After a success, the existing peer connection is reused and no retry timer is started.
        if (retryMechanismSuccess) {
            createConnection(
                subCategory
            )
            return
        }
        if (turnUserName == null || turnCredential == null || turnUrlList == null) {
            throw RTCPMeetingsClientException(
                "Turn server details not available."
            )
        }
        // The in-progress flag is set before dispose, so dispose logs it as true, and the timer's
        // first branch can fire.
        retryMechanismInProgress = true
        // excludeTracks keeps the local tracks alive so that addTrack can attach them to the new
        // connection. The UNDEFINED subcategory is replaced on the next line.
        dispose(
            subCategory = RTCPLog.SubCategory.UNDEFINED, excludeTracks = true
        )
        sCategory = subCategory

        val configuration = RtcConfiguration(
            bundlePolicy = BundlePolicy.MaxCompat,
            iceServers = TurnServer(
                turnUserName!!,
                turnCredential!!,
                turnUrlList!![retryIndex],
            ).toIceServersList(),
            sdpSemantics = SdpSemantics.UNIFIED_PLAN,
        )
        // Each retry builds a fresh connection from the server list at retryIndex, with MaxCompat
        // bundling and Unified Plan semantics.
        val peerConnection = PeerConnection(configuration)

        this.peerConnection = peerConnection
        // Callbacks are registered before the track is added and the offer is made, so early ICE
        // events on the new connection reach the handlers.
        observers(webSocketConnected)
        addTrack()
        createOffer()
        startRetryTimer()
    }

    /**
     * A connection is built only when none exists. The track is added and an offer is made in
     * either case.
     */
    private fun createConnection(
        subCategory: RTCPLog.SubCategory
    ) {
        sCategory = subCategory
        if (peerConnection == null) {
            val configuration = RtcConfiguration(
                bundlePolicy = BundlePolicy.MaxCompat,
                iceServers = TurnServer(
                    turnUserName!!,
                    turnCredential!!,
                    turnUrlList!![retryIndex],
                ).toIceServersList(),
                sdpSemantics = SdpSemantics.UNIFIED_PLAN,
            )

            peerConnection = PeerConnection(configuration)
            observers(webSocketConnected)
        }
        addTrack()
        createOffer()
    }

    private fun createOffer() {
        // This runs asynchronously on IO and returns quietly when there is no connection or the
        // offer comes back null.
        coroutineScope.launch(Dispatchers.IO) {
            val peerConnection = peerConnection ?: return@launch
            val sessionDescription = peerConnection.createOffer(OfferAnswerOptions()) ?: return@launch
            offerSDP = sessionDescription.sdp
            this@UpStreamConnection.peerConnection?.setLocalDescription(sessionDescription)
            addRTCPLog(RTCPLog.AdditionalInfo3.OFFER())
        }
    }

    /**
     * Restarting the timer cancels any earlier one, so only the latest connection attempt is
     * judged. For example, with three server lists and retryIndex at 2, the index moves to 3,
     * wraps to 0, and the first list is tried again.
     */
    private fun startRetryTimer() {
        retryMechanismJob?.cancel()
        retryMechanismJob = coroutineScope.launch(retryMechanismDispatcher) {
            delay(10000)
            // If the retry is already marked a success but ICE has not connected within the ten
            // seconds, an ICE-restart loop begins instead. When neither condition holds, the timer
            // ends without action.
            if (retryMechanismInProgress && !retryMechanismSuccess) {
                retryIndex++
                if (retryIndex == turnUrlList!!.size) {
                    retryIndex = 0
                }
                retrying = true
                createConnectionWithRetry(
                    sCategory
                )
            } else if (retryMechanismSuccess && !isConnected) {
                startReconnection(webSocketConnected)
            }
        }
    }

    /**
     * The timer reads these flags when it fires, so after this call it either starts reconnection
     * or does nothing.
     */
    internal fun stopRetryMechanism() {
        retrying = false
        retryMechanismInProgress = false
        retryMechanismSuccess = true
    }

    fun updateMirrorLocalVideoState(isFrontFacing: Boolean) {
        // This replaces the value with a copy that has the new mirror flag, and leaves it null
        // when there is no local video.
        meetingVideo = meetingVideo?.copy(mirrorVideo = isFrontFacing)
    }

    fun videoTrackCreated(): Boolean {
        return videoTrack != null
    }

    fun audioTrackCreated(): Boolean {
        return audioTrack != null
    }

    fun screenShareTrackCreated(): Boolean {
        return screenShareTrack != null
    }

    fun isConnected(): Boolean {
        return this.isConnected
    }

    fun isConnectionCreated(): Boolean {
        return peerConnection != null
    }

    /**
     * Although declared suspend, this only launches the work and returns before the answer is
     * applied. The completion callback only logs.
     */
    suspend fun setAnswerSDP(description: String) {
        coroutineScope.launch(Dispatchers.IO) {
            peerConnection?.setRemoteDescription(
                {
                    RTCPMeetingsClient.logger?.logD(
                        UpStreamConnection::class.simpleName,
                        "Set Remote $mediaConnectionMode"
                    )
                },
                SessionDescription(
                    SessionDescriptionType.Answer, description
                )
            )
        }
    }

    /**
     * The camera is switched and the new facing is read on the main thread. The result is null
     * when there is no video track.
     */
    suspend fun flipCamera(): Boolean? {
        return withContext(Dispatchers.Main) {
            videoTrack?.switchCamera()
            videoTrack?.isFrontCam()
        }
    }

    /**
     * A missing track counts as disabled.
     */
    fun isEnabled(): Boolean {
        return when (mediaConnectionMode) {
            MediaConnectionMode.AUDIO -> {
                audioTrack?.enabled == true
            }
            MediaConnectionMode.VIDEO -> {
                videoTrack?.enabled == true
            }
            MediaConnectionMode.SCREEN_SHARE -> {
                screenShareTrack?.enabled == true
            }
        }
    }

    /**
     * For video, the local preview sink is reattached after enabling, so the preview resumes
     * together with the sent frames.
     */
    fun enable() {
        when (mediaConnectionMode) {
            MediaConnectionMode.AUDIO -> audioTrack?.enabled = true
            MediaConnectionMode.VIDEO -> {
                videoTrack?.enabled = true
                meetingVideo?.let {
                    videoTrack?.addSink(it.videoSink)
                }
            }
            MediaConnectionMode.SCREEN_SHARE -> screenShareTrack?.enabled = true
        }
    }

    fun disable() {
        when (mediaConnectionMode) {
            MediaConnectionMode.AUDIO -> {
                audioTrack?.enabled = false
            }
            MediaConnectionMode.VIDEO -> {
                // The sink is detached before the track is disabled, so the local preview stops
                // receiving frames.
                meetingVideo?.let {
                    videoTrack?.removeSink(it.videoSink)
                }
                videoTrack?.enabled = false
            }
            MediaConnectionMode.SCREEN_SHARE -> {
                screenShareTrack?.enabled = false
            }
        }
    }

    /**
     * Always closes the peer connection and stops the reconnection loop and the retry timer. Tracks
     * survive only when excludeTracks is true. The retry flags are left untouched.
     */
    fun dispose(
        subCategory: RTCPLog.SubCategory,
        excludeTracks: Boolean = false
    ) {
        sCategory = subCategory
        // The stats generator registered on ICE Connected is removed here.
        peerConnectionStats?.clearStatsGenerator(
            PeerConnectionStats.ConnectionType.UP_STREAM,
            mediaConnectionMode.toMediaType()
        )
        if (!excludeTracks) {
            videoTrack?.stop()
            videoTrack = null
            screenShareTrack?.stop()
            screenShareTrack = null
            audioTrack?.stop()
            audioTrack = null
            // The mute detector is stopped before meetingVideo is dropped, because after that no
            // reference remains to reach it.
            meetingVideo?.videoSink?.stopMuteDetector()
            meetingVideo = null
            videoCaptureSpec = null
        }
        // Both background jobs are cancelled before the connection is closed, so neither of them
        // can create an offer on a closed connection.
        reconnectionJob?.cancel()
        reconnectionJob = null
        retryMechanismJob?.cancel()
        retryMechanismJob = null
        peerConnection?.close()
        peerConnection = null
        isConnected = false
        iceCandidates = null
        offerSDP = null
        RTCPMeetingsClient.logger?.logD(
            UpStreamConnection::class.simpleName,
            "Dispose mediaConnectionMode=$mediaConnectionMode, retryMechanismInProgress=$retryMechanismInProgress"
        )
    }

    /**
     * Only the track that matches the mode is added. Nothing happens when that track is null, and
     * the sender is null when there is no peer connection.
     */
    private fun addTrack() {
        when (mediaConnectionMode) {
            MediaConnectionMode.AUDIO -> {
                audioTrack?.let { audioTrack ->
                    audioRtpSender = peerConnection?.addTrack(audioTrack)
                }
            }
            MediaConnectionMode.VIDEO -> {
                videoTrack?.let { videoTrack ->
                    videoRtpSender = peerConnection?.addTrack(videoTrack)
                }
            }
            MediaConnectionMode.SCREEN_SHARE -> {
                screenShareTrack?.let { screenShareTrack ->
                    screenShareRtpSender = peerConnection?.addTrack(screenShareTrack)
                }
            }
        }
    }

    private fun disposeScreenShareTrack() {
        screenShareTrack?.stop()
        screenShareTrack = null
    }

    /**
     * Dropping the video track also drops meetingVideo, whose preview depends on that track.
     */
    private fun disposeVideoTrack() {
        videoTrack?.stop()
        videoTrack = null
        meetingVideo?.videoSink?.stopMuteDetector()
        meetingVideo = null
    }

    fun disposeAudioTrack() {
        audioTrack?.stop()
        audioTrack = null
    }

    fun getLocalMeetingVideo(): RTCPMeetingVideo? {
        return meetingVideo
    }

    /**
     * When no screen-share track exists, this does nothing.
     */
    fun reapplyScreenShareCaptureSpec(videoCaptureSpec: VideoCaptureSpec) {
        screenShareTrack?.changeCaptureFormat(videoCaptureSpec)
    }

    fun isReconnecting(): Boolean {
        return this.reconnection
    }

    /**
     * These callbacks are bound to the current peer connection, so each new connection needs its
     * own call.
     */
    private fun observers(
        webSocketConnected: () -> Boolean
    ) {
        peerConnection?.setPeerConnectionCallbacks(object : PeerConnectionCallbacks {
            override fun onIceConnectionStateChange(iceConnectionState: IceConnectionState) {
                when (iceConnectionState) {
                    // The listener receives the old reconnection value before it is cleared. The
                    // ICE-restart loop is cancelled, and periodic stats collection is registered
                    // for this upstream media type.
                    IceConnectionState.Connected -> {
                        RTCPMeetingsClient.logger?.logD(
                            UpStreamConnection::class.simpleName,
                            "Connected mediaConnectionMode=$mediaConnectionMode, isReconnect=$reconnection"
                        )
                        addRTCPLog(iceConnectionState)
                        listener?.onConnected(reconnection)
                        reconnectionJob?.cancel()
                        reconnection = false
                        isConnected = true
                        peerConnectionStats?.setStatsGenerator(
                            PeerConnectionStats.ConnectionType.UP_STREAM,
                            mediaConnectionMode.toMediaType(),
                            this@UpStreamConnection::fetchIceConnectionStats
                        )
                    }
                    // A connection that holds only a screen-share track skips this branch and does
                    // not reconnect. Otherwise an ICE-restart loop starts, the failure is
                    // reported, and stats collection stops.
                    IceConnectionState.Failed -> {
                        isConnected = false
                        if (audioTrackCreated() || videoTrackCreated()) {
                            startReconnection(webSocketConnected)
                            addRTCPLog(iceConnectionState)
                            listener?.onFailed()
                            peerConnectionStats?.clearStatsGenerator(
                                PeerConnectionStats.ConnectionType.UP_STREAM,
                                mediaConnectionMode.toMediaType()
                            )
                        }
                    }
                    // The same audio or video guard applies here. The handling is passed to
                    // handleIceConnectionFailure on IO, so the callback thread returns at once.
                    IceConnectionState.Disconnected -> {
                        isConnected = false
                        if (audioTrackCreated() || videoTrackCreated()) {
                            coroutineScope.launch(Dispatchers.IO) {
                                handleIceConnectionFailure(
                                    webSocketConnected,
                                    iceConnectionState
                                )
                            }
                        }
                    }
                    IceConnectionState.Checking -> {
                        addRTCPLog(iceConnectionState)
                    }
                    IceConnectionState.Closed -> {
                        addRTCPLog(iceConnectionState)
                    }
                    else -> {}
                }
            }

            override fun onIceCandidate(iceCandidate: IceCandidate) {
                // The single-thread dispatcher means candidates are handled one at a time and
                // never concurrently.
                coroutineScope.launch(addIceCandidateDispatcher) {
                    handleIceCandidate(iceCandidate)
                }
            }

            override fun onConnectionStateChange(peerConnectionState: PeerConnectionState) {
                // Peer connection state changes are only logged, and no field here reacts to them.
                addRTCPLog(peerConnectionState)
            }

            // The remaining callbacks are deliberately empty, so gathering, negotiation,
            // signalling and track events change no state here.
            override fun onIceGatheringState(iceGatheringState: IceGatheringState) {
            }

            override fun onNegotiationNeeded() {
            }

            override fun onStandardizedIceConnection(iceConnectionState: IceConnectionState) {
            }

            override fun onRemovedIceCandidates(iceCandidates: List<IceCandidate>) {
            }

            override fun onSignalingStateChange(signalingState: SignalingState) {
            }

            override fun onTrack(trackEvent: TrackEvent) {
            }

            override fun onRemoveTrack(rtpReceiver: RtpReceiver) {
            }

            override fun onDataChannel(dataChannel: DataChannel) {
            }

        })
    }
}
