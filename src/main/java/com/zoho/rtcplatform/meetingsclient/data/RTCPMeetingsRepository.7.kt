package com.zoho.rtcplatform.meetingsclient.data

import com.zoho.rtcplatform.meetingsclient.data.local.MeetingsLocalDataSource
import com.zoho.rtcplatform.meetingsclient.data.local.RTCPMeetingsInMemoryDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.MeetingsAPIDataSource
import com.zoho.rtcplatform.meetingsclient.data.remote.mappers.toDomainEntity
import com.zoho.rtcplatform.meetingsclient.domain.BaseRTCPMeetingsRepository
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResultInternal
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.PageDetail
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingState
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RemovedMemberNotifierData
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingsMediaConnectionDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class RTCPMeetingsRepository(
    private val inMemoryDataSource: RTCPMeetingsInMemoryDataSource,
    private val localDataSource: MeetingsLocalDataSource,
    private val remoteDataSource: MeetingsAPIDataSource,
    private val mediaConnectionDataSource: RTCPMeetingsMediaConnectionDataSource
) : BaseRTCPMeetingsRepository {
    /**
     * Each getter wraps the in-memory property access in runCatching, so an exception during
     * access becomes a failed result rather than propagating.
     */
    override fun getMeetingTitle(): RTCPMeetingsClientResult<Flow<String?>> = runCatching {
        inMemoryDataSource.meetingTitle
    }.toRTCPMeetingsClientResult()

    override suspend fun getMeetingState(): RTCPMeetingsClientResult<RTCPMeetingState> {
        return runCatching {
            // The !! turns a missing conference id into a NullPointerException; the surrounding
            // runCatching converts it into a failed result instead of crashing the caller.
            val meetingId = inMemoryDataSource.conferenceId!!
            // A missing IP version is sent as an empty string rather than failing the request.
            val ipVersion = inMemoryDataSource.ipVersion.orEmpty()
            remoteDataSource.getMeetingDetails(
                conferenceId = meetingId,
                ipVersion = ipVersion
            ).toRTCPMeetingsClientResultInternal().let { result ->
                if (result.isSuccess) {
                    val data = result.data

                    // Test reachability of the media servers returned with the meeting details.
                    @Suppress("SafeCallWillChangeSemantics")
                    data.addressMap?.run {
                        // An empty address map starts no test, so the reachability status stays at
                        // whatever it was before and is not moved to INITIATED.
                        if (isNotEmpty()) {
                            // The status is set to INITIATED before the test starts so that
                            // observers see it even if the completion or failure callback fires
                            // quickly.
                            inMemoryDataSource.updateMediaServerReachabilityTestStatus(MediaServerReachabilityReport.Status.INITIATED)
                            mediaConnectionDataSource.startReachabilityTest(
                                addressMap = data.addressMap,
                                onCompleted = ::meetingStateReachabilityCompleted,
                                onFailure = ::meetingStateReachabilityFailed
                            )
                        }
                    }

                    val meetingDetails = data.toDomainEntity()
                    // Only an active meeting's details are stored in memory; scheduled or ended
                    // meetings are reported without changing cached state.
                    if (data.isActive) {
                        inMemoryDataSource.updateMeetingDetails(meetingDetails)
                    }
                    // isScheduled is checked first, so a meeting flagged both scheduled and active
                    // reports NOT_STARTED.
                    result.copy(
                        data =
                        if (data.isScheduled) RTCPMeetingState.NOT_STARTED
                        else if (data.isActive) RTCPMeetingState.ACTIVE
                        else RTCPMeetingState.ENDED
                    )
                } else {
                    // On failure the data is not read, so only the type parameter changes and the
                    // cast does not touch a value.
                    @Suppress("UNCHECKED_CAST")
                    result as RTCPMeetingsClientResult<RTCPMeetingState>
                }
            }
        }.getOrElse { throwable ->
            Result.failure<RTCPMeetingState>(throwable).toRTCPMeetingsClientResult()
        }
    }

    override fun getMediaServerReachabilityReport(): RTCPMeetingsClientResult<Flow<MediaServerReachabilityReport>> =
        runCatching {
            inMemoryDataSource.mediaServerReachabilityReport
        }.toRTCPMeetingsClientResult()

    override fun getMeetingStartTime(): RTCPMeetingsClientResult<Flow<Long?>> = runCatching {
        inMemoryDataSource.startTime
    }.toRTCPMeetingsClientResult()

    override fun getMeetingLayout(): RTCPMeetingsClientResult<Flow<MeetingLayout?>> = runCatching {
        inMemoryDataSource.meetingLayout
    }.toRTCPMeetingsClientResult()

    override fun getRTCPMeetingsConfigurations(): RTCPMeetingsClientResult<RTCPMeetingsConfigurations?> =
        runCatching {
            inMemoryDataSource.configurations
        }.toRTCPMeetingsClientResult()

    override fun getJoinedMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>> =
        runCatching {
            inMemoryDataSource.showJoinedNotifier
        }.toRTCPMeetingsClientResult()

    override fun getLeftMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>> =
        runCatching {
            inMemoryDataSource.showLeftNotifier
        }.toRTCPMeetingsClientResult()

    override fun getShowEnableAudioRestrictedNotifierState(): RTCPMeetingsClientResult<Flow<EnableAudioRestrictedNotifierData?>> =
        runCatching {
            inMemoryDataSource.showEnableAudioRestrictedNotifier
        }.toRTCPMeetingsClientResult()

    override fun getShowEnableVideoRestrictedNotifierState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            inMemoryDataSource.showEnableVideoRestrictedNotifier
        }.toRTCPMeetingsClientResult()

    override fun getShowAudioEnabledDisabledNotifierState(): RTCPMeetingsClientResult<Flow<AudioEnabledDisabledNotifierData?>> =
        runCatching {
            inMemoryDataSource.showAudioEnabledDisabledNotifier
        }.toRTCPMeetingsClientResult()

    override fun getIsScreenShareDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            inMemoryDataSource.isScreenShareDownStreamReconnecting
        }.toRTCPMeetingsClientResult()

    override fun getIsVideoDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            inMemoryDataSource.isVideoDownStreamReconnecting
        }.toRTCPMeetingsClientResult()

    override fun getIsScreenShareUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            inMemoryDataSource.isScreenShareUpStreamReconnecting
        }.toRTCPMeetingsClientResult()

    override fun getIsVideoUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>> =
        runCatching {
            inMemoryDataSource.isVideoUpStreamReconnecting
        }.toRTCPMeetingsClientResult()

    override fun getRecordingNotifierState(): RTCPMeetingsClientResult<Flow<RecordingNotifierData?>> =
        runCatching {
            inMemoryDataSource.showRecordingNotifier
        }.toRTCPMeetingsClientResult()

    override fun getShowAssignedAsPrimaryAdminNotifierState(): RTCPMeetingsClientResult<Flow<PrimaryAdminAssignedNotifierData?>> =
        runCatching {
            inMemoryDataSource.showAssignedAsPrimaryAdminNotifier
        }.toRTCPMeetingsClientResult()

    override fun getRemovedMemberNotifierState(): RTCPMeetingsClientResult<Flow<RemovedMemberNotifierData?>> =
        runCatching {
            inMemoryDataSource.showRemovedNotifier
        }.toRTCPMeetingsClientResult()

    override fun getPrimaryAdminNameObservable(): RTCPMeetingsClientResult<Flow<String>> =
        runCatching {
            inMemoryDataSource.primaryAdminName
        }.toRTCPMeetingsClientResult()

    override fun getMeetingsMemberCount(excludingMemberRoleNone: Boolean): RTCPMeetingsClientResult<Flow<Int>> =
        runCatching {
            flow {
                // Recomputed whenever the grid page or the member map changes; the page number
                // itself is unused and only forces a recount. The count sums list sizes across all
                // roles, e.g. two roles with 3 and 4 members give 7, and a null map counts as 0.
                combine(inMemoryDataSource.currentGridPageNumber, meetingMember) { _, _ ->
                    getMeetingMembers("", excludingMemberRoleNone)
                        .getOrThrowResultData()
                        .first()
                        ?.values?.sumOf { it.size } ?: 0
                }.distinctUntilChanged().collect {
                    // distinctUntilChanged above means the same count is not emitted twice in a
                    // row, even when the page changes.
                    emit(it)
                }
            }.flowOn(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()

    override fun getMeetingMembers(
        searchQuery: String,
        excludingStageMembers: Boolean
    ): RTCPMeetingsClientResult<Flow<Map<MemberRole, List<RTCPMeetingsMember>>?>> =
        runCatching {
            flow {
                // Each member update re-applies the same search and stage filter, so subscribers
                // always see the filtered view of the latest map.
                meetingMember.collect {
                    emit(it.filterMembers(searchQuery, excludingStageMembers))
                }
            }.flowOn(Dispatchers.IO)
        }.toRTCPMeetingsClientResult()

    override fun getPageWiseGridMembers(): RTCPMeetingsClientResult<Flow<PageDetail>> =
        runCatching {
            combine(
                inMemoryDataSource.currentGridPageNumber,
                inMemoryDataSource.currentGridPageNumber.flatMapLatest { currentPageNumber ->
                    meetingMember.map {
                        getPageWiseMembersInGrid(
                            pageNumber = currentPageNumber,
                            meetingsMemberMap = it
                        )
                    }
                },
                inMemoryDataSource.triggerFlow,
            ) { pageNumber, members, event ->
                PageDetail(members, pageNumber)
            }
        }.toRTCPMeetingsClientResult()

    override fun getScreenShare(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>> {
        // A missing conference id throws here, outside any runCatching, unlike the other getters.
        var response = localDataSource.getScreenShare(
            conferenceId = inMemoryDataSource.conferenceId!!
        )
        // Only a successful response has its data cast to a flow; a failed response is returned
        // unchanged.
        response = response.takeIf { it.isSuccess }?.let {
            @Suppress("UNCHECKED_CAST")
            response.copy(
                data = (it.data as Flow<RTCPMeetingsMember?>).map { screenShare -> screenShare }
            )
        } ?: response
        return response
    }

}
