package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.usecases.CreateAudioTrackUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.CreateVideoTrackUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DisableAudioAllOrAskEnableAudioAllUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DisableAudioOrAskEnableAudioUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DisableSpotlightUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DismissExpiryBannerNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DismissRecordingNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateShowAssignedAsPrimaryAdminNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateShowAudioEnabledDisabledNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateShowEnableAudioRestrictedNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateShowEnableVideoRestrictedNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo

/**
 * Implements the audio and video input creation, the disable-audio and
 * disable-spotlight calls, and the notifier dismissal calls, each routed
 * through its use case on the repository.
 */
internal class RTCPMeetingsClientImpl : RTCPMeetingsClient() {

    /** Handles all the functionality of the RTCP Meetings. */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null

    /**
     * Both flags are passed through unchanged; the use case decides how they affect audio manager
     * setup.
     */
    override suspend fun createAudioInput(
        shouldInitAudioManager: Boolean,
        forceInitAudioManager: Boolean
    ): RTCPMeetingsClientResult<Unit> =
        initCheck { repository ->
            CreateAudioTrackUseCase(repository)(
                shouldInitAudioManager = shouldInitAudioManager,
                forceInitAudioManager = forceInitAudioManager
            )
        }

    /**
     * Returns the created video track wrapper on success, or a failed result if init has not run
     * or creation throws.
     */
    override suspend fun createVideoInput(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<RTCPMeetingVideo> =
        initCheck { repository ->
            CreateVideoTrackUseCase(repository).invoke(
                videoCaptureSpec = com.zoho.rtcp_core.rtcp.VideoCaptureSpec(
                    width = videoCaptureSpec.width,
                    height = videoCaptureSpec.height,
                    fps = videoCaptureSpec.fps
                )
            )
        }

    /**
     * shouldDisableAudio is fixed to true, so this entry point only disables audio for all and
     * never asks participants to enable it.
     */
    override suspend fun disableAudioAll(enableVideosNotification: Boolean?): RTCPMeetingsClientResult<Unit> =
        initCheck { repository ->
            DisableAudioAllOrAskEnableAudioAllUseCase(repository).invoke(
                shouldDisableAudio = true,
                enableVideosNotification = enableVideosNotification
            )
        }

    override suspend fun disableSpotlight(): RTCPMeetingsClientResult<Unit> =
        initCheck { repository ->
            DisableSpotlightUseCase(repository).invoke()
        }

    /**
     * userId is passed as participantId; shouldDisableAudio is fixed to true, so this call never
     * takes the ask-to-enable path.
     */
    override suspend fun disableUserAudio(
        userId: String,
        enableVideoNotification: Boolean?
    ): RTCPMeetingsClientResult<Unit> =
        initCheck { repository ->
            DisableAudioOrAskEnableAudioUseCase(repository).invoke(
                shouldDisableAudio = true,
                participantId = userId,
                enableVideoNotification = enableVideoNotification
            )
        }

    /**
     * Passing show = null to the update use case is how this notifier state is dismissed.
     */
    override fun dismissAssignedAsPrimaryAdminNotifierState(): RTCPMeetingsClientResult<Unit> {
        return initCheckInternal { repository ->
            UpdateShowAssignedAsPrimaryAdminNotifierStateUseCase(repository).invoke(show = null)

        }
    }

    override fun dismissAudioEnabledDisabledNotifierState(): RTCPMeetingsClientResult<Unit> {
        return initCheckInternal { repository ->
            UpdateShowAudioEnabledDisabledNotifierStateUseCase(repository).invoke(show = null)
        }
    }

    override fun dismissEnableAudioRestrictedNotifierState(): RTCPMeetingsClientResult<Unit> {
        return initCheckInternal { repository ->
            UpdateShowEnableAudioRestrictedNotifierStateUseCase(repository).invoke(show = null)
        }
    }

    override fun dismissEnableVideoRestrictedNotifierState(): RTCPMeetingsClientResult<Unit> {
        // Unlike the other dismiss calls, this one passes false instead of null to the update use
        // case.
        return initCheckInternal { repository ->
            UpdateShowEnableVideoRestrictedNotifierStateUseCase(repository).invoke(show = false)
        }
    }

    override fun dismissExpiryBannerNotifierState(): RTCPMeetingsClientResult<Unit> {
        return initCheckInternal { repository ->
            DismissExpiryBannerNotifierStateUseCase(repository).invoke()
        }
    }

    override fun dismissRecordingNotifierState(): RTCPMeetingsClientResult<Unit> {
        return initCheckInternal { repository ->
            DismissRecordingNotifierStateUseCase(repository).invoke()

        }
    }

    /** Runs [action] on the repository, turning a missing init or any failure into a failed result. */
    private inline fun <T> initCheck(action: (rtcpMeetingsRepository: BaseRTCPMeetingsRepository) -> RTCPMeetingsClientResult<T>): RTCPMeetingsClientResult<T> {
        // Because initCheck is inline, runCatching also catches exceptions thrown inside action,
        // so a throwing use case yields a failed result rather than propagating.
        return runCatching {
            // The property is copied to a local first so the null check and the call see the same
            // value even if the field is reassigned meanwhile; a null repository becomes a failed
            // result, not a crash.
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            action.invoke(rtcpMeetingsRepository)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Same guard as initCheck but for use cases that return a Kotlin Result; it runs without
     * suspending, so the dismiss calls can stay non-suspend.
     */
    private inline fun <T> initCheckInternal(action: (rtcpMeetingsRepository: BaseRTCPMeetingsRepository) -> Result<T>): RTCPMeetingsClientResult<T> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            // The Result from action is wrapped again by runCatching, giving a nested Result that
            // the two conversion calls below flatten into one client result.
            action.invoke(rtcpMeetingsRepository)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }
}
