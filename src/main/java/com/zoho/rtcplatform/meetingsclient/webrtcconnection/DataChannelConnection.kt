/*
 * Runs one peer connection that carries a pair of data channels, either as a short reachability
 * test against a single ICE server or as a signalled session built from TURN server lists. For a
 * session, a local offer is created, the first gathered ICE candidate is handed to the listener
 * together with the offer SDP, and later candidates pile up in iceCandidates; the caller then
 * feeds back the answer through setAnswerSDP and remote candidates through addIceCandidates.
 * Messages arriving on the receive channel are parsed as JSON and routed to the video, audio or
 * generic listener callback, while sendData writes to the send channel or parks one payload until
 * it opens. ICE state changes drive a reconnection loop, and a retry timer moves to the next TURN
 * list every 10 seconds until a srflx or relay candidate shows up. setTurnServers must run before
 * any TURN-based build, and all state lives in plain mutable fields read and written from several
 * IO coroutines.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.BundlePolicy
import com.zoho.rtcp_core.connection.DataChannel
import com.zoho.rtcp_core.connection.DataChannelObserver
import com.zoho.rtcp_core.connection.DataChannelState
import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcp_core.connection.IceConnectionState
import com.zoho.rtcp_core.connection.IceGatheringState
import com.zoho.rtcp_core.connection.OfferAnswerOptions
import com.zoho.rtcp_core.connection.PeerConnection
import com.zoho.rtcp_core.connection.PeerConnectionCallbacks
import com.zoho.rtcp_core.connection.PeerConnectionState
import com.zoho.rtcp_core.connection.RtcConfiguration
import com.zoho.rtcp_core.connection.RtpReceiver
import com.zoho.rtcp_core.connection.SdpObserverCallbacks
import com.zoho.rtcp_core.connection.SdpSemantics
import com.zoho.rtcp_core.connection.SessionDescription
import com.zoho.rtcp_core.connection.SessionDescriptionType
import com.zoho.rtcp_core.connection.SignalingState
import com.zoho.rtcp_core.connection.TrackEvent
import com.zoho.rtcp_core.rtcp.DataChannelDataType
import com.zoho.rtcp_core.rtcp.TurnServer
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * coroutineScope launches every background job here; webSocketConnected is polled by the
 * reconnection loop and decides whether a pass rebuilds the connection.
 */
internal class DataChannelConnection(
    private val coroutineScope: CoroutineScope,
    private var webSocketConnected :()-> Boolean
) {
    /**
     * Holds the SDP of the latest offer; dispose and startReconnection clear it so the next offer
     * starts fresh.
     */
    private var offerSDP: String? = null
    /**
     * A single slot, not a queue: a second sendData call before the channel opens replaces the
     * first payload.
     */
    private var sendDataQueue: DataChannelDataType? = null
    private var receiveDataChannel: DataChannel? = null
    private var sendDataChannel: DataChannel? = null
    private var peerConnection: PeerConnection? = null
    private var listener: DataChannelConnectionListener? = null
    /**
     * Null means no candidate has arrived for the current offer; the first candidate turns it into
     * an empty list, and later ones are appended.
     */
    var iceCandidates: MutableList<IceCandidate>? = null
        private set
    /**
     * Set true on ICE Connected and false on Failed, Disconnected or dispose.
     */
    var isConnected = false
        private set
    private var reconnectionJob: Job? = null
    /**
     * A dispatcher limited to one thread runs candidate handlers one after another, so the null
     * check and creation of iceCandidates never interleave.
     */
    private val addIceCandidateDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val reconnectionDispatcher = Dispatchers.IO.limitedParallelism(1)
    var isReconnecting = false
        private set
    /**
     * Tags every log entry; createConnection, createConnectionWithRetry and dispose each reassign
     * it.
     */
    private var sCategory: RTCPLog.SubCategory = RTCPLog.SubCategory.UNDEFINED
    val logSubCategory: RTCPLog.SubCategory
        get() = sCategory

    private val retryMechanismDispatcher = Dispatchers.IO.limitedParallelism(1)
    private var retryMechanismJob: Job? = null
    /**
     * True while TURN lists are being rotated; stopRetryMechanism clears it.
     */
    private var retryMechanismInProgress = false
    /**
     * Set only by stopRetryMechanism and never reset in this class; once true,
     * createConnectionWithRetry skips the rotation and calls createConnection directly.
     */
    private var retryMechanismSuccess = false
    private var turnUserName: String? = null
    private var turnCredential: String? = null
    /**
     * Each inner list is one set of TURN URLs; retryIndex picks the set used for the next build.
     */
    private var turnUrlList: List<List<String>>? = null
    private var retryIndex = 0

    /**
     * True from the moment a peer connection is built until dispose.
     */
    fun isConnectionCreated(): Boolean {
        return peerConnection != null
    }

    /**
     * Resets the reachability flag, builds a peer connection only when none exists, and always
     * creates a new offer, even on an existing connection. The non-null assertions throw if
     * setTurnServers has not supplied all three values.
     */
    private fun createConnection(subCategory: RTCPLog.SubCategory) {
        sCategory = subCategory
        isReachabilityTest = false
        if (peerConnection == null) {
            peerConnection = PeerConnection(
                RtcConfiguration(
                    BundlePolicy.MaxCompat,
                    iceServers = TurnServer(turnUserName!!, turnCredential!!, turnUrlList!![retryIndex]).toIceServersList(),
                    sdpSemantics = SdpSemantics.UNIFIED_PLAN
                )
            )
            createReceiveDataChannel()
            createSendDataChannel()
            // Callbacks are registered after both channels exist and are given the constructor's
            // webSocketConnected lambda.
            observers(webSocketConnected)
        }
        createOffer()
    }

    private fun createOffer() {
        // In standard WebRTC, candidate gathering starts once the local description is set, so
        // storing offerSDP first lets onIceCandidate send it with the first candidate.
        coroutineScope.launch(Dispatchers.IO) {
            peerConnection?.createOffer(offerOptions = OfferAnswerOptions())?.let { sessionDescription ->
                offerSDP = sessionDescription.sdp
                peerConnection?.setLocalDescription(sessionDescription)
                addRTCPLog(RTCPLog.AdditionalInfo3.OFFER())
            }
        }
    }

    private fun createReceiveDataChannel() {
        // The receive channel only consumes data, so its onOpen does nothing.
        receiveDataChannel = peerConnection?.createDataChannel("receiveChannel", 1)
        receiveDataChannel?.setObserver(object : DataChannelObserver {
            override fun onOpen() {
            }

            override fun onMessage(data: DataChannelDataType) {
                Log.d(message ="DataChannelConnection createReceiveDataChannel data $data")
                // Parsing runs in an IO coroutine rather than in the channel callback; a null or
                // empty syncData is dropped, and malformed JSON throws inside that coroutine.
                coroutineScope.launch(Dispatchers.IO){
                    data.syncData?.let {
                        if (it.isNotEmpty()){
                            val jsonObject = Json.parseToJsonElement(it)
                            // "video" and "speakers" carry JSON encoded as a string, so they are decoded twice
                            if(jsonObject.jsonObject.containsKey("video")){
                                // Example: with {"video":"{\"s1\":\"u1\"}"}, the element's
                                // toString is the quoted text, the first decode unquotes it to
                                // {"s1":"u1"}, and the second decode yields the map s1 to u1.
                                val videoString = RTCPJson.decodeFromString<String>(jsonObject.jsonObject["video"].toString())
                                val streamIdUserIds = RTCPJson.decodeFromString<Map<String, String>>(videoString)
                                var rtpTimestamps: Map<String, Long>? = null
                                // The timestamps are optional; when the key is missing, null is
                                // passed to the listener.
                                if(jsonObject.jsonObject.containsKey("rtptimestamp")){
                                    val rtpTimestamp = RTCPJson.decodeFromString<String>(jsonObject.jsonObject["rtptimestamp"].toString())
                                    rtpTimestamps = RTCPJson.decodeFromString<Map<String, Long>>(rtpTimestamp)
                                }
                                // A missing processId becomes "" and a missing mType becomes -1;
                                // the other two callbacks use the same defaults.
                                listener?.onVideoMessage(data.processId?:"", data.mType?:-1, streamIdUserIds, rtpTimestamps)
                            }else if(jsonObject.jsonObject.containsKey("speakers")){
                                val audioString = RTCPJson.decodeFromString<String>(jsonObject.jsonObject["speakers"].toString())
                                val audioUserIds = RTCPJson.decodeFromString<Array<String>>(audioString)
                                listener?.onAudioMessage(data.processId?:"", data.mType?:-1, audioUserIds.toList())
                            }else{
                                // Any other payload is passed through as the whole top-level JSON
                                // object.
                                listener?.onDataReceived(data.processId?:"", data.mType?:-1, jsonObject.jsonObject.toMap())
                            }
                        }
                    }
                }
            }
        })
    }

    private fun createSendDataChannel() {
        sendDataChannel = peerConnection?.createDataChannel("sendChannel", 1)
        sendDataChannel?.setObserver(object : DataChannelObserver {
            override fun onOpen() {
                Log.d(message ="DataChannelConnection open $sendDataQueue")
                // flush the data queued while the channel was not open yet
                sendDataQueue?.let {
                    // The slot is cleared only when send reports success; otherwise the payload
                    // stays parked.
                    if (sendDataChannel?.send(it) == true) {
                        sendDataQueue = null
                    }
                }
            }
            override fun onMessage(data: DataChannelDataType) {
            }
        })
    }

    private fun observers(webSocketConnected :()-> Boolean) {
        peerConnection?.setPeerConnectionCallbacks( object : PeerConnectionCallbacks {
            override fun onSignalingStateChange(signalingState: SignalingState) {}

            // Peer connection state changes are only logged; ICE state changes below are what
            // drive behaviour.
            override fun onConnectionStateChange(peerConnectionState: PeerConnectionState) {
                addRTCPLog(peerConnectionState)
            }

            override fun onIceConnectionStateChange(iceConnectionState: IceConnectionState){
                Log.d(message ="DataChannelConnection onIceConnectionStateChange  $iceConnectionState")
                when (iceConnectionState) {
                    // The listener is called before the flags are updated, so onConnected still
                    // sees whether this was a reconnection; the running reconnection loop is then
                    // stopped.
                    IceConnectionState.Connected->{
                        RTCPMeetingsClient.logger?.logD(this@DataChannelConnection::class.simpleName, "Connected isReconnect=${isReconnecting}")
                        addRTCPLog(iceConnectionState)
                        listener?.onConnected(isReconnecting)
                        isConnected = true
                        isReconnecting = false
                        reconnectionJob?.cancel()
                        reconnectionJob = null
                    }
                    // A failure is reported after a fixed 2-second wait with no recheck, unlike
                    // Disconnected below.
                    IceConnectionState.Failed ->{
                        isConnected = false
                        coroutineScope.launch(Dispatchers.IO) {
                            delay(2000)
                            addRTCPLog(iceConnectionState)
                            listener?.onFailed()
                            startReconnection(webSocketConnected)
                        }
                    }
                    // A disconnect that turns back into Connected within 2 seconds sets
                    // isConnected again and so triggers nothing.
                    IceConnectionState.Disconnected ->{
                        isConnected = false
                        coroutineScope.launch(Dispatchers.IO) {
                            delay(2000)
                            // only treat it as a failure if the connection did not recover meanwhile
                            if (!isConnected){
                                addRTCPLog(iceConnectionState)
                                listener?.onFailed()
                                startReconnection(webSocketConnected)
                            }
                        }
                    }
                    IceConnectionState.Checking -> {
                        addRTCPLog(iceConnectionState)
                    }
                    IceConnectionState.Closed -> {
                        addRTCPLog(iceConnectionState)
                    }
                    IceConnectionState.New -> {
                    }
                    IceConnectionState.Completed -> {
                    }
                    else -> {}
                }
            }

            override fun onIceGatheringState(iceGatheringState: IceGatheringState){}

            override fun onStandardizedIceConnection(iceConnectionState: IceConnectionState){}

            override fun onIceCandidate(iceCandidate: IceCandidate) {
                coroutineScope.launch(addIceCandidateDispatcher) {
                    if (isReachabilityTest) {
                        if (!isWhiteListed && iceCandidate.candidate.contains(other = "srflx")) {
                            // While a reachability test runs, the first srflx candidate marks the
                            // network as whitelisted and ends the test at once. A host candidate
                            // leaves the flag false and the timeout running.
                            isWhiteListed = true
                            reachabilityInspectorJob?.cancel()
                            onReachabilityTestComplete(isWhiteListed)
                        }
                    } else {
                        // the first candidate goes out with the offer, later ones are collected
                        if (iceCandidates == null) {
                            iceCandidates = mutableListOf()
                            // The listener receives the offer, the first candidate, and whether
                            // this build is a reconnection or a TURN rotation.
                            offerSDP?.let { listener?.onOfferCreated(it, iceCandidate, isReconnecting, retrying) }
                        } else {
                            iceCandidates?.add(iceCandidate)
                        }
                        addRTCPLog(RTCPLog.AdditionalInfo3.ICE_CANDIDATE())
                        // A srflx or relay candidate shows that the current TURN list works, so
                        // rotation stops there; host candidates leave it running.
                        if (retryMechanismInProgress){
                            if(iceCandidate.candidate.contains("srflx") || iceCandidate.candidate.contains("relay")){
                                stopRetryMechanism()
                            }
                        }
                    }
                    RTCPMeetingsClient.logger?.logD(this@DataChannelConnection::class.simpleName, "onIceCandidate iceCandidates=${iceCandidates?.size}, iceCandidate=${iceCandidate.toString().isNotEmpty()}, isSrFlx=${iceCandidate.candidate.contains( other="srflx")}, isRelay=${iceCandidate.candidate.contains( other="relay")}, isReachabilityTest=${isReachabilityTest}")
                }
            }

            override fun onRemovedIceCandidates(iceCandidates: List<IceCandidate>) {}

            override fun onRemoveTrack(rtpReceiver: RtpReceiver) {}

            override fun onDataChannel(dataChannel: DataChannel) {}

            override fun onNegotiationNeeded() {}

            override fun onTrack(trackEvent: TrackEvent){}
        })
    }

    /**
     * Applies remote candidates; when no peer connection exists, each call is silently skipped.
     */
    fun addIceCandidates(iceCandidates: List<IceCandidate>) {
        for (iceCandidate in iceCandidates) {
            peerConnection?.addIceCandidate(iceCandidate)
        }
    }

    /**
     * These fields are used only by the single-server reachability test.
     */
    private var isReachabilityTest = false
    private var isWhiteListed = false
    private var reachabilityInspectorJob: Job? = null
    /**
     * Invoked either by the 3-second timeout with the current flag, or early with true when a
     * srflx candidate arrives.
     */
    var onReachabilityTestComplete: (whitelisted: Boolean) -> Unit = {}

    /**
     * Replaces any earlier timeout and reports isWhiteListed 3 seconds after the test starts.
     */
    private fun reachabilityTimeoutInspector() {
        reachabilityInspectorJob?.cancel()
        reachabilityInspectorJob = coroutineScope.launch(Dispatchers.IO) {
            delay(3000)
            onReachabilityTestComplete(isWhiteListed)
        }
    }

    /**
     * Test mode creates only the receive channel and does not call createOffer. The timeout starts
     * only when a new peer connection is built; if one already exists, only the flags are reset.
     */
    fun createConnection(iceServer: String) {
        sCategory = RTCPLog.SubCategory.UNDEFINED
        isReachabilityTest = true
        isWhiteListed = false
        if (peerConnection == null) {
            peerConnection = PeerConnection(iceServer)
            createReceiveDataChannel()
            observers(webSocketConnected)
            reachabilityTimeoutInspector()
        }
    }

    /**
     * Returns true when the payload is parked for later, and false only when the channel is open
     * but send fails or returns null.
     */
    fun sendData(data: DataChannelDataType): Boolean {
        var sendStatus = false
        if (sendDataChannel?.getReadyState() == DataChannelState.Open){
            sendStatus = sendDataChannel?.send(data)?:false
            RTCPMeetingsClient.logger?.logD(DataChannelConnection::class.simpleName, "sendData=$data, sendStatus=$sendStatus")
        }else{
            sendStatus = true
            sendDataQueue = data
            RTCPMeetingsClient.logger?.logD(DataChannelConnection::class.simpleName, "sendData=$data, sendDataQueue=$sendDataQueue, sendDataChannel=${sendDataChannel?.getReadyState()}")
        }
        return sendStatus
    }


    /**
     * Clearing the candidates and the offer means the first candidate of the next offer is
     * reported to the listener again. Calling this again replaces the running loop.
     */
    internal fun startReconnection(webSocketConnected: () -> Boolean) {
        iceCandidates = null
        offerSDP = null
        isReconnecting = true
        addRTCPLog(RTCPLog.SubCategory.RECONNECT, RTCPLog.Message.INITIATED, RTCPLog.AdditionalInfo2.DATA_CHANNEL())
        reconnectionJob?.cancel()
        reconnectionJob = coroutineScope.launch(reconnectionDispatcher) {
            // each attempt waits 2 seconds longer than the previous one
            var reconnectionDelay = 1L
            // Checks happen at 0, 2, 6, 12, 20 seconds and so on. The loop runs until Connected or
            // a dispose with a category other than RECONNECT cancels it.
            while (isActive) {
                RTCPMeetingsClient.logger?.logD(this@DataChannelConnection::class.simpleName, "startReconnection reconnectionDelay=$reconnectionDelay, wmsConnected=${webSocketConnected.invoke()}")
                if (webSocketConnected.invoke() == true) {
                    // Disposing with RECONNECT leaves reconnectionJob alive; any other category
                    // would cancel this very loop.
                    dispose(RTCPLog.SubCategory.RECONNECT)
                    // The listener is expected to rebuild the connection. Each pass repeats this
                    // while the websocket is up; when it is down, the pass does nothing and only
                    // the wait grows.
                    listener?.onReconnection()
                }
                delay(2000 * reconnectionDelay)
                reconnectionDelay++
            }
        }
    }

    /**
     * Marks offers built by the retry timer; stopRetryMechanism resets it.
     */
    private var retrying = false
    /**
     * Throws RTCPMeetingsClientException when TURN details are missing. When this runs from the
     * retry timer, dispose cancels the timer's own job, but the remaining steps have no suspension
     * point, so they still run and startRetryTimer launches a fresh job.
     */
    fun createConnectionWithRetry(subCategory: RTCPLog.SubCategory) {
        RTCPMeetingsClient.logger?.logD(DataChannelConnection::class.simpleName, "createConnectionWithRetry servers=${turnUrlList?.get(retryIndex)} retryMechanismInProgress=$retryMechanismInProgress, retryMechanismSuccess=$retryMechanismSuccess, wmsConnected=${webSocketConnected.invoke()}")
        if (retryMechanismSuccess) {
            createConnection(subCategory)
        } else {
            // This throws if setTurnServers has not supplied all three values.
            if (turnUserName == null || turnCredential == null || turnUrlList == null) {
                throw RTCPMeetingsClientException("Turn server details not available.")
            }
            retryMechanismInProgress = true
            // Disposing with UNDEFINED also cancels any running reconnection loop, so the rotation
            // replaces it.
            dispose(RTCPLog.SubCategory.UNDEFINED)
            sCategory = subCategory

            peerConnection = PeerConnection(
                RtcConfiguration(
                    BundlePolicy.MaxCompat,
                    iceServers = TurnServer(turnUserName!!, turnCredential!!, turnUrlList!![retryIndex]).toIceServersList(),
                    sdpSemantics = SdpSemantics.UNIFIED_PLAN
                )
            )
            createReceiveDataChannel()
            createSendDataChannel()
            observers(webSocketConnected)
            createOffer()
            startRetryTimer()
        }
    }

    /**
     * Example: with three TURN lists and no srflx or relay candidate, the index goes 0, 1, 2, 0 at
     * 10-second intervals. If rotation has already succeeded but ICE is still not connected after
     * 10 seconds, reconnection starts instead.
     */
    private fun startRetryTimer() {
        retryMechanismJob?.cancel()
        retryMechanismJob = coroutineScope.launch(retryMechanismDispatcher) {
            delay(10000)
            if (retryMechanismInProgress && !retryMechanismSuccess) {
                // try the next TURN server list, wrapping around at the end
                retryIndex++
                if(retryIndex == turnUrlList!!.size){
                    retryIndex = 0
                }
                retrying =  true
                createConnectionWithRetry(sCategory)
            }else if(retryMechanismSuccess && !isConnected){
                startReconnection(webSocketConnected)
            }
        }
    }

    /**
     * Called from the candidate handler; the success flag it sets is permanent for this object.
     */
    internal fun stopRetryMechanism() {
        retrying = false
        retryMechanismInProgress = false
        retryMechanismSuccess = true
    }

    /**
     * Suspends on IO and does nothing when no peer connection exists; set and create failures are
     * only logged and never reach the listener.
     */
    suspend fun setAnswerSDP(sdp: String) {
        withContext(Dispatchers.IO) {
            peerConnection?.let {
                val sessionDescription = SessionDescription(SessionDescriptionType.Answer, sdp)
                it.setRemoteDescription(object : SdpObserverCallbacks {
                    override fun onCreateSuccess(description: SessionDescription) {
                        Log.d(message ="DataChannelConnection setAnswerSDP onCreateSuccess $description")
                    }

                    override fun onSetSuccess() {
                        Log.d(message ="DataChannelConnection setAnswerSDP onSetSuccess ")
                    }

                    override fun onCreateFailure(error: String?) {
                        Log.d(message ="DataChannelConnection setAnswerSDP onCreateFailure $error")
                        RTCPMeetingsClient.logger?.logE(this@DataChannelConnection::class.simpleName, "setAnswerSDP onCreateFailure=$error")
                    }

                    override fun onSetFailure(error: String?) {
                        Log.d(message ="DataChannelConnection setAnswerSDP onSetFailure $error")
                        RTCPMeetingsClient.logger?.logE(this@DataChannelConnection::class.simpleName, "setAnswerSDP onSetFailure=$error")
                    }
                }, sessionDescription)
            }
        }
    }

    /**
     * With RECONNECT, the reconnection and retry jobs survive so the loop can call this safely.
     * Channels are closed before the peer connection; the listener, TURN settings, retryIndex,
     * retry flags and isReconnecting are kept.
     */
    fun dispose(subCategory: RTCPLog.SubCategory) {
        sCategory = subCategory
        if (subCategory !=  RTCPLog.SubCategory.RECONNECT){
            reconnectionJob?.cancel()
            reconnectionJob = null
            retryMechanismJob?.cancel()
            retryMechanismJob = null
        }
        sendDataChannel?.close()
        sendDataChannel = null
        receiveDataChannel?.close()
        receiveDataChannel = null
        peerConnection?.close()
        peerConnection = null
        isConnected = false
        iceCandidates = null
        offerSDP = null
        RTCPMeetingsClient.logger?.logD(DataChannelConnection::class.simpleName, "Dispose")
    }

    /**
     * Receives signalling output, connection outcomes and parsed channel data; every call arrives
     * on IO coroutines or peer connection callbacks.
     */
    interface DataChannelConnectionListener {
        fun onOfferCreated(sdp: String, iceCandidate: IceCandidate, reconnection:Boolean, retry:Boolean)
        fun onConnected(reconnection:Boolean)
        fun onFailed()
        fun onReconnection()
        fun onVideoMessage(processId: String, mType: Int, streamIdUserId: Map<String, String>?, streamIdTimestamp: Map<String, Long>?)
        fun onAudioMessage(processId: String, mType: Int, userIds: List<String>?)
        fun onDataReceived(processId:String, mType: Int, data: Map<String, JsonElement>?)
    }

    fun setDataChannelConnectionListener(dataChannelConnectionListener: DataChannelConnectionListener) {
        listener = dataChannelConnectionListener
    }

    /**
     * Any value may be null, which makes createConnectionWithRetry throw; the values take effect
     * at the next peer connection build.
     */
    fun setTurnServers(turnUserName: String?, turnCredential: String?, turnUrlList: List<List<String>>?) {
        this.turnUserName = turnUserName
        this.turnCredential = turnCredential
        this.turnUrlList = turnUrlList
    }
    
    /**
     * Each log helper launches on IO so that callbacks are not blocked while the entry is written.
     */
    private fun addRTCPLog(additionalInfo3: RTCPLog.AdditionalInfo3) {
        coroutineScope.launch(Dispatchers.IO) {
            addRTCPLog(sCategory, RTCPLog.Message.INTERMEDIATE, RTCPLog.AdditionalInfo2.DATA_CHANNEL(), additionalInfo3) }
    }

    private fun addRTCPLog(peerConnectionState: PeerConnectionState) {
        coroutineScope.launch(Dispatchers.IO){
            // The stats lambda reads peerConnection when the log runs, so after dispose it yields
            // null.
            addRTCPLog(sCategory, RTCPLog.Message.INTERMEDIATE, RTCPLog.AdditionalInfo2.DATA_CHANNEL(), this@DataChannelConnection::class.simpleName, "$peerConnectionState isReconnect=${isReconnecting}", peerConnectionState){ peerConnection?.getStats()?.stats } }
    }

    private fun addRTCPLog(iceConnectionState: IceConnectionState) {
        coroutineScope.launch(Dispatchers.IO){
            // Same as the peer connection state logger, but for ICE states reported by the
            // callback.
            addRTCPLog(sCategory, RTCPLog.Message.INTERMEDIATE, RTCPLog.AdditionalInfo2.DATA_CHANNEL(), this@DataChannelConnection::class.simpleName, "$iceConnectionState isReconnect=${isReconnecting}", iceConnectionState){ peerConnection?.getStats()?.stats } }
    }

}
