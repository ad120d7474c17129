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
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaConnectionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RTCPMeetingsRepository
    (
    internal val inMemoryDataSource: RTCPMeetingsInMemoryDataSource,
    internal val mediaConnectionDataSource: RTCPMeetingsMediaConnectionDataSource
) : BaseRTCPMeetingsRepository {

    override suspend fun createAudioTrack(
        initAudioManager: Boolean,
        forceInitAudioManager: Boolean
    ): RTCPMeetingsClientResult<Unit> =
        runCatching {
            // The audio manager is set up on the main dispatcher before the track is created
            if (initAudioManager || forceInitAudioManager) withContext(Dispatchers.Main) {
                createAudioManagerOnMain(forceInitAudioManager)
            }

            mediaConnectionDataSource.createAudioTrack()
        }.toRTCPMeetingsClientResult()

    override suspend fun createVideoTrack(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<RTCPMeetingVideo> {
        return try {
            // Unlike the audio checks, a null configurations object does not block video here;
            // only an explicit true restricts it.
            if (inMemoryDataSource.configurations?.conferenceVideoRestricted == true) {
                throw RTCPMeetingsClientException("Cannot create video track as video has been restricted at conference level.")
            }
            mediaConnectionDataSource.createVideoTrack(
                videoCaptureSpec = videoCaptureSpec,
                callback = createVideoTrackCallback()
            )
        } catch (error: Throwable) {
            // Every throwable, including the restriction exception above, is returned as a failure
            // result instead of propagating to the caller.
            Result.failure<RTCPMeetingVideo>(error).toRTCPMeetingsClientResult()
        }
    }

    override suspend fun disableAudioAllOrAskEnableAudioAll(
        disableAudioAll: Boolean,
        restrictEnableAudio: Boolean?
    ): RTCPMeetingsClientResult<Unit> {
        // A null configurations object counts as not allowed, so nothing is sent until
        // configurations are loaded; the denial comes back as a failure result, not an exception.
        return if (inMemoryDataSource.configurations?.isMuteUnMuteAllActionAllowed == true) withContext(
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
        // Acting on a single user is gated by the same mute/unmute-all permission as the
        // all-participants action.
        return if (inMemoryDataSource.configurations?.isMuteUnMuteAllActionAllowed == true) {
            // The sub-category tags this action in the log: disabling maps to DISABLE_OTHER_AUDIO
            // and asking to enable maps to ENABLE_OTHER_AUDIO.
            val subCategory = if (disableAudio) {
                RTCPLog.SubCategory.DISABLE_OTHER_AUDIO
            } else {
                RTCPLog.SubCategory.ENABLE_OTHER_AUDIO
            }
            withContext(Dispatchers.IO) {
                disableAudioOrAskEnableAudioAction(
                    subCategory, restrictEnableAudio, userId, disableAudio
                )
            }
        } else {
            RTCPMeetingsClientResult.failure(RTCPMeetingsClientException("You are not allowed to disable/enable audio."))
        }
    }

    override suspend fun disableSpotlight(): RTCPMeetingsClientResult<Unit> =
        withContext(Dispatchers.IO) { disableSpotlightAction() }.toRTCPMeetingsClientResultInternal()
            .also { result ->
                if (!result.isSuccess) {
                    // A non-success result is expected to carry an error, so the non-null
                    // assertion fails if it does not.
                    result.error!!.let {
                        // Failures are logged here as a side effect; the same result is still
                        // returned unchanged to the caller.
                        addFailedRTCPLog(RTCPLog.SubCategory.DISABLE_SPOTLIGHT, it)
                        Log.e(message = it.toString(), throwable = it.cause)
                    }
                }
            }

    override fun dismissExpiryBannerNotifierState(): RTCPMeetingsClientResult<Unit> = runCatching {
        inMemoryDataSource.dismissMeetingDurationNotifier()
    }.toRTCPMeetingsClientResult()

    override fun dismissRecordingNotifierState(): RTCPMeetingsClientResult<Unit> = runCatching {
        // Passing null clears the recording notifier state.
        inMemoryDataSource.updateRecordingNotifierState(null)
    }.toRTCPMeetingsClientResult()

    override fun dismissRemovedMemberNotifierState(): RTCPMeetingsClientResult<Unit> = runCatching {
        // Passing null clears the removed-member notifier state.
        inMemoryDataSource.updateRemovedMemberNotifierState(null)
    }.toRTCPMeetingsClientResult()
}
