package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import com.zoho.rtcplatform.meetingsclient.data.local.RTCPMeetingsInMemoryDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.MeetingsAPIDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsResponse
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsState
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaConnectionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RTCPMeetingsRepository(
    private val inMemoryDataSource: RTCPMeetingsInMemoryDataSource,
    private val remoteDataSource: MeetingsAPIDataSource,
    private val mediaConnectionDataSource: RTCPMeetingsMediaConnectionDataSource
) : BaseRTCPMeetingsRepository {

    override suspend fun startMeeting(
        meetingTitle: String,
        userDisplayName: String?
    ): RTCPMeetingsClientResult<Unit> {
        // A null configuration is treated as not allowed, so starting fails without touching the
        // network.
        return if (inMemoryDataSource.getConfigurations()?.isStartActionAllowed() == true) {
            withContext(Dispatchers.IO) {
                startMeetingInBackground(meetingTitle, userDisplayName)
            }
        } else {
            RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("You are not allowed to start.")
            )
        }
    }

    override suspend fun startScreenShare(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> {
        val subCategory = RTCPLog.SubCategory.START_SCREEN_SHARE
        addRTCPLog(subCategory, RTCPLog.Message.INITIATED)

        // Checks run in a fixed order and each returns at once, so only the first matching reason
        // is logged and reported.
        if (inMemoryDataSource.isScreenSharingInProgress().value == true) {
            addFailedRTCPLog(
                subCategory, RTCPMeetingsClientResult.Error(
                    errorMessage = "Screen sharing already in progress. You need to stop screen share."
                )
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("Screen sharing already in progress. You need to stop screen share.")
            )
        }

        if (inMemoryDataSource.getConfigurations()?.conferenceScreenShareBlocked == true) {
            addFailedRTCPLog(
                subCategory, RTCPMeetingsClientResult.Error(
                    errorMessage = "Screen sharing has been blocked for this meeting."
                )
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("Screen sharing has been blocked for this meeting.")
            )
        }

        if (inMemoryDataSource.getConfigurations()?.conferenceScreenShareRestricted == true) {
            addFailedRTCPLog(
                subCategory, RTCPMeetingsClientResult.Error(
                    errorMessage = "You are restricted to share your screen. Need to request permission to screen share."
                )
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("You are restricted to share your screen. Need to request permission to screen share.")
            )
        }

        // A missing configuration counts as not allowed, since only an explicit true passes.
        if (inMemoryDataSource.getConfigurations()?.isScreenShareActionAllowed() != true) {
            addFailedRTCPLog(
                subCategory,
                RTCPMeetingsClientResult.Error(errorMessage = "You are not allowed to share your screen.")
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("You are not allowed to share your screen.")
            )
        }

        val screenShareUserId: String? = inMemoryDataSource.getScreenShareUserId().value

        // Sharing while someone else shares means ending their share, so that permission is
        // required only when another share is active.
        if (screenShareUserId != null && inMemoryDataSource.getConfigurations()?.isEndScreenShareActionAllowed() != true) {
            addFailedRTCPLog(
                subCategory,
                RTCPMeetingsClientResult.Error(errorMessage = "Screen sharing in progress. You are not allowed to stop other's screen share.")
            )
            return RTCPMeetingsClientResult.failure(
                RTCPMeetingsClientException("Screen sharing in progress. You are not allowed to stop other's screen share.")
            )
        }

        // Defaults to a successful response so the combined check below passes when no other user
        // is sharing and no remote call is made.
        var endScreenShareRemoteResult: RTCPMeetingsResponse<String> =
            RTCPMeetingsResponse.success(null, 200)

        // Another user's screen share is ended first before sharing our own
        if (screenShareUserId != null) {
            // Assumes a conference id is stored whenever another user's screen share id is
            // present; a missing id throws here instead of returning a failure result.
            val conferenceId: String = inMemoryDataSource.getConferenceId()!!
            endScreenShareRemoteResult = remoteDataSource.endScreenShare(
                conferenceId,
                screenShareUserId
            )
        }

        val createScreenShareTrackResult: RTCPMeetingsClientResult<Unit> =
            mediaConnectionDataSource.createScreenShareTrack(videoCaptureSpec)

        // The track is created even when ending the other user's share failed, so both results are
        // checked together; a remote failure takes precedence over a track failure in what gets
        // reported.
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

        // The connected-state check comes after the track is created and any other share is ended,
        // so a not-connected failure can still leave those side effects in place.
        val meetingAlreadyStarted: Boolean = inMemoryDataSource.getMeetingsState() == RTCPMeetingsState.CONNECTED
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

        // The share status is updated only after the upstream connection succeeds; its result
        // becomes the method's result.
        return if (result.isSuccess) {
            mediaConnectionDataSource.updateScreenShareStatus(true)
        } else {
            addFailedRTCPLog(subCategory, result.error)
            RTCPMeetingsClientResult.failure(result.error!!)
        }
    }

    override suspend fun stopScreenShare(): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            stopScreenShareInBackground()
        }
    }

    override suspend fun subscribeVideos(userIds: List<String>): RTCPMeetingsClientResult<Unit> {
        // Exceptions thrown on the IO dispatcher propagate through withContext and are caught
        // here, becoming a failure result.
        return runCatching {
            withContext(Dispatchers.IO) {
                subscribeVideosInBackground(userIds)
            }
        }.toRTCPMeetingsClientResult()
    }

    override suspend fun updateAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            // Restriction applies only once a meeting exists and only to enabling; disabling the
            // mic is never blocked here. Instead of changing audio, the restricted notifier is
            // shown.
            if (inMemoryDataSource.getMeetingsState() != RTCPMeetingsState.NONE && enable && inMemoryDataSource.getEnableAudioRestricted().value?.first == true) {
                inMemoryDataSource.updateShowEnableAudioRestrictedNotifierState(
                    EnableAudioRestrictedNotifierData(
                        scope = if (inMemoryDataSource.getEnableAudioRestrictedAll().value?.first == true) EnableAudioRestrictedNotifierData.RestrictionScope.ALL
                        else EnableAudioRestrictedNotifierData.RestrictionScope.YOU,
                        restrictedBy = if (inMemoryDataSource.getEnableAudioRestrictedAll().value?.first == true) inMemoryDataSource.getEnableAudioRestrictedAll().value!!.second else inMemoryDataSource.getEnableAudioRestricted().value!!.second,
                        restrictedByUserName = inMemoryDataSource.getEnableAudioRestricted().value!!.third,
                        currentPrimaryAdminId = inMemoryDataSource.getPrimaryAdminId().value!!,
                    )
                )
                // Returns early so the audio status is left unchanged while the notifier is shown.
                return@runCatching
            } else if (inMemoryDataSource.getEnableAudioRestricted().value?.first == false || (mediaConnectionDataSource.getMicStatus() && !enable)) {
                withContext(Dispatchers.IO) {
                    updateAudioStatusInBackground(enable)
                }
            }
        }.toRTCPMeetingsClientResult()
    }

    override fun updateOutputAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        // Turning output off also clears the audio source, and the audio manager's result is
        // returned; this branch is not wrapped in runCatching, so exceptions propagate to the
        // caller.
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
     * Passing null clears the notifier state; any exception is returned as a failure rather than
     * thrown.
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

}
