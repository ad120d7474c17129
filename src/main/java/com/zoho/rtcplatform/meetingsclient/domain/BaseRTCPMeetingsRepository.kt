package com.zoho.rtcplatform.meetingsclient.domain

import com.zoho.rtcp_core.rtcp.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.CameraFace
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.ExpiryDurationRemainsData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.PageDetail
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingRequest
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingState
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPWMSConfiguration
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RemovedMemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.WaitingRoomStatus
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo

import kotlinx.coroutines.flow.Flow

/**
 *
 * This interface defines the contract for managing RTCP in meetings.
 * It includes methods and properties for various meeting-related operations, such as
 * initiating meetings, joining meetings, ringing members, updating audio and video status,
 * managing stages and video grids, and much more.
 */
internal interface BaseRTCPMeetingsRepository {

    /**
     * Emits the [List] ([RTCPMeetingsMember]) of current active speaking members.
     * It provides member details such as display name, userId, member video etc.,
     *
     * Note: If no member is actively speaking, emits empty [List] ([RTCPMeetingsMember])
     */
    fun getActiveSpeakingMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>>

    /**
     * Returns the [RTCPMeetingsConfigurations] received as configuration message from WMS.
     * It provides request configurations such as country dial codes, in-meeting policies, meeting combined logo, etc.,
     */
    fun getRTCPMeetingsConfigurations(): RTCPMeetingsClientResult<RTCPMeetingsConfigurations>

    /**
     * Emits [ExpiryDurationRemainsData] dynamically based on the meeting limit data from WMS.
     *
     * The meeting limit data includes information about freemium and standard users, allowed speakers,
     * meeting duration limits, ringing limits, and expiration messages.
     */
    fun getShowLimitExpiryBannerNotifierState(): RTCPMeetingsClientResult<Flow<ExpiryDurationRemainsData?>>

    /**
     * Returns the current [RTCPMeetingState] of the meeting.
     * It provides details such as meeting name, meeting ID, client callKey, limit exceeds, and more.
     */
    suspend fun getMeetingState(): RTCPMeetingsClientResult<RTCPMeetingState>

    /**
     * Emits the title of the current meeting data.
     */
    fun getMeetingTitle(): RTCPMeetingsClientResult<Flow<String>>

    /**
     * Emits the scheduled start time of the meeting when the client requests to join the meeting.
     * If the received [Long] time is `0`, it indicates that the meeting has started and the waiting screen should be dismissed.
     */
    fun getMeetingStartTime(): RTCPMeetingsClientResult<Flow<Long>>

    /**
     * Emits the [Boolean] flag whether the meeting is ended or not. If its false,
     * then the meeting is still active. Otherwise its ended
     */
    fun getIsMeetingEndedState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits whether the data channel has been reconnected or is in connecting state as a [Boolean] value.
     */
    fun getIsDataChannelReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits whether the upstream for audio has been reconnected or is in connecting state as a [Boolean] value.
     */
    fun getIsAudioUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits whether the downstream for audio has been reconnected or is in connecting state as a [Boolean] value.
     */
    fun getIsAudioDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits whether the upstream for video has been reconnected or is in connecting state as a [Boolean] value.
     */
    fun getIsVideoUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits whether the downstream for video has been reconnected or is in connecting state as a [Boolean] value.
     */
    fun getIsVideoDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits whether the upstream for screen sharing has been reconnected or is in connecting state as a [Boolean] value.
     */
    fun getIsScreenShareUpStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits whether the downstream for screen sharing has been reconnected or is in connecting state as a [Boolean] value.
     */
    fun getIsScreenShareDownStreamReconnectingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits whether screen sharing is currently running.
     * If screen sharing is in progress, the emitted value will be `true`; otherwise, it will be `false`.
     */
    fun isScreenSharingInProgress(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits whether the host initiated ringing all functionality is currently running.
     * If ring all is in progress, the emitted value will be `true`; otherwise, it will be `false`.
     */
    fun getIsRingingAllState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits whether the meeting is currently being recorded.
     * If the meeting is being recorded, the emitted value will be `true`; otherwise, it will be `false`.
     */
    fun getIsRecordingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits the [MeetingLayout] representing the current meeting layout.
     */
    fun getMeetingLayout(): RTCPMeetingsClientResult<Flow<MeetingLayout>>

    /**
     * Emits whether the meeting is in a state of spotlight enabled.
     * If the meeting is in spotlight mode, the emitted value will be `true`; otherwise, it will be `false`.
     */
    fun getSpotLightEnabledState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits the count of members who are currently brought to spotlight.
     */
    fun getSpotlightMemberCount(): RTCPMeetingsClientResult<Flow<Int>>

    /**
     * Emits whether other speakers' video visibility is restricted while in spotlight mode.
     */
    fun otherSpeakersVisibilityRestrictedInSpotlight(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits the current [List] ([RTCPMeetingsMember]) of stage members in the meeting.
     * [RTCPMeetingsMember] represents participants in the [MemberRole.PARTICIPANT]
     * and [MemberRole.SPEAKER] roles. The stage members list updates as the meeting progresses.
     *
     * Stage members can include both [MemberRole.PARTICIPANT] in spotlight and [MemberRole.SPEAKER]
     */
    fun getStageMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>>

    /**
     * Emits the [List] ([RTCPMeetingsMember]) depending on current page.
     * If [MeetingLayout.VIDEO_GRID] layout is enabled, it will emit video grid members for the current page.
     *
     * Note: It wont emit screen share member. Screen share member can be obtained by [getScreenShare]
     */
    fun getGridMembers(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>>

    /**
     * Emits the [PageDetail] depending on current page, based on grid version.
     * If [MeetingLayout.VIDEO_GRID] layout is enabled, it will emit video grid members details such as pag number and grid size for the current page.
     *
     * Note: It wont emit screen share member. Screen share member can be obtained by [getScreenShare]
     */
    fun getPageWiseGridMembers(): RTCPMeetingsClientResult<Flow<PageDetail>>

    /**
     * Emits the currently selected grid page number as an [Int].
     * The value starts from **1**, not 0.
     *
     * Note: Will work only if the grid version is paging
     */
    fun getGridPageCount(): RTCPMeetingsClientResult<Flow<Int?>>


    /**
     * Emits the member details [RTCPMeetingsMember] who has started screen sharing. It has information like
     * displayName, userId, screenShare [Track], etc.,
    */
    fun getScreenShare(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>>

    /**
     * Emits the current [Map] ([MemberRole], [List]<[RTCPMeetingsMember]>) of meeting members in the meeting.
     */
    fun getMeetingMembers(searchQuery: String, excludingStageMembers: Boolean): RTCPMeetingsClientResult<Flow<Map<MemberRole, List<RTCPMeetingsMember>>>>


    /**
     * Emits the current meeting members count as an [Integer] value.
     * It counts the number of members in the [MemberRole.ADMIN],
     * [MemberRole.CO_HOST], [MemberRole.PARTICIPANT], and [MemberRole.SPEAKER] roles,
     * excluding the [MemberRole.NONE] (members who haven't joined yet) and [MemberRole.GUEST] (members in the wating room) roles.
     * If [excludingMemberRoleNone] is true, it wont count the [MemberRole.NONE] members
     */
    fun getMeetingsMemberCount(excludingMemberRoleNone: Boolean): RTCPMeetingsClientResult<Flow<Int?>>

    /**
     * Emits a [RemovedMemberNotifierData] containing the removed member's details and
     * the relevant message to display in a toast notification that a member has been removed from the meeting.
     */
    fun getRemovedMemberNotifierState(): RTCPMeetingsClientResult<Flow<RemovedMemberNotifierData?>>

    /**
     * Emits a [RecordingNotifierData] when the meeting recording has been started or stopped.
     */
    fun getRecordingNotifierState(): RTCPMeetingsClientResult<Flow<RecordingNotifierData?>>

    /**
     * Emits a [MemberNotifierData] containing the joined member's details and
     * the relevant message to display in a toast notification that a member has joined the meeting.
     */
    fun getJoinedMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>>

    /**
     * Emits a [MemberNotifierData] containing the left member's details and
     * the relevant message to display in a toast notification that a member has left the meeting.
     */
    fun getLeftMemberNotifierState(): RTCPMeetingsClientResult<Flow<MemberNotifierData?>>

    /**
     * Emits a [PrimaryAdminAssignedNotifierData] containing the assigned primary admin's details and
     * the relevant message to display in a toast notification.
     */
    fun getShowAssignedAsPrimaryAdminNotifierState(): RTCPMeetingsClientResult<Flow<PrimaryAdminAssignedNotifierData?>>

    /**
     * Emits a Audio [Boolean] containing the audio info of the client.
     */
    fun getAudioStatus(): RTCPMeetingsClientResult<Flow<Boolean?>>

    /**
     * Emits a Video [Boolean] containing the video info of the client.
     */
    fun getVideoStatus(): RTCPMeetingsClientResult<Flow<Boolean?>>

    /**
     * Emits a [Boolean] indicating whether audio is disabled for all participants.
     */
    fun getAllAudioDisabledStatus(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits a [AudioEnabledDisabledNotifierData] containing the audio enabled or disabled details and
     * the relevant message to display in a toast notification when a member has to disable or enable someone.
     */
    fun getShowAudioEnabledDisabledNotifierState(): RTCPMeetingsClientResult<Flow<AudioEnabledDisabledNotifierData?>>

    /**
     * Emits a [Boolean] containing enble audio restriction status.
     */
    fun getEnableAudioRestrictedStatus(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits a [Boolean] containing enable video restriction status when a member has to disable or enable someone.
     */
    fun getShowEnableVideoRestrictedNotifierState(): RTCPMeetingsClientResult<Flow<Boolean?>>

    /**
     * Emits a [EnableAudioRestrictedNotifierData] containing the enable audio restricted member's details and
     * the relevant message to display in a toast notification when a member has to disable or enable someone.
     */
    fun getShowEnableAudioRestrictedNotifierState(): RTCPMeetingsClientResult<Flow<EnableAudioRestrictedNotifierData?>>

    /**
     * Emits a [List] ([String])  containing the names of participants whose enable audio is restricted.
     */
    fun getEnableAudioRestrictedMemberIds(): RTCPMeetingsClientResult<Flow<List<String>>>

    /**
     * Emits a Boolean status when enable audio is restricted for all
     */
    fun getEnableAudioRestrictedAllStatus(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits a [SecondaryAdminAssignedRemovedNotifierData] containing the assigned secondary admin's details and
     * the relevant message to display in a toast notification.
     */
    fun getShowSecondaryAdminAssignedRemovedNotifierState(): RTCPMeetingsClientResult<Flow<SecondaryAdminAssignedRemovedNotifierData?>>

    /**
     * Gets the current [MemberRole] of the user if the user is joined.
     */
    fun getCurrentMemberRoleObservable(): RTCPMeetingsClientResult<Flow<MemberRole?>>

    /**
     * Emits name of the current primary admin
     */
    fun getPrimaryAdminNameObservable(): RTCPMeetingsClientResult<Flow<String?>>

    /**
     * Emits the available members who can be assigned as primary admin.
     */
    fun getAssignPrimaryAdminMembersList(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingsMember>>>
    /**
     * Emits a Boolean status when enable assign primary admin is available
     */
    fun isAssignPrimaryAdminMembersAvailable(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits a Boolean status whether the member with [userId] has requested to speak.
     */
    fun isMemberRequestedToSpeak(userId: String): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits a [List] ([RTCPMeetingRequest]) containing the details of members who have requested to speak.
     */
    fun getAllSpeakRequest(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>>

    /**
     * Emits a Integer ([RTCPMeetingRequest]) count of members who have requested to speak.
     */
    fun getAllSpeakRequestCount(): RTCPMeetingsClientResult<Flow<Int>>

    /**
     * Emits a Integer ([RTCPMeetingRequest]) count of members who has requested to join.
     */
    fun getAllJoinRequestCount(): RTCPMeetingsClientResult<Flow<Int>>

    /**
     * Emits a [Boolean] based on the member status to show invite banner for a particular user in the active meeting.
     */
    fun getShowInviteMessageInActiveMeetingState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits a [List] ([RTCPMeetingRequest]) containing the details of members who has requested to join.
     */
    fun getAllJoinRequest(): RTCPMeetingsClientResult<Flow<List<RTCPMeetingRequest>>>
    /**
     * Emits [WaitingRoomStatus] for the client, indicating whether they are ordered to wait in the meeting waiting room,
     * are allowed to join the meeting or rejected from joining the meeting waiting room.
     */
    fun getWaitingRoomRequestStatus(): RTCPMeetingsClientResult<Flow<WaitingRoomStatus>>

    /**
     * Emits a [Boolean] indicating whether all other members in the meeting have disabled their audio.
     * Returns true if all have disabled their audio, otherwise false.
     */
    fun isAllMeetingParticipantsAudioDisabled(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits a [Boolean] indicating whether all other members in the meeting have enabled their audio.
     * Returns true if all have enabled their audio, otherwise false.
     */
    fun isAllMeetingParticipantsAudioEnabled(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits an [Boolean] that indicates whether the meeting is actively in progress.
     */
    fun isMeetingConnectionEstablished(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits a [Boolean] indicating whether internet connection is available or not.
     * Returns true if internet connection is available, otherwise false.
     */
    fun getIsNetworkAvailableState(): RTCPMeetingsClientResult<Flow<Boolean>>

    /**
     * Emits info about MediaServerReachability reports
     *
     * **/
    fun getMediaServerReachabilityReport(): RTCPMeetingsClientResult<Flow<MediaServerReachabilityReport>>

    /**
     * Returns the current [RTCPMeetingsMember] member of the client.
     */
    suspend fun getCurrentMember(): RTCPMeetingsClientResult<RTCPMeetingsMember?>

    /**
     * Observable form of getCurrentMember, emitting again whenever the client's own member details
     * change.
     */
    fun getCurrentMemberObservable(): RTCPMeetingsClientResult<Flow<RTCPMeetingsMember?>>

    /**
     * Page numbers start from 1, matching getGridPageCount; gridSize is the number of tiles per
     * page.
     */
    suspend fun navigateThroughGridPage(gridPageNumber: Int, gridSize: Int): RTCPMeetingsClientResult<Unit>

    /**
     * Requests video for the given userIds; an empty list subscribes to nothing.
     */
    suspend fun subscribeVideos(userIds: List<String>): RTCPMeetingsClientResult<Unit>

    /**
     * Validates the client details and emits the client token.
     */
    fun getClientTokenAfterValidation(
        userId: String,
        callKey: String,
        clientOTP: String,
        accessKey: String,
        ipVersion: String?,
        isStartMeeting: Boolean,
        isCustomDomain: Boolean,
        usePolling: Boolean,
        rtcpWMSConfiguration: RTCPWMSConfiguration?,
    ): RTCPMeetingsClientResult<Flow<String>>

    /**
     * This API is an suspending function and should be called from coroutine scope.
     */
    suspend fun createAudioTrack(initAudioManager: Boolean, forceInitAudioManager: Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * Swaps the live audio track without renegotiating the meeting; forceInitAudioManager re-runs
     * audio manager setup even if it was already initialised.
     */
    suspend fun replaceAudioTrack(forceInitAudioManager: Boolean): RTCPMeetingsClientResult<Unit>
    /**
     * The returned RTCPMeetingVideo is the local preview that callers render before or during the
     * meeting.
     */
    suspend fun createVideoTrack(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<RTCPMeetingVideo>

    /**
     * Toggle between cameras.
     */
    suspend fun flipCamera(): RTCPMeetingsClientResult<CameraFace>

    /**
     * Replaces the running camera track using the new capture spec, for example after a resolution
     * change.
     */
    suspend fun replaceVideoTrack(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit>

    /**
     * With the default true the underlying RTCP client is torn down as well; pass false to release
     * meeting state but keep the client for reuse.
     */
    suspend fun dispose(disposeRTCPClient: Boolean = true): RTCPMeetingsClientResult<Unit>

    /**
     * A null userDisplayName leaves the name to be resolved elsewhere rather than sending a blank
     * name.
     */
    suspend fun startMeeting(meetingTitle: String, userDisplayName: String?): RTCPMeetingsClientResult<Unit>

    /**
     * isRemoteEnd marks an end triggered by the server rather than by this client;
     * assignPrimaryAdminId, when not null, hands the primary admin role over before leaving.
     */
    suspend fun endMeeting(isRemoteEnd: Boolean, assignPrimaryAdminId: String?): RTCPMeetingsClientResult<Unit>

    /**
     * Joins directly; requestToJoinMeeting is the path for members who must wait for approval.
     */
    suspend fun joinMeeting(userDisplayName: String?): RTCPMeetingsClientResult<Unit>

    /**
     * The outcome arrives through getWaitingRoomRequestStatus, not through this result.
     */
    suspend fun requestToJoinMeeting(userDisplayName: String?): RTCPMeetingsClientResult<Unit>

    /**
     * The capture spec sets the dimensions of the shared content; resizeScreenShareContent adjusts
     * it later without restarting the share.
     */
    suspend fun startScreenShare(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit>

    /**
     * Not suspending, so it can be called straight from a UI callback such as a rotation.
     */
    fun resizeScreenShareContent(videoCaptureSpec: VideoCaptureSpec): RTCPMeetingsClientResult<Unit>

    /**
     * Progress is reflected in isScreenSharingInProgress.
     */
    suspend fun stopScreenShare(): RTCPMeetingsClientResult<Unit>

    /**
     * State is reflected in getIsRingingAllState.
     */
    suspend fun ringAll(): RTCPMeetingsClientResult<Unit>

    suspend fun cancelRingAll(): RTCPMeetingsClientResult<Unit>

    /**
     * Rings a single member by userId, independent of ringAll.
     */
    suspend fun ringUser(userId: String): RTCPMeetingsClientResult<Unit>

    suspend fun cancelRingUser(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Pending requests appear to hosts through getAllSpeakRequest and isMemberRequestedToSpeak.
     */
    suspend fun requestToSpeak(): RTCPMeetingsClientResult<Unit>

    suspend fun cancelRequestToSpeak(): RTCPMeetingsClientResult<Unit>

    /**
     * Acts on a request from requestToSpeak; rejectSpeakRequest is the counterpart.
     */
    suspend fun approveSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit>

    suspend fun rejectSpeakRequest(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * This API is an suspending function and should be called from coroutine scope.
     */
    suspend fun bringToSpotlight(userIds: List<String>): RTCPMeetingsClientResult<Unit>

    /**
     * Removes a single member; disableSpotlight clears spotlight mode entirely.
     */
    suspend fun removeFromSpotlight(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Controls the value emitted by otherSpeakersVisibilityRestrictedInSpotlight.
     */
    suspend fun configureOtherSpeakersVisibilityInSpotlight(showOtherSpeakers: Boolean): RTCPMeetingsClientResult<Unit>

    suspend fun disableSpotlight(): RTCPMeetingsClientResult<Unit>

    /**
     * true disables audio for all; false asks all to enable it. A null restrictEnableAudio leaves
     * the current restriction unchanged.
     */
    suspend fun disableAudioAllOrAskEnableAudioAll(disableAudioAll: Boolean, restrictEnableAudio: Boolean?): RTCPMeetingsClientResult<Unit>

    /**
     * Same as the all-members variant but for one userId.
     */
    suspend fun disableAudioOrAskEnableAudio(disableAudio: Boolean, userId: String, restrictEnableAudio: Boolean?): RTCPMeetingsClientResult<Unit>

    /**
     * Acts on entries listed by getAllJoinRequest; the join request count updates accordingly.
     */
    suspend fun approveJoinRequest(userId: String): RTCPMeetingsClientResult<Unit>

    suspend fun rejectJoinRequest(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Applies to every pending join request at once.
     */
    suspend fun approveAllJoinRequest(): RTCPMeetingsClientResult<Unit>

    suspend fun rejectAllJoinRequest(): RTCPMeetingsClientResult<Unit>

    /**
     * Toggles whether members may turn their own audio back on; see
     * getEnableAudioRestrictedStatus.
     */
    suspend fun restrictOrUnRestrictEnableAudio(restrictEnableAudio: Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * Hands over the primary admin role to the member with userId; candidates come from
     * getAssignPrimaryAdminMembersList.
     */
    suspend fun assignPrimaryAdmin(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Secondary admin changes are announced through
     * getShowSecondaryAdminAssignedRemovedNotifierState.
     */
    suspend fun assignSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit>

    suspend fun removeSecondaryAdmin(userId: String): RTCPMeetingsClientResult<Unit>

    /**
     * Changes the client's own microphone state, emitted back through getAudioStatus.
     */
    suspend fun updateAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * Changes the client's own camera state, emitted back through getVideoStatus.
     */
    suspend fun updateVideoStatus(enable: Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * Controls local playback of incoming audio, not the client's own microphone.
     */
    fun updateOutputAudioStatus(enable: Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * Passing null clears the notifier after the toast has been shown.
     */
    fun updateShowAssignedAsPrimaryAdminNotifierState(data: PrimaryAdminAssignedNotifierData?): RTCPMeetingsClientResult<Unit>

    /**
     * Passing null clears the notifier.
     */
    fun updateShowSecondaryAdminAssignedRemovedNotifierState(data: SecondaryAdminAssignedRemovedNotifierData?): RTCPMeetingsClientResult<Unit>

    /**
     * Passing null clears the notifier.
     */
    fun updateShowAudioEnabledDisabledNotifierState(data: AudioEnabledDisabledNotifierData?): RTCPMeetingsClientResult<Unit>

    /**
     * false hides the video-restricted notifier.
     */
    fun updateShowEnableVideoRestrictedNotifierState(show: Boolean): RTCPMeetingsClientResult<Unit>

    /**
     * Passing null clears the notifier.
     */
    fun updateShowEnableAudioRestrictedNotifierState(data: EnableAudioRestrictedNotifierData?): RTCPMeetingsClientResult<Unit>

    /**
     * Dismisses the banner fed by getShowLimitExpiryBannerNotifierState.
     */
    fun dismissExpiryBannerNotifierState(): RTCPMeetingsClientResult<Unit>

    fun dismissRecordingNotifierState(): RTCPMeetingsClientResult<Unit>

    fun dismissRemovedMemberNotifierState(): RTCPMeetingsClientResult<Unit>

}
