package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.usecases.AssignSecondaryAdminUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.BringToSpotlightUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.CancelRequestToSpeakUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ConfigureOtherSpeakersVisibilityInSpotlightUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DisposeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each API returns a RTCPMeetingsClientResult and reports a missing init as a failure, not a
 * crash.
 */
internal class RTCPMeetingsClientImpl : RTCPMeetingsClient() {

    /**
     * Stays null until initialization; every API checks it first and fails with
     * RTCPMeetingsClientException while it is null.
     */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null

    override suspend fun assignSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> {
        // runCatching turns every throwable from the check or the use case into a failure, which
        // is then mapped to the client's result type, so callers get a result rather than an
        // exception.
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                // A fresh use case is built on every call around the current repository, so no use
                // case state is kept between calls.
                AssignSecondaryAdminUseCase(rtcpMeetingsRepository!!).invoke(userId = userId)
            }
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun bringToSpotlight(userIds: List<String>): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                BringToSpotlightUseCase(rtcpMeetingsRepository!!).invoke(userIds = userIds)
            }
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun cancelRequestToSpeak(): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                CancelRequestToSpeakUseCase(rtcpMeetingsRepository!!).invoke()
            }
        }
            .toRTCPMeetingsClientResult()
            .toRTCPMeetingsClientResultInternal()
    }

    override suspend fun configureOtherSpeakersVisibilityInSpotlight(showOtherSpeakers: Boolean): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                ConfigureOtherSpeakersVisibilityInSpotlightUseCase(rtcpMeetingsRepository!!).invoke(
                    showOtherSpeakers
                )
            }
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun closeMeetingSession(): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                // Closing the session goes through the dispose use case; the repository reference
                // itself is left set.
                DisposeUseCase(rtcpMeetingsRepository!!).invoke()
            }
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun cancelRingAll(): RTCPMeetingsClientResult<Unit> {
        // A successful result is returned as is; only failures are converted.
        return runCatching {
            // Copied into a local so the null check and the call see the same reference, and the
            // compiler smart-casts it without the !! used elsewhere.
            val repository = rtcpMeetingsRepository
            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                // The repository call runs on Dispatchers.IO, so the caller's context (for example
                // the main thread) is never blocked; the other methods leave thread choice to
                // their use cases.
                withContext(Dispatchers.IO) {
                    repository.cancelRingAll()
                }
            }
        }.getOrElse {
            // Any thrown exception, including the not-initialized one and failures from the IO
            // call, becomes a failed RTCPMeetingsClientResult here instead of propagating to the
            // caller.
            Result.failure<RTCPMeetingsClientResult<Unit>>(it).toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
        }
    }

    override suspend fun cancelRingUser(userId: String): RTCPMeetingsClientResult<Unit> {
        // A successful result is returned as is; only failures are converted.
        return runCatching {
            val repository = rtcpMeetingsRepository
            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                withContext(Dispatchers.IO) {
                    repository.cancelRingUser(userId)
                }
            }
        }.getOrElse {
            Result.failure<RTCPMeetingsClientResult<Unit>>(it).toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
        }
    }

}
