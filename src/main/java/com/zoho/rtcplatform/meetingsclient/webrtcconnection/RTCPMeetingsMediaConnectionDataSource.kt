/*
 * Holds one upstream and one downstream connection for each of audio, video and screen share, plus
 * a data channel connection, and exposes their operations to callers as results. createConnection
 * builds the seven objects and setTurnServers stores relay credentials. Each start method then
 * gives those credentials and a listener to one connection and returns a cold flow that creates
 * the connection when it is collected. Answers and remote ICE candidates that arrive later are
 * applied through the suspend set methods on the same objects, in the shared scope's context.
 * Track, status and grid-layout methods act on whichever connections are present; a null field
 * turns most calls into no-ops that still report success.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcp_core.rtcp.DataChannelDataType
import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Every public operation wraps its work in runCatching and converts it with
 * toRTCPMeetingsClientResult, so exceptions from the connections come back as failure results
 * instead of propagating. getTimeMillis supplies the timestamp that is passed to track creation
 * and replacement.
 */
internal class RTCPMeetingsMediaConnectionDataSource (
    val coroutineScope: CoroutineScope,
    private val getTimeMillis: () -> Long
)
{
    /**
     * The TURN settings stay null until setTurnServers is called. The start methods pass whatever
     * is stored at that moment, nulls included, to the connection they create.
     */
    private var turnUserName: String?= null
    private var turnCredential: String?= null
    private var turnUrlList: List<List<String>>? = null

    /**
     * Connection fields are null before createConnection and after dispose(). Every use goes
     * through ?., so calls made in those windows do nothing and, inside runCatching, still report
     * success.
     */
    internal var audioUpStreamConnection: UpStreamConnection?= null
    internal var videoUpStreamConnection: UpStreamConnection?= null
    internal var screenShareUpStreamConnection: UpStreamConnection?= null
    internal var dataChannelConnection: DataChannelConnection?= null

    internal var audioDownStreamConnection: DownStreamConnection?= null
    internal var videoDownStreamConnection: DownStreamConnection?= null
    internal var screenShareDownStreamConnection: DownStreamConnection?= null

    /**
     * The setter ignores null and empty maps. Once a non-empty map is stored, it can only be
     * replaced by another non-empty map and is never cleared.
     */
    var audioStreamIdSsrcMap: Map<String, String>?= null
        set(streamIdSsrcMap) {
            if (!streamIdSsrcMap.isNullOrEmpty()) {
                field = streamIdSsrcMap
            }
        }

    /**
     * Follows the same rule as audioStreamIdSsrcMap: null or empty assignments leave the stored
     * map unchanged.
     */
    var stageStreamIdSsrcMap: Map<String, String>?= null
        set(streamIdSsrcMap) {
            if (!streamIdSsrcMap.isNullOrEmpty()) {
                field = streamIdSsrcMap
            }
        }
    /**
     * navigateThroughGridPage reads this map and returns a failure result while it is still null.
     * Assigning null or an empty map later keeps the previous value.
     */
    var gridStreamIdSsrcMap: Map<String, String>?= null
        set(streamIdSsrcMap) {
            if (!streamIdSsrcMap.isNullOrEmpty()) {
                field = streamIdSsrcMap
            }
        }

    /**
     * Builds all seven connections on the shared scope, and each one uses webSocketConnected as
     * its check. This must run before any start method; otherwise the start methods find null
     * fields and skip creation.
     */
    fun createConnection(peerConnectionStats: PeerConnectionStats?, webSocketConnected: () -> Boolean) {
        audioUpStreamConnection =
            UpStreamConnection(
                coroutineScope,
                MediaConnectionMode.AUDIO,
                peerConnectionStats,
                webSocketConnected
            )
        videoUpStreamConnection =
            UpStreamConnection(
                coroutineScope,
                MediaConnectionMode.VIDEO,
                peerConnectionStats,
                webSocketConnected
            )
        screenShareUpStreamConnection =
            UpStreamConnection(
                coroutineScope,
                MediaConnectionMode.SCREEN_SHARE,
                peerConnectionStats,
                webSocketConnected
            )
        audioDownStreamConnection =
            DownStreamConnection(
                coroutineScope,
                MediaConnectionMode.AUDIO,
                peerConnectionStats,
                webSocketConnected
            )
        videoDownStreamConnection =
            DownStreamConnection(
                coroutineScope,
                MediaConnectionMode.VIDEO,
                peerConnectionStats,
                webSocketConnected
            )
        screenShareDownStreamConnection =
            DownStreamConnection(
                coroutineScope,
                MediaConnectionMode.SCREEN_SHARE,
                peerConnectionStats,
                webSocketConnected
            )
        // Unlike the six media connections, the data channel receives no PeerConnectionStats.
        dataChannelConnection = DataChannelConnection(coroutineScope, webSocketConnected)
    }

    /**
     * Disposes the upstream connections, then the data channel, then the downstream connections,
     * and nulls the fields only after all seven calls return. If one dispose throws, the remaining
     * calls are skipped, no field is cleared, and the exception is returned as a failure result.
     */
    fun dispose(): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            audioUpStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
            videoUpStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
            screenShareUpStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
            dataChannelConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
            audioDownStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
            videoDownStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
            screenShareDownStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
            audioUpStreamConnection = null
            videoUpStreamConnection = null
            screenShareUpStreamConnection = null
            dataChannelConnection = null
            audioDownStreamConnection = null
            videoDownStreamConnection = null
            screenShareDownStreamConnection = null
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Disposes only this connection and, unlike dispose(), keeps the object in its field. The
     * start and set methods therefore still call into the same object afterwards.
     */
    fun disposeAudioDownstreamConnection(): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            audioDownStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
        }.toRTCPMeetingsClientResult()
    }

    fun disposeVideoDownstreamConnection(): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            videoDownStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
        }.toRTCPMeetingsClientResult()
    }

    fun disposeScreenShareDownStreamConnection(): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            screenShareDownStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * excludeTracks is passed straight to the connection's dispose; what it keeps is decided
     * there.
     */
    fun disposeAudioUpStreamConnection(excludeTracks: Boolean): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            audioUpStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED, excludeTracks)
        }.toRTCPMeetingsClientResult()
    }

    fun disposeVideoUpStreamConnection(excludeTracks: Boolean): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            videoUpStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED, excludeTracks)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * This is the only single-connection dispose that takes its log sub-category from the caller;
     * the others always log as UNDEFINED.
     */
    fun disposeScreenShareUpStreamConnection(subCategory: RTCPLog.SubCategory, excludeTracks: Boolean = false): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            screenShareUpStreamConnection?.dispose(subCategory, excludeTracks)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Disposes both video directions under one result. If the upstream dispose throws, the
     * downstream dispose is not attempted.
     */
    fun disposeVideoConnections(): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            videoUpStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
            videoDownStreamConnection?.dispose(RTCPLog.SubCategory.UNDEFINED)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Only stores the values. They reach a connection the next time a start method creates it, so
     * this must be called first for the settings to take effect.
     */
    fun setTurnServers(turnUserName: String, turnCredential: String, turnUrlList: List<List<String>>) {
        this.turnUserName = turnUserName
        this.turnCredential = turnCredential
        this.turnUrlList = turnUrlList
    }

    /**
     * Each handled mode is forwarded to the downstream connection of that kind, not the upstream
     * one; any other mode is ignored.
     */
    fun onSendReconnectionSuccess(connectionMode: MediaConnectionMode) {
        when (connectionMode) {
            MediaConnectionMode.AUDIO -> {
                audioDownStreamConnection?.onSendReconnectionSuccess()
            }

            MediaConnectionMode.VIDEO -> {
                videoDownStreamConnection?.onSendReconnectionSuccess()

            }

            MediaConnectionMode.SCREEN_SHARE -> {
                screenShareDownStreamConnection?.onSendReconnectionSuccess()
            }

            else -> {

            }
        }
    }

    /**
     * True only when the upstream connection exists, is not yet created, and already has an audio
     * track. Example: a null connection gives !(true) && false, which is false; an existing
     * uncreated connection with a track gives !(false) && true, which is true.
     */
    val isAudioUpstreamConnectionCreationRequired: Boolean
        get() = !(audioUpStreamConnection?.isConnectionCreated() ?: true) && (audioUpStreamConnection?.audioTrackCreated() ?: false)
    /**
     * Applies the same test as the audio property, but checks the video track.
     */
    val isVideoUpstreamConnectionCreationRequired: Boolean
        get() = !(videoUpStreamConnection?.isConnectionCreated() ?: true) && (videoUpStreamConnection?.videoTrackCreated() ?: false)

    /**
     * callbackFlow is cold: its block runs only when the flow is collected, so runCatching here
     * catches only errors raised while building the flow. The missing-track exception reaches the
     * collector, not the returned result.
     */
    fun startAudioUpStreamConnection(subCategory: RTCPLog.SubCategory, fromOffer: Boolean): RTCPMeetingsClientResult<Flow<RTCPMeetingsMediaData>> {
        return kotlin.runCatching {
            callbackFlow {
                // If a track is present but the connection is already created, nothing is started
                // and the flow just waits in awaitClose.
                if (audioUpStreamConnection?.audioTrackCreated() == true) {
                    if (audioUpStreamConnection?.isConnectionCreated() == false) {
                        audioUpStreamConnection?.setTurnServers(turnUserName, turnCredential, turnUrlList)
                        Log.d(message = "startAudioUpStreamConnection: createConnection called")
                        // The listener receives the flow's producer scope and this data source,
                        // and it is attached before creation starts.
                        audioUpStreamConnection?.setUpStreamConnectionListenerConnectionListener(AudioUpStreamConnectionListener(this,  this@RTCPMeetingsMediaConnectionDataSource, subCategory))
                        audioUpStreamConnection?.createConnectionWithRetry(subCategory)
                    }
                } else if (!fromOffer) {
                    // When there is no track, fromOffer decides the outcome: false makes
                    // collection fail here, while true closes the flow empty.
                    throw RTCPMeetingsClientException("Audio track is not created")
                } else {
                    // No audio track for an offer: the block ends without waiting for close
                    close()
                    return@callbackFlow
                }
                // Suspends until the channel is closed or the collector cancels, keeping the
                // listener's producer scope open while the connection runs.
                awaitClose()
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Mirrors startAudioUpStreamConnection, using the video track and its own listener type; the
     * same cold-flow and fromOffer rules apply.
     */
    fun startVideoUpStreamConnection(subCategory: RTCPLog.SubCategory, fromOffer: Boolean): RTCPMeetingsClientResult<Flow<RTCPMeetingsMediaData>> {
        return kotlin.runCatching {
            callbackFlow {
                if (videoUpStreamConnection?.videoTrackCreated() == true) {
                    if (videoUpStreamConnection?.isConnectionCreated() == false) {
                        videoUpStreamConnection?.setTurnServers(turnUserName, turnCredential, turnUrlList)
                        Log.d(message = "startVideoUpStreamConnection: createConnection called")
                        videoUpStreamConnection?.setUpStreamConnectionListenerConnectionListener(RTCPMeetingsMediaConnectionDataSourceStartVideoUpStreamConnectionListener(this, this@RTCPMeetingsMediaConnectionDataSource, subCategory))
                        videoUpStreamConnection?.createConnectionWithRetry(subCategory)
                    }
                } else if (!fromOffer) {
                    throw RTCPMeetingsClientException("Video track is not created")
                } else {
                    // No video track for an offer: the block ends without waiting for close
                    close()
                    return@callbackFlow
                }
                awaitClose()
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Has no fromOffer choice: without a screen share track, collecting the flow always ends with
     * the exception.
     */
    fun startScreenShareUpStreamConnection(subCategory: RTCPLog.SubCategory): RTCPMeetingsClientResult<Flow<RTCPMeetingsMediaData>> {
        return kotlin.runCatching {
            callbackFlow {
                if (screenShareUpStreamConnection?.screenShareTrackCreated() == true) {
                    if (screenShareUpStreamConnection?.isConnectionCreated() == false) {
                        screenShareUpStreamConnection?.setTurnServers(turnUserName, turnCredential, turnUrlList)
                        Log.d(message = "startScreenShareUpStreamConnection: createConnection called")
                        screenShareUpStreamConnection?.setUpStreamConnectionListenerConnectionListener(RTCPMeetingsMediaConnectionDataSourceStartScreenShareUpStreamConnectionListener(this, this@RTCPMeetingsMediaConnectionDataSource, subCategory))
                        screenShareUpStreamConnection?.createConnectionWithRetry(subCategory)
                    }
                } else {
                    throw RTCPMeetingsClientException("Screen share track is not created")
                }
                awaitClose()
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * The downstream side needs no local track. If the connection exists and is not yet created,
     * it is configured and created; otherwise the flow only waits. A null connection field also
     * falls through to awaitClose.
     */
    fun startAudioDownStreamConnection(offerSdp: String, subCategory: RTCPLog.SubCategory, remoteIceCandidates: List<IceCandidate>): RTCPMeetingsClientResult<Flow<RTCPMeetingsMediaData>> {
        return kotlin.runCatching {
            callbackFlow {
                if (audioDownStreamConnection?.isConnectionCreated == false) {
                    audioDownStreamConnection?.setTurnServers(turnUserName, turnCredential, turnUrlList)
                    Log.d(message = "startAudioDownStreamConnection: createConnection called offerSdp ${offerSdp}, remoteIceCandidates $remoteIceCandidates")
                    audioDownStreamConnection?.setDownStreamConnectionListenerConnectionListener(AudioDownStreamConnectionListener(this, this@RTCPMeetingsMediaConnectionDataSource, subCategory))
                    // The offer SDP and remote candidates are handed over after
                    // createConnectionWithRetry returns. setAudioRemoteIceCandidates later calls
                    // addRemoteIceCandidates() with no arguments on this same object.
                    audioDownStreamConnection?.createConnectionWithRetry(subCategory)
                    audioDownStreamConnection?.setOfferSDP(offerSdp)
                    audioDownStreamConnection?.setRemoteIceCandidates(remoteIceCandidates)
                }
                awaitClose()
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Follows the same sequence as the audio downstream start, but nothing is logged before
     * creation.
     */
    fun startVideoDownStreamConnection(offerSdp: String, subCategory: RTCPLog.SubCategory, remoteIceCandidates: List<IceCandidate>): RTCPMeetingsClientResult<Flow<RTCPMeetingsMediaData>> {
        return kotlin.runCatching {
            callbackFlow {
                if (videoDownStreamConnection?.isConnectionCreated == false) {
                    videoDownStreamConnection?.setTurnServers(turnUserName, turnCredential, turnUrlList)
                    videoDownStreamConnection?.setDownStreamConnectionListenerConnectionListener(RTCPMeetingsMediaConnectionDataSourceStartVideoDownStreamConnectionListener(this, this@RTCPMeetingsMediaConnectionDataSource, subCategory))
                    videoDownStreamConnection?.createConnectionWithRetry(subCategory)
                    videoDownStreamConnection?.setOfferSDP(offerSdp)
                    videoDownStreamConnection?.setRemoteIceCandidates(remoteIceCandidates)
                }
                awaitClose()
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Follows the same sequence as the audio downstream start; its log line leaves out the SDP and
     * candidates.
     */
    fun startScreenShareDownStreamConnection(offerSdp: String, subCategory: RTCPLog.SubCategory, remoteIceCandidates: List<IceCandidate>): RTCPMeetingsClientResult<Flow<RTCPMeetingsMediaData>> {
        return kotlin.runCatching {
            callbackFlow {
                if (screenShareDownStreamConnection?.isConnectionCreated == false) {
                    screenShareDownStreamConnection?.setTurnServers(turnUserName, turnCredential, turnUrlList)
                    Log.d(message = "startScreenShareDownStreamConnection: createConnection called")
                    screenShareDownStreamConnection?.setDownStreamConnectionListenerConnectionListener(RTCPMeetingsMediaConnectionDataSourceStartScreenShareDownStreamConnectionListener(this, this@RTCPMeetingsMediaConnectionDataSource, subCategory))
                    screenShareDownStreamConnection?.createConnectionWithRetry(subCategory)
                    screenShareDownStreamConnection?.setOfferSDP(offerSdp)
                    screenShareDownStreamConnection?.setRemoteIceCandidates(remoteIceCandidates)
                }
                awaitClose()
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Needs no track or offer: only an existing, uncreated data channel connection is configured
     * and created.
     */
    fun startDataChannelConnection(subCategory: RTCPLog.SubCategory): RTCPMeetingsClientResult<Flow<RTCPMeetingsMediaData>> {
        return kotlin.runCatching {
            callbackFlow {
                if (dataChannelConnection?.isConnectionCreated() == false) {
                    dataChannelConnection?.setTurnServers(turnUserName, turnCredential, turnUrlList)
                    Log.d(message = "startDataChannelConnection: createConnection called")
                    dataChannelConnection?.setDataChannelConnectionListener(
                        MediaDataChannelListener(this, this@RTCPMeetingsMediaConnectionDataSource, subCategory)
                    )
                    dataChannelConnection?.createConnectionWithRetry(subCategory)
                }
                awaitClose()
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Applies the answer, then the remote candidates, and then reads back the local candidates'
     * strings. Example: with no upstream connection, every call is skipped and the result is
     * SetAnswerData(empty list, false, UNDEFINED), which is still a success.
     */
    suspend fun setAudioAnswerSDP(
        description: String,
        remoteIceCandidates: List<IceCandidate>
    ): RTCPMeetingsClientResult<SetAnswerData> {
        return kotlin.runCatching {
            // Running withContext with the scope's context puts the block on that scope's
            // dispatcher and under its job, so cancelling the scope cancels this call.
            withContext(coroutineScope.coroutineContext) {
                audioUpStreamConnection?.setAnswerSDP(description)
                audioUpStreamConnection?.addIceCandidates(remoteIceCandidates)
                SetAnswerData(audioUpStreamConnection?.getIceCandidates()?.map { it.candidate } ?: listOf(), audioUpStreamConnection?.isReconnecting() == true, audioUpStreamConnection?.getLogSubCategory() ?: RTCPLog.SubCategory.UNDEFINED)
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Performs the same steps as setAudioAnswerSDP against the video upstream connection.
     */
    suspend fun setVideoAnswerSDP(
        description: String,
        remoteIceCandidates: List<IceCandidate>
    ): RTCPMeetingsClientResult<SetAnswerData> {
        return kotlin.runCatching {
            withContext(coroutineScope.coroutineContext) {
                videoUpStreamConnection?.setAnswerSDP(description)
                videoUpStreamConnection?.addIceCandidates(remoteIceCandidates)
                SetAnswerData(videoUpStreamConnection?.getIceCandidates()?.map { it.candidate } ?: listOf(), videoUpStreamConnection?.isReconnecting() == true, videoUpStreamConnection?.getLogSubCategory() ?: RTCPLog.SubCategory.UNDEFINED)
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Performs the same steps as setAudioAnswerSDP against the screen share upstream connection.
     */
    suspend fun setScreenShareAnswerSDP(
        description: String,
        remoteIceCandidates: List<IceCandidate>
    ): RTCPMeetingsClientResult<SetAnswerData> {
        return kotlin.runCatching {
            withContext(coroutineScope.coroutineContext) {
                screenShareUpStreamConnection?.setAnswerSDP(description)
                screenShareUpStreamConnection?.addIceCandidates(remoteIceCandidates)
                SetAnswerData(screenShareUpStreamConnection?.getIceCandidates()?.map { it.candidate } ?: listOf(), screenShareUpStreamConnection?.isReconnecting() == true, screenShareUpStreamConnection?.getLogSubCategory() ?: RTCPLog.SubCategory.UNDEFINED)
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * The data channel exposes its candidates, reconnecting state and sub-category as properties
     * rather than getters; the fallbacks are the same as for the media connections.
     */
    suspend fun setDataChannelAnswerSDP(
        description: String,
        remoteIceCandidates: List<IceCandidate>
    ): RTCPMeetingsClientResult<SetAnswerData> {
        return kotlin.runCatching {
            withContext(coroutineScope.coroutineContext) {
                dataChannelConnection?.setAnswerSDP(description)
                dataChannelConnection?.addIceCandidates(remoteIceCandidates)
                SetAnswerData(dataChannelConnection?.iceCandidates?.map { it.candidate } ?: listOf(), dataChannelConnection?.isReconnecting == true, dataChannelConnection?.logSubCategory ?: RTCPLog.SubCategory.UNDEFINED)
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Adds the candidates handed over by startAudioDownStreamConnection and reports this
     * connection's local candidates. With no connection, the result is an empty list, false and
     * UNDEFINED.
     */
    suspend fun setAudioRemoteIceCandidates(): RTCPMeetingsClientResult<SetAnswerData> {
        return kotlin.runCatching {
            withContext(coroutineScope.coroutineContext) {
                audioDownStreamConnection?.addRemoteIceCandidates()
                SetAnswerData(audioDownStreamConnection?.iceCandidates?.map { it.candidate } ?: listOf(), audioDownStreamConnection?.isReconnecting == true, audioDownStreamConnection?.logSubCategory ?: RTCPLog.SubCategory.UNDEFINED)
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Performs the same steps as setAudioRemoteIceCandidates on the video downstream connection.
     */
    suspend fun setVideoRemoteIceCandidates(): RTCPMeetingsClientResult<SetAnswerData> {
        return kotlin.runCatching {
            withContext(coroutineScope.coroutineContext) {
                videoDownStreamConnection?.addRemoteIceCandidates()
                SetAnswerData(videoDownStreamConnection?.iceCandidates?.map { it.candidate } ?: listOf(), videoDownStreamConnection?.isReconnecting == true, videoDownStreamConnection?.logSubCategory ?: RTCPLog.SubCategory.UNDEFINED)
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Performs the same steps as setAudioRemoteIceCandidates on the screen share downstream
     * connection.
     */
    suspend fun setScreenShareRemoteIceCandidates(): RTCPMeetingsClientResult<SetAnswerData> {
        return kotlin.runCatching {
            withContext(coroutineScope.coroutineContext) {
                screenShareDownStreamConnection?.addRemoteIceCandidates()
                SetAnswerData(screenShareDownStreamConnection?.iceCandidates?.map { it.candidate } ?: listOf(), screenShareDownStreamConnection?.isReconnecting == true, screenShareDownStreamConnection?.logSubCategory ?: RTCPLog.SubCategory.UNDEFINED)
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * The time is read from getTimeMillis when this call is made and passed to the connection.
     */
    suspend fun createAudioTrack(): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            audioUpStreamConnection?.createAudioTrack(getTimeMillis())
        }.toRTCPMeetingsClientResult()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun createVideoTrack(videoCaptureSpec: VideoCaptureSpec, onDisconnected: () -> Unit): RTCPMeetingsClientResult<RTCPMeetingVideo> {
        // The result's data is nullable, so a connection or track that is not there gives a
        // success without a video.
        return kotlin.runCatching {
            videoUpStreamConnection?.createVideoTrack(videoCaptureSpec, getTimeMillis(), onDisconnected = onDisconnected)
        }.toRTCPMeetingsClientResult() as RTCPMeetingsClientResult<RTCPMeetingVideo>
    }

    suspend fun createScreenShareTrack(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            screenShareUpStreamConnection?.createScreenShareTrack(videoCaptureSpec, getTimeMillis())
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Passes null where the video variant passes a capture spec; only the enable flag and the time
     * vary between calls.
     */
    suspend fun replaceAudioTrack(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            audioUpStreamConnection?.replaceTrack(null, enable, getTimeMillis())
        }.toRTCPMeetingsClientResult()
    }

    /**
     * onDisconnected and onComplete are handed to the connection unchanged; when they run is
     * decided there.
     */
    suspend fun replaceVideoTrack(videoCaptureSpec: VideoCaptureSpec, enable: Boolean, onDisconnected: () -> Unit, onComplete: () -> Unit): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            videoUpStreamConnection?.replaceTrack(videoCaptureSpec, enable, getTimeMillis(), onDisconnected, onComplete)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Each of these status properties reads false when the matching upstream connection is null.
     */
    val cameraStatus: Boolean
        get() = videoUpStreamConnection?.isEnabled() ?: false

    val micStatus: Boolean
        get() = audioUpStreamConnection?.isEnabled() ?: false

    val screenShareStatus: Boolean
        get() = screenShareUpStreamConnection?.isEnabled() ?: false

    /**
     * Unlike the other methods, a missing video connection does not give a silent success: !!
     * throws a NullPointerException, which runCatching turns into a failure result.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun flipCamera(): RTCPMeetingsClientResult<Boolean> {
        return kotlin.runCatching {

            videoUpStreamConnection!!.flipCamera()

        }.toRTCPMeetingsClientResult() as RTCPMeetingsClientResult<Boolean>
    }

    /**
     * Opens a data channel to each address and reports, once every one has answered, which of
     * them are reachable.
     */
    suspend fun startReachabilityTest(addressMap: Map<String, String>, webSocketConnected: () -> Boolean, onComplete: (JsonObject) -> Unit) {
        runReachabilityTest(addressMap, this, webSocketConnected, onComplete)
    }

    /**
     * These hold the completion flag and callbacks, with defaults of a no-op listener, not
     * audio-only, and STAGE layout; the setters below replace the defaults.
     */
    internal var initialRequiredConnectionsComplete: Boolean = false
    internal var initialRequiredConnectionsCompleted: () -> Unit = {}
    internal var isAudioOnlyMeeting: () -> Boolean = { false }

    internal var getMeetingLayout: () -> MeetingLayout = { MeetingLayout.STAGE }

    internal var firstVideoMessageReceived = false

    /**
     * Launches the update on the main dispatcher and returns at once. The result therefore reports
     * only whether the launch itself threw, not how the update went.
     */
    fun updateCameraStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            coroutineScope.launch(Dispatchers.Main) {
                RTCPMeetingsMediaConnectionDataSourceUpdateCameraStatusAction(enable, this@RTCPMeetingsMediaConnectionDataSource).invoke()
            }
            Unit
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Runs enable or disable on the main dispatcher. As with updateCameraStatus, the result is
     * returned before the change happens.
     */
    fun updateScreenShareStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            coroutineScope.launch(Dispatchers.Main) {
                if (enable) screenShareUpStreamConnection?.enable() else screenShareUpStreamConnection?.disable()
            }
            Unit
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Returns nothing: the result is built and then discarded, so a failure to launch is neither
     * thrown nor reported.
     */
    fun updateOutputSpeakerStatus(enable: Boolean) {
        kotlin.runCatching {
            coroutineScope.launch(Dispatchers.Main) {
                if (enable) audioDownStreamConnection?.enableAudioTrack() else audioDownStreamConnection?.disableAudioTrack()
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Unlike the camera, screen share and speaker updates, this runs on the caller's thread
     * without launching a coroutine.
     */
    fun updateMicStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            if (enable) {
                audioUpStreamConnection?.enable()
            } else {
                audioUpStreamConnection?.disable()
            }
        }.toRTCPMeetingsClientResult()
    }

    fun reapplyScreenShareCaptureSpec(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            screenShareUpStreamConnection?.reapplyScreenShareCaptureSpec(videoCaptureSpec)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Disposes only the audio track; the upstream connection object stays in its field.
     */
    fun removeAudioTrack(): RTCPMeetingsClientResult<Unit> {
        return kotlin.runCatching<Unit> {
            audioUpStreamConnection?.disposeAudioTrack()
        }.toRTCPMeetingsClientResult()
    }

    /**
     * These lookups return null when the matching connection is null.
     */
    fun getMeetingVideo(streamID: String): RTCPMeetingVideo? {
        return videoDownStreamConnection?.getMeetingVideo(streamID)
    }

    fun setTimestampToReceiveStream(streamID: String, timestamp: Long) {
        videoDownStreamConnection?.setTimestampToReceiveStream(streamID, timestamp)
    }

    fun getLocalMeetingVideo(): RTCPMeetingVideo? {
        return videoUpStreamConnection?.getLocalMeetingVideo()
    }

    /**
     * Calls the no-argument getMeetingVideo on the screen share downstream connection, whereas
     * getMeetingVideo above passes a stream id.
     */
    fun getScreenShareMeetingVideo(): RTCPMeetingVideo? {
        return screenShareDownStreamConnection?.getMeetingVideo()
    }
    fun updateMirrorLocalVideoState(isFrontFacing: Boolean) {
        videoUpStreamConnection?.updateMirrorLocalVideoState(isFrontFacing)
    }

    /**
     * Stores the supplier itself, so the layout is read each time the supplier is invoked, not
     * once here.
     */
    fun setGetMeetingLayout(meetingLayout: () -> MeetingLayout) {
        getMeetingLayout = meetingLayout
    }

    fun setInitialRequiredConnectionsCompletedListener(listener: () -> Unit) {
        initialRequiredConnectionsCompleted = listener
    }

    fun setIsAudioOnlyMeeting(audioOnly: () -> Boolean) {
        isAudioOnlyMeeting = audioOnly
    }

    /**
     * Builds a user-to-SSRC page map, sends it over the data channel, and returns the send result
     * together with a stream-to-user map. Pinned users (the keys of userIdStreamId) take the SSRC
     * of their own stream; all other users take, in order, the grid entries whose stream is not
     * pinned. Example: users a, b, c, with a pinned to s1 and grid {s1:100, s2:200, s3:300}, give
     * a:100, b:200, c:300 and addresses {s1:a, s2:b, s3:c}.
     */
    fun navigateThroughGridPage(conferenceId: String, userId: String, pageNumber: Int, mediaServerIp: String, userIds: List<String>, userIdStreamId: Map<String, String>) : RTCPMeetingsClientResult<Pair<Boolean?, Map<String, String>>> {
        return kotlin.runCatching {
                // This is checked before the data channel, so when both are absent, the missing
                // grid map is the error reported.
                val gridStreamIdSsrcMap = this.gridStreamIdSsrcMap ?: throw RTCPMeetingsClientException("Data channel connection not created! Please make sure isMeetingConnectionEstablished returns true")
                val addressMap = HashMap<String, String>()
                // Drops grid entries whose stream id appears among the pinned stream ids; the
                // remaining entries keep the grid map's iteration order.
                val unPinnedUserIdSsrcMap = gridStreamIdSsrcMap.filterNot { streamId -> userIdStreamId.containsValue(streamId.component1()) }
                val pageDetail = buildJsonObject {
                    var key = 0
                    for(user in userIds) {
                        if (userIdStreamId.containsKey(user)) {
                            // A pinned stream that is missing from the grid map is written as a
                            // JSON null.
                            put(user, gridStreamIdSsrcMap[userIdStreamId[user]])
                            addressMap[userIdStreamId[user]!!] = user
                        } else {
                            // key counts the unpinned users placed so far. If there are more
                            // unpinned users than unpinned grid entries, elementAt throws and the
                            // whole call returns a failure.
                            val ssrc = unPinnedUserIdSsrcMap.entries.elementAt(key)
                            put(user, ssrc.value)
                            addressMap[ssrc.key] = user
                            key ++
                        }
                    }
                }
                // Copying the field into a local lets the non-null value be used for sendData
                // below.
                val dataChannelConnection = dataChannelConnection ?: throw RTCPMeetingsClientException("Data channel connection not created! Please make sure initMeetingSession returns onSuccess and isMeetingConnectionEstablished returns true")
                val messageType = DataChannelDataType()
                messageType.mType = 5503
                messageType.packetType = 1
                // Each message gets a fresh random process id.
                messageType.processId = getProcessId()
                messageType.binaryData = ""
                // The page number goes in as a JSON number and pageDetail as a nested object; the
                // whole object is sent as its string form in syncData.
                val infoBuilt : JsonObject = buildJsonObject {
                    put("userId", userId)
                    put("mediaip",mediaServerIp)
                    put("opr","updategridlayout")
                    put("pageno",pageNumber)
                    put("pageDetail",pageDetail)
                }
                val syncData : String = infoBuilt.toString()
                messageType.syncData = syncData
                messageType.userId = userId
                messageType.conferenceId = conferenceId
                // The first element is whatever sendData returns, typed Boolean?. The address map
                // is returned even when sending reports false.
                Pair(dataChannelConnection.sendData(messageType), addressMap)
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Joins two 13-character slices of separate random Base64 strings into a 26-character id.
     * Sixteen bytes encode to 22 Base64 characters plus two '=' padding signs. Stripping '+', '/'
     * and '=' can shorten the string, and substring(2, 15) throws if fewer than 15 characters
     * remain.
     */
    @OptIn(ExperimentalEncodingApi::class)
    private fun getProcessId() : String {
        val randomBytes1 = ByteArray(16)
        Random.nextBytes(randomBytes1)
        val base64Key1 = Base64.encode(randomBytes1)
            .replace("+", "")
            .replace("/", "")
            .replace("=", "")
        val substring1 = base64Key1.substring(2,15)

        val randomBytes2 = ByteArray(16)
        Random.nextBytes(randomBytes2)
        val base64Key2 = Base64.encode(randomBytes2)
            .replace("+", "")
            .replace("/", "")
            .replace("=", "")
        val substring2 = base64Key2.substring(2,15)
        return substring1 + substring2
    }

    /**
     * Launches on the IO dispatcher and returns immediately. addRTCPLogAfterDelay receives the
     * same four arguments, so any delay it applies does not block the caller.
     */
    fun addRTCPLog(
        subCategory: RTCPLog.SubCategory,
        message: RTCPLog.Message,
        additionalInfo2: RTCPLog.AdditionalInfo2? = null,
        addDelay: Boolean = false
    ) {
        coroutineScope.launch(Dispatchers.IO) {
            addRTCPLogAfterDelay(
                subCategory = subCategory,
                message = message,
                additionalInfo2 = additionalInfo2,
                addDelay = addDelay
            )
        }
    }
}
