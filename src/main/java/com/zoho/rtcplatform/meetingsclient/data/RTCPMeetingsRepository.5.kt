package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcp_core.connection.WebRtc
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.data.local.MeetingsLocalDataSource
import com.zoho.rtcplatform.meetingsclient.data.local.RTCPMeetingsInMemoryDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.MeetingsAPIDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.disposeRTCPLogger
import com.zoho.rtcplatform.meetingsclient.data.remote.getActionId
import com.zoho.rtcplatform.meetingsclient.data.wms.WMSPollingClient
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsState
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.networkhandler.RTCPMeetingsNetworkHandler
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.PeerConnectionStats
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaConnectionDataSource
import com.zoho.wms.pex.PexSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RTCPMeetingsRepository(
    private val networkHandler: RTCPMeetingsNetworkHandler,
    private val remoteDataSource: MeetingsAPIDataSource,
    private val localDataSource : MeetingsLocalDataSource,
    private val inMemoryDataSource: RTCPMeetingsInMemoryDataSource,
    private val mediaConnectionDataSource: RTCPMeetingsMediaConnectionDataSource,
    private var webSocket : PexSocket?,
    private var wmsConfiguration: RTCPWMSConfiguration?,
    private var wmsPollingClient: WMSPollingClient?
) : BaseRTCPMeetingsRepository {

    private var peerConnectionStats: PeerConnectionStats? = null

    /**
     * Disposes all active resources related to WMS, meeting data storage, media connections
     * and network callbacks. When [disposeRTCPClient] is true, the logger and the client are
     * disposed as well.
     *
     * @return [RTCPMeetingsClientResult] with Unit on success or an error.
     */
    override suspend fun dispose(disposeRTCPClient: Boolean): RTCPMeetingsClientResult<Unit> = runCatching {
        // If the WMS configuration supplies a disconnect callback, it is used; otherwise the
        // socket is closed directly. A null configurations or userId throws here, and runCatching
        // turns that into a failure result that skips every later cleanup step.
        wmsConfiguration?.disconnectWMSSession?.invoke(inMemoryDataSource.configurations?.userId!!)
            ?: kotlin.run {
                webSocket?.disconnect(true)
            }
        // Local meeting data is cleared before the media and network teardown, so it is gone even
        // if a later step fails.
        localDataSource.clearMeetingMembers()
        localDataSource.clearAllWaitingRequests()
        localDataSource.clearAllSpeakRequests()
        localDataSource.clearSpotLightMembers()
        localDataSource.clearMeetingsMemberRingLogs()
        wmsPollingClient?.stopWMSPolling()
        peerConnectionStats?.dispose()
        mediaConnectionDataSource.dispose()
        WebRtc.dispose()
        // The WebRTC session teardown is switched to the main dispatcher; the other steps run on
        // the caller's context.
        withContext(Dispatchers.Main){
            disposeWebRtcSession()
        }
        // The network handler is disposed after the media teardown. The logger and client are
        // disposed last, so earlier steps can still log.
        networkHandler.dispose()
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
        // NONE means no meeting is active, so there is nothing to end and no cleanup runs.
        if (inMemoryDataSource.meetingsState == RTCPMeetingsState.NONE) {
            return RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Meeting not yet started!"))
        } else if (isRemoteEnd) {
            // For a remote end the state is reset locally and resources are released with no
            // server call, since the server already ended the meeting.
            inMemoryDataSource.meetingsState = RTCPMeetingsState.NONE
            inMemoryDataSource.updateMeetingEndedState(true)
            inMemoryDataSource.speakingTimerJobs.forEach {// exit from the thread checking speaking/speak requested audio
                it.value.cancel()
            }
            // This uses the default for disposeRTCPClient from the interface declaration.
            return dispose()
        } else {
            inMemoryDataSource.meetingsState = RTCPMeetingsState.NONE
            inMemoryDataSource.updateMeetingEndedState(true)
            inMemoryDataSource.speakingTimerJobs.forEach {// exit from the thread checking speaking/speak requested audio
                it.value.cancel()
            } // exit from the thread checking speaking/speak requested audio
            val assignPrimaryAdminIdT = assignPrimaryAdminId
            // The client is kept alive here because the leave or end request below still needs the
            // remote data source and logger. The client is disposed only after that request
            // completes.
            dispose(disposeRTCPClient = false)
            // Missing configurations count as "end not allowed", so the user leaves instead of
            // ending the meeting for everyone.
            if (!(inMemoryDataSource.configurations?.isEndActionAllowed
                    ?: false)
            ) {
                addRTCPLog(
                    RTCPLog.SubCategory.LEAVE_MEETING,
                    RTCPLog.Message.INITIATED
                )
                // The session id is taken from the WMS configuration first, then the polling
                // registration, then the socket. It throws if all three are null.
                val v1 = remoteDataSource.leaveMeeting(
                    inMemoryDataSource.conferenceId!!,
                    wmsConfiguration?.sessionId ?: wmsPollingClient?.wmsRegisterDetails?.sId
                    ?: webSocket?.sessionId!!, getActionId(RTCPLog.SubCategory.LEAVE_MEETING)
                ).toRTCPMeetingsClientResultInternal()
                // Failure and success are logged separately; the same result object is returned to
                // the caller either way.
                v1.handleFailure { error ->
                    addFailedRTCPLog(RTCPLog.SubCategory.LEAVE_MEETING, error)
                }
                v1.handleSuccess {
                    addRTCPLog(
                        RTCPLog.SubCategory.LEAVE_MEETING,
                        RTCPLog.Message.COMPLETED
                    )
                }
                // The logger is disposed only after the COMPLETED or failed entry is written, so
                // the final log is not lost.
                disposeRTCPLogger()
                RTCPMeetingsClient.dispose()
                return v1
            } else if (assignPrimaryAdminIdT == null) {
                addRTCPLog(
                    RTCPLog.SubCategory.END_MEETING,
                    RTCPLog.Message.INITIATED
                )
                val v = remoteDataSource.endMeeting(
                    inMemoryDataSource.conferenceId!!,
                    getActionId(RTCPLog.SubCategory.END_MEETING)
                ).toRTCPMeetingsClientResultInternal()
                v.handleFailure { error ->
                    addFailedRTCPLog(RTCPLog.SubCategory.END_MEETING, error)
                }
                v.handleSuccess {
                    addRTCPLog(
                        RTCPLog.SubCategory.END_MEETING,
                        RTCPLog.Message.COMPLETED
                    )
                }
                disposeRTCPLogger()
                RTCPMeetingsClient.dispose()
                return v
            } else {
                addRTCPLog(
                    RTCPLog.SubCategory.ASSIGN_AND_LEAVE_MEETING,
                    RTCPLog.Message.INITIATED
                )
                // Passing the new primary admin id makes this a leave that hands over the admin
                // role, rather than a plain leave.
                val v2 = remoteDataSource.leaveMeeting(
                    inMemoryDataSource.conferenceId!!,
                    wmsConfiguration?.sessionId ?: wmsPollingClient?.wmsRegisterDetails?.sId
                    ?: webSocket?.sessionId!!,
                    getActionId(RTCPLog.SubCategory.ASSIGN_AND_LEAVE_MEETING),
                    assignPrimaryAdminIdT
                ).toRTCPMeetingsClientResultInternal()
                v2.handleFailure { error ->
                    addFailedRTCPLog(RTCPLog.SubCategory.ASSIGN_AND_LEAVE_MEETING, error)
                }
                v2.handleSuccess {
                    addRTCPLog(
                        RTCPLog.SubCategory.ASSIGN_AND_LEAVE_MEETING,
                        RTCPLog.Message.COMPLETED
                    )
                }
                disposeRTCPLogger()
                RTCPMeetingsClient.dispose()
                return v2
            }
        }
    }
}
