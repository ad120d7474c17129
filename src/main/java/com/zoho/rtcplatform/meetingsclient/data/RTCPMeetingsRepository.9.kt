package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.logging.Log
import com.zoho.rtcplatform.meetingsclient.data.local.RTCPMeetingsInMemoryDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addFailedRTCPLog
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaConnectionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements BaseRTCPMeetingsRepository by checking the in-memory configuration and conference id
 * before delegating to the action blocks or the media connection. Permission and precondition
 * failures come back as failure results, never as thrown exceptions.
 */
internal class RTCPMeetingsRepository(
    private val inMemoryDataSource: RTCPMeetingsInMemoryDataSource,
    private val mediaConnectionDataSource: RTCPMeetingsMediaConnectionDataSource,
) : BaseRTCPMeetingsRepository {

    // ==================== Actions ====================

    override suspend fun removeFromSpotlight(userId: String): RTCPMeetingsClientResult<Unit> {
        val result = withContext(Dispatchers.IO) {
            removeFromSpotlightBlock(userId)
        }.toRTCPMeetingsClientResultInternal()
        // Among these actions, only a spotlight-removal failure is recorded as a failed RTCP log
        // and written to the error log.
        if (!result.isSuccess) {
            // A non-success result is taken to carry an Error, and the cast throws if it does not.
            val error = result.error as RTCPMeetingsClientResult.Error
            addFailedRTCPLog(RTCPLog.SubCategory.REMOVE_FROM_SPOTLIGHT, error)
            Log.e(message = error.toString(), throwable = error.cause)
        }
        return result
    }

    override suspend fun removeSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> {
        return withContext(Dispatchers.IO) {
            removeSecondaryAdminBlock(userId)
        }.toRTCPMeetingsClientResultInternal()
    }

    override suspend fun replaceAudioTrack(forceInitAudioManager: Boolean): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            // The audio manager is re-initialised on the main thread, and only when asked. The
            // track is replaced afterwards with the current mic status either way.
            if (forceInitAudioManager) {
                withContext(Dispatchers.Main) {
                    replaceAudioTrackBlock()
                }
            }
            mediaConnectionDataSource.replaceAudioTrack(mediaConnectionDataSource.micStatus)
        }.toRTCPMeetingsClientResult()
    }

    override suspend fun replaceVideoTrack(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            // A null configuration does not count as restricted, so the replace goes ahead when no
            // configuration is loaded yet.
            if (inMemoryDataSource.getConfigurations()?.conferenceVideoRestricted == true) {
                throw RTCPMeetingsClientException("Cannot replace video track as video has been restricted at conference level.")
            }

            // The trigger flow is set to false before the camera status is read and the track is
            // swapped.
            inMemoryDataSource.updateTriggerFlow(false)
            val status = mediaConnectionDataSource.cameraStatus
            mediaConnectionDataSource.replaceVideoTrack(
                    videoCaptureSpec=videoCaptureSpec,
                    videoStatus =  status,
                    replaceDefaultTrackCallback = ::replaceVideoTrackCallback1,
                    replaceTrackCallback = ::replaceVideoTrackCallback2
            )

        }.getOrElse { Result.failure<Unit>(it).toRTCPMeetingsClientResult() }
    }

    override suspend fun requestToJoinMeeting(userDisplayName: String?): RTCPMeetingsClientResult<Unit> {
        // The join request runs through onWMSConnected().process, so it goes out only on that
        // connection path.
        return onWMSConnected().process {
            meetingJoinRequestAPI(userDisplayName)
        }.toRTCPMeetingsClientResultInternal()
    }
    
    override suspend fun requestToSpeak(): RTCPMeetingsClientResult<Unit> {
        // A null configuration is treated as not a silent member, so the request is rejected.
        return if (inMemoryDataSource.getConfigurations()?.isSilentMember == true) {
            inMemoryDataSource.getConferenceId()?.let {
                // This early return leaves the whole function, so the block's result skips the
                // elvis fallback below.
                return withContext(Dispatchers.IO) {
                    requestToSpeakBlock(it)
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
        return if (inMemoryDataSource.getConfigurations()?.isMuteUnMuteAllActionAllowed == true) {
            // The block's result is returned as it is, without toRTCPMeetingsClientResultInternal,
            // unlike the other actions.
            return withContext(Dispatchers.IO) {
                restrictOrUnRestrictEnableAudioBlock(restrictEnableAudio)
            }
        } else{
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to restrict/un-restrict enable audio."))
        }
    }
    
    override suspend fun ringAll(): RTCPMeetingsClientResult<Unit> {
        // Ringing needs both the permission flag and a non-null conference id, and each missing
        // one gives its own failure message.
        return if (inMemoryDataSource.getConfigurations()?.isRingAllActionAllowed == true) {
            inMemoryDataSource.getConferenceId()?.let {
                return withContext(Dispatchers.IO) {
                    ringAllBlock(it)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else{
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to ring all."))
        }
    }

    override suspend fun ringUser(userId: String): RTCPMeetingsClientResult<Unit> {
        return if (inMemoryDataSource.getConfigurations()?.isRingActionAllowed == true) {
            inMemoryDataSource.getConferenceId()?.let {
                return withContext(Dispatchers.IO) {
                    ringUserBlock(it, userId)
                }.toRTCPMeetingsClientResultInternal()
            } ?: RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("Conference Id is Null"))
        } else{
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to ring."))
        }
    }
}
