/*
 * Implements the meetings client API as a thin layer over one nullable repository field, which
 * initMeetingSession creates and validates. Nearly every other public method reads that field and
 * returns a failed result built from an RTCPMeetingsClientException when it is still null.
 * Otherwise it builds a fresh use case around the repository, invokes it, and passes the outcome
 * through toRTCPMeetingsClientResult and then toRTCPMeetingsClientResultInternal. Read methods
 * return Flows wrapped in a result, so the work happens when the caller collects them. The ring
 * methods skip use cases, call the repository on Dispatchers.IO and convert only failures.
 */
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
import com.zoho.rtcplatform.meetingsclient.domain.usecases.AssignSecondaryAdminUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.BringToSpotlightUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.CancelRequestToSpeakUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ConfigureOtherSpeakersVisibilityInSpotlightUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DisposeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zoho.rtcplatform.meetingsclient.domain.entities.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.usecases.CreateAudioTrackUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.CreateVideoTrackUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DisableSpotlightUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DismissExpiryBannerNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.DismissRecordingNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetMeetingDetailsUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateShowAssignedAsPrimaryAdminNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateShowAudioEnabledDisabledNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateShowEnableAudioRestrictedNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateShowEnableVideoRestrictedNotifierStateUseCase
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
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
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberNotifierData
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
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingState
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
import com.zoho.rtcplatform.getPlatform
import com.zoho.rtcplatform.meetingsclient.data.RTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsRemoteConfigs
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration
import com.zoho.rtcplatform.meetingsclient.domain.entities.WaitingRoomStatus
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetClientTokenAfterValidationUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetStageMembersUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetVideoStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.GetWaitingRoomRequestStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsAllMeetingParticipantsAudioDisabledUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsAllMeetingParticipantsAudioEnabledUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsAssignPrimaryAdminMembersAvailableUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsMeetingConnectionEstablishedUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsMemberRequestedToSpeakUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.IsScreenSharingInProgressUseCase
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import com.zoho.rtcp_core.rtcp.VideoCaptureSpec as RTCPVideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ReplaceVideoInputUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RequestToJoinMeetingUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RequestToSpeakUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ResizeScreenShareContentUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RestrictOrUnRestrictEnableAudioUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.StartMeetingUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.StartScreenShareUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.StopScreenShareUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.SubscribeVideosUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateAudioStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateOutputAudioStatusUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.UpdateVideoStatusUseCase
import android.app.Application
import com.zoho.rtcplatform.meetingsclient.domain.usecases.JoinMeetingUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.OtherSpeakersVisibilityRestrictedInSpotlightUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RejectAllJoinRequestUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RejectJoinRequestUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RejectSpeakRequestUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RemoveFromSpotlightUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.RemoveSecondaryAdminUseCase
import com.zoho.rtcplatform.meetingsclient.domain.usecases.ReplaceAudioInputUseCase

/**
 * The only state declared here is the repository field. No method synchronizes access to it, so a
 * call made while initMeetingSession is running sees whatever value the field holds at that
 * moment. Every use case is created per call and never cached, so use cases hold nothing between
 * calls beyond what the repository itself keeps.
 */
internal class RTCPMeetingsClientImpl : RTCPMeetingsClient() {

    /**
     * Assigned only inside initMeetingSession. That method sets a new repository before token
     * validation and sets the field back to null when validation fails. closeMeetingSession
     * disposes through a use case but leaves the field set. A null value is how every guarded
     * method recognises that init has not run.
     */
    private var rtcpMeetingsRepository: BaseRTCPMeetingsRepository? = null

    /**
     * Same guard as initCheck, but it tests the repository passed in rather than reading the
     * field, so a caller can snapshot the field once and hand over that value. Because it is
     * inline, the block may call suspend functions when used from a suspend method. Any throwable
     * from the null check or the block becomes a failed result.
     */
    private inline fun <T> rtcpInitCheck(
        rtcpMeetingsRepository: BaseRTCPMeetingsRepository?,
        block: (BaseRTCPMeetingsRepository) -> RTCPMeetingsClientResult<T>
    ): RTCPMeetingsClientResult<T> {
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            // The block answers with a client result. runCatching wraps it, so the success value
            // is itself a client result, and the two conversions below collapse that nesting into
            // the declared return type.
            block(rtcpMeetingsRepository)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the URL unchanged or throws; it never rewrites or normalises it. An empty string
     * fails before the pattern is tried. The last character class excludes '/', so a URL ending in
     * a slash, such as one ending in ".com/", never matches and is rejected.
     */
    @Throws(RTCPMeetingsClientException::class)
    private fun validateBaseUrl(baseUrl: String): String {
        if (baseUrl.isEmpty() || Regex("^https?:\\/\\/??(www.)?([\\da-zA-z\\_\\-]+)\\.(com|(|[\\da-zA-Z]{2,6}))([\\/\\w \\.\\-\\#\\&\\?\\%\\_]*)?([^\\/| |\\s])$").matches(baseUrl).not()) {
            throw RTCPMeetingsClientException("The base URL needs to be in the format https://www.exampledomain.com")
        }
        return baseUrl
    }

    /**
     * The field is copied into a local first, so the null check and the use-case call see the same
     * value and the compiler can smart-cast it to non-null. Most methods below repeat this
     * snapshot idiom.
     */
    override suspend fun approveAllJoinRequest(): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            // The use case is constructed on every call; no instance survives between calls, so
            // nothing here needs resetting after a new initMeetingSession.
            ApproveAllJoinRequestUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * userId is forwarded untouched. Any rejection of an unknown or already handled id can only
     * come back as the use case's own result or as an exception it throws, and both end up in the
     * returned client result.
     */
    override suspend fun approveJoinRequest(userId: String): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            ApproveJoinRequestUseCase(rtcpMeetingsRepository).invoke(userId)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Mirrors approveJoinRequest but uses the speak-request use case. rejectSpeakRequest further
     * down sends the opposite decision for the same kind of id.
     */
    override suspend fun approveSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            ApproveSpeakRequestUseCase(rtcpMeetingsRepository).invoke(userId)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Calls the same use case that disableAudioAll uses, but passes false and null positionally
     * where disableAudioAll passes true and the caller's restriction flag by name. This method
     * therefore never sets a restriction.
     */
    override suspend fun askEnableAudioAll(): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            DisableAudioAllOrAskEnableAudioAllUseCase(rtcpMeetingsRepository).invoke(false, null)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Calls the per-user use case with false, the userId and null positionally. disableUserAudio
     * passes disableAudio = true and a caller-chosen restriction by name, so this path never
     * restricts the user.
     */
    override suspend fun askEnableUserAudio(userId: String): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            DisableAudioOrAskEnableAudioUseCase(rtcpMeetingsRepository).invoke(false, userId, null)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Forwards userId to the primary-admin use case. endMeeting also accepts an optional id of a
     * member to make primary admin on the way out.
     */
    override suspend fun assignPrimaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            AssignPrimaryAdminUseCase(rtcpMeetingsRepository).invoke(userId)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * The property is read twice: once for the check, then again with the !! assertion, because a
     * mutable property cannot be smart-cast. An exception thrown by that assertion would still be
     * caught by runCatching and returned as a failed result.
     */
    override suspend fun assignSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                AssignSecondaryAdminUseCase(rtcpMeetingsRepository!!).invoke(userId = userId)
            }
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * The list is passed as given, so an empty list reaches the use case unchanged and duplicate
     * ids are not removed here.
     */
    override suspend fun bringToSpotlight(userIds: List<String>): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                BringToSpotlightUseCase(rtcpMeetingsRepository!!).invoke(userIds = userIds)
            }
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Takes no argument, so the request being cancelled is identified inside the use case from the
     * repository's current member.
     */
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

    /**
     * The Boolean is forwarded as is. otherSpeakersVisibilityRestrictedInSpotlight near the end of
     * the class exposes the matching read side as a Flow.
     */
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

    /**
     * Runs DisposeUseCase but does not clear the repository field. Later calls still pass the
     * initialization check and reach the same repository instance until a new initMeetingSession
     * replaces it.
     */
    override suspend fun closeMeetingSession(): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                DisposeUseCase(rtcpMeetingsRepository!!).invoke()
            }
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Calls the repository directly instead of going through a use case. The repository's own
     * client result becomes the return value with no conversion step.
     */
    override suspend fun cancelRingAll(): RTCPMeetingsClientResult<Unit> {
        // A successful result is returned as is; only failures are converted.
        return runCatching {
            val repository = rtcpMeetingsRepository
            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                // withContext moves only the repository call onto Dispatchers.IO; the null check
                // runs on the caller's dispatcher.
                withContext(Dispatchers.IO) {
                    repository.cancelRingAll()
                }
            }
        }.getOrElse {
            // The caught throwable, including the not-initialized exception, is rewrapped as a
            // failed Result typed with the client result. This lets the same two conversions used
            // elsewhere produce the failed client result.
            Result.failure<RTCPMeetingsClientResult<Unit>>(it).toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
        }
    }

    /**
     * Same flow as cancelRingAll, narrowed to one userId, which is forwarded to the repository
     * unchanged.
     */
    override suspend fun cancelRingUser(userId: String): RTCPMeetingsClientResult<Unit> {
        // A successful result is returned as is; only failures are converted.
        return runCatching {
            val repository = rtcpMeetingsRepository
            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            } else {
                withContext(Dispatchers.IO) {
                    // runCatching also captures a CancellationException thrown while suspended
                    // here, so cancellation comes back as a failed result rather than propagating.
                    repository.cancelRingUser(userId)
                }
            }
        }.getOrElse {
            Result.failure<RTCPMeetingsClientResult<Unit>>(it).toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
        }
    }

    /**
     * Both audio-manager flags are forwarded by name, so reordering the parameters of this
     * signature cannot swap them. The use case is called through its invoke operator.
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
     * The domain VideoCaptureSpec is copied field by field into the core VideoCaptureSpec. For
     * example, 1280 by 720 at 30 fps reaches the use case as width 1280, height 720 and fps 30,
     * with no scaling or validation here. The created track comes back as an RTCPMeetingVideo.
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
     * disableAudioAll is fixed to true, so this entry point only disables audio for all and
     * never asks participants to enable it.
     */
    override suspend fun disableAudioAll(restrictEnableAudio: Boolean?): RTCPMeetingsClientResult<Unit> =
        initCheck { repository ->
            DisableAudioAllOrAskEnableAudioAllUseCase(repository).invoke(
                disableAudioAll = true,
                restrictEnableAudio = restrictEnableAudio
            )
        }

    /**
     * Takes no argument; removeFromSpotlight handles single members, while this call goes through
     * its own use case for the whole spotlight.
     */
    override suspend fun disableSpotlight(): RTCPMeetingsClientResult<Unit> =
        initCheck { repository ->
            DisableSpotlightUseCase(repository).invoke()
        }

    /**
     * disableAudio is fixed to true, so this call never
     * takes the ask-to-enable path.
     */
    override suspend fun disableUserAudio(
        userId: String,
        restrictEnableAudio: Boolean?
    ): RTCPMeetingsClientResult<Unit> =
        initCheck { repository ->
            DisableAudioOrAskEnableAudioUseCase(repository).invoke(
                disableAudio = true,
                userId = userId,
                restrictEnableAudio = restrictEnableAudio
            )
        }

    /**
     * Passing null data to the update use case is how this notifier state is dismissed.
     */
    override fun dismissAssignedAsPrimaryAdminNotifierState(): RTCPMeetingsClientResult<Unit> {
        // Not suspend, so the use case runs synchronously on the caller's thread. initCheck is
        // inline and works in both suspend and plain methods.
        return initCheck { repository ->
            UpdateShowAssignedAsPrimaryAdminNotifierStateUseCase(repository).invoke(data = null)

        }
    }

    /**
     * Clears the audio enabled/disabled notifier with the same null-data convention as the
     * primary-admin notifier above.
     */
    override fun dismissAudioEnabledDisabledNotifierState(): RTCPMeetingsClientResult<Unit> {
        return initCheck { repository ->
            UpdateShowAudioEnabledDisabledNotifierStateUseCase(repository).invoke(data = null)
        }
    }

    /**
     * Same null-data dismissal, applied to the notifier shown when enabling audio is restricted.
     */
    override fun dismissEnableAudioRestrictedNotifierState(): RTCPMeetingsClientResult<Unit> {
        return initCheck { repository ->
            UpdateShowEnableAudioRestrictedNotifierStateUseCase(repository).invoke(data = null)
        }
    }

    /**
     * Unlike its neighbours, this state's update use case takes a Boolean. Dismissing therefore
     * means show = false rather than null data.
     */
    override fun dismissEnableVideoRestrictedNotifierState(): RTCPMeetingsClientResult<Unit> {
        return initCheck { repository ->
            UpdateShowEnableVideoRestrictedNotifierStateUseCase(repository).invoke(show = false)
        }
    }

    /**
     * Uses a dedicated dismiss use case with no argument instead of an update use case with a
     * cleared value.
     */
    override fun dismissExpiryBannerNotifierState(): RTCPMeetingsClientResult<Unit> {
        return initCheck { repository ->
            DismissExpiryBannerNotifierStateUseCase(repository).invoke()
        }
    }

    /**
     * Also a dedicated dismiss use case. getRecordingNotifierState further down reads the state
     * this clears.
     */
    override fun dismissRecordingNotifierState(): RTCPMeetingsClientResult<Unit> {
        return initCheck { repository ->
            DismissRecordingNotifierStateUseCase(repository).invoke()

        }
    }

    /** Runs [action] on the repository, turning a missing init or any failure into a failed result. */
    private inline fun <T> initCheck(action: (rtcpMeetingsRepository: BaseRTCPMeetingsRepository) -> RTCPMeetingsClientResult<T>): RTCPMeetingsClientResult<T> {
        // runCatching yields a Result whose success value is a client result.
        // toRTCPMeetingsClientResult turns that Result into a client result of a client result,
        // and toRTCPMeetingsClientResultInternal flattens it to the declared type. The ring
        // methods' failure paths show this pairing as well. Being inline, the action can call
        // suspend use cases when initCheck is used from a suspend method.
        return runCatching {
            // Shadowing the field with a local val hands the action a non-null value. The elvis
            // throw is the only path that produces the not-initialized failure.
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            action.invoke(rtcpMeetingsRepository)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Variant for actions that return a kotlin Result instead of a client result. Because the
     * value is unwrapped with getOrThrow, runCatching's success value is plain T, so only
     * toRTCPMeetingsClientResult is applied and no flattening step follows.
     */
    private inline fun <T> initCheckInternal(action: (rtcpMeetingsRepository: BaseRTCPMeetingsRepository) -> Result<T>): RTCPMeetingsClientResult<T> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            // A failed Result from action is rethrown, so runCatching carries its exception into the
            // client result.
            action.invoke(rtcpMeetingsRepository).getOrThrow()
        }.toRTCPMeetingsClientResult()
    }

    /**
     * The use case is built with a named argument and then called with the bare () operator, which
     * runs its invoke operator.
     */
    override fun dismissRemovedMemberNotifierState(): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            DismissRemovedMemberNotifierStateUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            )()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Passes null positionally, following the same clearing convention as
     * dismissAssignedAsPrimaryAdminNotifierState.
     */
    override fun dismissSecondaryAdminAssignedRemovedNotifierState(): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            UpdateShowSecondaryAdminAssignedRemovedNotifierStateUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke(null)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * assignPrimaryAdminId may be null, and the null is forwarded unchanged; this method does not
     * decide whether ending requires a successor.
     */
    override suspend fun endMeeting(assignPrimaryAdminId: String?): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            EndMeetingUseCase(
                rtcpMeetingsRepository = rtcpMeetingsRepository,
            ).invoke(assignPrimaryAdminId)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * The use case reports which CameraFace is active after the flip. On failure the caller gets
     * no face at all, only the error.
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
     * Not suspend: it only builds and returns a Flow, so no meeting data is read until the caller
     * collects. A null field is reported now, at call time, not later during collection.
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
     * Returns a Flow of one Boolean for all participants; isAllMeetingParticipantsAudioDisabled
     * further down exposes its own Flow through a separate use case.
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
     * Each emission is the whole current list of join requests, not a single new request.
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
     * Count counterpart of getAllJoinRequest, served by a separate use case, so the two Flows are
     * not derived from each other here.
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
     * Speak-request list Flow. approveSpeakRequest and rejectSpeakRequest act on the ids it
     * carries.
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
     * Count counterpart of getAllSpeakRequest, computed by its own use case.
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
     * Candidate members for assignPrimaryAdmin; isAssignPrimaryAdminMembersAvailable exposes a
     * Boolean Flow through a different use case.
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
     * The Flow carries Boolean?, so a null emission is a distinct value from false and callers
     * must handle it separately.
     */
    override fun getAudioStatus(): RTCPMeetingsClientResult<Flow<Boolean?>> {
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
     * Suspend and one-shot: it returns the member once, and that member may be null.
     * getCurrentMemberObservable returns a Flow of the same kind of value.
     */
    override suspend fun getCurrentMember(): RTCPMeetingsClientResult<RTCPMeetingsMember?> {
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
     * Observable form of getCurrentMember; null can be emitted as a value.
     */
    override fun getCurrentMemberObservable(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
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
     * Emits only the role, and that role may be null; getCurrentMemberObservable carries the full
     * member.
     */
    override fun getCurrentMemberRoleObservable(): RTCPMeetingsClientResult<Flow<MemberRole?>> {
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

    // ─── Use Cases ───────────────────────────────────────────

    override fun getEnableAudioRestrictedAllStatus(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // A labeled return@runCatching has the same effect as making the use case call the
        // lambda's last expression; the result is unchanged.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        // kotlin.runCatching is written fully qualified, but it is the same standard function used
        // unqualified elsewhere in this class.
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // The Flow comes back inside the result; subscribing to it is left to the caller.
            return@runCatching GetEnableAudioRestrictedAllStatusUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override fun getEnableAudioRestrictedMemberIds(): RTCPMeetingsClientResult<Flow<List<String>>> {
        // Snapshot of the field, taken before runCatching, as in the other getters.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Emits the list of member ids whose audio enabling is restricted; an empty list is a
            // valid emission.
            return@runCatching GetEnableAudioRestrictedMemberIdsUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    override fun getEnableAudioRestrictedStatus(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Per-member form of the restriction state. getEnableAudioRestrictedAllStatus covers the
        // meeting-wide form.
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
        // Reads the field once outside runCatching, so a concurrent initMeetingSession cannot swap
        // the repository between the check and the use of it.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Grid members come from a different use case than getStageMembers, so the two lists
            // may differ.
            return@runCatching GetGridMembersUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the audio down-stream is currently reconnecting.
     */
    override fun getIsAudioDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        // Snapshot of the field, as above.
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // One of six per-direction reconnecting Flows: audio, video and screen share, each up
            // and down. Each comes from its own use case.
            return@runCatching GetIsAudioDownStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the audio up-stream is currently reconnecting.
     */
    override fun getIsAudioUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Up-stream counterpart of the audio down-stream state above.
            return@runCatching GetIsAudioUpStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the data channel is currently reconnecting.
     */
    override fun getIsDataChannelReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // The data channel has no up or down split, unlike the media streams.
            return@runCatching GetIsDataChannelReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the current state of whether the meeting has ended or not.
     */
    override fun getIsMeetingEndedState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository

        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Only builds the Flow; the meeting-ended value comes from the use case once the
            // caller collects.
            return@runCatching GetIsMeetingEndedStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the current state of network availability.
     */
    override fun getIsNetworkAvailableState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Network availability is a Flow of Boolean with no nullable state, unlike
            // getAudioStatus.
            return@runCatching GetIsNetworkAvailableStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the current state of whether recording is in progress.
     */
    override fun getIsRecordingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // getRecordingNotifierState further down is a separate Flow for the notifier.
            // dismissRecordingNotifierState clears the notifier, not this state.
            return@runCatching GetIsRecordingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether all members are currently ringing.
     */
    override fun getIsRingingAllState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Pairs with ringAll and cancelRingAll, which act on the repository directly.
            return@runCatching GetIsRingingAllStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the screen-share down-stream is currently reconnecting.
     */
    override fun getIsScreenShareDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Screen-share down-stream reconnecting state from its own use case.
            return@runCatching GetIsScreenShareDownStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the screen-share up-stream is currently reconnecting.
     */
    override fun getIsScreenShareUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Screen-share up-stream counterpart of the Flow above.
            return@runCatching GetIsScreenShareUpStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the video down-stream is currently reconnecting.
     */
    override fun getIsVideoDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Video down-stream reconnecting state.
            return@runCatching GetIsVideoDownStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the state indicating whether the video up-stream is currently reconnecting.
     */
    override fun getIsVideoUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Video up-stream reconnecting state; the last of the six per-direction Flows.
            return@runCatching GetIsVideoUpStreamReconnectingStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the joined member notifier state.
     */
    override fun getJoinedMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // MemberNotifierData may be null in the Flow, so a null emission is a possible value.
            return@runCatching GetJoinedMemberNotifierStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the left member notifier state.
     */
    override fun getLeftMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Same nullable notifier shape as the joined-member state, read through its own use
            // case.
            return@runCatching GetLeftMemberNotifierStateUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the media server reachability report state.
     */
    override fun getMediaServerReachabilityReport(): RTCPMeetingsClientResult<Flow<MediaServerReachabilityReport>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // The report type is non-null in the Flow, unlike the member notifier data above.
            return@runCatching GetMediaServerReachabilityReportUseCase(rtcpMeetingsRepository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Returns the current meeting layout.
     */
    override fun getMeetingLayout(): RTCPMeetingsClientResult<Flow<MeetingLayout>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // Emits MeetingLayout values; this method does not derive or change the layout.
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
    ): RTCPMeetingsClientResult<Flow<Map<MemberRole, List<RTCPMeetingsMember>>>> {
        val rtcpMeetingsRepository = this.rtcpMeetingsRepository
        return kotlin.runCatching {

            if (rtcpMeetingsRepository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }

            // searchQuery and the stage flag are passed positionally, so the use case's parameters
            // must stay in the order query first, flag second. The result is a map from MemberRole
            // to members.
            return@runCatching GetMeetingMembersUseCase(rtcpMeetingsRepository).invoke(searchQuery, excludingStageMembers)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * The return type is inferred from this expression chain, so changing what the use case
     * returns changes this override's signature, which must still match the base declaration. The
     * elvis applies to the value of let, so it throws when the field is null and also when the use
     * case yields null.
     */
    override fun getMeetingTitle() = runCatching {
        rtcpMeetingsRepository?.let { GetMeetingTitleUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * excludingMemberRoleNone is forwarded unchanged; whether members with no role are counted
     * depends on this flag inside the use case.
     */
    override fun getMeetingsMemberCount(excludingMemberRoleNone: Boolean) = runCatching {
        rtcpMeetingsRepository?.let { GetMeetingMembersCountUseCase(it)(excludingMemberRoleNone) }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Expression-bodied getter; the same let/elvis shape repeats through getMeetingStartTime.
     */
    override fun getPrimaryAdminNameObservable() = runCatching {
        rtcpMeetingsRepository?.let { GetPrimaryAdminNameObservableUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Returns the configurations as the repository's use case provides them.
     */
    override fun getRTCPMeetingsConfigurations() = runCatching {
        rtcpMeetingsRepository?.let { GetRTCPMeetingsConfigurationsUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Notifier Flow for recording; dismissRecordingNotifierState clears the state it reads.
     */
    override fun getRecordingNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetRecordingNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Cleared by dismissRemovedMemberNotifierState.
     */
    override fun getRemovedMemberNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetRemovedMemberNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Screen-share content from its own use case; isScreenSharingInProgress is a separate Boolean
     * Flow.
     */
    override fun getScreenShare() = runCatching {
        rtcpMeetingsRepository?.let { GetScreenShareUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Read side of dismissAssignedAsPrimaryAdminNotifierState.
     */
    override fun getShowAssignedAsPrimaryAdminNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowAssignedAsPrimaryAdminNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Read side of dismissAudioEnabledDisabledNotifierState.
     */
    override fun getShowAudioEnabledDisabledNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowAudioEnabledDisabledNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Read side of dismissEnableAudioRestrictedNotifierState.
     */
    override fun getShowEnableAudioRestrictedNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowEnableAudioRestrictedNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Read side of dismissEnableVideoRestrictedNotifierState, whose update use case takes show =
     * false.
     */
    override fun getShowEnableVideoRestrictedNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowEnableVideoRestrictedNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * The class name GetShowLimitExpiryBannerNotifierState is used as is;
     * dismissExpiryBannerNotifierState clears this state.
     */
    override fun getShowLimitExpiryBannerNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowLimitExpiryBannerNotifierState(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Read side of dismissSecondaryAdminAssignedRemovedNotifierState.
     */
    override fun getShowSecondaryAdminAssignedRemovedNotifierState() = runCatching {
        rtcpMeetingsRepository?.let { GetShowSecondaryAdminAssignedRemovedNotifierStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Spotlight enabled state; disableSpotlight and bringToSpotlight are the writers reached
     * through their use cases.
     */
    override fun getSpotLightEnabledState() = runCatching {
        rtcpMeetingsRepository?.let { GetSpotLightEnabledStateUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Count of spotlighted members from its own use case.
     */
    override fun getSpotlightMemberCount() = runCatching {
        rtcpMeetingsRepository?.let { GetSpotlightMemberCountUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Start time of the meeting as the use case supplies it.
     */
    override fun getMeetingStartTime() = runCatching {
        rtcpMeetingsRepository?.let { GetMeetingStartTimeUseCase(it)() }
            ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    // The IO block already yields a client result; only failures get wrapped here.
    override suspend fun getMeetingState(): RTCPMeetingsClientResult<RTCPMeetingState> = runCatching {
        // The failure path applies only toRTCPMeetingsClientResult. The Result is typed with
        // RTCPMeetingState directly, so no flattening step is needed to reach the declared return
        // type.
        rtcpMeetingsRepository?.let {
            // GetMeetingDetailsUseCase runs on Dispatchers.IO, while the null check stays on the
            // caller's dispatcher.
            withContext(Dispatchers.IO) { GetMeetingDetailsUseCase(it)() }
        } ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
    }.getOrElse { Result.failure<RTCPMeetingState>(it).toRTCPMeetingsClientResult() }

    /**
     * Must succeed before any other guarded method can work, since it is the only place that
     * creates the repository. It returns the first client token as a String. Calling it again
     * replaces the stored repository with a new one.
     */
    override suspend fun initMeetingSession(
        clientOtp: String,
        callKey: String,
        rtcpUserId: String,
        authorization: String,
        rtcpMeetingsRemoteConfigs: RTCPMeetingsRemoteConfigs,
        rtcpWMSConfiguration: RTCPWMSConfiguration?
    ): RTCPMeetingsClientResult<String> {

        // The outer runCatching catches whatever escapes first(), including base-URL and
        // validation exceptions. Only toRTCPMeetingsClientResult is applied, because first()
        // yields a plain String token rather than a nested client result.
        return runCatching {

            // Builds the repository, validates the session and returns the first client token emitted
            callbackFlow {

                // Validated inside the producer, so an invalid URL throws before the field is
                // assigned, and any repository stored by an earlier init stays as it was.
                val validatedBaseUrl = validateBaseUrl(rtcpMeetingsRemoteConfigs.baseUrl)

                // The field is assigned before validation, so the use case below and any other
                // method called meanwhile already see this instance. The user agent is built from
                // the app name through getPlatform().
                rtcpMeetingsRepository = RTCPMeetingsRepository(
                    validatedBaseUrl,
                    getPlatform().userAgent(rtcpMeetingsRemoteConfigs.appName),
                    rtcpMeetingsRemoteConfigs.bundleId
                )

                // The meeting action enum is turned into a Boolean that is true only for START.
                // ipVersion, the custom-domain and polling flags, and the nullable WMS
                // configuration are forwarded unchanged.
                val result = GetClientTokenAfterValidationUseCase(rtcpMeetingsRepository!!).invoke(
                    rtcpUserId,
                    callKey,
                    clientOtp,
                    authorization,
                    rtcpMeetingsRemoteConfigs.ipVersion,
                    rtcpMeetingsRemoteConfigs.meetingAction == RTCPMeetingsRemoteConfigs.Action.START,
                    rtcpMeetingsRemoteConfigs.isCustomDomain,
                    rtcpMeetingsRemoteConfigs.usePolling,
                    rtcpWMSConfiguration
                )

                // On success, data is asserted non-null with !!. A success without data would
                // throw a NullPointerException, which first() rethrows and runCatching turns into
                // a failed result.
                if (result.isSuccess) {

                    // collect suspends for as long as the token Flow keeps emitting, and each
                    // value is sent into the channel. first() takes the first value and then
                    // cancels this producer, which also cancels the collection.
                    result.data!!.collect { data ->

                        send(data)
                    }
                }

                // A separate if rather than else; on success this check is false and control falls
                // through to awaitClose.
                if (!result.isSuccess) {

                    // The error is cast to the Error subtype. If the value were of another type,
                    // the cast would throw ClassCastException, which would also end as a failed
                    // result.
                    val error = result.error as RTCPMeetingsClientResult.Error

                    // Clearing the field before throwing makes later calls report not initialized
                    // instead of reaching the repository whose validation failed.
                    rtcpMeetingsRepository = null
                    // The exception fails the callbackFlow; first() rethrows it and the outer
                    // runCatching turns it into the returned failure.
                    throw error.toRTCPMeetingsClientException()
                }

                // callbackFlow needs awaitClose at the end of its block, or it fails with an
                // IllegalStateException when the block returns normally. The flowOn that follows
                // runs this producer on Dispatchers.IO.
                awaitClose()

            }
                .flowOn(Dispatchers.IO)
                .first()
        }
            .toRTCPMeetingsClientResult()
    }

    /**
     * Same snapshot and guard, using the local name repository instead of shadowing the field.
     */
    override fun getStageMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            // Stage members come from a different use case than getGridMembers, and
            // getMeetingMembers can exclude them through its flag.
            GetStageMembersUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Like getAudioStatus, the Flow carries Boolean?, so a null emission is a distinct value from
     * false.
     */
    override fun getVideoStatus(): RTCPMeetingsClientResult<Flow<Boolean?>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetVideoStatusUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Emits WaitingRoomStatus values, for example after requestToJoinMeeting.
     */
    override fun getWaitingRoomRequestStatus(): RTCPMeetingsClientResult<Flow<WaitingRoomStatus>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            GetWaitingRoomRequestStatusUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Uses its own use case, separate from getAllAudioDisabledStatus.
     */
    override fun isAllMeetingParticipantsAudioDisabled(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsAllMeetingParticipantsAudioDisabledUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Not derived as the negation of isAllMeetingParticipantsAudioDisabled; each Flow comes from
     * its own use case.
     */
    override fun isAllMeetingParticipantsAudioEnabled(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsAllMeetingParticipantsAudioEnabledUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Boolean form of getAssignPrimaryAdminMembersList, read through a separate use case.
     */
    override fun isAssignPrimaryAdminMembersAvailable(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsAssignPrimaryAdminMembersAvailableUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Connection-established Flow; initMeetingSession returning a token does not by itself set
     * this value here.
     */
    override fun isMeetingConnectionEstablished(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsMeetingConnectionEstablishedUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * userId selects whose request to report; an id with no request is handled by the use case.
     */
    override fun isMemberRequestedToSpeak(userId: String): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsMemberRequestedToSpeakUseCase(repository).invoke(userId)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Boolean progress Flow; startScreenShare and stopScreenShare are the actions that change it
     * through their use cases.
     */
    override fun isScreenSharingInProgress(): RTCPMeetingsClientResult<Flow<Boolean>> {

        val repository = rtcpMeetingsRepository

        return runCatching {

            if (repository == null) {
                throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
            }
            IsScreenSharingInProgressUseCase(repository).invoke()
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * The core VideoCaptureSpec is built positionally, so the order width, height, fps must match
     * its constructor. createVideoInput and startScreenShare build it with named arguments
     * instead.
     */
    override suspend fun replaceVideoInput(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> =
        runCatching {
            rtcpMeetingsRepository?.let {
                ReplaceVideoInputUseCase(it)(
                    RTCPVideoCaptureSpec(videoCaptureSpec.width, videoCaptureSpec.height, videoCaptureSpec.fps)
                )
            }
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * userDisplayName may be null and is forwarded as is; joinMeeting takes the same nullable
     * name.
     */
    override suspend fun requestToJoinMeeting(userDisplayName: String?): RTCPMeetingsClientResult<Unit> =
        runCatching {
            rtcpMeetingsRepository?.let { RequestToJoinMeetingUseCase(it)(userDisplayName) }
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    override suspend fun requestToSpeak(): RTCPMeetingsClientResult<Unit> =
        runCatching {
            rtcpMeetingsRepository?.let { RequestToSpeakUseCase(it)() }
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Not suspend, unlike startScreenShare, so the resize use case is called synchronously. It
     * uses the same positional spec conversion as replaceVideoInput.
     */
    override fun resizeScreenShareContent(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit> =
        runCatching {
            rtcpMeetingsRepository?.let {
                ResizeScreenShareContentUseCase(it)(
                    RTCPVideoCaptureSpec(videoCaptureSpec.width, videoCaptureSpec.height, videoCaptureSpec.fps)
                )
            }
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Passes true to the shared restrict/unrestrict use case; unRestrictEnableAudio passes false
     * by name.
     */
    override suspend fun restrictEnableAudio(): RTCPMeetingsClientResult<Unit> =
        runCatching {
            rtcpMeetingsRepository?.let { RestrictOrUnRestrictEnableAudioUseCase(it)(true) }
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    // A successful result is returned as is; only failures are converted here.
    override suspend fun ringAll(): RTCPMeetingsClientResult<Unit> =
        runCatching {
            // Only the repository call moves onto Dispatchers.IO. The elvis applies to the value
            // of let, so a null result from that call would also produce the not-initialized
            // exception.
            rtcpMeetingsRepository?.let { withContext(Dispatchers.IO) { it.ringAll() } }
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }.getOrElse {
            // Same failure rewrapping as cancelRingAll: a failed Result of the client-result type
            // is passed through both conversions.
            Result.failure<RTCPMeetingsClientResult<Unit>>(it).toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
        }

    // A successful result is returned as is; only failures are converted here.
    override suspend fun ringUser(userId: String): RTCPMeetingsClientResult<Unit> =
        runCatching {
            // Mirrors ringAll for one userId, forwarded unchanged to the repository.
            rtcpMeetingsRepository?.let { withContext(Dispatchers.IO) { it.ringUser(userId) } }
                ?: throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }.getOrElse {
            Result.failure<RTCPMeetingsClientResult<Unit>>(it).toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
        }

    /**
     * Needs no initialization, so it can be called before initMeetingSession. Each call replaces
     * the stored suspend callback, which maps a list of user ids to display names.
     */
    override fun setOnGetDisplayNameListener(getUserDisplayNames: suspend (List<String>) -> Map<String, String>) {
        this.getUserDisplayNames = getUserDisplayNames
    }

    /**
     * Passes the title and the nullable display name by name to StartMeetingUseCase.
     */
    override suspend fun startMeeting(meetingTitle: String, userDisplayName: String?): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            // Built per call like every use case here, then invoked through its invoke operator on
            // the next line.
            val startMeetingUseCase = StartMeetingUseCase(rtcpMeetingsRepository)
            startMeetingUseCase(
                meetingTitle = meetingTitle,
                userDisplayName = userDisplayName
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
                    com.zoho.rtcp_core.rtcp.VideoCaptureSpec(
                        width = width,
                        height = height,
                        fps = fps
                    )
                })
            )
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Takes no argument; which share is stopped is decided inside the use case.
     */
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

    /**
     * The ids are forwarded as given; an empty list reaches the use case unchanged.
     */
    override suspend fun subscribeVideos(userIds: List<String>): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            val subscribeVideosUseCase = SubscribeVideosUseCase(rtcpMeetingsRepository)
            subscribeVideosUseCase(userIds = userIds)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Same use case as restrictEnableAudio, with restrictEnableAudio = false.
     */
    override suspend fun unRestrictEnableAudio(): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            val restrictOrUnRestrictEnableAudioUseCase =
                RestrictOrUnRestrictEnableAudioUseCase(rtcpMeetingsRepository)
            restrictOrUnRestrictEnableAudioUseCase(restrictEnableAudio = false)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Changes the local microphone publish state through UpdateAudioStatusUseCase.
     * updateOutputAudioStatus handles output audio instead.
     */
    override suspend fun updateAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        return runCatching {
            val rtcpMeetingsRepository = rtcpMeetingsRepository
                ?: throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            // The local name updateUserPublishStatusUseCase is shared with the output-audio and
            // video variants but holds an UpdateAudioStatusUseCase.
            val updateUserPublishStatusUseCase = UpdateAudioStatusUseCase(rtcpMeetingsRepository)
            updateUserPublishStatusUseCase(enable = enable)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Not suspend, unlike updateAudioStatus, so the output-audio use case runs synchronously on
     * the caller's thread.
     */
    override fun updateOutputAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit> {
        val rtcpMeetingsRepository = rtcpMeetingsRepository
        return runCatching {
            // The brace-less if throws, so the compiler smart-casts the local to non-null for the
            // lines after it.
            if (rtcpMeetingsRepository == null)
                throw RTCPMeetingsClientException(
                    message = "RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API."
                )
            val updateUserPublishStatusUseCase = UpdateOutputAudioStatusUseCase(rtcpMeetingsRepository)
            updateUserPublishStatusUseCase(enable = enable)
        }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
    }

    /**
     * Video counterpart of updateAudioStatus, calling UpdateVideoStatusUseCase with the same
     * enable flag.
     */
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

    /**
     * The run block only throws, so it has the same effect as a plain throw after the elvis. The
     * lambda parameter shadows the field name.
     */
    override suspend fun joinMeeting(userDisplayName: String?): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            JoinMeetingUseCase(rtcpMeetingsRepository)(userDisplayName)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Read side of configureOtherSpeakersVisibilityInSpotlight, exposed as a Boolean Flow.
     */
    override fun otherSpeakersVisibilityRestrictedInSpotlight(): RTCPMeetingsClientResult<Flow<Boolean>> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            OtherSpeakersVisibilityRestrictedInSpotlightUseCase(rtcpMeetingsRepository)()
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Opposite of approveAllJoinRequest, taking no argument.
     */
    override suspend fun rejectAllJoinRequest(): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            RejectAllJoinRequestUseCase(rtcpMeetingsRepository)()
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Opposite of approveJoinRequest for one userId.
     */
    override suspend fun rejectJoinRequest(userId: String): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            RejectJoinRequestUseCase(rtcpMeetingsRepository)(userId)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Opposite of approveSpeakRequest for one userId.
     */
    override suspend fun rejectSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            RejectSpeakRequestUseCase(rtcpMeetingsRepository)(userId)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Removes a single userId, while bringToSpotlight accepts a list.
     */
    override suspend fun removeFromSpotlight(userId: String): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            RemoveFromSpotlightUseCase(rtcpMeetingsRepository)(userId)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Opposite of assignSecondaryAdmin for one userId.
     */
    override suspend fun removeSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            RemoveSecondaryAdminUseCase(rtcpMeetingsRepository)(userId)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()

    /**
     * Takes only the force flag, while createAudioInput also takes whether to initialise the audio
     * manager at all.
     */
    override suspend fun replaceAudioInput(forceInitAudioManager: Boolean): RTCPMeetingsClientResult<Unit> = runCatching {
        rtcpMeetingsRepository?.let { rtcpMeetingsRepository ->
            ReplaceAudioInputUseCase(rtcpMeetingsRepository)(forceInitAudioManager)
        } ?: run {
            throw RTCPMeetingsClientException("RTCPMeetingsClient has not been initialized! Please invoke init before invoking this API.")
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsClientResultInternal()
}
