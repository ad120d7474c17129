package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingState
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetMeetingMembersCountUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetMeetingStartTimeUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetMeetingTitleUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetPrimaryAdminNameObservableUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetRTCPMeetingsConfigurationsUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetRecordingNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetRemovedMemberNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetScreenShareUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetShowAssignedAsPrimaryAdminNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetShowAudioEnabledDisabledNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetShowEnableAudioRestrictedNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetShowEnableVideoRestrictedNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetShowLimitExpiryBannerNotifierState
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetShowSecondaryAdminAssignedRemovedNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetSpotLightEnabledStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetSpotlightMemberCountUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each getter builds a new use case around the current repository per call, so no getter keeps a
 * repository from an earlier state.
 */
class RTCPMeetingsClientImpl : RTCPMeetingsClient() {

    /**
     * Null until set, and every getter checks it on each call, so a getter invoked before that
     * fails with RTCPMeetingsClientException instead of throwing to the caller.
     */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null

    /**
     * runCatching turns the missing-repository throw, and any throw from the use case, into a
     * failure; the caller always gets a client result, never an exception.
     */
    override fun getMeetingTitle() = runCatching {
        // The elvis also fires when the use case itself returns null, which would report "not
        // initialized" even with a repository set.
        rtcpMeetingsRepository?.let { GetMeetingTitleUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getMeetingsMemberCount(excludingMemberRoleNone: Boolean) = runCatching {
        // The flag is handed unchanged to the use case, so the same client can report the count
        // with or without members whose role is none.
        rtcpMeetingsRepository?.let { GetMeetingMembersCountUseCase(it)(excludingMemberRoleNone) }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * A failure here comes back as a failed result, not as an observable that never emits.
     */
    override fun getPrimaryAdminNameObservable() = runCatching {
        rtcpMeetingsRepository?.let { GetPrimaryAdminNameObservableUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getRTCPMeetingsConfigurations() = runCatching {
        rtcpMeetingsRepository?.let { GetRTCPMeetingsConfigurationsUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getRecordingNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetRecordingNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getRemovedMemberNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetRemovedMemberNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getScreenShare() = runCatching {
        rtcpMeetingsRepository?.let { GetScreenShareUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getShowAssignedAsPrimaryAdminNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowAssignedAsPrimaryAdminNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getShowAudioEnabledDisabledNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowAudioEnabledDisabledNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getShowEnableAudioRestrictedNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowEnableAudioRestrictedNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getShowEnableVideoRestrictedNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowEnableVideoRestrictedNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getShowLimitExpiryBannerNotifierState() = runCatching {
        // Unlike its neighbours this one is GetShowLimitExpiryBannerNotifierState, with no UseCase
        // suffix; it is invoked the same way.
        rtcpMeetingsRepository?.let { GetShowLimitExpiryBannerNotifierState(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getShowSecondaryAdminAssignedRemovedNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowSecondaryAdminAssignedRemovedNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getSpotLightEnabledState() = runCatching {
        rtcpMeetingsRepository?.let { GetSpotLightEnabledStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override fun getSpotlightMemberCount() = runCatching {
        rtcpMeetingsRepository?.let { GetSpotlightMemberCountUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Same pattern as the getters above: the use case result is wrapped on success, and a missing
     * repository or a throw becomes a failed result.
     */
    override fun getMeetingStartTime() = runCatching {
        rtcpMeetingsRepository?.let { GetMeetingStartTimeUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    // The IO block already yields a client result; only failures get wrapped here.
    override suspend fun getMeetingState(): RTCPMeetingsClientResult<RTCPMeetingState> = runCatching {
        // The repository read runs on the IO dispatcher; its result is already a client result, so
        // a success passes through runCatching untouched.
        rtcpMeetingsRepository?.let {
            withContext(Dispatchers.IO) { getMeetingStateFromRepository(it) }
        } ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.getOrElse { Result.failure<RTCPMeetingState>(it).toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal() }
}
