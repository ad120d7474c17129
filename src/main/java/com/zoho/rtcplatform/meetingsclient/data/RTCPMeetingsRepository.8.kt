package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.local.MeetingsLocalDataSource
import com.zoho.rtcplatform.meetingsclient.data.local.RTCPMeetingsInMemoryDataSource
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientException
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

internal class RTCPMeetingsRepository(
    internal val inMemoryDataSource: RTCPMeetingsInMemoryDataSource,
    internal val localDataSource: MeetingsLocalDataSource,
) : BaseRTCPMeetingsRepository {

    override fun getShowInviteMessageInActiveMeetingState() = runCatching {
        inMemoryDataSource.showInviteMessageInActiveMeeting
    }.toRTCPMeetingsClientResult()

    override fun getShowLimitExpiryBannerNotifierState() = runCatching {
        inMemoryDataSource.meetingDurationLimitNotifier
    }.toRTCPMeetingsClientResult()

    override fun getShowSecondaryAdminAssignedRemovedNotifierState() = runCatching {
            inMemoryDataSource.showSecondaryAdminAssignedRemovedNotifier
    }.toRTCPMeetingsClientResult()

    override fun getSpotLightEnabledState() = runCatching {
        inMemoryDataSource.isSpotLightModeEnabled
    }.toRTCPMeetingsClientResult()

    /**
     * Not wrapped in runCatching, so a null conferenceId throws here instead of returning a
     * failure result.
     */
    override fun getSpotlightMemberCount() =
        localDataSource.getSpotlightMembersCount(conferenceId = inMemoryDataSource.conferenceId!!)

    /**
     * Each source is read inside runCatching, so a null conferenceId or a source that throws while
     * building its flow becomes a failed result rather than an exception at the call site.
     */
    override fun getStageMembers() = runCatching {
        // Falls back to 7 visible speakers when no maximum is configured
        val activeSpeakerCount =
            inMemoryDataSource.maxActiveSpeakerCount ?: 7
        // A stage or spotlight source with no data is treated as an empty list, so combine still
        // emits when the other inputs change.
        val stageMembers =
            localDataSource.getStageMembers(inMemoryDataSource.conferenceId!!, activeSpeakerCount).data
                ?: flowOf(emptyList())
        val spotLightMembers =
            localDataSource.getSpotLightMembersList(conferenceId = inMemoryDataSource.conferenceId!!).data
                ?: flowOf(emptyList())
        val spotLightEnabled = inMemoryDataSource.isSpotLightModeEnabled
        val areSpeakersRestricted = inMemoryDataSource.isSpeakersRestrictedInSpotLight
        // Spotlight mode and the speaker restriction are combined only so that any change to them
        // re-emits; their values are ignored and the member list is rebuilt from stage and
        // spotlight users alone.
        combine(
            spotLightEnabled,
            areSpeakersRestricted,
            stageMembers,
            spotLightMembers,
            inMemoryDataSource.triggerFlow
        ) { _: Any?, _: Any?, stageUsers: List<StageUser>?, spotLightUsers: List<StageUser>?, _ ->
            stageUsers.orEmpty().toRTCPMeetingsMember(
                spotLightUserIds = spotLightUsers?.map { user -> user.userId }.orEmpty()
            )
        }
    }.toRTCPMeetingsClientResult()

    /**
     * Throws if either the conferenceId or the configured userId is null, since neither is wrapped
     * in runCatching.
     */
    override fun getVideoStatus() =
        localDataSource.getVideoStatusById(
            conferenceId = inMemoryDataSource.conferenceId!!,
            userId = inMemoryDataSource.configurations?.userId!!
        )

    override fun getWaitingRoomRequestStatus() = runCatching {
        inMemoryDataSource.waitingRoomRequestStatus
    }.toRTCPMeetingsClientResult()

    /**
     * The check runs on the IO dispatcher only when the flow is collected; runCatching here covers
     * only building the flow, not errors raised during collection.
     */
    override fun isAllMeetingParticipantsAudioDisabled() = runCatching {
        flow {
            emit(isAllAudioDisabled())
        }.flowOn(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    override fun isAllMeetingParticipantsAudioEnabled()= runCatching {
        flow {
            emit(isAllAudioEnabled())
        }.flowOn(Dispatchers.IO)
    }.toRTCPMeetingsClientResult()

    override fun isAssignPrimaryAdminMembersAvailable() =
        localDataSource.isAssignPrimaryAdminMembersAvailable(conferenceId = inMemoryDataSource.conferenceId!!)

    override fun isMeetingConnectionEstablished() = runCatching {
        inMemoryDataSource.isMeetingConnectionEstablished
    }.toRTCPMeetingsClientResult()

    /**
     * Like the other direct data source calls, a null conferenceId throws rather than yielding a
     * failure.
     */
    override fun isMemberRequestedToSpeak(userId: String): RTCPMeetingsClientResult<Flow<Boolean>> =
        localDataSource.isMemberRequestedToSpeak(
            conferenceId = inMemoryDataSource.conferenceId!!,
            userId = userId
        )

    override fun isScreenSharingInProgress() = runCatching {
        inMemoryDataSource.isScreenSharingInProgress
    }.toRTCPMeetingsClientResult()

    /**
     * The block's result is returned as is, without being wrapped in a client result here.
     */
    override suspend fun joinMeeting(userDisplayName: String?) =
        withContext(Dispatchers.IO) {
            joinMeetingBlock(userDisplayName)
        }

    /**
     * Wrapping withContext in runCatching turns an exception from the grid block into a failed
     * result.
     */
    override suspend fun navigateThroughGridPage(
        gridPageNumber: Int,
        gridSize: Int
    ) =
        runCatching {
            withContext(Dispatchers.IO) {
                navigateGridBlock(gridPageNumber, gridSize)
            }
        }.toRTCPMeetingsClientResult()

    override fun otherSpeakersVisibilityRestrictedInSpotlight() = runCatching {
        inMemoryDataSource.isSpeakersRestrictedInSpotLight
    }.toRTCPMeetingsClientResult()

    /**
     * The permission check comes first, so a caller without the approve/reject right gets "not
     * allowed" even when the conference id is also missing. A null flag counts the same as false.
     */
    override suspend fun rejectAllJoinRequest() =
        inMemoryDataSource.configurations?.isApproveRejectJoinRequestActionAllowed?.takeIf { it }
            ?.let {
                inMemoryDataSource.conferenceId?.let { conferenceId ->
                    withContext(Dispatchers.IO) { rejectAllJoinRequestBlock(conferenceId) }
                } ?: RTCPMeetingsClientResult.failure(
                    RTCPMeetingsClientException("Conference Id is Null")
                )
            } ?: RTCPMeetingsClientResult.failure(
            RTCPMeetingsClientException("You are not allowed to reject.")
        )

    /**
     * Same guard order as rejectAllJoinRequest; the block's own result is converted so its
     * failures reach the caller as client results.
     */
    override suspend fun rejectJoinRequest(userId: String) =
        inMemoryDataSource.configurations?.isApproveRejectJoinRequestActionAllowed?.takeIf { it }
            ?.let {
                inMemoryDataSource.conferenceId?.let { conferenceId ->
                    withContext(Dispatchers.IO) { rejectJoinRequestBlock(conferenceId, userId) }
                        .toRTCPMeetingsClientResultInternal()
                } ?: RTCPMeetingsClientResult.failure(
                    RTCPMeetingsClientException("Conference Id is Null")
                )
            } ?: RTCPMeetingsClientResult.failure(
            RTCPMeetingsClientException("You are not allowed to reject.")
        )

    /**
     * Gated by the speaker approve/reject flag rather than the join request flag.
     */
    override suspend fun rejectSpeakRequest(userId: String) =
        inMemoryDataSource.configurations?.isApproveRejectSpeakerActionAllowed?.takeIf { it }
            ?.let {
                inMemoryDataSource.conferenceId?.let { conferenceId ->
                    withContext(Dispatchers.IO) {
                        rejectSpeakRequestBlock(conferenceId, userId)
                    }.toRTCPMeetingsClientResultInternal()
                } ?: RTCPMeetingsClientResult.failure(
                    RTCPMeetingsClientException("Conference Id is Null")
                )
            } ?: RTCPMeetingsClientResult.failure(
            RTCPMeetingsClientException("You are not allowed to reject.")
        )
}
