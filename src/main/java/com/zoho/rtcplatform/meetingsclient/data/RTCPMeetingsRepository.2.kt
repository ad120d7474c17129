package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcp_core.connection.IceCandidate
import com.zoho.rtcplatform.meetingsclient.data.local.RTCPMeetingsInMemoryDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog.SubCategory
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingConnectionMode
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaConnectionDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RTCPMeetingsRepository(
    private val mediaConnectionDataSource: RTCPMeetingsMediaConnectionDataSource,
    private val inMemoryDataSource: RTCPMeetingsInMemoryDataSource,
    private val coroutineScope: CoroutineScope
) : BaseRTCPMeetingsRepository {

    suspend fun setRemoteIceCandidates(meetingConnectionMode: MeetingConnectionMode): RTCPMeetingsClientResult<Unit> {
        try {
            // With no conference id nothing is applied or sent, yet the method still reports
            // success.
            inMemoryDataSource.conferenceId?.let {
                when (meetingConnectionMode) {
                    MeetingConnectionMode.AUDIO -> {
                        // The answer data is captured before launching so the background body gets
                        // the value from this result, not a later one.
                        mediaConnectionDataSource.setAudioRemoteIceCandidates().apply {
                            if (isSuccess) {
                                val setAnswerData = data
                                // The body runs on the injected scope, not the caller's, so it can
                                // outlive this call; its failures never reach the catch below,
                                // which only covers the synchronous setAudioRemoteIceCandidates
                                // call.
                                coroutineScope.launch(Dispatchers.IO) {
                                    setRemoteIceCandidatesAudioBody(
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
                                val setAnswerData = data
                                coroutineScope.launch(Dispatchers.IO) {
                                    setRemoteIceCandidatesVideoBody(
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
                                val setAnswerData = data
                                // Screen-share candidates are sent only when a screen-share user
                                // id is set; with a null id the local candidates are applied but
                                // nothing is sent and success is still returned.
                                inMemoryDataSource.screenShareUserId.value?.let { screenShareUserId ->
                                    coroutineScope.launch(Dispatchers.IO) {
                                        setRemoteIceCandidatesScreenShareBody(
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

    suspend fun startAudioDownStreamConnection(
        offerSdp: String,
        subCategory: SubCategory?,
        remoteIceCandidates: List<IceCandidate>,
    ): RTCPMeetingsClientResult<Unit> {
        try {
            // Fire-and-forget: success means only that the job was launched, not that the
            // downstream connection was set up. Errors inside the body are handled by the scope,
            // not by this catch.
            coroutineScope.launch(Dispatchers.IO) {
                audioDownStreamConnectionBody(offerSdp, subCategory, remoteIceCandidates)
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    suspend fun startAudioUpStreamConnection(
        subCategory: SubCategory?,
        fromOffer: Boolean = false
    ): RTCPMeetingsClientResult<Unit> {
        try {
            // When audio permission is still needed the upstream is skipped silently and success
            // is returned, so callers cannot tell a skipped start from a completed one.
            if (!PermissionsUtil.needAudioPermission()) {
                // withContext waits for the body, so unlike the launch-based starters its
                // exceptions are caught here and returned as a failure.
                withContext(Dispatchers.IO) {
                    startAudioUpStreamBody(subCategory, fromOffer)
                }
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    suspend fun startDataChannelConnection(subCategory: SubCategory?): RTCPMeetingsClientResult<Unit> {
        try {
            coroutineScope.launch(Dispatchers.IO) {
                dataChannelConnectionBody(subCategory)
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    suspend fun startMeetingAPI(
        meetingTitle: String,
        userDisplayName: String,
        actionId: Long?,
    ): RTCPMeetingsClientResult<Unit> {
        // No try/catch here: the body's own result is returned as is, and an exception thrown from
        // it propagates to the caller.
        return withContext(Dispatchers.IO) {
         startMeetingApiBody(meetingTitle, userDisplayName, actionId)


        }
    }

    fun startMeetingExpiryTimer() {
        // Cancelling the previous job before launching keeps at most one expiry timer running when
        // this is called again.
        inMemoryDataSource.expiryAlertJob?.cancel()
        inMemoryDataSource.expiryAlertJob =
            coroutineScope.launch(inMemoryDataSource.expiryAlertDispatcher) {
                meetingExpiryTimerBody()
            }
    }

    suspend fun startScreenShareDownStreamConnection(
        screenShareUserId: String,
        offerSdp: String,
        subCategory: SubCategory?,
        remoteIceCandidates: List<IceCandidate>
    ): RTCPMeetingsClientResult<Unit> {
        try {
            // Unlike the audio and video downstream starters, screen-share downstream waits for
            // the body to finish, so a failure becomes a failure result.
            withContext(Dispatchers.IO) {
                screenShareDownStreamConnectionBody(offerSdp, subCategory, remoteIceCandidates, screenShareUserId)
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    suspend fun startScreenShareUpStreamConnection(subCategory: SubCategory?): RTCPMeetingsClientResult<Unit> {
        try {
            withContext(Dispatchers.IO) {
                screenShareUpStreamConnectionBody(subCategory)
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    suspend fun startVideoDownStreamConnection(
        offerSdp: String,
        subCategory: SubCategory?,
        remoteIceCandidates: List<IceCandidate>
    ): RTCPMeetingsClientResult<Unit> {
        try {
            // Launched and not awaited, the same as the audio downstream: the result reflects only
            // that the job started.
            coroutineScope.launch(Dispatchers.IO) {
                videoDownStreamConnectionBody(offerSdp, subCategory, remoteIceCandidates)
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }

    suspend fun startVideoUpStreamConnection(
        subCategory: SubCategory?,
        fromOffer: Boolean = false
    ): RTCPMeetingsClientResult<Unit> {
        try {
            // When video permission is still needed the upstream is skipped and success is still
            // returned.
            if (!PermissionsUtil.needVideoPermission()) {
                withContext(Dispatchers.IO) {
                    startVideoUpStreamBody(subCategory, fromOffer)
                }
            }
            return Result.success(Unit).toRTCPMeetingsClientResult()
        } catch (e: Throwable) {
            return Result.failure<Unit>(e).toRTCPMeetingsClientResult()
        }
    }
}
