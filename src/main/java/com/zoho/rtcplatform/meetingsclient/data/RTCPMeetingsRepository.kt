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
import com.zoho.rtcplatform.meetingsclient.data.wms.mappers.toDomainEntity
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.getRTCPJson
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType
import com.zoho.rtcplatform.meetingsclient.networkhandler.RTCPMeetingsNetworkHandler
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.PeerConnectionStats
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaConnectionDataSource
import com.zoho.wms.pex.PexSocket

import io.ktor.util.date.getTimeMillis

import kotlin.text.Regex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString

import org.json.JSONObject

class RTCPMeetingsRepository @Throws(RTCPMeetingsClientException::class) constructor(
    private val baseUrl: String,
    private val userAgent: String,
    private val packageName: String
) : BaseRTCPMeetingsRepository {
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val inMemoryDataSource: RTCPMeetingsInMemoryDataSource =
        RTCPMeetingsInMemoryDataSource()
    /**
     * The local store gets the clock as a function, so it reads server time lazily once
     * configurations arrive.
     */
    private val localDataSource: MeetingsLocalDataSource = MeetingsLocalDataSource(
        databaseDriverFactory = DatabaseDriverFactory(),
        ::getServerTimeInMillis
    )
    private val remoteDataSource: MeetingsAPIDataSource = MeetingsAPIDataSource(
        meetingsAPIHandler = MeetingsAPIHandler(
            baseUrl = baseUrl,
            userAgent = userAgent,
            appPackageName = packageName,
            sdkVersionForStats = { inMemoryDataSource.sdkVersionForStats },
            isfeatureGateEnabled = { featureGate ->
                (inMemoryDataSource.featureGateEntities ?: emptyList()).any {
                    // A gate is enabled only if a matching entry has value true. Gates that are
                    // missing or not yet loaded count as disabled.
                    it.key == featureGate && it.value
                }
            }
        )
    )
    private val mediaConnectionDataSource: RTCPMeetingsMediaConnectionDataSource =
        RTCPMeetingsMediaConnectionDataSource(
            coroutineScope = coroutineScope,
            sendOffer = { data, dtlsSrtpRole ->
                @Suppress("DeferredResultUnused")
                coroutineScope.async {
                    handleSendData(
                        RTCPConnectionInfo(
                            connectionType = RTCPConnectionConstants.SRTP,
                            dtlsSRTPRole = dtlsSrtpRole,
                            newOffer = JSONObject().apply {
                                put(RTCPConnectionConstants.SDP, data)
                                put(RTCPConnectionConstants.TYPE, RTCPConnectionConstants.OFFER)
                            }
                        )
                    )
                }

            }
        )
    private val networkHandler = RTCPMeetingsNetworkHandler()
    private var wmsPollingClient: WMSPollingClient? = null
    private var webSocket: PexSocket? = null
    private var wmsConfiguration: RTCPWMSConfiguration? = null
    private var peerConnectionStats: PeerConnectionStats? = null

    init {
        coroutineScope.launch(Dispatchers.IO) {
            localDataSource.deleteUnrequiredConferenceData()
        }
        // Connection handling begins only after the initial required connections have completed.
        mediaConnectionDataSource.setInitialRequiredConnectionsCompletedListener {
            handleConnectionEvents(RTCPConnectionState.NEW)
        }
    }

    /**
     * Cancels every pending ring timer and empties the map, so no stale timer can fire later.
     */
    private fun disposeAllStopRingTimer() {
        inMemoryDataSource.ringingTimerJobs.forEach { it.value.cancel() }
        inMemoryDataSource.ringingTimerJobs.clear()
    }

    /**
     * The entry is removed as well as cancelled, so a later lookup for the same ID finds nothing.
     */
    private fun disposeStopRingTimer(requestedID: String) {
        if (inMemoryDataSource.ringingTimerJobs.keys.contains(requestedID)) {
            val job = inMemoryDataSource.ringingTimerJobs[requestedID]
            job?.cancel()
            inMemoryDataSource.ringingTimerJobs.remove(requestedID)
        }
    }

    private fun generateGridPageDetails() {
        // The previous job is cancelled so that only the latest grid state is written. Overlapping
        // launches would otherwise race on the same conference rows.
        inMemoryDataSource.generateGridPageDetailsJob?.cancel()
        inMemoryDataSource.generateGridPageDetailsJob = coroutineScope.launch(Dispatchers.IO) {
            RTCPInternalLogger.logDebug(
                BuildConfig.RTCP_DEBUG_MODE, logKey, "generateGridPageDetails"
            )
            // This requires conferenceId and both grid counts to be set, or the coroutine throws
            // NPE. The exception is contained by the SupervisorJob.
            localDataSource.generateGridPageDetails(inMemoryDataSource.conferenceId!!,
                inMemoryDataSource.gridRowCount.value!!,
                inMemoryDataSource.gridColumnCount.value!!,
                inMemoryDataSource.gridSpotlightedUser?.userId,
                5
            )
        }
    }

    /**
     * When exclude is false, the result holds spotlight members (only in spotlight mode, when
     * spotlight audio restriction is off) plus admins (when secondary admin audio restriction is
     * off). When exclude is true, only admins are considered.
     */
    private fun getExcludedIds(exclude: Boolean): List<String> {
        val list = mutableListOf<String>()
        if (!exclude) {
            if (!(inMemoryDataSource.getConfigurations()?.globalSettings?.isSpotlightAudioRestrictionEnabled == true)) {
                if ((inMemoryDataSource.isSpotLightModeEnabled().value == true)) {
                    list.addAll(
                        localDataSource.getSpotLightMembersUserIds(inMemoryDataSource.conferenceId!!)
                            .data ?: listOf()
                    )
                }
            }

            if (!(inMemoryDataSource.getConfigurations()?.globalSettings?.isSecondaryAdminAudioRestrictionEnabled == true)) {
                // Admins already added as spotlight members are removed first, so no user ID
                // appears twice in the result.
                list.addAll(
                    localDataSource.getAdminsUserIds(inMemoryDataSource.conferenceId!!).data?.minus(
                        list.toSet()
                    ) ?: listOf()
                )
            }
        } else {
            if (!(inMemoryDataSource.getConfigurations()?.globalSettings?.isSecondaryAdminAudioRestrictionEnabled == true)) {
                list.addAll(localDataSource.getAdminsUserIds(inMemoryDataSource.conferenceId!!).data.orEmpty())
            }
        }
        return list
    }

    private suspend fun getParticipantDetails(): RTCPMeetingsClientResult<Unit> {
        val result = remoteDataSource.getParticipantsDetails(inMemoryDataSource.conferenceId!!)
        val data = result.data
        if (!result.isSuccess || data == null) {
            return result.copy(data = Unit).toRTCPMeetingsClientResultInternal()
        }
        val participants = data.participantList?.map { element ->
            val json = getRTCPJson()
            // A participant may arrive either as a JSON object or as a JSON-encoded string
            val participantJson = try {
                // Decoding as a String works only when the element is a JSON string literal, and
                // yields its inner JSON text. For a JSON object the decode throws, and the raw
                // text is parsed as it is.
                getRTCPJson().decodeFromString(String.serializer(), element.toString())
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
                    // Only participants in state 0 who do not skip the waiting room are stored as
                    // yet-to-join, and only while the waiting room is enabled. Otherwise an empty
                    // list is written.
                    inMemoryDataSource.getConfigurations()?.conferenceWaitingRoomEnabled == true &&
                        it.state == 0 && !it.skipWaitingRoom
                }.map { it.userId }.filterNotNull()
            )
        }
        // This still runs when participantList is null, so the members info is updated with an
        // empty list.
        localDataSource.updateMembersInfo(
            conferenceId = inMemoryDataSource.conferenceId!!,
            participants = participants?.toDomainEntity() ?: listOf()
        )
        return result.copy(data = Unit).toRTCPMeetingsClientResultInternal()
    }

    /**
     * Prefers the server clock from configurations and falls back to local device time before they
     * load.
     */
    private fun getServerTimeInMillis(): Long {
        return inMemoryDataSource.getConfigurations()?.serverTimeInMillis
            ?: getTimeMillis()
    }

    private fun getStatsAsJsonString(data: Map<String, Any>): String {
        return getRTCPJson().encodeToString(data.toMap())
    }

    private suspend fun handleRestrictEnableVideo(
        wasRestricted: Boolean,
        conferenceACL: Int?
    ) {
        // The ACL is applied before the restriction flags are read below, so those checks see the
        // updated values.
        conferenceACL?.let {
            inMemoryDataSource.getConfigurations()?.updateConferenceACL(conferenceACL)
        }
        with(inMemoryDataSource.getConfigurations()) {
            // When restriction is newly on, the notifier is shown and the camera is turned off if
            // it is on. When restriction is lifted, the notifier is hidden only if it is currently
            // showing.
            if (!wasRestricted && this?.conferenceEnableVideoRestricted == true) {
                inMemoryDataSource.updateShowEnableVideoRestrictedNotifierState(true)
                if (mediaConnectionDataSource.cameraStatus) {
                    updateVideoStatus(false)
                }
            } else if (wasRestricted && (this?.conferenceEnableVideoRestricted != true) && (inMemoryDataSource.showEnableVideoRestrictedNotifier.value == true)) {
                inMemoryDataSource.updateShowEnableVideoRestrictedNotifierState(false)
            }
        }
    }

    private fun handleRestrictVideo(
        wasRestricted: Boolean,
        conferenceACL: Int?
    ) {
        conferenceACL?.let {
            inMemoryDataSource.getConfigurations()?.updateConferenceACL(conferenceACL)
        }
        with(inMemoryDataSource.getConfigurations()) {
            // When video restriction is newly applied, video connections are dropped. When it is
            // lifted, audio switches from earpiece to speaker and the video offer is retried.
            if (!wasRestricted && this?.conferenceVideoRestricted == true) {
                mediaConnectionDataSource.disposeVideoConnections()
            } else if (wasRestricted && (this?.conferenceVideoRestricted != true)) {
                val audioManager = RTCPAudioManager.instance()
                val audioSource = audioManager.audioSource
                if (audioSource.isSuccess && audioSource.data is AudioSource.EARPIECE) {
                    audioManager.updateAudioSource(AudioSource.SPEAKER())
                }
                retryForWMSCallback(inMemoryDataSource.retryOfferVideo)
            }
        }
    }

    @Throws(RTCPMeetingsClientException::class)
    private fun initWMSDomainAndSubdomain(
        wmsSubDomain: String,
        wmsDomain: String,
        isCustomDomain: Boolean
    ) {
        // With a custom domain the values are derived from baseUrl and the passed values are
        // ignored. Otherwise they are used as given.
        if (isCustomDomain) {
            val urlRegex =
                Regex("^(?:https?://)?(?:([^./]+)\\.)?([^./]+(?:\\.[^./]+)+)(?:/.*)?$")
            val matchResult = urlRegex.find(baseUrl)
                ?: throw RTCPMeetingsClientException("Unable to extract subdomain & domain, Invalid URL! either replace the baseUrl or set isCustomDomain as false")
            // An empty group is turned into null so that the elvis throws, and a blank subdomain
            // or domain is never stored.
            inMemoryDataSource.wmsSubDomain = matchResult.groupValues.get(1).ifBlank { null }
                ?: throw RTCPMeetingsClientException("Unable to extract subdomain, Invalid URL! either replace the baseUrl or set isCustomDomain as false")
            inMemoryDataSource.wmsDomain = matchResult.groupValues.get(2).ifBlank { null }
                ?: throw RTCPMeetingsClientException("Unable to extract domain, Invalid URL! either replace the baseUrl or set isCustomDomain as false")
        } else {
            inMemoryDataSource.wmsSubDomain = wmsSubDomain
            inMemoryDataSource.wmsDomain = wmsDomain
        }
    }
}
