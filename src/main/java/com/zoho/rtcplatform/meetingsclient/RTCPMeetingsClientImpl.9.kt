package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec as RTCPVideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ReplaceVideoInputUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RequestToJoinMeetingUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RequestToSpeakUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ResizeScreenShareContentUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RestrictOrUnRestrictEnableAudioUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RTCPMeetingsClientImpl : RTCPMeetingsClient() {

    /**
     * Stays null until init sets it; every API call checks it first.
     */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null

    /**
     * The width, height and fps are copied field by field into the core capture spec; no other
     * fields are carried over.
     */
    override suspend fun replaceVideoInput(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> =
        toRTCPMeetingsClientResultInternal(
            runCatching {
                // A null repository means init has not run; the elvis throw is caught by
                // runCatching and comes back as a failed result, not a thrown exception. If the
                // use case itself returns null, the same not-initialized failure is produced.
                rtcpMeetingsRepository?.let {
                    ReplaceVideoInputUseCase(it)(
                        RTCPVideoCaptureSpec(videoCaptureSpec.width, videoCaptureSpec.height, videoCaptureSpec.fps)
                    )
                }
                    ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }.toRTCPMeetingsClientResult()
        )

    override suspend fun requestToJoinMeeting(userDisplayName: String?): RTCPMeetingsClientResult<Unit> =
        toRTCPMeetingsClientResultInternal(
            runCatching {
                // A null display name is passed through to the use case unchanged.
                rtcpMeetingsRepository?.let { RequestToJoinMeetingUseCase(it)(userDisplayName) }
                    ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }.toRTCPMeetingsClientResult()
        )

    override suspend fun requestToSpeak(): RTCPMeetingsClientResult<Unit> =
        toRTCPMeetingsClientResultInternal(
            runCatching {
                rtcpMeetingsRepository?.let { RequestToSpeakUseCase(it)() }
                    ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }.toRTCPMeetingsClientResult()
        )

    /**
     * This is not a suspend function, so the use case runs on the caller's thread and must not
     * suspend.
     */
    override fun resizeScreenShareContent(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> =
        toRTCPMeetingsClientResultInternal(
            runCatching {
                rtcpMeetingsRepository?.let {
                    ResizeScreenShareContentUseCase(it)(
                        RTCPVideoCaptureSpec(videoCaptureSpec.width, videoCaptureSpec.height, videoCaptureSpec.fps)
                    )
                }
                    ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }.toRTCPMeetingsClientResult()
        )

    /**
     * Passing true restricts enabling audio; the same use case with false would lift the
     * restriction.
     */
    override suspend fun restrictEnableAudio(): RTCPMeetingsClientResult<Unit> =
        toRTCPMeetingsClientResultInternal(
            runCatching {
                rtcpMeetingsRepository?.let { RestrictOrUnRestrictEnableAudioUseCase(it)(true) }
                    ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }.toRTCPMeetingsClientResult()
        )

    // A successful result is returned as is; only failures are converted here.
    override suspend fun ringAll(): RTCPMeetingsClientResult<Unit> =
        runCatching {
            rtcpMeetingsRepository?.let { withContext(Dispatchers.IO) { it.ringAll() } }
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }.getOrElse {
            // The failure type parameter is the result type, so the converted value matches the
            // declared return type; success never reaches this branch.
            toRTCPMeetingsClientResultInternal(Result.failure<RTCPMeetingsClientResult<Unit>>(it).toRTCPMeetingsClientResult())
        }

    // A successful result is returned as is; only failures are converted here.
    override suspend fun ringUser(userId: String): RTCPMeetingsClientResult<Unit> =
        runCatching {
            // ringUser and the repository call run on Dispatchers.IO so the caller's dispatcher is
            // not blocked; any exception, including one thrown there, is caught by runCatching.
            rtcpMeetingsRepository?.let { withContext(Dispatchers.IO) { it.ringUser(userId) } }
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }.getOrElse {
            toRTCPMeetingsClientResultInternal(Result.failure<RTCPMeetingsClientResult<Unit>>(it).toRTCPMeetingsClientResult())
        }

    /**
     * The listener is stored through the base class, so it is kept even before init is called.
     */
    override fun setOnGetDisplayNameListener(getUserDisplayNames: suspend (List<String>) -> Map<String, String>) {
        setGetUserDisplayNames(getUserDisplayNames)
    }
}
