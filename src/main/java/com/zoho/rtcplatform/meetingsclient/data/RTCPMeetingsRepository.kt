/*
 * Acts as the meeting client's data layer, joining an in-memory session store, a local database
 * store, a REST data source and a media-connection data source, all built when the class is
 * constructed and all sharing one IO coroutine scope. Public calls check permissions in the
 * in-memory configurations, then switch to IO and hand the work to helper classes or functions
 * that receive the repository itself. Server messages enter through onWMSMessage, which decodes
 * them by operation name and updates connection state, media offers and members. Observables
 * combine local-store flows with the in-memory trigger flow, so either source can force a
 * re-emission. dispose tears down timers, the messaging connection, stored members, media and the
 * audio manager, and endMeeting runs it before its leave or end request.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import com.zoho.rtcplatform.meetingsclient.data.local.DatabaseDriverFactory
import com.zoho.rtcplatform.meetingsclient.data.local.MeetingsLocalDataSource
import com.zoho.rtcplatform.meetingsclient.data.local.RTCPMeetingsInMemoryDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.MeetingsAPIDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.MeetingsAPIHandler
import com.zoho.rtcplatform.meetingsclient.data.wms.WMSPollingClient
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.ParticipantResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleAVStatusResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleConferenceStartResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleAnswerSdpResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleOfferSDPResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUserInResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.entities.HandleUserOutResponse
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.RTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType
import com.zoho.rtcplatform.meetingsclient.networkhandler.RTCPMeetingsNetworkHandler
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.PeerConnectionStats
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaConnectionDataSource
import com.zoho.wms.pex.PexSocket
import unnamed.WmsConfig

import io.ktor.util.date.getTimeMillis

import kotlin.text.Regex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.decodeFromString

import org.json.JSONObject
import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog.SubCategory
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import kotlinx.coroutines.withContext
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import com.zoho.rtcp_core.connection.WebRtc
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.disposeRTCPLogger
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsState
import com.zoho.rtcplatform.meetingsclient.domain.entities.WaitingRoomStatus
import com.zoho.rtcplatform.meetingsclient.domain.entities.ExpiryDurationRemainsData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingRequest
import com.zoho.rtcplatform.meetingsclient.domain.entities.CameraFace
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import com.zoho.rtcplatform.meetingsclient.data.remote.mappers.toDomainEntity
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.PageDetail
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingState
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RemovedMemberNotifierData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData

/**
 * Holds the session for one meeting client and implements the domain repository interface. All
 * data sources are created eagerly from the three constructor strings, and baseUrl is parsed again
 * by initWMSDomainAndSubdomain when a custom domain is used. Most getters read conferenceId and
 * the current userId from the in-memory store with a non-null assertion, so a conference and
 * configurations must be in place before those getters are called.
 */
internal class RTCPMeetingsRepository @Throws(RTCPMeetingsClientException::class) constructor(
    private val baseUrl: String,
    private val userAgent: String,
    private val packageName: String
) : BaseRTCPMeetingsRepository {
    /**
     * Every background job in this class is launched on this scope. The SupervisorJob lets one
     * child fail without cancelling its siblings or the scope, so a failing message handler or
     * timer does not stop other work. Dispatchers.IO is the scope's default, which is why most
     * launches name it only for emphasis.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Shared session state: the access token, configurations, conferenceId, WMS domain parts, the
     * maps of ringing, retry and speaking timer jobs, and the state flows that the getters below
     * expose.
     */
    internal val inMemoryDataSource: RTCPMeetingsInMemoryDataSource =
        RTCPMeetingsInMemoryDataSource()
    /**
     * The local store receives getServerTimeInMillis as its time source, so any time it reads
     * comes from the server clock when configurations provide one.
     */
    internal val localDataSource: MeetingsLocalDataSource = MeetingsLocalDataSource(
        databaseDriverFactory = DatabaseDriverFactory(),
        ::getServerTimeInMillis
    )
    /**
     * The access token is passed as a lambda rather than a value, so each request reads whatever
     * token the in-memory store holds at that moment, including one set after construction.
     */
    internal val remoteDataSource: MeetingsAPIDataSource = MeetingsAPIDataSource(
        meetingsAPIHandler = MeetingsAPIHandler(
            baseUrl = baseUrl,
            userAgent = userAgent,
            packageName = packageName,
            getTimeMillis = ::getServerTimeInMillis,
            getClientAccessToken = { inMemoryDataSource.clientAccessToken }
        )
    )
    /**
     * The media data source shares the repository scope, so its jobs run under the same supervisor
     * job. Its time source is a function object wrapping this repository.
     */
    internal val mediaConnectionDataSource: RTCPMeetingsMediaConnectionDataSource =
        RTCPMeetingsMediaConnectionDataSource(
            coroutineScope = coroutineScope,
            getTimeMillis = RTCPMeetingsRepositoryMediaConnectionDataSourceLambda(this)
        )
    /**
     * Disposed last in dispose, after the audio manager has been released.
     */
    internal val networkHandler = RTCPMeetingsNetworkHandler()
    /**
     * The three transports below are nullable and set by the init methods or by the token flow.
     * endMeeting reads the session id from them in a fixed order: the supplied configuration
     * first, then the polling registration, then the socket.
     */
    internal var wmsPollingClient: WMSPollingClient? = null
    internal var webSocket: PexSocket? = null
    /**
     * A configuration supplied by the caller. When present, its disconnect callback is used in
     * dispose in place of the socket's disconnect.
     */
    internal var wmsConfiguration: RTCPWMSConfiguration? = null
    /**
     * Disposed in dispose when set.
     */
    internal var peerConnectionStats: PeerConnectionStats? = null

    /**
     * Runs at construction. The two launches run concurrently and do not block the constructor,
     * and the listener is registered synchronously before any connection can complete.
     */
    init {
        coroutineScope.launch(Dispatchers.IO) {
            // Clears stored conference data left over from earlier sessions, without delaying
            // construction.
            localDataSource.deleteUnrequiredConferenceData()
        }
        // The device's network state is followed for the whole session: polling and reconnection read it.
        coroutineScope.launch(Dispatchers.IO) {
            NetworkAvailabilityObserver(this@RTCPMeetingsRepository)()
        }
        // The meeting counts as connected once the initial required connections have completed.
        mediaConnectionDataSource.setInitialRequiredConnectionsCompletedListener(MeetingConnectionEstablisher(this))
    }

    /**
     * Cancels every pending ringing timer and then empties the map, so no cancelled job stays
     * reachable under its request id.
     */
    private fun disposeAllStopRingTimer() {
        inMemoryDataSource.ringingTimerJobs.forEach { it.value.cancel() }
        inMemoryDataSource.ringingTimerJobs.clear()
    }

    /**
     * Cancels and forgets only the timer stored for this request id. An id that is not in the map
     * does nothing, which lets callers call this whether or not a timer was ever started.
     */
    internal fun disposeStopRingTimer(requestedID: String) {
        if (inMemoryDataSource.ringingTimerJobs.keys.contains(requestedID)) {
            val job = inMemoryDataSource.ringingTimerJobs[requestedID]
            job?.cancel()
            inMemoryDataSource.ringingTimerJobs.remove(requestedID)
        }
    }

    /**
     * Only the latest grid page computation is kept. The previous job is cancelled before the new
     * one is stored, so quick successive calls do not race each other to write page details.
     */
    private fun generateGridPageDetails() {
        inMemoryDataSource.generateGridPageDetailsJob?.cancel()
        inMemoryDataSource.generateGridPageDetailsJob = coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.logger?.logD("GridPageDetails", "generateGridPageDetails")
            // This requires conferenceId to be set, or the coroutine throws NPE. The exception is
            // contained by the SupervisorJob.
            GridPageDetailsCollector(this@RTCPMeetingsRepository, false).collectGridPageDetails()
        }
    }

    /**
     * Builds the list of user ids that are kept out of audio restriction. When exclude is false,
     * spotlight members are added if spotlight mode is on and the spotlight audio restriction is
     * off, and then admins are added unless the secondary admin restriction is on. When exclude is
     * true, only the admins are considered. For example, with spotlight members {a, b}, admins {b,
     * c}, both restrictions off and spotlight on, exclude=false gives [a, b, c] and exclude=true
     * gives [b, c].
     */
    internal fun getExcludedIds(exclude: Boolean): List<String> {
        val list = mutableListOf<String>()
        if (!exclude) {
            // Null configurations or global settings make the comparison false, so a missing
            // setting counts as the restriction being off and the members are added.
            if (!(inMemoryDataSource.configurations?.globalSettings?.isSpotlightAudioRestrictionEnabled == true)) {
                if ((inMemoryDataSource.isSpotLightModeEnabled.value == true)) {
                    list.addAll(
                        localDataSource.getSpotLightMembersUserIds(inMemoryDataSource.conferenceId!!)
                            .data ?: listOf()
                    )
                }
            }

            if (!(inMemoryDataSource.configurations?.globalSettings?.isSecondaryAdminAudioRestrictionEnabled == true)) {
                // Subtracting the ids already collected keeps an admin who is also a spotlight
                // member from appearing twice.
                list.addAll(
                    localDataSource.getAdminsUserIds(inMemoryDataSource.conferenceId!!).data?.minus(
                        list.toSet()
                    ) ?: listOf()
                )
            }
        } else {
            if (!(inMemoryDataSource.configurations?.globalSettings?.isSecondaryAdminAudioRestrictionEnabled == true)) {
                // A null result from the store adds nothing.
                list.addAll(localDataSource.getAdminsUserIds(inMemoryDataSource.conferenceId!!).data.orEmpty())
            }
        }
        return list
    }

    /**
     * Starts the retry loop for the given key in its own job, replacing any earlier one, so a
     * failed start or join can cancel it through retryTimerJobs.
     */
    internal fun retryForWMSCallback(key: String) {
        inMemoryDataSource.retryTimerJobs[key]?.cancel()
        inMemoryDataSource.retryTimerJobs[key] = coroutineScope.launch(Dispatchers.IO) {
            // The keys used in this file are retryStartKey, retryOfferAudio and retryOfferVideo.
            // The conferencestart and offersdp handlers in onWMSMessage cancel these jobs when the
            // awaited answer arrives.
            retryForWMSCallbackLoop(key)
        }
    }

    /**
     * Fetches participants for the current conference and writes them to the local store. A failed
     * call, or a successful one without data, is returned mapped to Unit and nothing is stored.
     * Otherwise each participant is decoded, waiting-room candidates are stored as join requests,
     * and every decoded participant updates the member table. A participant that fails to decode
     * throws out of this method.
     */
    internal suspend fun getParticipantDetails(): RTCPMeetingsClientResult<Unit> {
        val result = remoteDataSource.getParticipantsDetails(inMemoryDataSource.conferenceId!!)
        val data = result.data
        if (!result.isSuccess || data == null) {
            return result.copy(data = Unit).toRTCPMeetingsClientResultInternal()
        }
        val participants = data.participantList?.map { element ->
            val json = RTCPJson
            // A participant may arrive either as a JSON object or as a JSON-encoded string
            val participantJson = try {
                // The element is first read as a JSON string literal, which gives back the text
                // inside the quotes. If it is a JSON object instead, that read throws and the
                // element's own text is used. In both cases the next line decodes the same
                // participant object text.
                RTCPJson.decodeFromString(String.serializer(), element.toString())
            } catch (e: Exception) {
                element.toString()
            }
            json.decodeFromString(ParticipantResponse.serializer(), participantJson)
        }
        if (participants != null) {
            localDataSource.insertOrReplaceWaitingRequestMembers(
                inMemoryDataSource.conferenceId!!,
                RequestType.YET_TO_JOIN_WAITING_ROOM,
                participants.filter {
                    // Only participants whose state equals 0 and whose skipWaitingRoom is false
                    // are stored, and only when the conference waiting room is enabled. Otherwise
                    // the filter yields an empty list. Null user ids are dropped.
                    inMemoryDataSource.configurations?.getConferenceWaitingRoomEnabled() == true &&
                        it.state == 0 && !it.skipWaitingRoom
                }.map { it.userId }.filterNotNull()
            )
        }
        // Every decoded participant is written here, including those stored as waiting-room
        // requests above. A null participant list writes an empty list.
        localDataSource.updateMembersInfo(
            conferenceId = inMemoryDataSource.conferenceId!!,
            meetingsMembers = participants?.toDomainEntity() ?: listOf()
        )
        return result.copy(data = Unit).toRTCPMeetingsClientResultInternal()
    }

    /**
     * Uses the server-based clock when configurations exist and return a value. Otherwise it falls
     * back to the device clock from ktor's getTimeMillis.
     */
    internal fun getServerTimeInMillis(): Long {
        return inMemoryDataSource.configurations?.getServerTimeInMillis()
            ?: getTimeMillis()
    }

    /**
     * The stats map is encoded with the shared RTCPJson instance. sendWMSEvent sends stats on the
     * socket.
     */
    internal fun getStatsAsJsonString(data: Map<String, Any?>): String {
        return RTCPJson.encodeToString(data.toMap())
    }

    /**
     * Applies a change in the enable-video restriction. wasRestricted is the state before the
     * change, and the ACL is updated first so the getter reads the new state. A change from off to
     * on shows the notifier and turns the camera off if it is on. A change from on to off hides
     * the notifier only if it is showing. No change does nothing.
     */
    internal suspend fun handleRestrictEnableVideo(
        wasRestricted: Boolean,
        conferenceACL: Int?
    ) {
        conferenceACL?.let {
            inMemoryDataSource.configurations?.updateConferenceACL(conferenceACL)
        }
        with(inMemoryDataSource.configurations) {
            // Turning the camera off goes through updateVideoStatus, so the same path as a
            // user-initiated disable runs.
            if (!wasRestricted && this?.getConferenceEnableVideoRestricted() == true) {
                inMemoryDataSource.updateShowEnableVideoRestrictedNotifierState(true)
                if (mediaConnectionDataSource.cameraStatus) {
                    updateVideoStatus(false)
                }
            } else if (wasRestricted && (this?.getConferenceEnableVideoRestricted() != true) && (inMemoryDataSource.showEnableVideoRestrictedNotifier.value == true)) {
                inMemoryDataSource.updateShowEnableVideoRestrictedNotifierState(false)
            }
        }
    }

    /**
     * Applies a change in the conference-level video restriction, with the ACL updated first like
     * the enable variant. A change from off to on disposes all video connections. A change from on
     * to off moves audio from the earpiece to the speaker and starts the video offer retry loop,
     * so video is offered again.
     */
    private fun handleRestrictVideo(
        wasRestricted: Boolean,
        conferenceACL: Int?
    ) {
        conferenceACL?.let {
            inMemoryDataSource.configurations?.updateConferenceACL(conferenceACL)
        }
        with(inMemoryDataSource.configurations) {
            if (!wasRestricted && this?.getConferenceVideoRestricted() == true) {
                mediaConnectionDataSource.disposeVideoConnections()
            } else if (wasRestricted && (this?.getConferenceVideoRestricted() != true)) {
                val audioManager = RTCPAudioManager.instance()
                val audioSource = audioManager.audioSource
                // Only an earpiece route is switched. A failed source lookup, or any other current
                // source, is left as it is.
                if (audioSource.isSuccess && audioSource.data is AudioSource.EARPIECE) {
                    audioManager.updateAudioSource(AudioSource.SPEAKER())
                }
                // The offersdp VIDEO branch cancels this loop when a video offer arrives.
                retryForWMSCallback(inMemoryDataSource.retryOfferVideo)
            }
        }
    }

    @Throws(RTCPMeetingsClientException::class)
    internal fun initWMSDomainAndSubdomain(
        wmsSubDomain: String?,
        wmsDomain: String?,
        isCustomDomain: Boolean
    ) {
        // For a custom domain, the subdomain and domain are taken from baseUrl. The scheme and any
        // path are optional. Group 1 is the first label and group 2 is the rest, which must hold
        // at least one dot. For example, a.b.c.d gives subdomain a and domain b.c.d. For b.c,
        // group 1 cannot match without leaving group 2 undotted, so it stays empty and the
        // subdomain exception is thrown.
        if (isCustomDomain) {
            val urlRegex =
                Regex("^(?:https?://)?(?:([^./]+)\\.)?([^./]+(?:\\.[^./]+)+)(?:/.*)?$")
            val matchResult = urlRegex.find(baseUrl)
                ?: throw RTCPMeetingsClientException("Unable to extract subdomain & domain, Invalid URL! either replace the baseUrl or set isCustomDomain as false")
            // groupValues holds an empty string for a group that did not take part, and ifBlank
            // turns that into null so the elvis operator throws.
            inMemoryDataSource.wmsSubDomain = matchResult.groupValues.get(1).ifBlank { null }
                ?: throw RTCPMeetingsClientException("Unable to extract subdomain, Invalid URL! either replace the baseUrl or set isCustomDomain as false")
            inMemoryDataSource.wmsDomain = matchResult.groupValues.get(2).ifBlank { null }
                ?: throw RTCPMeetingsClientException("Unable to extract domain, Invalid URL! either replace the baseUrl or set isCustomDomain as false")
        } else {
            // Without a custom domain, the given values are stored as they are, including null.
            // initWebSocket later asserts both are non-null.
            inMemoryDataSource.wmsSubDomain = wmsSubDomain
            inMemoryDataSource.wmsDomain = wmsDomain
        }
    }

    /**
     * WMS messages are polled over HTTP from the stored WMS domain; registration starts as the
     * client is built.
     */
    internal fun initWMSPollingClient(isCustomDomain: Boolean) {
        // Needs configurations with a userId. The token is passed as the value held now, unlike
        // the API handler's lambda. Incoming messages reach the repository through RTCPWMSHandler,
        // and network availability is checked through NetworkAvailableCheck.
        wmsPollingClient = WMSPollingClient(
            userId = inMemoryDataSource.configurations?.userId!!,
            protocol = RTCPWMSHandler(this),
            token = inMemoryDataSource.clientAccessToken,
            isCustomDomain = isCustomDomain,
            onNetworkAvailable = NetworkAvailableCheck(this)
        )
    }

    /**
     * WMS messages come over a socket to the stored WMS domain; it connects when onWMSConnected
     * asks for it.
     */
    internal fun initWebSocket(isCustomDomain: Boolean) {
        // Needs initWMSDomainAndSubdomain and configurations to be in place first, because domain,
        // subdomain and userId are asserted non-null. A custom domain adds the /wmssrv prefix to
        // the connect path. Token requests from the socket go to RTCPTokenListener.
        webSocket = PexSocket(
            url = PexSocket.Url(
                domain = inMemoryDataSource.wmsDomain!!,
                subdomain = inMemoryDataSource.wmsSubDomain!!,
                path = if (isCustomDomain) "/wmssrv/pconnect" else "/pconnect"
            ),
            wmsId = inMemoryDataSource.configurations?.userId!!,
            wmsProductId = "RT",
            wmsConfig = WmsConfig(15),
            displayName = inMemoryDataSource.configurations?.username,
            tokenListener = RTCPTokenListener(this)
        )
    }

    /**
     * A WMS message as the socket, the polling client or a supplied WMS configuration hands it on:
     * opr names the event and msg is the whole JSON object, decoded into that event's response.
     * Handling runs on the repository scope, so the caller is not held up; other events are
     * dropped.
     */
    internal fun onWMSMessage(opr: String, msg: String) {
        // Each message is handled in its own child coroutine, so two messages can be processed at
        // the same time and finish in any order. A decode or handler exception ends only that
        // child, because the scope uses a SupervisorJob. An opr with no branch is logged and then
        // ignored.
        coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.logger?.logD("WMSMessage", "opr=$opr")
            when (opr) {
                // The conference this user started is live: the start retry stops and this user is
                // its primary admin.
                "conferencestart" -> RTCPJson.decodeFromString<HandleConferenceStartResponse>(msg).let { response ->
                    inMemoryDataSource.retryTimerJobs[inMemoryDataSource.retryStartKey]?.cancel()
                    // The meeting is marked connected before any stream starts, and the start
                    // response's downstream offers are handled before the audio upstream, video
                    // upstream and data channel are started in that order.
                    onConferenceConnected(response.title, response.startTime, response.conferenceHostId, response.conferenceHostName, response.mediaServerDomain)
                    updateSelfMember(response)
                    updateMeetingDurationLimit(response)
                    response.offerDetails?.audio?.let { onAudioDownStreamOffer(it) }
                    response.offerDetails?.video?.let { onVideoDownStreamOffer(it) }
                    StartAudioUpStream(this@RTCPMeetingsRepository)()
                    StartVideoUpStream(this@RTCPMeetingsRepository)()
                    startDataChannel()
                }
                // The joined conference's members and one media connection's offer.
                "offersdp" -> RTCPJson.decodeFromString<HandleOfferSDPResponse>(msg).let { response ->
                    onConferenceConnected(response.title, response.startTime, response.conferenceHostId, response.conferenceHostName, response.mediaServerIp)
                    // The media connections are made through the TURN servers the offer names.
                    if (response.turnUserName != null && response.turnCredential != null && response.turnUrls != null) {
                        // The TURN servers are set before the handlers below, so any connection
                        // they create can use them. All three fields must be present, or the
                        // earlier servers stay.
                        mediaConnectionDataSource.setTurnServers(response.turnUserName, response.turnCredential, response.turnUrls)
                    }
                    // These two handlers run for every offer, before the mode-specific branch.
                    onWMSMessage18(response)
                    onWMSMessage21(response)
                    // Any connectionType other than the exact string upstream, including null, is
                    // handled as downstream.
                    val upstream = response.connectionType == "upstream"
                    // A null connectionMode is passed to actualValueOf as an empty string.
                    when (MeetingConnectionMode.actualValueOf(response.connectionMode ?: "")) {
                        MeetingConnectionMode.AUDIO -> {
                            // An arriving audio offer ends the audio retry loop before the offer
                            // is handled. The video branch does the same with its own key.
                            inMemoryDataSource.retryTimerJobs[inMemoryDataSource.retryOfferAudio]?.cancel()
                            if (upstream) onWMSMessageAudioUpStream23(response) else onWMSMessageAudioDownStream32(response)
                        }
                        MeetingConnectionMode.VIDEO -> {
                            inMemoryDataSource.retryTimerJobs[inMemoryDataSource.retryOfferVideo]?.cancel()
                            if (upstream) onWMSMessageVideoUpStream24(response) else onWMSMessageVideoDownStream33(response)
                        }
                        // Screen share and data channel offers have no retry job to cancel and no
                        // upstream or downstream split here.
                        MeetingConnectionMode.SCREEN_SHARE -> onWMSMessageScreenShareDownStream30(response)
                        MeetingConnectionMode.DATA_CHANNEL -> onWMSMessage22(response)
                    }
                }
                // The server's answer to one of this client's own offers (audio, video, data channel).
                "answersdp" -> RTCPJson.decodeFromString<HandleAnswerSdpResponse>(msg).let { response ->
                    onWMSMessage34(MeetingConnectionMode.actualValueOf(response.connectionMode ?: ""), response)
                }
                "userin" -> onWMSMessage37(RTCPJson.decodeFromString<HandleUserInResponse>(msg))
                "userout" -> RTCPJson.decodeFromString<HandleUserOutResponse>(msg).let { response ->
                    handleUserOut(response)
                    // The left-member notifier is updated after the member has been handled.
                    inMemoryDataSource.updateLeftMemberNotifierState(response.userId, response.userName)
                }
                "avstatus" -> RTCPJson.decodeFromString<HandleAVStatusResponse>(msg).let { response ->
                    response.audio?.let { updateMicAndAudioRestriction(it, response) }
                    response.video?.let { updateCameraStatus(response, it) }
                }
                "conferenceend" -> onWMSMessage39()
            }
        }
    }

    /**
     * The meeting is connected once its start or join is answered; its title, start time and
     * primary admin come with the answer.
     */
    private fun onConferenceConnected(title: String?, startTime: Long?, hostId: String?, hostName: String?, mediaServerIp: String?) {
        // Sets the state to CONNECTED every time it is called. Each detail is updated only when
        // non-null, so an answer without a field keeps the earlier value. The conferencestart
        // branch passes its media server domain into the mediaServerIp slot.
        inMemoryDataSource.meetingsState = RTCPMeetingsState.CONNECTED
        title?.let { inMemoryDataSource.updateMeetingTitle(it) }
        startTime?.let { inMemoryDataSource.updateStartTime(it) }
        hostId?.let { inMemoryDataSource.updatePrimaryAdminId(it) }
        hostName?.let { inMemoryDataSource.updatePrimaryAdminName(it) }
        mediaServerIp?.let { inMemoryDataSource.updateMediaServerIp(it) }
    }

    /**
     * Client stats go out on the socket; without one they are dropped.
     */
    internal fun sendWMSEvent(data: Map<String, Any?>) {
        webSocket?.let { sendWMSEventLambda(data, it) }
    }

    /**
     * Hands the remote answer and its ICE candidates to the connection that matches the mode.
     */
    suspend fun setAnswerSDP(meetingConnectionMode: MeetingConnectionMode, sdp: String, remoteIceCandidates: List<IceCandidate>) {
        when (meetingConnectionMode) {
            MeetingConnectionMode.AUDIO -> mediaConnectionDataSource.setAudioAnswerSDP(sdp, remoteIceCandidates)
            MeetingConnectionMode.VIDEO -> mediaConnectionDataSource.setVideoAnswerSDP(sdp, remoteIceCandidates)
            MeetingConnectionMode.SCREEN_SHARE -> mediaConnectionDataSource.setScreenShareAnswerSDP(sdp, remoteIceCandidates)
            MeetingConnectionMode.DATA_CHANNEL -> mediaConnectionDataSource.setDataChannelAnswerSDP(sdp, remoteIceCandidates)
        }
    }

    /**
     * Applies the stored remote ICE candidates for one connection and, when that works, sends them
     * to the server on a separate job. The returned success therefore does not mean the ICE has
     * been sent. With no conferenceId, or for DATA_CHANNEL, nothing is done and success is
     * returned. Only a thrown exception gives a failure result.
     */
    suspend fun setRemoteIceCandidates(meetingConnectionMode: MeetingConnectionMode): RTCPMeetingsClientResult<Unit> {
        try {
            inMemoryDataSource.conferenceId?.let {
                when (meetingConnectionMode) {
                    MeetingConnectionMode.AUDIO -> {
                        mediaConnectionDataSource.setAudioRemoteIceCandidates().apply {
                            if (isSuccess) {
                                val setAnswerData = data!!
                                coroutineScope.launch(Dispatchers.IO) {
                                    setRemoteIceCandidatesSendIce(
                                        it,
                                        meetingConnectionMode,
                                        setAnswerData
                                    )
                                }
                            }
                        }
                    }

                    MeetingConnectionMode.VIDEO -> {
                        mediaConnectionDataSource.setVideoRemoteIceCandidates().apply {
                            if (isSuccess) {
                                val setAnswerData = data!!
                                coroutineScope.launch(Dispatchers.IO) {
                                    setRemoteIceCandidatesSendIce(
                                        it,
                                        meetingConnectionMode,
                                        setAnswerData
                                    )
                                }
                            }
                        }
                    }

                    MeetingConnectionMode.SCREEN_SHARE -> {
                        mediaConnectionDataSource.setScreenShareRemoteIceCandidates().apply {
                            if (isSuccess) {
                                val setAnswerData = data!!
                                // Screen share ICE is sent only while a sharing user is known. The
                                // shared user's id goes with the candidates in place of the
                                // connection mode.
                                inMemoryDataSource.screenShareUserId.value?.let { screenShareUserId ->
                                    coroutineScope.launch(Dispatchers.IO) {
                                        setRemoteIceCandidatesSendScreenShareIce(
                                            it,
                                            screenShareUserId,
                                            setAnswerData
                                        )
                                    }
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    /**
     * Starts the audio downstream on a launched job and returns at once, so success means only
     * that the job was launched. Errors inside the job do not reach this result.
     */
    suspend fun startAudioDownStreamConnection(
        offerSdp: String,
        subCategory: SubCategory,
        remoteIceCandidates: List<IceCandidate>,
    ): RTCPMeetingsClientResult<Unit> {
        try {
            coroutineScope.launch(Dispatchers.IO) {
                startAudioDownStreamCollect(this@RTCPMeetingsRepository, offerSdp, subCategory, remoteIceCandidates)
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    /**
     * Does nothing and still returns success while the audio permission is still needed. Otherwise
     * it waits for the upstream action to finish on IO, unlike the downstream starters.
     */
    suspend fun startAudioUpStreamConnection(
        subCategory: SubCategory,
        fromOffer: Boolean = false
    ): RTCPMeetingsClientResult<Unit> {
        try {
            if (!PermissionsUtil.needAudioPermission()) {
                withContext(Dispatchers.IO) {
                    StartAudioUpStreamConnectionAction(this@RTCPMeetingsRepository, subCategory, fromOffer)()
                }
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    /**
     * Launched in the same way as the audio downstream, so the returned result does not reflect
     * the connection's outcome.
     */
    suspend fun startDataChannelConnection(subCategory: SubCategory): RTCPMeetingsClientResult<Unit> {
        try {
            coroutineScope.launch(Dispatchers.IO) {
                dataChannelConnectionBlock(this@RTCPMeetingsRepository, subCategory)
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    suspend fun startMeetingAPI(
        meetingTitle: String,
        userDisplayName: String?,
        actionId: Long?,
    ): RTCPMeetingsClientResult<Unit> {
        // The work is handed to a function object that receives the repository and the IO
        // coroutine scope.
        return withContext(Dispatchers.IO) {
         RTCPMeetingsRepositoryStartMeetingAPI2(this@RTCPMeetingsRepository, meetingTitle, userDisplayName, actionId)(this)


        }
    }

    /**
     * Keeps at most one expiry alert job by cancelling the earlier one before storing the new one.
     * The job runs on the dispatcher held by the in-memory store, not on IO.
     */
    fun startMeetingExpiryTimer() {
        inMemoryDataSource.expiryAlertJob?.cancel()
        inMemoryDataSource.expiryAlertJob =
            coroutineScope.launch(inMemoryDataSource.expiryAlertDispatcher) {
                RTCPMeetingsRepositoryStartMeetingExpiryTimer1(this@RTCPMeetingsRepository)(this)
            }
    }

    /**
     * Waits for the whole screen share downstream block, so an exception it throws becomes the
     * returned failure.
     */
    suspend fun startScreenShareDownStreamConnection(
        screenShareUserId: String,
        offerSdp: String,
        subCategory: SubCategory,
        remoteIceCandidates: List<IceCandidate>
    ): RTCPMeetingsClientResult<Unit> {
        try {
            withContext(Dispatchers.IO) {
                StartScreenShareDownStreamConnectionBlock(this@RTCPMeetingsRepository, offerSdp, subCategory, remoteIceCandidates, screenShareUserId).run(this)
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    suspend fun startScreenShareUpStreamConnection(subCategory: SubCategory): RTCPMeetingsClientResult<Unit> {
        try {
            withContext(Dispatchers.IO) {
                StartScreenShareUpStreamConnectionBlock(this@RTCPMeetingsRepository, subCategory).run()
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    /**
     * Launched without waiting. The launched coroutine's own scope is handed to the collector, so
     * its work is cancelled with that job.
     */
    suspend fun startVideoDownStreamConnection(
        offerSdp: String,
        subCategory: SubCategory,
        remoteIceCandidates: List<IceCandidate>
    ): RTCPMeetingsClientResult<Unit> {
        try {
            coroutineScope.launch(Dispatchers.IO) {
                collectVideoDownStream(this, offerSdp, subCategory, remoteIceCandidates)
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    /**
     * Permission-gated in the same way as the audio upstream. Without the permission it returns
     * success and starts nothing.
     */
    suspend fun startVideoUpStreamConnection(
        subCategory: SubCategory,
        fromOffer: Boolean = false
    ): RTCPMeetingsClientResult<Unit> {
        try {
            if (!PermissionsUtil.needVideoPermission()) {
                withContext(Dispatchers.IO) {
                    startVideoUpStreamConnectionBlock(subCategory, fromOffer)
                }
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    /**
     * The approve calls follow one gate. Null configurations, or a permission check that returns
     * false, fail with the not-allowed message. A missing conferenceId fails with the null id
     * message. Only when both pass does the action run on IO.
     */
    override suspend fun approveAllJoinRequest(): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        return if (configurations != null && configurations.isApproveRejectJoinRequestActionAllowed()) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    ApproveAllJoinRequestAction(this@RTCPMeetingsRepository, conferenceId)()
                }
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to approve."))
        }
    }

    override suspend fun approveJoinRequest(userId: String): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        return if (configurations != null && configurations.isApproveRejectJoinRequestActionAllowed()) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    // Unlike approveAllJoinRequest, the action's result is converted through the
                    // internal mapping before it is returned.
                    ApproveJoinRequestAction(this@RTCPMeetingsRepository, conferenceId, userId)()
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to approve."))
        }
    }

    override suspend fun approveSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        return if (configurations != null && configurations.isApproveRejectSpeakerActionAllowed()) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    ApproveSpeakRequestAction(this@RTCPMeetingsRepository, conferenceId, userId)()
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to approve."))
        }
    }

    /**
     * No permission gate runs in this method. The delegate receives the repository and the IO
     * coroutine scope and makes its own decision.
     */
    override suspend fun assignPrimaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            RTCPMeetingsRepositoryAssignPrimaryAdmin2(this@RTCPMeetingsRepository, userId)(this)
        }.toRTCPMeetingsClientResultInternal()
    }

    override suspend fun assignSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            RTCPMeetingsRepositoryAssignSecondaryAdmin2(this@RTCPMeetingsRepository, userId)(this)
        }
    }

    /**
     * A failure is written to the RTCP log under BRING_TO_SPOTLIGHT and logged as an error before
     * the result is returned unchanged. The cast expects the error to be
     * RTCPMeetingsClientResult.Error.
     */
    override suspend fun bringToSpotlight(userIds: List<String>): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            RTCPMeetingsRepositoryBringToSpotlight2(this@RTCPMeetingsRepository, userIds)(this)
        }.toRTCPMeetingsClientResultInternal().apply {
            if (!isSuccess) {
                val error = this.error as RTCPMeetingsClientResult.Error
                addFailedRTCPLog(RTCPLog.SubCategory.BRING_TO_SPOTLIGHT, error)
                Log.e(message = error.toString(), tr = error.cause)
            }
        }
    }

    override suspend fun cancelRequestToSpeak(): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        // Only a silent member may cancel a speak request. Any other member, or null
        // configurations, gets the silent-member failure.
        return if (configurations != null && configurations.isSilentMember()) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    RTCPMeetingsRepositoryCancelRequestToSpeak21(this@RTCPMeetingsRepository, conferenceId)(this)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("Conference Id is Null")
            )
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not a silent member."))
        }
    }

    override suspend fun cancelRingAll(): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        // Gated on the ring-all permission, and then on a known conferenceId.
        return if (configurations != null && configurations.isRingAllActionAllowed()) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    RTCPMeetingsRepositoryCancelRingAll21(this@RTCPMeetingsRepository, conferenceId)(this)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to cancel ring all."))
        }
    }

    override suspend fun cancelRingUser(userId: String): RTCPMeetingsClientResult<Unit> {
        val configurations = inMemoryDataSource.configurations

        // The actual cancel runs in the two-argument cancelRingUser on IO, after the ring
        // permission and conferenceId checks.
        return if (configurations != null && configurations.isRingActionAllowed()) {
            inMemoryDataSource.conferenceId?.let { conferenceId ->
                withContext(Dispatchers.IO) {
                    cancelRingUser(conferenceId, userId)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to cancel ring."))
        }
    }

    override suspend fun configureOtherSpeakersVisibilityInSpotlight(showOtherSpeakers: Boolean): RTCPMeetingsClientResult<Unit> {
        // A failure is logged under CONFIGURE_SPOTLIGHT, matching the pattern of the other
        // spotlight calls.
        return withContext(Dispatchers.IO) {
            configureOtherSpeakersVisibilityInSpotlightWork(showOtherSpeakers)
        }.toRTCPMeetingsClientResultInternal().apply {
            if (!isSuccess) {
                val error = this.error as RTCPMeetingsClientResult.Error
                addFailedRTCPLog(RTCPLog.SubCategory.CONFIGURE_SPOTLIGHT, error)
                Log.e(message = error.toString(), tr = error.cause)
            }
        }
    }

    /**
     * When either flag is set, the audio manager is set up on the main dispatcher first, with the
     * force flag passed through. The track is then created on the caller's context. Any exception
     * from either step becomes a failure result.
     */
    override suspend fun createAudioTrack(
        initAudioManager: Boolean,
        forceInitAudioManager: Boolean
    ): RTCPMeetingsClientResult<Unit> =
        runCatching {
            // The audio manager is set up on the main dispatcher before the track is created
            if (initAudioManager || forceInitAudioManager) withContext(Dispatchers.Main) {
                createAudioTrack(forceInitAudioManager)
            }

            mediaConnectionDataSource.createAudioTrack()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Refused when video is restricted at conference level. When the capture disconnects, the
     * no-argument createVideoTrack is called. An exception is returned as a failure instead of
     * being thrown.
     */
    override suspend fun createVideoTrack(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<RTCPMeetingVideo> {
        return try {
            if (inMemoryDataSource.configurations?.getConferenceVideoRestricted() == true) {
                throw RTCPMeetingsClientException("Cannot create video track as video has been restricted at conference level.")
            }
            mediaConnectionDataSource.createVideoTrack(
                videoCaptureSpec = videoCaptureSpec,
                onDisconnected = { createVideoTrack() }
            )
        } catch (error: Throwable) {
            Result.failure<RTCPMeetingVideo>(error).toRTCPMeetingsClientResult()
        }
    }

    override suspend fun disableAudioAllOrAskEnableAudioAll(
        disableAudioAll: Boolean,
        restrictEnableAudio: Boolean?
    ): RTCPMeetingsClientResult<Unit> {
        // Both the mute-all and the ask-unmute-all directions use the same mute/unmute-all
        // permission. Null configurations fail the check.
        return if (inMemoryDataSource.configurations?.isMuteUnMuteAllActionAllowed() == true) withContext(
            Dispatchers.IO
        ) {
            disableAudioAllOrAskEnableAudioAllAction(
                disableAudioAll, restrictEnableAudio
            )

        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to disable/enable audio."))
        }
    }

    override suspend fun disableAudioOrAskEnableAudio(
        disableAudio: Boolean,
        userId: String,
        restrictEnableAudio: Boolean?
    ): RTCPMeetingsClientResult<Unit> {
        // A single user's audio is also gated by the mute/unmute-all permission. The log category
        // is chosen from the direction: DISABLE_OTHER_AUDIO when disabling and ENABLE_OTHER_AUDIO
        // otherwise.
        return if (inMemoryDataSource.configurations?.isMuteUnMuteAllActionAllowed() == true) {
            val subCategory = if (disableAudio) {
                RTCPLog.SubCategory.DISABLE_OTHER_AUDIO
            } else {
                RTCPLog.SubCategory.ENABLE_OTHER_AUDIO
            }
            withContext(Dispatchers.IO) {
                disableAudioOrAskEnableAudioBlock(
                    subCategory, restrictEnableAudio, userId, disableAudio
                )
            }
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to disable/enable audio."))
        }
    }

    /**
     * A failure is logged under DISABLE_SPOTLIGHT with its cause, and the result is returned as it
     * was.
     */
    override suspend fun disableSpotlight(): RTCPMeetingsClientResult<Unit> =
        withContext(Dispatchers.IO) { disableSpotlightBlock() }.toRTCPMeetingsClientResultInternal()
            .also { result ->
                if (!result.isSuccess) {
                    result.error!!.let {
                        addFailedRTCPLog(RTCPLog.SubCategory.DISABLE_SPOTLIGHT, it)
                        Log.e(message = it.toString(), tr = it.cause)
                    }
                }
            }

    /**
     * The three dismiss calls clear their notifier in the in-memory store. The recording and
     * removed-member notifiers are cleared by setting them to null.
     */
    override fun dismissExpiryBannerNotifierState(): RTCPMeetingsClientResult<Unit> = runCatching {
        inMemoryDataSource.dismissMeetingDurationNotifier()
    }.toRTCPMeetingsClientResult()

    override fun dismissRecordingNotifierState(): RTCPMeetingsClientResult<Unit> = runCatching {
        inMemoryDataSource.updateRecordingNotifierState(null)
    }.toRTCPMeetingsClientResult()

    override fun dismissRemovedMemberNotifierState(): RTCPMeetingsClientResult<Unit> = runCatching {
        inMemoryDataSource.updateRemovedMemberNotifierState(null)
    }.toRTCPMeetingsClientResult()

    /**
     * Disposes all active resources related to WMS, meeting data storage, media connections
     * and network callbacks. When [disposeRTCPClient] is true, the logger and the client are
     * disposed as well.
     *
     * @return [RTCPMeetingsClientResult] with Unit on success or an error.
     */
    override suspend fun dispose(disposeRTCPClient: Boolean): RTCPMeetingsClientResult<Unit> = runCatching {
        disposeAllStopRingTimer()
        // The safe-call chain yields null when there is no supplied configuration or no disconnect
        // callback, and only then does the socket disconnect run. Its argument asserts that
        // configurations have a userId.
        wmsConfiguration?.disconnectWMSSession?.invoke(inMemoryDataSource.configurations?.userId!!)
            ?: kotlin.run {
                webSocket?.disconnect(true)
            }
        // Member, waiting, speak, spotlight and ring-log tables are cleared, so observers of the
        // local store see empty data after dispose.
        localDataSource.clearMeetingMembers()
        localDataSource.clearAllWaitingRequests()
        localDataSource.clearAllSpeakRequests()
        localDataSource.clearSpotLightMembers()
        localDataSource.clearMeetingsMemberRingLogs()
        // Polling and stats stop before the media connections and the global WebRtc instance are
        // disposed.
        wmsPollingClient?.stopWMSPolling()
        peerConnectionStats?.dispose()
        mediaConnectionDataSource.dispose()
        WebRtc.dispose()
        // The audio manager is released on the main dispatcher; the other steps run on the
        // caller's context.
        withContext(Dispatchers.Main){
            releaseAudioManager()
        }
        networkHandler.dispose()
        // When the flag is false, the logger and the client stay alive. endMeeting uses this so it
        // can still log its server call.
        if (disposeRTCPClient) {
            disposeRTCPLogger()
            RTCPMeetingsClient.dispose()
        }
    }.toRTCPMeetingsClientResult()

    /* --------------------------- Meeting State Management --------------------------- */

    /**
     * Ends the currently active meeting session.
     *
     * Behavior:
     * - Stops all active media, network, and timer resources.
     * - If [isRemoteEnd] is `true`, ends meeting silently in-memory (no network call made).
     * - If the end action is not allowed, the user leaves the meeting.
     * - Otherwise, if [assignPrimaryAdminId] is null, the meeting is ended; if it is provided,
     *   that user is assigned as primary admin and the current user leaves the meeting.
     *
     * Emits the appropriate API response and disposes internal components accordingly.
     *
     * @param isRemoteEnd Indicates if the meeting was ended remotely.
     * @param assignPrimaryAdminId UserId to assign as primary admin before leaving (optional).
     *
     * @return [RTCPMeetingsClientResult] with Unit on success or failure with error.
     */
    override suspend fun endMeeting(
        isRemoteEnd: Boolean,
        assignPrimaryAdminId: String?
    ): RTCPMeetingsClientResult<Unit> {
        // NONE covers both a meeting never started and one already ended, so a second endMeeting
        // call fails here.
        if (inMemoryDataSource.meetingsState == RTCPMeetingsState.NONE) {
            return RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Meeting not yet started!"))
        } else if (isRemoteEnd) {
            // A remote end changes no server state. The state is reset and the ended flag is
            // emitted before everything is disposed.
            inMemoryDataSource.meetingsState = RTCPMeetingsState.NONE
            inMemoryDataSource.updateMeetingEndedState(true)
            inMemoryDataSource.speakingTimerJobs.forEach {// exit from the thread checking speaking/speak requested audio
                it.value.cancel()
            }
            return dispose()
        } else {
            // The state and ended flag are set before any teardown, so observers learn of the end
            // even if a later step fails.
            inMemoryDataSource.meetingsState = RTCPMeetingsState.NONE
            inMemoryDataSource.updateMeetingEndedState(true)
            inMemoryDataSource.speakingTimerJobs.forEach {// exit from the thread checking speaking/speak requested audio
                it.value.cancel()
            } // exit from the thread checking speaking/speak requested audio
            val assignPrimaryAdminIdT = assignPrimaryAdminId
            // Local teardown runs before the server request. The session id is then read from
            // whichever transport object still holds it, and the logger survives so the request
            // can be logged.
            dispose(disposeRTCPClient = false)
            // Null configurations count as end not allowed, so the user only leaves.
            if (!(inMemoryDataSource.configurations?.isEndActionAllowed()
                    ?: false)
            ) {
                addRTCPLog(
                    RTCPLog.SubCategory.LEAVE_MEETING,
                    RTCPLog.Message.INITIATED
                )
                // The session id comes from the supplied configuration, then the polling
                // registration, then the socket, and the socket's id is asserted non-null.
                val leaveResult = remoteDataSource.leaveMeeting(
                    inMemoryDataSource.conferenceId!!,
                    wmsConfiguration?.sessionId ?: wmsPollingClient?.wmsRegisterDetails?.sId
                    ?: webSocket?.sessionId!!, getActionId(RTCPLog.SubCategory.LEAVE_MEETING)
                ).toRTCPMeetingsClientResultInternal()
                leaveResult.onFailure { error ->
                    addFailedRTCPLog(RTCPLog.SubCategory.LEAVE_MEETING, error)
                }
                leaveResult.onSuccess {
                    addRTCPLog(
                        RTCPLog.SubCategory.LEAVE_MEETING,
                        RTCPLog.Message.COMPLETED
                    )
                }
                // After the request, whatever its outcome, the logger and the client are disposed.
                // The result of the request is what the caller gets.
                disposeRTCPLogger()
                RTCPMeetingsClient.dispose()
                return leaveResult
            } else if (assignPrimaryAdminIdT == null) {
                addRTCPLog(
                    RTCPLog.SubCategory.END_MEETING,
                    RTCPLog.Message.INITIATED
                )
                val endResult = remoteDataSource.endMeeting(
                    inMemoryDataSource.conferenceId!!,
                    getActionId(RTCPLog.SubCategory.END_MEETING)
                ).toRTCPMeetingsClientResultInternal()
                endResult.onFailure { error ->
                    addFailedRTCPLog(RTCPLog.SubCategory.END_MEETING, error)
                }
                endResult.onSuccess {
                    addRTCPLog(
                        RTCPLog.SubCategory.END_MEETING,
                        RTCPLog.Message.COMPLETED
                    )
                }
                disposeRTCPLogger()
                RTCPMeetingsClient.dispose()
                return endResult
            } else {
                addRTCPLog(
                    RTCPLog.SubCategory.ASSIGN_AND_LEAVE_MEETING,
                    RTCPLog.Message.INITIATED
                )
                // With end allowed and an admin named, this is a leave request that also carries
                // the new primary admin's id.
                val assignAndLeaveResult = remoteDataSource.leaveMeeting(
                    inMemoryDataSource.conferenceId!!,
                    wmsConfiguration?.sessionId ?: wmsPollingClient?.wmsRegisterDetails?.sId
                    ?: webSocket?.sessionId!!,
                    getActionId(RTCPLog.SubCategory.ASSIGN_AND_LEAVE_MEETING),
                    assignPrimaryAdminIdT
                ).toRTCPMeetingsClientResultInternal()
                assignAndLeaveResult.onFailure { error ->
                    addFailedRTCPLog(RTCPLog.SubCategory.ASSIGN_AND_LEAVE_MEETING, error)
                }
                assignAndLeaveResult.onSuccess {
                    addRTCPLog(
                        RTCPLog.SubCategory.ASSIGN_AND_LEAVE_MEETING,
                        RTCPLog.Message.COMPLETED
                    )
                }
                disposeRTCPLogger()
                RTCPMeetingsClient.dispose()
                return assignAndLeaveResult
            }
        }
    }

    /**
     * A failure is returned with its type changed. On success, data true means the front camera is
     * now active and false means the back camera, and the mirror state follows. A null data value
     * gives a success whose face is null.
     */
    override suspend fun flipCamera(): RTCPMeetingsClientResult<CameraFace> {
        val result = mediaConnectionDataSource.flipCamera()
        if (!result.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            return result as RTCPMeetingsClientResult<CameraFace>
        }
        // The local preview is mirrored only while the front camera is active.
        val newFace = when (result.data) {
            true -> {
                mediaConnectionDataSource.updateMirrorLocalVideoState(true)
                CameraFace.FRONT
            }

            false -> {
                mediaConnectionDataSource.updateMirrorLocalVideoState(false)
                CameraFace.BACK
            }

            else -> null
        }
        return result.copy(newFace)
    }

    /**
     * flatMapLatest restarts the member lookup for each new list of speaker ids and cancels the
     * previous lookup. The combine then keeps the order of the id list and drops ids that have no
     * member. For example, ids [c, a] with members a and c found give [c, a], and if only a is
     * found, [a]. In GRID layout the result is always empty.
     */
    override fun getActiveSpeakingMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> = runCatching {
        val activeSpeakers = inMemoryDataSource.activeSpeakerUserIds.flatMapLatest {
            flow { ActiveSpeakersFlatMapper(this@RTCPMeetingsRepository).emitMembers(this, it) }
        }
        combine(
            inMemoryDataSource.activeSpeakerUserIds,
            activeSpeakers,
            inMemoryDataSource.meetingLayout,
            inMemoryDataSource.triggerFlow
        ) { activeSpeakerUserIds, activeSpeakersList, layout, _ ->
            if (layout == MeetingLayout.GRID) {
                listOf<RTCPMeetingsMember>()
            } else {
                activeSpeakerUserIds.mapNotNull { userId -> activeSpeakersList.find { it.rtcpUserId == userId } }
            }
        }
    }.toRTCPMeetingsClientResult()

    /**
     * The state getters below return in-memory flows. runCatching only wraps reading the property.
     */
    override fun getAllAudioDisabledStatus(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching { inMemoryDataSource.muteAll }.toRTCPMeetingsClientResult()

    /**
     * The local-store getters below assert that conferenceId is set and return the store's result
     * as they are.
     */
    override fun getAllJoinRequest(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>> = localDataSource.getWaitingRoomRequest(
        inMemoryDataSource.conferenceId!!
    )

    override fun getAllJoinRequestCount(): RTCPMeetingsClientResult<Flow<Int>> = localDataSource.getWaitingRoomRequestCount(
        inMemoryDataSource.conferenceId!!
    )

    override fun getAllSpeakRequest(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>> = localDataSource.getSpeakRequest(inMemoryDataSource.conferenceId!!)

    override fun getAllSpeakRequestCount(): RTCPMeetingsClientResult<Flow<Int>> = localDataSource.getSpeakRequestCount(inMemoryDataSource.conferenceId!!)

    override fun getAssignPrimaryAdminMembersList(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> =
        localDataSource.getAssignPrimaryAdminMembersList(inMemoryDataSource.conferenceId!!)

    /**
     * The current user's own audio status, so it also needs configurations with a userId.
     */
    override fun getAudioStatus(): RTCPMeetingsClientResult<Flow<Boolean?>> = localDataSource.getAudioStatusById(
        inMemoryDataSource.conferenceId!!,
        inMemoryDataSource.configurations?.userId!!
    )

    /**
     * The producer gets the callbackFlow's producer scope and sends into it. awaitClose keeps the
     * flow open until the collector cancels or the producer closes the channel. runCatching covers
     * only building the flow, so errors while it runs reach the collector, not this result.
     */
    override fun getClientTokenAfterValidation(
        userId: String,
        callKey: String,
        clientOTP: String,
        accessKey: String,
        ipVersion: String?,
        isStartMeeting: Boolean,
        isCustomDomain: Boolean,
        usePolling: Boolean,
        rtcpWMSConfiguration: RTCPWMSConfiguration?
    ) = runCatching {
        callbackFlow {
            clientTokenAfterValidationProducer(
                this@RTCPMeetingsRepository,
                userId,
                callKey,
                clientOTP,
                accessKey,
                isCustomDomain,
                ipVersion,
                usePolling,
                rtcpWMSConfiguration,
                isStartMeeting
            )
            awaitClose { Log.d(message = "callbackFlow closed") }
        }.flowOn(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    /**
     * Takes the first value of the observable. If building the observable failed, its data is null
     * and this returns a success holding null.
     */
    override suspend fun getCurrentMember(): RTCPMeetingsClientResult<RTCPMeetingsMember?> = runCatching {
        getCurrentMemberObservable().data?.first()
    }.toRTCPMeetingsClientResult()

    override fun getCurrentMemberObservable(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> = runCatching {
        // The current user's row is combined with triggerFlow, so updateTriggerFlow forces a fresh
        // emission even when the row has not changed. A failed store lookup falls back to a flow
        // of null.
        combine(
            (localDataSource.getSingleUserTypeMember(
                inMemoryDataSource.conferenceId!!,
                inMemoryDataSource.configurations?.userId!!
            ).data ?: flowOf(null)),
            inMemoryDataSource.triggerFlow
        ) { member, trigger -> getCurrentMemberObservable(this@RTCPMeetingsRepository, member, trigger) }
    }.toRTCPMeetingsClientResult()

    override fun getCurrentMemberRoleObservable(): RTCPMeetingsClientResult<Flow<MemberRole?>> = localDataSource.getSingleUserTypeMemberRole(
        inMemoryDataSource.conferenceId!!,
        inMemoryDataSource.configurations?.userId!!
    )

    override fun getEnableAudioRestrictedAllStatus(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching {
        // Only the restriction flag is exposed. The acting user's details stay in the in-memory
        // value.
        inMemoryDataSource.enableAudioRestrictedAll.map { it.first }
    }.toRTCPMeetingsClientResult()

    override fun getEnableAudioRestrictedMemberIds(): RTCPMeetingsClientResult<Flow<List<String>>> = localDataSource.getEnableAudioRestrictedMembersIds(
        inMemoryDataSource.conferenceId!!
    )

    override fun getEnableAudioRestrictedStatus(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching { inMemoryDataSource.enableAudioRestricted.map { it.first } }.toRTCPMeetingsClientResult()

    override fun getGridMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> = runCatching {
        // Combined with triggerFlow like the current member. A failed store lookup gives a flow of
        // an empty list.
        combine(
            (localDataSource.getGridMembers(inMemoryDataSource.conferenceId!!).data ?: flowOf(emptyList())),
            inMemoryDataSource.triggerFlow
        ) { members, trigger -> getGridMembers(members, trigger) }
    }.toRTCPMeetingsClientResult()

    override fun getGridPageCount(): RTCPMeetingsClientResult<Flow<Int?>> = runCatching { inMemoryDataSource.gridPageCount }.toRTCPMeetingsClientResult()

    override fun getIsAudioDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching { inMemoryDataSource.isAudioDownStreamReconnecting }.toRTCPMeetingsClientResult()

    override fun getIsAudioUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching { inMemoryDataSource.isAudioUpStreamReconnecting }.toRTCPMeetingsClientResult()

    override fun getIsDataChannelReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching { inMemoryDataSource.isDataChannelReconnecting }.toRTCPMeetingsClientResult()

    override fun getIsMeetingEndedState(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching { inMemoryDataSource.isMeetingEnded }.toRTCPMeetingsClientResult()

    override fun getIsNetworkAvailableState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching { inMemoryDataSource.isNetworkAvailable }.toRTCPMeetingsClientResult()

    override fun getIsRecordingState(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching { inMemoryDataSource.isRecording }.toRTCPMeetingsClientResult()

    override fun getIsRingingAllState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching { inMemoryDataSource.isRingingAllNotifier }.toRTCPMeetingsClientResult()

    override fun getMeetingTitle(): RTCPMeetingsClientResult<Flow<String>> = runCatching {
        // Emits nothing until a title has been set, and after that skips any null value.
        inMemoryDataSource.meetingTitle.filterNotNull()
    }.toRTCPMeetingsClientResult()

    /**
     * Fetches meeting details for the stored conferenceId and ipVersion, where a missing ipVersion
     * becomes an empty string. When the details hold a non-empty address map, a media server
     * reachability test is started and its status is set to INITIATED first. Details are stored
     * only for an active meeting. Any exception, including a missing conferenceId, becomes a
     * failure result.
     */
    override suspend fun getMeetingState(): RTCPMeetingsClientResult<RTCPMeetingState> {
        return runCatching {
            val meetingId = inMemoryDataSource.conferenceId!!
            val ipVersion = inMemoryDataSource.ipVersion.orEmpty()
            remoteDataSource.getMeetingDetails(
                conferenceId = meetingId,
                ipVersion = ipVersion
            ).toRTCPMeetingsClientResultInternal().let { result ->
                if (result.isSuccess) {
                    val data = result.data!!

                    // Test reachability of the media servers returned with the meeting details.
                    @Suppress("SafeCallWillChangeSemantics")
                    data.addressMap?.run {
                        if (isNotEmpty()) {
                            inMemoryDataSource.updateMediaServerReachabilityTestStatus(MediaServerReachabilityReport.Status.INITIATED)
                            mediaConnectionDataSource.startReachabilityTest(
                                addressMap = this,
                                webSocketConnected = WmsConnectionCheck(this@RTCPMeetingsRepository)::invoke,
                                onComplete = AddressMapHandler(this@RTCPMeetingsRepository)
                            )
                        }
                    }

                    val meetingDetails = data.toDomainEntity()
                    if (data.isActive) {
                        inMemoryDataSource.updateMeetingDetails(meetingDetails)
                    }
                    // isScheduled is checked first, so a meeting flagged both scheduled and active
                    // is reported as NOT_STARTED. Neither flag gives ENDED.
                    result.copy(
                        data =
                        if (data.isScheduled) RTCPMeetingState.NOT_STARTED
                        else if (data.isActive) RTCPMeetingState.ACTIVE
                        else RTCPMeetingState.ENDED
                    )
                } else {
                    // A failed result is passed on with only its type changed.
                    @Suppress("UNCHECKED_CAST")
                    result as RTCPMeetingsClientResult<RTCPMeetingState>
                }
            }
        }.getOrElse { throwable ->
            Result.failure<RTCPMeetingState>(throwable).toRTCPMeetingsClientResult()
        }
    }

    override fun getMediaServerReachabilityReport(): RTCPMeetingsClientResult<Flow<MediaServerReachabilityReport>> =
        runCatching {
            inMemoryDataSource.mediaServerReachabilityReport
        }.toRTCPMeetingsClientResult()

    override fun getMeetingStartTime(): RTCPMeetingsClientResult<Flow<Long>> = runCatching {
        // Emits only after a start time is set, for example by a conferencestart or offersdp
        // message.
        inMemoryDataSource.startTime.filterNotNull()
    }.toRTCPMeetingsClientResult()

    override fun getMeetingLayout(): RTCPMeetingsClientResult<Flow<MeetingLayout>> = runCatching {
        inMemoryDataSource.meetingLayout
    }.toRTCPMeetingsClientResult()

    // The result's data is nullable, so configurations not yet received give a success without
    // data.
    @Suppress("UNCHECKED_CAST")
    override fun getRTCPMeetingsConfigurations(): RTCPMeetingsClientResult<RTCPMeetingsConfigurations> =
        runCatching {
            inMemoryDataSource.configurations
        }.toRTCPMeetingsClientResult() as RTCPMeetingsClientResult<RTCPMeetingsConfigurations>

    override fun getJoinedMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>> =
        runCatching {
            inMemoryDataSource.showJoinedNotifier
        }.toRTCPMeetingsClientResult()

    override fun getLeftMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>> =
        runCatching {
            inMemoryDataSource.showLeftNotifier
        }.toRTCPMeetingsClientResult()

    override fun getShowEnableAudioRestrictedNotifierState(): RTCPMeetingsClientResult<Flow<EnableAudioRestrictedNotifierData?>> =
        runCatching {
            inMemoryDataSource.showEnableAudioRestrictedNotifier
        }.toRTCPMeetingsClientResult()

    override fun getShowEnableVideoRestrictedNotifierState(): RTCPMeetingsClientResult<Flow<Boolean?>> =
        runCatching {
            inMemoryDataSource.showEnableVideoRestrictedNotifier
        }.toRTCPMeetingsClientResult()

    override fun getShowAudioEnabledDisabledNotifierState(): RTCPMeetingsClientResult<Flow<AudioEnabledDisabledNotifierData?>> =
        runCatching {
            inMemoryDataSource.showAudioEnabledDisabledNotifier
        }.toRTCPMeetingsClientResult()

    override fun getIsScreenShareDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            inMemoryDataSource.isScreenShareDownStreamReconnecting
        }.toRTCPMeetingsClientResult()

    override fun getIsVideoDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            inMemoryDataSource.isVideoDownStreamReconnecting
        }.toRTCPMeetingsClientResult()

    override fun getIsScreenShareUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            inMemoryDataSource.isScreenShareUpStreamReconnecting
        }.toRTCPMeetingsClientResult()

    override fun getIsVideoUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            inMemoryDataSource.isVideoUpStreamReconnecting
        }.toRTCPMeetingsClientResult()

    override fun getRecordingNotifierState(): RTCPMeetingsClientResult<Flow<RecordingNotifierData?>> =
        runCatching {
            inMemoryDataSource.showRecordingNotifier
        }.toRTCPMeetingsClientResult()

    override fun getShowAssignedAsPrimaryAdminNotifierState(): RTCPMeetingsClientResult<Flow<PrimaryAdminAssignedNotifierData?>> =
        runCatching {
            inMemoryDataSource.showAssignedAsPrimaryAdminNotifier
        }.toRTCPMeetingsClientResult()

    override fun getRemovedMemberNotifierState(): RTCPMeetingsClientResult<Flow<RemovedMemberNotifierData?>> =
        runCatching {
            inMemoryDataSource.showRemovedNotifier
        }.toRTCPMeetingsClientResult()

    override fun getPrimaryAdminNameObservable(): RTCPMeetingsClientResult<Flow<String?>> =
        runCatching {
            inMemoryDataSource.primaryAdminName
        }.toRTCPMeetingsClientResult()

    override fun getMeetingsMemberCount(excludingMemberRoleNone: Boolean): RTCPMeetingsClientResult<Flow<Int?>> =
        runCatching {
            flow {
                // The count comes from the local store's count query matching the member filter.
                MeetingsMemberCountCollector(this@RTCPMeetingsRepository, excludingMemberRoleNone).invoke(this)
            }.flowOn(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()

    /**
     * The members are emitted grouped by role, filtered by the search query and, when asked, with
     * stage members left out. The flow runs on IO for each collector.
     */
    override fun getMeetingMembers(
        searchQuery: String,
        excludingStageMembers: Boolean
    ): RTCPMeetingsClientResult<Flow<Map<MemberRole, List<RTCPMeetingsMember>>>> =
        runCatching {
            flow {
                emitMeetingMembers(this, excludingStageMembers, searchQuery)
            }.flowOn(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()

    /**
     * flatMapLatest loads the members of each new page number and cancels the loading of the
     * previous page. The combine then pairs the page number with those members and with
     * triggerFlow events before the mapper builds the page detail.
     */
    override fun getPageWiseGridMembers(): RTCPMeetingsClientResult<Flow<PageDetail>> =
        runCatching {
            combine(
                inMemoryDataSource.currentGridPageNumber,
                inMemoryDataSource.currentGridPageNumber.flatMapLatest { currentPageNumber ->
                    flow { PageWiseGridMembersFlatMap(this@RTCPMeetingsRepository).invoke(this, currentPageNumber) }
                },
                inMemoryDataSource.triggerFlow,
            ) { pageNumber, members, event ->
                PageWiseGridMembersMapper(this@RTCPMeetingsRepository).invoke(pageNumber, members, event)
            }
        }.toRTCPMeetingsClientResult()

    /**
     * On success, the data is re-wrapped as a nullable member flow through a cast and an identity
     * map. A failed lookup is returned unchanged.
     */
    override fun getScreenShare(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        var response = localDataSource.getScreenShare(
            conferenceId = inMemoryDataSource.conferenceId!!
        )
        response = response.takeIf { it.isSuccess }?.let {
            @Suppress("UNCHECKED_CAST")
            response.copy(
                data = (it.data as Flow<RTCPMeetingsMember?>).map { screenShare -> screenShare }
            )
        } ?: response
        return response
    }

    override fun getShowInviteMessageInActiveMeetingState(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching {
        inMemoryDataSource.showInviteMessageInActiveMeeting
    }.toRTCPMeetingsClientResult()

    override fun getShowLimitExpiryBannerNotifierState(): RTCPMeetingsClientResult<Flow<ExpiryDurationRemainsData?>> = runCatching {
        inMemoryDataSource.meetingDurationLimitNotifier
    }.toRTCPMeetingsClientResult()

    override fun getShowSecondaryAdminAssignedRemovedNotifierState(): RTCPMeetingsClientResult<Flow<SecondaryAdminAssignedRemovedNotifierData?>> = runCatching {
            inMemoryDataSource.showSecondaryAdminAssignedRemovedNotifier
    }.toRTCPMeetingsClientResult()

    override fun getSpotLightEnabledState(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching {
        inMemoryDataSource.isSpotLightModeEnabled
    }.toRTCPMeetingsClientResult()

    override fun getSpotlightMemberCount(): RTCPMeetingsClientResult<Flow<Int>> =
        localDataSource.getSpotlightMembersCount(conferenceId = inMemoryDataSource.conferenceId!!)

    override fun getStageMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> = runCatching {
        // Falls back to 7 visible speakers when no maximum is configured
        val activeSpeakerCount =
            inMemoryDataSource.maxActiveSpeakerCount ?: 7
        // The store returns at most activeSpeakerCount stage members, and a failed query becomes a
        // flow of an empty list, as does a failed spotlight query.
        val stageMembers =
            localDataSource.getStageMembers(inMemoryDataSource.conferenceId!!, activeSpeakerCount).data
                ?: flowOf(emptyList())
        val spotLightMembers =
            localDataSource.getSpotLightMembersList(conferenceId = inMemoryDataSource.conferenceId!!).data
                ?: flowOf(emptyList())
        val spotLightEnabled = inMemoryDataSource.isSpotLightModeEnabled
        val areSpeakersRestricted = inMemoryDataSource.isSpeakersRestrictedInSpotLight
        // Any change to spotlight mode, the speaker restriction, either member list or the trigger
        // rebuilds the stage list.
        combine(
            spotLightEnabled,
            areSpeakersRestricted,
            stageMembers,
            spotLightMembers,
            inMemoryDataSource.triggerFlow
        ) { spotLightModeEnabled, speakersRestricted, stageUsers, spotLightUsers, trigger ->
            StageMembersTransform(this)(spotLightModeEnabled, speakersRestricted, stageUsers, spotLightUsers, trigger)
        }
    }.toRTCPMeetingsClientResult()

    override fun getVideoStatus(): RTCPMeetingsClientResult<Flow<Boolean?>> =
        localDataSource.getVideoStatusById(
            conferenceId = inMemoryDataSource.conferenceId!!,
            userId = inMemoryDataSource.configurations?.userId!!
        )

    override fun getWaitingRoomRequestStatus(): RTCPMeetingsClientResult<Flow<WaitingRoomStatus>> = runCatching {
        inMemoryDataSource.waitingRoomRequestStatus
    }.toRTCPMeetingsClientResult()

    /**
     * Each collector builds its own flow on IO from the current member data.
     */
    override fun isAllMeetingParticipantsAudioDisabled(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching {
        flow {
            AudioDisabledStatusFlowBuilder(this@RTCPMeetingsRepository)(this)
        }.flowOn(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    override fun isAllMeetingParticipantsAudioEnabled(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching {
        flow {
            AudioEnabledStatusFlowBuilder(this@RTCPMeetingsRepository)(this)
        }.flowOn(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    override fun isAssignPrimaryAdminMembersAvailable(): RTCPMeetingsClientResult<Flow<Boolean>> =
        localDataSource.isAssignPrimaryAdminMembersAvailable(conferenceId = inMemoryDataSource.conferenceId!!)

    override fun isMeetingConnectionEstablished(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching {
        inMemoryDataSource.isMeetingConnectionEstablished
    }.toRTCPMeetingsClientResult()

    override fun isMemberRequestedToSpeak(userId: String): RTCPMeetingsClientResult<Flow<Boolean>> =
        localDataSource.isMemberRequestedToSpeak(
            conferenceId = inMemoryDataSource.conferenceId!!,
            userId = userId
        )

    override fun isScreenSharingInProgress(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching {
        inMemoryDataSource.isScreenSharingInProgress
    }.toRTCPMeetingsClientResult()

    /**
     * The join runs on IO through a function object that receives the repository and the display
     * name.
     */
    override suspend fun joinMeeting(userDisplayName: String?): RTCPMeetingsClientResult<Unit> =
        withContext(Dispatchers.IO) {
            RTCPMeetingsRepositoryJoinMeetingLambda(this@RTCPMeetingsRepository, userDisplayName)()
        }

    /**
     * Moves the grid to the given page with the given page size on IO. An exception becomes a
     * failure result.
     */
    override suspend fun navigateThroughGridPage(
        gridPageNumber: Int,
        gridSize: Int
    ) =
        runCatching {
            withContext(Dispatchers.IO) {
                navigateGridBlock(gridPageNumber, gridSize)
            }
        }.toRTCPMeetingsClientResult()

    override fun otherSpeakersVisibilityRestrictedInSpotlight(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching {
        inMemoryDataSource.isSpeakersRestrictedInSpotLight
    }.toRTCPMeetingsClientResult()

    /**
     * takeIf turns a false permission into null, so both false and null configurations reach the
     * not-allowed failure. The same pattern gates the other two reject calls.
     */
    override suspend fun rejectAllJoinRequest(): RTCPMeetingsClientResult<Unit> =
        inMemoryDataSource.configurations?.isApproveRejectJoinRequestActionAllowed()?.takeIf { it }
            ?.let {
                inMemoryDataSource.conferenceId?.let { conferenceId ->
                    withContext(Dispatchers.IO) { rejectAllJoinRequestAction(conferenceId) }
                } ?: RTCPMeetingsClientResult.failure(
                    RTCPMeetingsClientException("Conference Id is Null")
                )
            } ?: RTCPMeetingsClientResult.failure(
            RTCPMeetingsClientException("You are not allowed to reject.")
        )

    override suspend fun rejectJoinRequest(userId: String): RTCPMeetingsClientResult<Unit> =
        inMemoryDataSource.configurations?.isApproveRejectJoinRequestActionAllowed()?.takeIf { it }
            ?.let {
                inMemoryDataSource.conferenceId?.let { conferenceId ->
                    withContext(Dispatchers.IO) { rejectJoinRequestAction(conferenceId, userId) }
                        .toRTCPMeetingsClientResultInternal()
                } ?: RTCPMeetingsClientResult.failure(
                    RTCPMeetingsClientException("Conference Id is Null")
                )
            } ?: RTCPMeetingsClientResult.failure(
            RTCPMeetingsClientException("You are not allowed to reject.")
        )

    override suspend fun rejectSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit> =
        inMemoryDataSource.configurations?.isApproveRejectSpeakerActionAllowed()?.takeIf { it }
            ?.let {
                inMemoryDataSource.conferenceId?.let { conferenceId ->
                    withContext(Dispatchers.IO) {
                        rejectSpeakRequestAction(conferenceId, userId)
                    }.toRTCPMeetingsClientResultInternal()
                } ?: RTCPMeetingsClientResult.failure(
                    RTCPMeetingsClientException("Conference Id is Null")
                )
            } ?: RTCPMeetingsClientResult.failure(
            RTCPMeetingsClientException("You are not allowed to reject.")
        )

    // ==================== Actions ====================

    override suspend fun removeFromSpotlight(userId: String): RTCPMeetingsClientResult<Unit> {
        // A failure is logged under REMOVE_FROM_SPOTLIGHT and returned as it is.
        val result = withContext(Dispatchers.IO) {
            removeFromSpotlightAction(userId)
        }.toRTCPMeetingsClientResultInternal()
        if (!result.isSuccess) {
            val error = result.error as RTCPMeetingsClientResult.Error
            addFailedRTCPLog(RTCPLog.SubCategory.REMOVE_FROM_SPOTLIGHT, error)
            Log.e(message = error.toString(), tr = error.cause)
        }
        return result
    }

    /**
     * No permission gate runs here. The request object receives the repository and the user id.
     */
    override suspend fun removeSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            RemoveSecondaryAdminRequest(this@RTCPMeetingsRepository, userId).execute()
        }.toRTCPMeetingsClientResultInternal()
    }

    /**
     * A forced re-init rebuilds the audio session on the main dispatcher first. The track is then
     * replaced with the current mic status, so a muted mic stays muted.
     */
    override suspend fun replaceAudioTrack(forceInitAudioManager: Boolean): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            if (forceInitAudioManager) {
                withContext(Dispatchers.Main) {
                    ReplaceAudioTrackSession(this@RTCPMeetingsRepository).execute()
                }
            }
            mediaConnectionDataSource.replaceAudioTrack(mediaConnectionDataSource.micStatus)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Refused under a conference video restriction. triggerFlow is set to false before the swap.
     * The camera's current on or off state is passed on, and the disconnect and completion
     * callbacks are function objects that wrap the repository. An exception becomes a failure
     * result.
     */
    override suspend fun replaceVideoTrack(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            if (inMemoryDataSource.configurations?.getConferenceVideoRestricted() == true) {
                throw RTCPMeetingsClientException("Cannot replace video track as video has been restricted at conference level.")
            }

            inMemoryDataSource.updateTriggerFlow(false)
            val status = mediaConnectionDataSource.cameraStatus
            mediaConnectionDataSource.replaceVideoTrack(
                    videoCaptureSpec=videoCaptureSpec,
                    enable =  status,
                    onDisconnected = ReplaceVideoTrackLaunch(this@RTCPMeetingsRepository),
                    onComplete = ReplaceVideoTrackTrigger(this@RTCPMeetingsRepository)
            )

        }.getOrElse { Result.failure<Unit>(it).toRTCPMeetingsClientResult() }
    }

    /**
     * The messaging connection is established first, and the join request is mapped over that
     * connection result.
     */
    override suspend fun requestToJoinMeeting(userDisplayName: String?): RTCPMeetingsClientResult<Unit> {
        return onWMSConnected().map {
            RTCPMeetingsRepositoryMeetingJoinRequestApiLambda(this@RTCPMeetingsRepository, userDisplayName)()
        }.toRTCPMeetingsClientResultInternal()
    }

    override suspend fun requestToSpeak(): RTCPMeetingsClientResult<Unit> {
        // Only silent members may ask to speak. A missing conferenceId gives the null id failure.
        return if (inMemoryDataSource.configurations?.isSilentMember() == true) {
            inMemoryDataSource.conferenceId?.let {
                return withContext(Dispatchers.IO) {
                    RequestToSpeakAction(this@RTCPMeetingsRepository, it).execute()
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else{
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not a silent member."))
        }
    }

    override fun resizeScreenShareContent(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> {
        return mediaConnectionDataSource.reapplyScreenShareCaptureSpec(videoCaptureSpec)
    }

    override suspend fun restrictOrUnRestrictEnableAudio(restrictEnableAudio: Boolean): RTCPMeetingsClientResult<Unit> {
        // Gated on the same mute/unmute-all permission as the disable-audio calls.
        return if (inMemoryDataSource.configurations?.isMuteUnMuteAllActionAllowed() == true) {
            return withContext(Dispatchers.IO) {
                restrictOrUnRestrictEnableAudioBlock(restrictEnableAudio)
            }
        } else{
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to restrict/un-restrict enable audio."))
        }
    }

    override suspend fun ringAll(): RTCPMeetingsClientResult<Unit> {
        // The ring-all and ring-user calls check their own permission first and then the
        // conferenceId, and the request runs on IO.
        return if (inMemoryDataSource.configurations?.isRingAllActionAllowed() == true) {
            inMemoryDataSource.conferenceId?.let {
                return withContext(Dispatchers.IO) {
                    ringAllRequest(it)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else{
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to ring all."))
        }
    }

    override suspend fun ringUser(userId: String): RTCPMeetingsClientResult<Unit> {
        return if (inMemoryDataSource.configurations?.isRingActionAllowed() == true) {
            inMemoryDataSource.conferenceId?.let {
                return withContext(Dispatchers.IO) {
                    ringUserRequest(it, userId)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else{
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to ring."))
        }
    }

    override suspend fun startMeeting(
        meetingTitle: String,
        userDisplayName: String?
    ): RTCPMeetingsClientResult<Unit> {
        // Null configurations or a false start permission refuse the start before anything is
        // sent.
        return if (inMemoryDataSource.configurations?.isStartActionAllowed() == true) {
            withContext(Dispatchers.IO) {
                RTCPMeetingsRepositoryStartMeeting2(this@RTCPMeetingsRepository, meetingTitle, userDisplayName)(this)
            }
        } else {
            RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("You are not allowed to start.")
            )
        }
    }

    /**
     * The checks run in a fixed order, and each refusal is logged: a share already in progress,
     * blocked, restricted, not allowed, and another user's share without permission to end it.
     * Then any other user's share is ended, the track is created, the meeting must be connected,
     * and the upstream starts. On success, the result of updating the share status is returned.
     */
    override suspend fun startScreenShare(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> {
        val subCategory = RTCPLog.SubCategory.START_SCREEN_SHARE
        addRTCPLog(subCategory, RTCPLog.Message.INITIATED)

        if (inMemoryDataSource.isScreenSharingInProgress.value == true) {
            addFailedRTCPLog(
                subCategory, RTCPMeetingsClientResult.Error(
                    message = "Screen sharing already in progress. You need to stop screen share."
                )
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("Screen sharing already in progress. You need to stop screen share.")
            )
        }

        if (inMemoryDataSource.configurations?.getConferenceScreenShareBlocked() == true) {
            addFailedRTCPLog(
                subCategory, RTCPMeetingsClientResult.Error(
                    message = "Screen sharing has been blocked for this meeting."
                )
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("Screen sharing has been blocked for this meeting.")
            )
        }

        if (inMemoryDataSource.configurations?.getConferenceScreenShareRestricted() == true) {
            addFailedRTCPLog(
                subCategory, RTCPMeetingsClientResult.Error(
                    message = "You are restricted to share your screen. Need to request permission to screen share."
                )
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("You are restricted to share your screen. Need to request permission to screen share.")
            )
        }

        if (inMemoryDataSource.configurations?.isScreenShareActionAllowed() != true) {
            addFailedRTCPLog(
                subCategory,
                RTCPMeetingsClientResult.Error(message = "You are not allowed to share your screen.")
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("You are not allowed to share your screen.")
            )
        }

        val screenShareUserId: String? = inMemoryDataSource.screenShareUserId.value

        if (screenShareUserId != null && inMemoryDataSource.configurations?.isEndScreenShareActionAllowed() != true) {
            addFailedRTCPLog(
                subCategory,
                RTCPMeetingsClientResult.Error(message = "Screen sharing in progress. You are not allowed to stop other's screen share.")
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("Screen sharing in progress. You are not allowed to stop other's screen share.")
            )
        }

        // Starts as a success with status 200, so the combined check below passes when no other
        // user was sharing.
        var endScreenShareRemoteResult: RTCPMeetingsResponse<Unit> =
            RTCPMeetingsResponse.success(null, 200)

        // Another user's screen share is ended first before sharing our own
        if (screenShareUserId != null) {
            val conferenceId: String = inMemoryDataSource.conferenceId!!
            endScreenShareRemoteResult = remoteDataSource.endScreenShare(
                conferenceId,
                screenShareUserId
            )
        }

        val createScreenShareTrackResult: RTCPMeetingsClientResult<Unit> =
            mediaConnectionDataSource.createScreenShareTrack(videoCaptureSpec)

        // The track is created even if ending the other share failed. In that case the end failure
        // is the one reported. A track failure is reported only when the end succeeded.
        if (!createScreenShareTrackResult.isSuccess || !endScreenShareRemoteResult.isSuccess) {
            if (endScreenShareRemoteResult.isSuccess) {
                addFailedRTCPLog(subCategory, createScreenShareTrackResult.error)
                return RTCPMeetingsClientResult.failure(createScreenShareTrackResult.error!!)
            } else {
                addFailedRTCPLog(
                    subCategory, endScreenShareRemoteResult.toRTCPMeetingsClientResultInternal().error
                )
                return RTCPMeetingsClientResult.failure(endScreenShareRemoteResult.toRTCPMeetingsClientResultInternal().error!!)
            }
        }

        // This check runs after the remote end and the track creation, so both have already
        // happened when it refuses.
        val meetingAlreadyStarted: Boolean = inMemoryDataSource.meetingsState == RTCPMeetingsState.CONNECTED
        if (!meetingAlreadyStarted) {
            addFailedRTCPLog(
                subCategory, RTCPMeetingsClientResult.Error(
                    message = "Meeting not started yet. You need to start or join meeting before starting screen share."
                )
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("Meeting not started yet. You need to start or join meeting before starting screen share.")
            )
        }

        val result: RTCPMeetingsClientResult<Unit> = startScreenShareUpStreamConnection(subCategory)

        return if (result.isSuccess) {
            mediaConnectionDataSource.updateScreenShareStatus(true)
        } else {
            addFailedRTCPLog(subCategory, result.error)
            RTCPMeetingsClientResult.failure(result.error!!)
        }
    }

    /**
     * The block receives the IO coroutine scope, and its result is returned as it is.
     */
    override suspend fun stopScreenShare(): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            stopScreenShareBlock(this)
        }
    }

    /**
     * The given users' videos are subscribed for the grid page on IO. An exception becomes a
     * failure result.
     */
    override suspend fun subscribeVideos(userIds: List<String>): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            withContext(Dispatchers.IO) {
                subscribeVideosToGridPage(userIds)
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * While in a meeting, enabling audio under a restriction only shows the notifier. Its scope is
     * ALL when the restrict-all flag is set and YOU otherwise, and the acting user id comes from
     * the matching value. Otherwise the update runs only when audio is explicitly unrestricted, or
     * when a live mic is being turned off. With a null restriction value, enabling changes
     * nothing.
     */
    override suspend fun updateAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            if (inMemoryDataSource.meetingsState != RTCPMeetingsState.NONE && enable && inMemoryDataSource.enableAudioRestricted.value?.first == true) {
                inMemoryDataSource.updateShowEnableAudioRestrictedNotifierState(
                    EnableAudioRestrictedNotifierData(
                        scope = if (inMemoryDataSource.enableAudioRestrictedAll.value?.first == true) EnableAudioRestrictedNotifierData.RestrictionScope.ALL
                        else EnableAudioRestrictedNotifierData.RestrictionScope.YOU,
                        actionUserId = if (inMemoryDataSource.enableAudioRestrictedAll.value?.first == true) inMemoryDataSource.enableAudioRestrictedAll.value!!.second else inMemoryDataSource.enableAudioRestricted.value!!.second,
                        actionUserName = inMemoryDataSource.enableAudioRestricted.value!!.third,
                        primaryAdminId = inMemoryDataSource.primaryAdminId.value!!,
                    )
                )
                return@runCatching
            } else if (inMemoryDataSource.enableAudioRestricted.value?.first == false || (mediaConnectionDataSource.micStatus && !enable)) {
                withContext(Dispatchers.IO) {
                    updateAudioStatusBody(enable)
                }
            }
        }.toRTCPMeetingsClientResult()
    }

    /**
     * Disabling output also sets the audio source to NONE, and that call's result is returned.
     * Enabling only restores speaker status and leaves the audio source as it is.
     */
    override fun updateOutputAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return if (!enable) {
            mediaConnectionDataSource.updateOutputSpeakerStatus(enable)
            RTCPAudioManager.instance().updateAudioSource(AudioSource.NONE())
        } else {
            runCatching {
                mediaConnectionDataSource.updateOutputSpeakerStatus(enable)
            }.toRTCPMeetingsClientResult()
        }
    }

    /**
     * The notifier setters below store the given data in the in-memory store, where null hides the
     * notifier. An exception becomes a failure result.
     */
    override fun updateShowAssignedAsPrimaryAdminNotifierState(data: PrimaryAdminAssignedNotifierData?): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            inMemoryDataSource.updateShowAssignedAsPrimaryAdminNotifierState(data)
        }.toRTCPMeetingsClientResult()
    }

    override fun updateShowAudioEnabledDisabledNotifierState(data: AudioEnabledDisabledNotifierData?): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            inMemoryDataSource.updateShowAudioEnabledDisabledNotifierState(data)
        }.toRTCPMeetingsClientResult()
    }

    override fun updateShowEnableAudioRestrictedNotifierState(data: EnableAudioRestrictedNotifierData?): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            inMemoryDataSource.updateShowEnableAudioRestrictedNotifierState(data)
        }.toRTCPMeetingsClientResult()
    }

    override fun updateShowEnableVideoRestrictedNotifierState(show: Boolean): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            inMemoryDataSource.updateShowEnableVideoRestrictedNotifierState(show)
        }.toRTCPMeetingsClientResult()
    }

    override fun updateShowSecondaryAdminAssignedRemovedNotifierState(data: SecondaryAdminAssignedRemovedNotifierData?): RTCPMeetingsClientResult<Unit> = runCatching {
        this.inMemoryDataSource.updateShowSecondaryAdminAssignedRemovedNotifierState(data)
    }.toRTCPMeetingsClientResult()

    override suspend fun updateVideoStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> = runCatching {
        // Turning video on during a meeting where video is restricted only shows the notifier
        if ((this.inMemoryDataSource.meetingsState != RTCPMeetingsState.NONE) && enable && (this.inMemoryDataSource.configurations?.getConferenceEnableVideoRestricted() == true)) {
            this.inMemoryDataSource.updateShowEnableVideoRestrictedNotifierState(true)
        } else {
            withContext(Dispatchers.IO) {
                // Every other case, including turning video off and enabling it outside a meeting,
                // runs the full update on IO.
                updateVideoStatusBody(enable)
            }
        }
    }.toRTCPMeetingsClientResult()
}
