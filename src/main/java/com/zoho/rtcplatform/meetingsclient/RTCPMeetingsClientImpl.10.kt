package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RestrictOrUnRestrictEnableAudioUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.StartMeetingUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.StartScreenShareUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.StopScreenShareUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.SubscribeVideosUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateAudioStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateOutputAudioStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateVideoStatusUseCase

// Meeting, screen share, video, and audio calls that run a domain use case
// against the repository and wrap the outcome as a result.
internal class RTCPMeetingsClientImpl : RTCPMeetingsClient() {

    /**
     * Stays null until set elsewhere, so every call below fails with RTCPMeetingsClientException
     * until then; no code in this class assigns it.
     */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null

    override suspend fun startMeeting(meetingTitle: String, userDisplayName: String?): RTCPMeetingsClientResult<Unit> {
        // runCatching turns the missing-repository throw, and any failure from the use case, into
        // a failed result instead of an exception escaping to the caller.
        return runCatching {
            // Copying the property into a local lets the compiler smart-cast it to non-null, and
            // later code keeps using the one instance read here even if the property changes
            // mid-call.
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            // A new use case is built on each call around the current repository, so no use case
            // state carries over between calls.
            val startMeetingUseCase = StartMeetingUseCase(rtcpMeetingsRepository)
            // The display name may be null and is forwarded as is; the title is not checked for
            // being empty here.
            startMeetingUseCase(
                meetingTitle = meetingTitle,
                displayName = userDisplayName
            )
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun startScreenShare(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            val startScreenShareUseCase = StartScreenShareUseCase(rtcpMeetingsRepository)
            startScreenShareUseCase(
                videoCaptureSpec = (with(videoCaptureSpec) {
                    // Maps the client's VideoCaptureSpec onto the core type field by field; width,
                    // height and fps pass through unchanged with no range checks here.
                    com.zoho.rtcp_core.rtcp.VideoCaptureSpec(
                        width = width,
                        height = height,
                        fps = fps
                    )
                })
            )
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun stopScreenShare(): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            val stopScreenShareUseCase = StopScreenShareUseCase(rtcpMeetingsRepository)
            stopScreenShareUseCase()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun subscribeVideos(userIds: List<String>): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            val subscribeVideosUseCase = SubscribeVideosUseCase(rtcpMeetingsRepository)
            // The list goes to the use case as given; an empty or duplicated list is not filtered
            // here.
            subscribeVideosUseCase(userIds = userIds)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun unRestrictEnableAudio(): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            val restrictOrUnRestrictEnableAudioUseCase =
                RestrictOrUnRestrictEnableAudioUseCase(rtcpMeetingsRepository)
            // unRestrictEnableAudio always passes false; this class has no method that passes true
            // to the same use case.
            restrictOrUnRestrictEnableAudioUseCase(shouldRestrict = false)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun updateAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            val updateUserPublishStatusUseCase = UpdateAudioStatusUseCase(rtcpMeetingsRepository)
            updateUserPublishStatusUseCase(enable = enable)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Not suspend, so it can be called outside a coroutine; the use case invoked here runs to
     * completion before returning.
     */
    override fun updateOutputAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        // Read outside runCatching, unlike the suspend calls, so the null check below smart-casts
        // this local; the throw still happens inside runCatching and comes back as a failed
        // result.
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null)
                throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            val updateUserPublishStatusUseCase = UpdateOutputAudioStatusUseCase(rtcpMeetingsRepository)
            updateUserPublishStatusUseCase(enable = enable)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun updateVideoStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            val updateUserPublishStatusUseCase = UpdateVideoStatusUseCase(rtcpMeetingsRepository)
            updateUserPublishStatusUseCase(enable = enable)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

}
