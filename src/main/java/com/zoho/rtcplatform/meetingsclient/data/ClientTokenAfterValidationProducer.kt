/*
 * Validates a meeting join with the remote data source and, on success, fills the repository's
 * shared state from the token response: configurations, audio-only flag, user roles, optional call
 * stats, the media connection, the client access token, WMS domain and transport, default layout
 * and session logging. It then waits for the WMS connection; on success it loads participant
 * details and sends the conference id through the producer channel. A failed validation or WMS
 * connection throws RTCPMeetingsClientException. Order matters because later steps read values
 * stored by earlier ones, and the producer stays open in awaitClose until the channel closes.
 */
package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.auth.ClientAccessTokenImpl
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.enableRTCPLogger
import com.zoho.rtcplatform.meetingsclient.data.remote.entities.ClientTokenResponse
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.PeerConnectionStats
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<String>.clientTokenAfterValidationProducer(
    repository: RTCPMeetingsRepository,
    userId: String,
    callKey: String,
    clientOTP: String,
    accessKey: String,
    isCustomDomain: Boolean,
    ipVersion: String?,
    usePolling: Boolean,
    rtcpWMSConfiguration: RTCPWMSConfiguration?,
    isStartMeeting: Boolean
) {
    addRTCPLog(
        RTCPLog.SubCategory.VALIDATE,
        RTCPLog.Message.INITIATED
    )
    val response = repository.remoteDataSource.getClientTokenAfterValidation(
        userId = userId,
        callKey = callKey,
        clientOTP = clientOTP,
        accessKey = accessKey
    )
    val clientTokenResponseResult = response.toRTCPMeetingsClientResultInternal()
    if (clientTokenResponseResult.isSuccess) {
        // The cast relies on a successful result carrying a ClientTokenResponse as its data.
        val clientTokenResponse = clientTokenResponseResult.data as ClientTokenResponse
        addRTCPLog(
            RTCPLog.SubCategory.VALIDATE,
            RTCPLog.Message.COMPLETED
        )
        // The user id access throws NullPointerException when the response has no user or no user
        // id. Past that point the user is smart-cast to non-null, so the later user fields are
        // read without null checks.
        repository.inMemoryDataSource.configurations = RTCPMeetingsConfigurations(
            userId = clientTokenResponse.user?.userId!!,
            username = clientTokenResponse.user.displayName,
            cACL = clientTokenResponse.conferenceACL,
            uACLName = clientTokenResponse.user.aclName,
            uACLValue = clientTokenResponse.user.aclValue,
            userSkipWaitingRoom = clientTokenResponse.user.skipWaitingRoom,
            recordingEnabled = clientTokenResponse.recordingEnabled
        )
        // These setters act on the configurations object assigned just above; the safe calls only
        // satisfy the nullable property type.
        repository.inMemoryDataSource.configurations?.setServerDiffTime(clientTokenResponse.time)
        repository.inMemoryDataSource.configurations?.setGlobalSettings(clientTokenResponse.globalSettings)
        repository.inMemoryDataSource.configurations?.setUIPreferences(clientTokenResponse.uiPreference)
        repository.mediaConnectionDataSource.isAudioOnlyMeeting = ConferenceVideoRestrictedCheck(repository)
        MemberRole.setUserRoles(clientTokenResponse.userRoles)
        // Stats exist only when the response has clientStats. In that case confId, statsInterval
        // and statsMaxSize must all be present, or a NullPointerException is thrown.
        val stats = clientTokenResponse.clientStats?.let {
            PeerConnectionStats(
                callId = clientTokenResponse.confId!!,
                userId = clientTokenResponse.user.userId,
                interval = it.statsInterval!!,
                threshold = it.statsMaxSize!!,
                getCurrentLayout = LayoutProvider(repository),
                getAudioStreamIdSSRCMap = AudioStreamIdSsrcMapProvider(repository),
                getVideoStreamIdSSRCMap = StreamIdSsrcMapProvider(repository),
                getStageStreamIdUserIdMap = StageStreamIdUserIdMapProvider(repository),
                getGridStreamIdUserIdMap = GridStreamIdUserIdMapProvider(repository),
                getTimeMillis = ServerTimeProvider(repository)
            )
        }
        // Stored before createConnection, which is handed repository.peerConnectionStats; it
        // receives null when the response had no clientStats.
        repository.peerConnectionStats = stats
        repository.mediaConnectionDataSource.createConnection(
            repository.peerConnectionStats,
            WmsConnectionCheck(repository)::invoke
        )
        // The call key is kept with the token for its refresh. A missing client access token throws
        // before any WMS setup.
        ClientAccessTokenImpl.set(
            userId = clientTokenResponse.user.userId,
            accessToken = clientTokenResponse.clientAccessToken!!,
            callKey = callKey,
            refreshTokenAPI = UpdateClientTokenLambda(repository)::invoke
        )
        repository.inMemoryDataSource.conferenceId = clientTokenResponse.confId
        repository.initWMSDomainAndSubdomain(
            clientTokenResponse.wmsSubDomain,
            clientTokenResponse.wmsDomain,
            isCustomDomain
        )
        repository.inMemoryDataSource.maxActiveSpeakerCount = clientTokenResponse.maxActiveSpeakerCount
        repository.inMemoryDataSource.ipVersion = ipVersion
        repository.inMemoryDataSource.usePolling = usePolling

        // A supplied WMS configuration is used as is; otherwise connect by polling or WebSocket.
        when {
            // Branch order gives a supplied configuration priority over usePolling, so polling is
            // not set up when a configuration is passed.
            rtcpWMSConfiguration != null -> repository.wmsConfiguration = rtcpWMSConfiguration
            usePolling -> repository.initWMSPollingClient(isCustomDomain)
            else -> repository.initWebSocket(isCustomDomain)
        }

        val cfg = repository.inMemoryDataSource.configurations
        // The layout is GRID only when global settings exist and have isDefaultGridViewEnabled
        // set. Missing configurations, missing global settings or a false flag all give STAGE.
        val defaultLayout = when {
            cfg == null || cfg.globalSettings == null -> MeetingLayout.STAGE
            cfg.globalSettings!!.isDefaultGridViewEnabled -> MeetingLayout.GRID
            else -> MeetingLayout.STAGE
        }

        repository.inMemoryDataSource.updateMeetingLayout(
            defaultLayout
        )
        repository.mediaConnectionDataSource.getMeetingLayout = MeetingLayoutProvider(repository)::invoke
        // The safe call attaches the stats dispatcher only when stats were created above.
        repository.peerConnectionStats?.statsDispatcher =
            WmsStatsDispatcher(repository, clientTokenResponse)::invoke
        // Without a session id, no RTCP session id is set and the RTCP logger is not enabled.
        clientTokenResponse.sessionId?.let {
            repository.remoteDataSource.setRTCPSessionId(it)
            enableRTCPLogger(
                it,
                ServerTimeProvider(repository),
                ClientLogsSender(repository)::invoke
            )
        }
        val onWMSConnectedResult = repository.onWMSConnected()
        if (onWMSConnectedResult.isSuccess) {
            repository.getParticipantDetails()
            if (isStartMeeting) {
                // IP details are sent only when starting a meeting and an ipVersion was given.
                // Here conferenceId!! throws before the explicit missing-id check below is
                // reached.
                repository.inMemoryDataSource.ipVersion?.let {
                    repository.remoteDataSource.ipDetails(
                        repository.inMemoryDataSource.conferenceId!!, it
                    )
                }
            }
            val conferenceId = repository.inMemoryDataSource.conferenceId
                ?: throw RTCPMeetingsClientException("Conference id is missing!")
            // trySend does not suspend, and its result is ignored, so a failed send is not
            // reported.
            trySend(element = conferenceId)
        }
        // Checked after the success branch, so a failed WMS connection throws and never reaches
        // awaitClose.
        if (!onWMSConnectedResult.isSuccess) {
            throw RTCPMeetingsClientException((onWMSConnectedResult.error as RTCPMeetingsClientResult.Error).toString())
        }

    } else {
        val error = clientTokenResponseResult.error
        // The cast assumes a failed result always carries an RTCPMeetingsClientResult.Error.
        error as RTCPMeetingsClientResult.Error
        addFailedRTCPLog(
            RTCPLog.SubCategory.VALIDATE,
            error
        )
        throw RTCPMeetingsClientException(error.toString())
    }
    // Reached only on full success. It suspends until the channel is closed, which keeps the
    // producer running after it sends the conference id.
    awaitClose()
}
