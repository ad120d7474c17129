package com.zoho.rtcplatform.meetingsclient

import android.app.Application
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.usecases.JoinMeetingUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.OtherSpeakersVisibilityRestrictedInSpotlightUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RejectAllJoinRequestUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RejectJoinRequestUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RejectSpeakRequestUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RemoveFromSpotlightUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RemoveSecondaryAdminUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ReplaceAudioInputUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Every API here checks that the repository is set, runs one use case on it and returns a result.
 * Failures come back as a result value instead of being thrown to the caller.
 */
internal class RTCPMeetingsClientImpl(
    private val application: Application
) : RTCPMeetingsClient() {

    /**
     * Stays null until a repository is assigned. While it is null, every call below fails with the
     * same "not initialized" exception.
     */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null

    /**
     * Both conversions run on the runCatching result, so an exception from the use case and the
     * uninitialized-client exception reach the caller the same way.
     */
    override suspend fun joinMeeting(userDisplayName: String?): RTCPMeetingsClientResult<Unit> = runCatching {
        // The repository is read once into a local so a later reassignment cannot swap it between
        // the null check and the use case call. A new use case is built on every call.
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            JoinMeetingUseCase(rtcpMeetingsRepository)(userDisplayName)
        } ?: run {
            // This is thrown inside runCatching, so it becomes a failure result rather than
            // escaping the call. The elvis branch would also run if the let block gave null, but
            // these use cases return Unit or a Flow.
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Not suspending, unlike the others. It only hands back the Flow, and any work happens when
     * the caller collects it.
     */
    override fun otherSpeakersVisibilityRestrictedInSpotlight(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            OtherSpeakersVisibilityRestrictedInSpotlightUseCase(rtcpMeetingsRepository)()
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override suspend fun rejectAllJoinRequest(): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            RejectAllJoinRequestUseCase(rtcpMeetingsRepository)()
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * The userId is passed through unchanged, so an empty or unknown id is left to the use case
     * and repository to handle.
     */
    override suspend fun rejectJoinRequest(userId: String): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            RejectJoinRequestUseCase(rtcpMeetingsRepository)(userId)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override suspend fun rejectSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            RejectSpeakRequestUseCase(rtcpMeetingsRepository)(userId)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override suspend fun removeFromSpotlight(userId: String): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            RemoveFromSpotlightUseCase(rtcpMeetingsRepository)(userId)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override suspend fun removeSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            RemoveSecondaryAdminUseCase(rtcpMeetingsRepository)(userId)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * The flag is passed straight to the use case, which decides whether the audio manager is
     * initialized again.
     */
    override suspend fun replaceAudioInput(forceInitAudioManager: Boolean): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            ReplaceAudioInputUseCase(rtcpMeetingsRepository)(forceInitAudioManager)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
}
