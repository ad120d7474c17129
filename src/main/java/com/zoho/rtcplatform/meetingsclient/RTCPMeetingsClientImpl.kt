package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ApproveAllJoinRequestUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ApproveJoinRequestUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ApproveSpeakRequestUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.AssignPrimaryAdminUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DisableAudioAllOrAskEnableAudioAllUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DisableAudioOrAskEnableAudioUseCase

/**
 * Implements the client API by running each call through a use case and returning failures as a
 * result value rather than throwing them.
 */
internal class RTCPMeetingsClientImpl : RTCPMeetingsClient() {

    /**
     * Stays null until init supplies a repository; every API call checks it first and fails until
     * then.
     */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null

    /**
     * Inline, so the block may call suspend functions when this is used from a suspend API. The
     * null check throws inside runCatching, so an uninitialised client yields a failed result
     * instead of an exception.
     */
    private inline fun <T> rtcpInitCheck(
        rtcpMeetingsRepository: BaseRTCPMeetingsRepository?,
        block: (BaseRTCPMeetingsRepository) -> RTCPMeetingsClientResult<T>
    ): RTCPMeetingsClientResult<T> {
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            block(rtcpMeetingsRepository)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    @Throws(RTCPMeetingsClientException::class)
    private fun validateBaseUrl(baseUrl: String): String {
        if (baseUrl.isEmpty() || Regex("^https?:\\/\\/??(www.)?([\\da-zA-z\\_\\-]+)\\.(com|(|[\\da-zA-Z]{2,6}))([\\/\\w \\.\\-\\#\\&\\?\\%\\_]*)?([^\\/| |\\s])$").matches(baseUrl).not()) {
            throw RTCPMeetingsClientException("The base URL needs to be in the format https://www.exampledomain.com")
        }
        return baseUrl
    }

    override suspend fun approveAllJoinRequest(): RTCPMeetingsClientResult<Unit> {
        // Copied into a local so the null check and the use below see the same value; a mutable
        // property cannot be smart-cast.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        // Both the missing-init exception and any use case failure are caught here and converted
        // into the returned result.
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            ApproveAllJoinRequestUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun approveJoinRequest(userId: String): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            ApproveJoinRequestUseCase(rtcpMeetingsRepository).invoke(userId)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun approveSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            ApproveSpeakRequestUseCase(rtcpMeetingsRepository).invoke(userId)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun askEnableAudioAll(): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            // This use case serves both disabling audio and asking to enable it. The first
            // argument is false here, the same as in askEnableUserAudio.
            DisableAudioAllOrAskEnableAudioAllUseCase(rtcpMeetingsRepository).invoke(false, null)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun askEnableUserAudio(userId: String): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            // This passes false and null as askEnableAudioAll does, with the target user's id
            // added between them.
            DisableAudioOrAskEnableAudioUseCase(rtcpMeetingsRepository).invoke(false, userId, null)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override suspend fun assignPrimaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            AssignPrimaryAdminUseCase(rtcpMeetingsRepository).invoke(userId)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

}
