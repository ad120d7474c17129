package com.zoho.rtcplatform.meetingsclient

import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetEnableAudioRestrictedAllStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetEnableAudioRestrictedMemberIdsUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetEnableAudioRestrictedStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetGridMembersUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsAudioDownStreamReconnectingStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsAudioUpStreamReconnectingStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsDataChannelReconnectingStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsMeetingEndedStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsNetworkAvailableStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsRecordingStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsRingingAllStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsScreenShareDownStreamReconnectingStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsScreenShareUpStreamReconnectingStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsVideoDownStreamReconnectingStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetIsVideoUpStreamReconnectingStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetJoinedMemberNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetLeftMemberNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetMediaServerReachabilityReportUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetMeetingLayoutUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetMeetingMembersUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Read-only status and member accessors that forward to the use cases of the repository.
 */
class RTCPMeetingsClientImpl : RTCPMeetingsClient() {

    /**
     * Null until init assigns it; while it is null every accessor below returns a failed result
     * instead of throwing, because the exception is raised inside runCatching.
     */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null

    // ─── Use Cases ───────────────────────────────────────────

    override fun getEnableAudioRestrictedAllStatus(): RTCPMeetingsClientResult<Flow<Boolean?>> {
        // Copied into a local so the null check and the use-case call see the same repository,
        // even if the field is reassigned or cleared meanwhile; the local also lets the compiler
        // smart-cast it to non-null after the check.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        // runCatching turns both the uninitialized error and any exception from building or
        // invoking the use case into a failure value, so callers never see a thrown exception from
        // this method.
        return kotlin.runCatching {

            // Checked on every call rather than once, so the same instance reports the
            // uninitialized error before init and works after it.
            if (rtcpMeetingsRepository == null) {
                // Thrown only to be caught by the enclosing runCatching; it reaches the caller as
                // the failure inside the returned result, not as an exception.
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // A new use case is built on each call, so it holds no state between calls; the flow
            // it returns is handed back without being collected here.
            return@runCatching GetEnableAudioRestrictedAllStatusUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }


    /**
     * Same guarded pattern as the other accessors: a missing repository yields a failed result
     * carrying the init message.
     */
    override fun getEnableAudioRestrictedMemberIds(): RTCPMeetingsClientResult<Flow<List<String>>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            // Fails fast before any use case is created.
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // The returned flow emits lists of member ids; an empty list is passed through as is.
            return@runCatching GetEnableAudioRestrictedMemberIdsUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Unlike getEnableAudioRestrictedAllStatus, this flow carries non-null Boolean values.
     */
    override fun getEnableAudioRestrictedStatus(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetEnableAudioRestrictedStatusUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the list of grid members.
     */
    override fun getGridMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            // Fails fast before any use case is created.
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // The flow is returned uncollected; the member list it emits may be empty.
            return@runCatching GetGridMembersUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the audio down-stream is currently reconnecting.
     */
    override fun getIsAudioDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetIsAudioDownStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the audio up-stream is currently reconnecting.
     */
    override fun getIsAudioUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetIsAudioUpStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the data channel is currently reconnecting.
     */
    override fun getIsDataChannelReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetIsDataChannelReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the current state of whether the meeting has ended or not.
     */
    override fun getIsMeetingEndedState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository

        return kotlin.runCatching {

            // Fails fast before any use case is created.
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // The caller gets the flow itself; whether the meeting has ended is only known once
            // the caller collects it.
            return@runCatching GetIsMeetingEndedStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the current state of network availability.
     */
    override fun getIsNetworkAvailableState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetIsNetworkAvailableStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the current state of whether recording is in progress.
     */
    override fun getIsRecordingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetIsRecordingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether all members are currently ringing.
     */
    override fun getIsRingingAllState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetIsRingingAllStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the screen-share down-stream is currently reconnecting.
     */
    override fun getIsScreenShareDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetIsScreenShareDownStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the screen-share up-stream is currently reconnecting.
     */
    override fun getIsScreenShareUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetIsScreenShareUpStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the video down-stream is currently reconnecting.
     */
    override fun getIsVideoDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetIsVideoDownStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the video up-stream is currently reconnecting.
     */
    override fun getIsVideoUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            return@runCatching GetIsVideoUpStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the joined member notifier state.
     */
    override fun getJoinedMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // The flow's values are nullable MemberNotifierData, so collectors must handle null
            // emissions.
            return@runCatching GetJoinedMemberNotifierStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the left member notifier state.
     */
    override fun getLeftMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // The flow's values are nullable MemberNotifierData, so collectors must handle null
            // emissions.
            return@runCatching GetLeftMemberNotifierStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the media server reachability report state.
     */
    override fun getMediaServerReachabilityReport(): RTCPMeetingsClientResult<Flow<MediaServerReachabilityReport?>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Reports are nullable in the flow, so a null emission has to be handled by the
            // collector.
            return@runCatching GetMediaServerReachabilityReportUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the current meeting layout.
     */
    override fun getMeetingLayout(): RTCPMeetingsClientResult<Flow<MeetingLayout?>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // The emitted layout may be null, so collectors must handle that case.
            return@runCatching GetMeetingLayoutUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the meeting members grouped by their role.
     *
     * @param searchQuery The query used to search and filter results.
     * @param excludingStageMembers If true, the stage members will be excluded. If false, the stage members will be included.
     */
    override fun getMeetingMembers(
        searchQuery: String,
        excludingStageMembers: Boolean
    ): RTCPMeetingsClientResult<Flow<Map<MemberRole, List<RTCPMeetingsMember>>?>> {
        // Local copy keeps the check and the call on one repository reference.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            // The parameters are not checked before this point; an uninitialized client fails
            // regardless of the search query.
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Both arguments are passed through unchanged, including an empty search query; the
            // emitted map itself may be null.
            return@runCatching GetMeetingMembersUseCase(rtcpMeetingsRepository).invoke(searchQuery, excludingStageMembers)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

}
