package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.CameraFace
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingRequest
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DismissRemovedMemberNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.EndMeetingUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.FlipCameraUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetActiveSpeakingMembersUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetAllAudioDisabledStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetAllJoinRequestsCountUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetAllJoinRequestsUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetAllSpeakRequestCountUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetAllSpeakRequestUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetAssignPrimaryAdminMembersListUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetAudioStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetCurrentMemberObservableUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetCurrentMemberRoleObservableUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetCurrentMemberUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateShowSecondaryAdminAssignedRemovedNotifierStateUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Each API runs its use case against the repository and wraps the outcome in a client
 * result; a call made before the repository is set yields a failure.
 */
internal class RTCPMeetingsClientImpl : RTCPMeetingsClient() {

    /**
     * Stays null until the repository is set. Every API below checks it inside its own result
     * wrapper, so a call made too early returns a failure instead of throwing.
     */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null

    override fun dismissRemovedMemberNotifierState(): RTCPMeetingsClientResult<Unit> {
        // Copies the field into a local once, so the null check and the use case see the same
        // repository. This also lets the compiler smart-cast it to non-null after the check, which
        // it cannot do on a mutable property.
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        // runCatching turns any exception thrown in this block into a failed Result. That covers
        // the not-initialized exception below and anything the use case throws, so callers get a
        // failure value rather than an exception.
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                // This is thrown only to be caught by the enclosing runCatching; it never reaches
                // the caller as an exception. Every API below repeats this check with the same
                // message.
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            // A new use case is built on each call around the current repository, so nothing
            // carries over between calls.
            DismissRemovedMemberNotifierStateUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            )()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Same wrapping as dismissRemovedMemberNotifierState, but through an update use case that
     * takes one argument.
     */
    override fun dismissSecondaryAdminAssignedRemovedNotifierState(): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            // This API always passes null as the use case's single argument.
            UpdateShowSecondaryAdminAssignedRemovedNotifierStateUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke(null)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Because this function suspends inside runCatching, a failure raised while suspended is also
     * returned as a failed result.
     */
    override suspend fun endMeeting(assignPrimaryAdminId: String?): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            // assignPrimaryAdminId is forwarded unchanged, and null is passed through as is.
            EndMeetingUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke(assignPrimaryAdminId)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * On success, the result holds the CameraFace returned by the use case.
     */
    override suspend fun flipCamera(): RTCPMeetingsClientResult<CameraFace> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            FlipCameraUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Only building the Flow is wrapped here. Errors raised later, while the caller collects the
     * Flow, are not turned into a failed result by this method.
     */
    override fun getActiveSpeakingMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetActiveSpeakingMembersUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Only creating the Flow can fail here. Errors raised during collection reach the collector,
     * not this result.
     */
    override fun getAllAudioDisabledStatus(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetAllAudioDisabledStatusUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns a Flow of join requests. A success only means the Flow was obtained.
     */
    override fun getAllJoinRequest(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetAllJoinRequestsUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * The count is a separate Flow from getAllJoinRequest; the two are obtained through different
     * use cases.
     */
    override fun getAllJoinRequestCount(): RTCPMeetingsClientResult<Flow<Int>> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetAllJoinRequestsCountUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * A success only means the Flow was obtained; errors during collection are not captured in
     * this result.
     */
    override fun getAllSpeakRequest(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetAllSpeakRequestUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * This is a separate Flow from getAllSpeakRequest, obtained through its own use case.
     */
    override fun getAllSpeakRequestCount(): RTCPMeetingsClientResult<Flow<Int>> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetAllSpeakRequestCountUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns a Flow of member lists; the wrapping covers only creating it.
     */
    override fun getAssignPrimaryAdminMembersList(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetAssignPrimaryAdminMembersListUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * A success only means the Flow was obtained; errors during collection are not captured in
     * this result.
     */
    override fun getAudioStatus(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetAudioStatusUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Unlike getCurrentMemberObservable, this suspends and returns a single member, so a failure
     * while fetching it is captured in the result.
     */
    override suspend fun getCurrentMember(): RTCPMeetingsClientResult<RTCPMeetingsMember> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetCurrentMemberUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns a Flow of the current member. Only obtaining the Flow is covered by the failure
     * result.
     */
    override fun getCurrentMemberObservable(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember>> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetCurrentMemberObservableUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns a Flow of the current member's role. Only obtaining the Flow is covered by the
     * failure result.
     */
    override fun getCurrentMemberRoleObservable(): RTCPMeetingsClientResult<Flow<MemberRole>> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetCurrentMemberRoleObservableUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

}
