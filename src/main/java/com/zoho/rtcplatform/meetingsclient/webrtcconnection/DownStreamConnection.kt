/*
 * Manages one receive-side WebRTC peer connection for a single media mode (audio, video or screen
 * share), from building it with TURN servers, through answering the remote offer, to tearing it
 * down. createConnectionWithRetry builds the PeerConnection from the TURN URL set at retryIndex
 * and installs callbacks through observers. setOfferSDP then applies the remote offer, creates and
 * sets the local answer, and finally adds the stored remote ICE candidates. ICE state callbacks
 * drive the flags: Connected notifies the listener and registers stats, while Failed or
 * Disconnected starts a backoff loop that disposes and asks the listener to rebuild. A 10 s retry
 * timer rotates through TURN URL sets until stopRetryMechanism marks success.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.AudioStreamTrack
import com.zoho.rtcp_core.connection.BundlePolicy
import com.zoho.rtcp_core.connection.DataChannel
import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcp_core.connection.IceConnectionState
import com.zoho.rtcp_core.connection.IceGatheringState
import com.zoho.rtcp_core.connection.PeerConnection
import com.zoho.rtcp_core.connection.PeerConnectionCallbacks
import com.zoho.rtcp_core.connection.PeerConnectionState
import com.zoho.rtcp_core.connection.RtcConfiguration
import com.zoho.rtcp_core.connection.RtpReceiver
import com.zoho.rtcp_core.connection.SdpSemantics
import com.zoho.rtcp_core.connection.SessionDescription
import com.zoho.rtcp_core.connection.SessionDescriptionType
import com.zoho.rtcp_core.connection.SignalingState
import com.zoho.rtcp_core.connection.TrackEvent
import com.zoho.rtcp_core.rtcp.TurnServer
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * @suppress
 */
internal class DownStreamConnection(
    private val coroutineScope: CoroutineScope,
    internal val mediaConnectionMode: MediaConnectionMode,
    internal val peerConnectionStats: PeerConnectionStats?,
    private var webSocketConnected: () -> Boolean,
) {
    /**
     * Each limitedParallelism(1) view runs one coroutine at a time, so ICE candidates, tracks,
     * reconnection and retry work are each serialised within their own kind but not against each
     * other.
     */
    private val addIceCandidateDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val addTrackDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val reconnectionDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Keyed by stream id and read by getMeetingVideo and setTimestampToReceiveStream; dispose does
     * not clear it.
     */
    internal val meetingVideos = HashMap<String, RTCPMeetingVideo>()
    internal var peerConnection: PeerConnection? = null
    private var reconnectionJob: Job? = null
    /**
     * Remote candidates are held here until the local answer has been set, and only then applied
     * by addRemoteIceCandidates.
     */
    private var remoteIceCandidates: MutableList<IceCandidate>? = null
    /**
     * Extra wait in milliseconds before a reconnection attempt; onSendReconnectionSuccess raises
     * it to 5000 and the loop resets it to 0 after one attempt.
     */
    private var reconnectionAPISuccessDelay = 0L

    internal val audioTracks = ArrayList<AudioStreamTrack>()

    private val retryMechanismDispatcher = Dispatchers.IO.limitedParallelism(1)
    private var retryMechanismJob: Job? = null
    /**
     * True while createConnectionWithRetry is cycling through TURN URL sets; the retry timer only
     * rotates servers while this is true and retryMechanismSuccess is false.
     */
    internal var retryMechanismInProgress = false
    private var retryMechanismSuccess = false
    /**
     * Chooses which entry of turnUrlList builds the ICE servers; it wraps back to 0 after the last
     * entry.
     */
    private var retryIndex = 0
    /**
     * Set when the retry timer rotates servers; while reconnection is false it makes the next
     * createConnectionWithRetry log under UNDEFINED instead of the given category.
     */
    internal var retrying = false

    private var turnUserName: String? = null

    private var turnCredential: String? = null

    /**
     * Each inner list is one set of URLs passed together to a single TurnServer.
     */
    private var turnUrlList: List<List<String>>? = null

    internal var listener: DownStreamConnectionListener? = null

    /**
     * True from startReconnection until ICE reports Connected; Failed and Disconnected check it so
     * a second loop is not started while one runs.
     */
    internal var reconnection = false

    internal var isConnected = false

    /**
     * Category attached to every RTCP log written here; set by dispose, startReconnection and both
     * create methods.
     */
    private var sCategory = RTCPLog.SubCategory.UNDEFINED

    val logSubCategory: RTCPLog.SubCategory
        get() = sCategory

    val isReconnecting: Boolean
        get() = reconnection

    val isConnectionCreated: Boolean
        get() = peerConnection != null

    internal var answerSDP: String? = null

    var iceCandidates: MutableList<IceCandidate>? = null
        internal set

    interface DownStreamConnectionListener {
        fun onConnected(reconnection: Boolean)
        fun onReconnection()
        fun onAnswerCreated(sdp: String, iceCandidate: IceCandidate, reconnection: Boolean, retry: Boolean)
        fun onRemoteVideo(screenShareStreamId: String) {}
        fun onFailed()
    }

    fun setDownStreamConnectionListenerConnectionListener(downStreamConnectionListener: DownStreamConnectionListener) {
        listener = downStreamConnectionListener
    }

    /**
     * Installs callbacks on the current peerConnection and does nothing if it is null, so it must
     * run after each new PeerConnection because dispose drops the old one. The lambda is passed on
     * to startReconnection.
     */
    private fun observers(webSocketConnected: () -> Boolean) {
        peerConnection?.setPeerConnectionCallbacks(object : PeerConnectionCallbacks {
            override fun onIceCandidate(iceCandidate: IceCandidate) {
                // Local candidates go through the single-slot dispatcher, so they are handled one
                // after another in the order they arrive.
                coroutineScope.launch(addIceCandidateDispatcher) {
                    handleIceCandidate(iceCandidate)
                }
            }

            override fun onTrack(trackEvent: TrackEvent) {
                Log.d(
                    message = "DownStreamConnection observers onTrack mediaConnectionMode = $mediaConnectionMode ${trackEvent.streams[0].id}"
                )
                // Video and screen share use the same track path and audio uses onTrackAudio; both
                // run on the same serial dispatcher, so tracks are added one at a time.
                if (mediaConnectionMode == MediaConnectionMode.VIDEO || mediaConnectionMode == MediaConnectionMode.SCREEN_SHARE) {
                    coroutineScope.launch(addTrackDispatcher) {
                        onTrackVideo(trackEvent)
                    }
                } else if (mediaConnectionMode == MediaConnectionMode.AUDIO) {
                    coroutineScope.launch(addTrackDispatcher) {
                        onTrackAudio(trackEvent)
                    }
                }
            }

            override fun onConnectionStateChange(peerConnectionState: PeerConnectionState) {
                addRTCPLog(peerConnectionState)
            }

            override fun onStandardizedIceConnection(iceConnectionState: IceConnectionState) {}

            override fun onIceConnectionStateChange(iceConnectionState: IceConnectionState) {
                Log.d(
                    message = "DownStreamConnection observers onIceConnectionStateChange mediaConnectionMode = $mediaConnectionMode, iceConnectionState = $iceConnectionState"
                )
                when (iceConnectionState) {
                    IceConnectionState.Checking -> addRTCPLog(iceConnectionState)
                    IceConnectionState.Closed -> addRTCPLog(iceConnectionState)
                    IceConnectionState.Connected -> {
                        RTCPMeetingsClient.logger?.logD(
                            this@DownStreamConnection::class.simpleName,
                            "Connected mediaConnectionMode=$mediaConnectionMode, isReconnect=$reconnection"
                        )
                        addRTCPLog(iceConnectionState)
                        // The listener receives the reconnection flag before it is cleared, so it
                        // can tell a first connect from a recovered one.
                        listener?.onConnected(reconnection)
                        reconnection = false
                        isConnected = true
                        // Stops the backoff loop now that ICE has recovered.
                        reconnectionJob?.cancel()
                        reconnectionJob = null
                        // Stats are registered only once connected; the lambda reads
                        // peerConnection on each call, so it yields null after dispose.
                        peerConnectionStats?.setStatsGenerator(
                            PeerConnectionStats.ConnectionType.DOWN_STREAM,
                            mediaConnectionMode.toMediaType()
                        ) { peerConnection?.getStats() }
                    }

                    IceConnectionState.Failed -> {
                        isConnected = false
                        // Failed and Disconnected are handled the same way: the reconnection
                        // starts off the callback thread, and the reconnection check keeps a
                        // running loop from being replaced.
                        coroutineScope.launch(Dispatchers.IO) {
                            addRTCPLog(iceConnectionState)
                            if (!reconnection) {
                                startReconnection(webSocketConnected)
                            }
                        }
                    }

                    IceConnectionState.Disconnected -> {
                        isConnected = false
                        coroutineScope.launch(Dispatchers.IO) {
                            addRTCPLog(iceConnectionState)
                            if (!reconnection) {
                                startReconnection(webSocketConnected)
                            }
                        }
                    }

                    else -> {}
                }
            }

            override fun onRemoveTrack(rtpReceiver: RtpReceiver) {}

            override fun onSignalingStateChange(signalingState: SignalingState) {}

            override fun onIceGatheringState(iceGatheringState: IceGatheringState) {}

            override fun onNegotiationNeeded() {}

            override fun onDataChannel(dataChannel: DataChannel) {}

            override fun onRemovedIceCandidates(iceCandidates: List<IceCandidate>) {}
        })
    }

    /**
     * set offer SDP for the connections
     */
    suspend fun setOfferSDP(desc: String) {
        Log.d(
            message = "DownStreamConnection setOfferSDP mediaConnectionMode = $mediaConnectionMode, scope = $coroutineScope, peerConnection = $peerConnection"
        )
        // The call returns once this coroutine is launched, and the answer is produced later. The
        // order is remote offer, then createAnswer, then setLocalDescription, then the remote
        // candidates, because candidates are applied only after both descriptions are in place.
        coroutineScope.launch(Dispatchers.IO) {
            peerConnection?.setRemoteDescription(
                {
                    launch {
                        // If the connection was disposed in the meantime or no answer is produced,
                        // nothing further happens and answerSDP keeps its previous value.
                        val answer = peerConnection?.createAnswer() ?: return@launch
                        answerSDP = answer.sdp
                        peerConnection?.setLocalDescription({ addRemoteIceCandidates() }, answer)
                    }
                },
                SessionDescription(SessionDescriptionType.Offer, desc)
            )
        }
    }

    /**
     * Clears the answer and local candidates so that fresh ones from the rebuilt connection are
     * collected, and replaces any loop already running.
     */
    internal fun startReconnection(webSocketConnected: () -> Boolean) {
        sCategory = RTCPLog.SubCategory.RECONNECT
        iceCandidates = null
        answerSDP = null
        reconnection = true
        reconnectionJob?.cancel()
        reconnectionJob = null
        addRTCPLog(
            sCategory, RTCPLog.Message.INITIATED,
            when (mediaConnectionMode) {
                MediaConnectionMode.AUDIO -> RTCPLog.AdditionalInfo2.AUDIO_DOWNSTREAM()
                MediaConnectionMode.VIDEO -> RTCPLog.AdditionalInfo2.VIDEO_DOWNSTREAM()
                MediaConnectionMode.SCREEN_SHARE -> RTCPLog.AdditionalInfo2.SCREEN_SHARE_DOWNSTREAM()
            }
        )
        // The loop runs until it is cancelled, for example on Connected or on a dispose with
        // another category. With the websocket up on every pass, attempts happen at about 0, 2, 6
        // and 12 s, because the wait after each pass grows by 2 s (2000, 4000, 6000 ms).
        reconnectionJob = coroutineScope.launch(reconnectionDispatcher) {
            var seconds = 1L
            while (isActive) {
                RTCPMeetingsClient.logger?.logD(
                    this@DownStreamConnection::class.simpleName,
                    "startReconnection mediaConnectionMode=$mediaConnectionMode, reconnectionAPISuccessDelay=$reconnectionAPISuccessDelay, reconnectionDelay=$seconds, wmsConnected=${webSocketConnected()}"
                )

                if (webSocketConnected() == true) {
                    delay(reconnectionAPISuccessDelay)
                    // Using RECONNECT here is what keeps dispose from cancelling this same job.
                    dispose(RTCPLog.SubCategory.RECONNECT)
                    listener?.onReconnection()
                    reconnectionAPISuccessDelay = 0L
                }

                delay(2000 * seconds)

                seconds++
            }
        }
    }

    /**
     * Makes the next reconnection pass wait 5 s before disposing; the loop resets the wait to 0
     * after that pass.
     */
    fun onSendReconnectionSuccess() {
        reconnectionAPISuccessDelay = 5000L
    }

    fun setRemoteIceCandidates(iceCandidates: List<IceCandidate>) {
        // Replaces any earlier list instead of appending to it.
        remoteIceCandidates = iceCandidates.toMutableList()
    }

    /**
     * Does nothing when no candidates are stored or there is no connection.
     */
    fun addRemoteIceCandidates() {
        remoteIceCandidates?.forEach { candidate ->
            peerConnection?.addIceCandidate(candidate)
        }
    }

    fun isConnected() = isConnected

    fun setTimestampToReceiveStream(streamID: String, timestamp: Long) {
        meetingVideos[streamID]?.videoSink?.serverTimestamp = timestamp
    }

    /**
     * In screen-share mode the streamID is ignored and the first stored video is returned; because
     * HashMap order is unspecified, which entry that is with several entries is not fixed.
     */
    fun getMeetingVideo(streamID: String = ""): RTCPMeetingVideo? =
        if (mediaConnectionMode == MediaConnectionMode.SCREEN_SHARE && meetingVideos.values.isNotEmpty()) {
            meetingVideos.values.first()
        } else {
            meetingVideos[streamID]
        }

    /**
     * dispose down stream connection and free resources
     */
    fun dispose(subCategory: RTCPLog.SubCategory) {
        // The category is kept, so later state logs from this object report it.
        sCategory = subCategory

        peerConnectionStats?.clearStatsGenerator(
            PeerConnectionStats.ConnectionType.DOWN_STREAM,
            mediaConnectionMode.toMediaType()
        )

        // Every category except RECONNECT also stops the reconnection loop and the retry timer.
        if (sCategory != RTCPLog.SubCategory.RECONNECT) {
            reconnectionJob?.cancel()
            reconnectionJob = null
            retryMechanismJob?.cancel()
            retryMechanismJob = null
        }

        // After this, isConnectionCreated is false and every peerConnection?. call, including the
        // stats lambdas, becomes a no-op.
        peerConnection?.close()
        peerConnection = null
        isConnected = false
        answerSDP = null
        iceCandidates = null
        audioTracks.clear()

        RTCPMeetingsClient.logger?.logD(this::class.simpleName, "Dispose mediaConnectionMode=$mediaConnectionMode")
    }

    fun setTurnServers(turnUserName: String?, turnCredential: String?, turnUrlList: List<List<String>>?) {
        this.turnUserName = turnUserName
        this.turnCredential = turnCredential
        this.turnUrlList = turnUrlList
    }

    /**
     * After stopRetryMechanism, this only calls createConnection, which keeps an existing
     * connection. Otherwise it throws if any TURN detail is missing, discards the old connection,
     * builds a new one from the URL set at retryIndex, and arms the 10 s retry timer.
     */
    fun createConnectionWithRetry(subCategory: RTCPLog.SubCategory) {
        RTCPMeetingsClient.logger?.logD(
            this::class.simpleName,
            "createConnectionWithRetry mediaConnectionMode=${mediaConnectionMode.toString()}, servers=${turnUrlList?.get(retryIndex)} retryMechanismInProgress=$retryMechanismInProgress, retryMechanismSuccess=$retryMechanismSuccess, wmsConnected=${webSocketConnected()}"
        )

        if (retryMechanismSuccess) {
            createConnection(subCategory)
        } else if (turnUserName == null || turnCredential == null || turnUrlList == null) {
            throw RTCPMeetingsClientException("Turn server details not available.")
        } else {
            retryMechanismInProgress = true

            // Disposing with UNDEFINED also cancels any running reconnection loop and retry timer
            // before the new connection is built.
            dispose(RTCPLog.SubCategory.UNDEFINED)

            // For example, a timer-driven retry with reconnection false logs under UNDEFINED,
            // while a retry during reconnection keeps the caller's category.
            if (!reconnection && retrying) {
                sCategory = RTCPLog.SubCategory.UNDEFINED
            } else {
                sCategory = subCategory
            }

            val bundlePolicy = BundlePolicy.MaxCompat

            val server =
                TurnServer(turnUserName!!, turnCredential!!, turnUrlList!![retryIndex]).toIceServersList()
            val rtcConfiguration =
                RtcConfiguration(
                    bundlePolicy = bundlePolicy, iceServers = server, sdpSemantics = SdpSemantics.UNIFIED_PLAN
                )

            peerConnection = PeerConnection(rtcConfiguration)
            observers(webSocketConnected)
            startRetryTimer()
        }
    }

    /**
     * Builds only when no connection exists. It requires setTurnServers to have supplied non-null
     * values, because the !! operators throw otherwise.
     */
    private fun createConnection(subCategory: RTCPLog.SubCategory) {
        sCategory = subCategory

        if (peerConnection == null) {
            val bundlePolicy = BundlePolicy.MaxCompat
            val server =
                TurnServer(
                    turnUserName!!,
                    turnCredential!!,
                    turnUrlList!![retryIndex]
                ).toIceServersList()

            val rtcConfiguration = RtcConfiguration(bundlePolicy, iceServers = server, sdpSemantics = SdpSemantics.UNIFIED_PLAN)

            peerConnection = PeerConnection(rtcConfiguration)
            observers(webSocketConnected)
        }
    }

    /**
     * Re-arming cancels the previous timer. After 10 s, if retries are still failing, the index
     * advances (with three URL sets: 0→1→2→0), the connection is disposed and the listener is
     * asked to rebuild. If the retry mechanism has succeeded but there is no connection,
     * reconnection starts instead; otherwise nothing happens.
     */
    private fun startRetryTimer() {
        retryMechanismJob?.cancel()
        retryMechanismJob =
            coroutineScope.launch(retryMechanismDispatcher) {
                delay(10_000L)
                if (retryMechanismInProgress && !retryMechanismSuccess) {
                    retryIndex += 1
                    if (retryIndex == turnUrlList!!.size) {
                        retryIndex = 0
                    }
                    retrying = true
                    dispose(RTCPLog.SubCategory.UNDEFINED)

                    listener?.onReconnection()
                } else if (retryMechanismSuccess && !isConnected) {
                    startReconnection(webSocketConnected)
                }
            }
    }

    /**
     * Marks success: later createConnectionWithRetry calls skip server rotation, and a pending
     * timer can only take its reconnection branch.
     */
    internal fun stopRetryMechanism() {
        retrying = false
        retryMechanismInProgress = false
        retryMechanismSuccess = true
    }

    /**
     * Only affects tracks currently held in audioTracks, which dispose empties.
     */
    fun disableAudioTrack() {
        audioTracks.forEach { audioTrack ->
            audioTrack.enabled = false
        }
    }

    fun enableAudioTrack() {
        audioTracks.forEach { audioTrack ->
            audioTrack.enabled = true
        }
    }

    /**
     * The log is written on IO later, so sCategory and the stats lambda are read when it runs, not
     * when the state changed, and the stats may be null after dispose.
     */
    internal fun addRTCPLog(peerConnectionState: PeerConnectionState) {
        coroutineScope.launch(Dispatchers.IO) {
            addRTCPLog(
                sCategory, RTCPLog.Message.INTERMEDIATE,
                when (mediaConnectionMode) {
                    MediaConnectionMode.AUDIO -> RTCPLog.AdditionalInfo2.AUDIO_DOWNSTREAM()
                    MediaConnectionMode.VIDEO -> RTCPLog.AdditionalInfo2.VIDEO_DOWNSTREAM()
                    MediaConnectionMode.SCREEN_SHARE -> RTCPLog.AdditionalInfo2.SCREEN_SHARE_DOWNSTREAM()
                },
                this@DownStreamConnection::class.simpleName,
                "$peerConnectionState mediaConnectionMode=$mediaConnectionMode, isReconnect=$reconnection",
                peerConnectionState
            ) { peerConnection?.getStats()?.stats }
        }
    }

    /**
     * Same as the PeerConnectionState variant, but it records an ICE connection state.
     */
    internal fun addRTCPLog(iceConnectionState: IceConnectionState) {
        coroutineScope.launch(Dispatchers.IO) {
            addRTCPLog(
                sCategory, RTCPLog.Message.INTERMEDIATE,
                when (mediaConnectionMode) {
                    MediaConnectionMode.AUDIO -> RTCPLog.AdditionalInfo2.AUDIO_DOWNSTREAM()
                    MediaConnectionMode.VIDEO -> RTCPLog.AdditionalInfo2.VIDEO_DOWNSTREAM()
                    MediaConnectionMode.SCREEN_SHARE -> RTCPLog.AdditionalInfo2.SCREEN_SHARE_DOWNSTREAM()
                },
                this@DownStreamConnection::class.simpleName,
                "$iceConnectionState mediaConnectionMode=$mediaConnectionMode, isReconnect=$reconnection",
                iceConnectionState
            ) { peerConnection?.getStats()?.stats }
        }
    }

    /**
     * Logs an extra info value under the current category and media direction, without attaching
     * stats.
     */
    internal fun addRTCPLog(additionalInfo3: RTCPLog.AdditionalInfo3) {
        coroutineScope.launch(Dispatchers.IO) {
            addRTCPLog(
                sCategory, RTCPLog.Message.INTERMEDIATE,
                when (mediaConnectionMode) {
                    MediaConnectionMode.AUDIO -> RTCPLog.AdditionalInfo2.AUDIO_DOWNSTREAM()
                    MediaConnectionMode.VIDEO -> RTCPLog.AdditionalInfo2.VIDEO_DOWNSTREAM()
                    MediaConnectionMode.SCREEN_SHARE -> RTCPLog.AdditionalInfo2.SCREEN_SHARE_DOWNSTREAM()
                },
                additionalInfo3
            )
        }
    }
}
