/*
 * Holds the live state of one meeting session in memory: plain vars for configuration, ids and
 * timer jobs, plus private MutableStateFlows that are each exposed read-only so other layers can
 * collect changes while only this class writes them. Every update method writes with tryEmit,
 * which on a MutableStateFlow always succeeds and conflates, so collectors see only the latest
 * value and an equal value is not delivered again. Showing any of the five admin or audio/video
 * notifiers first clears the other four through hideAllNotifiers. Joined and left banners run
 * timed coroutines on an internal scope that clear them after four seconds. Reachability updates
 * mutate one shared report that is published only when the test status changes, and the duration
 * limit must be stored before the duration notifier can compute remaining time.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import com.zoho.rtcplatform.auth.ClientAccessTokenImpl
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.ExpiryDurationRemainsData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MediaServerReachabilityReport
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingDetails
import com.zoho.rtcplatform.meetingsclient.domain.entities.MeetingLayout
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsState
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RemovedMemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.WaitingRoomStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import kotlinx.serialization.json.JsonObject

/**
 * One instance backs a whole meeting; nothing here resets the flows, so their values persist until
 * the matching update method overwrites them.
 */
internal class RTCPMeetingsInMemoryDataSource {
    var configurations: RTCPMeetingsConfigurations? = null
    var conferenceId: String? = null
    var ipVersion: String? = null
    var usePolling = false
    var wmsDomain: String? = null
    var wmsSubDomain: String? = null
    var meetingsState = RTCPMeetingsState.NONE
    /**
     * Default ringing time in milliseconds, 35,000 ms or 35 seconds, used until something
     * reassigns this var.
     */
    var ringingDuration = 35000L
    /**
     * Typed as read-only Map, so an update replaces the whole map rather than editing entries in
     * place.
     */
    var stageStreamIdUserIdMap: Map<String, String> = HashMap()
    var gridStreamIdUserIdMap: Map<String, String> = HashMap()
    val ringAllKey = "RING_ALL_KEY"
    val retryStartKey = "RETRY_START_KEY"
    val retryOfferAudio = "RETRY_OFFER_AUDIO_KEY"
    val retryOfferVideo = "RETRY_OFFER_VIDEO_KEY"
    var addressMap = JsonObject(emptyMap())
    /**
     * Computed on every read, so it follows later changes to configurations; while configurations
     * is null the lookup receives a null userId.
     */
    val clientAccessToken get() = ClientAccessTokenImpl.get(configurations?.userId)
    var maxActiveSpeakerCount: Int? = null
    /**
     * Keyed by Int; currentGridPageNumber below starts at 1, which is the page numbering this
     * class defaults to.
     */
    var gridPageDetails: Map<Int, List<String>>? = null
    /**
     * Held here so a later caller can cancel or replace the running job; this class itself only
     * stores the references.
     */
    var generateGridPageDetailsJob: Job? = null
    var expiryAlertJob: Job? = null

    /**
     * Mutable report that addIPState and updateStatus change in place; the flow below starts with
     * this same instance and later receives copies.
     */
    private val reachabilityReport = MediaServerReachabilityReport()
    private val _mediaServerReachabilityReport = MutableStateFlow(reachabilityReport)
    val mediaServerReachabilityReport = _mediaServerReachabilityReport.asStateFlow()

    private val _mediaSeverIp = MutableStateFlow<String?>(null)
    val mediaSeverIp = _mediaSeverIp.asStateFlow()

    private val _isNetworkAvailable = MutableStateFlow(false)
    val isNetworkAvailable = _isNetworkAvailable.asStateFlow()

    private val _isMeetingConnectionEstablished = MutableStateFlow(false)
    val isMeetingConnectionEstablished = _isMeetingConnectionEstablished.asStateFlow()

    private val _showInviteMessageInActiveMeeting = MutableStateFlow(true)
    val showInviteMessageInActiveMeeting = _showInviteMessageInActiveMeeting.asStateFlow()

    private val _primaryAdminId = MutableStateFlow<String?>(null)
    val primaryAdminId = _primaryAdminId.asStateFlow()

    private val _primaryAdminName = MutableStateFlow<String?>(null)
    val primaryAdminName = _primaryAdminName.asStateFlow()

    private val _screenShareUserId = MutableStateFlow<String?>(null)
    val screenShareUserId = _screenShareUserId.asStateFlow()

    private val _startTime = MutableStateFlow<Long?>(null)
    /**
     * Exposed by upcast to StateFlow instead of asStateFlow; the read-only view rests on the
     * declared type.
     */
    val startTime: StateFlow<Long?> = _startTime

    private val _meetingTitle = MutableStateFlow<String?>(null)
    val meetingTitle = _meetingTitle.asStateFlow()

    private val _isRecording = MutableStateFlow(false)
    val isRecording = _isRecording.asStateFlow()

    private val _isSpotLightModeEnabled = MutableStateFlow(false)
    val isSpotLightModeEnabled = _isSpotLightModeEnabled.asStateFlow()

    private val _isSpeakersRestrictedInSpotLight = MutableStateFlow(true)
    val isSpeakersRestrictedInSpotLight = _isSpeakersRestrictedInSpotLight.asStateFlow()

    private var _waitingRoomRequestStatus = MutableStateFlow(WaitingRoomStatus.ALLOWED)
    var waitingRoomRequestStatus = _waitingRoomRequestStatus.asStateFlow()

    private val _isScreenSharingInProgress = MutableStateFlow(false)
    val isScreenSharingInProgress = _isScreenSharingInProgress.asStateFlow()

    /**
     * Default grid size of 8 until updateGridSize changes it.
     */
    private val _gridSize = MutableStateFlow(8)
    val gridSize = _gridSize.asStateFlow()

    private val _currentGridPageNumber = MutableStateFlow(1)
    val currentGridPageNumber = _currentGridPageNumber.asStateFlow()

    /**
     * Stays null until a page count is first computed and passed to updateGridPageCount.
     */
    private val _gridPageCount = MutableStateFlow<Int?>(null)
    val gridPageCount = _gridPageCount.asStateFlow()

    private val _isMeetingEnded = MutableStateFlow(false)
    val isMeetingEnded = _isMeetingEnded.asStateFlow()

    private val _meetingDurationLimitNotifier = MutableStateFlow<ExpiryDurationRemainsData?>(null)
    val meetingDurationLimitNotifier = _meetingDurationLimitNotifier.asStateFlow()

    private val _activeSpeakerUserIds = MutableStateFlow<List<String>>(emptyList())
    val activeSpeakerUserIds = _activeSpeakerUserIds.asStateFlow()

    /**
     * Limit in milliseconds; -1 until updateMeetingDurationLimitData runs, so a trigger before
     * that yields a negative remaining time, e.g. -1 - 5000 = -5001.
     */
    private var meetingDurationLimit: Long = -1L
    /**
     * Elapsed-time thresholds in milliseconds at which expiry banners fall due; rebuilt on each
     * updateMeetingDurationLimitData call.
     */
    val expiryAlertDurationList = ArrayList<Long>()

    private val _meetingLayout = MutableStateFlow(MeetingLayout.STAGE)
    val meetingLayout = _meetingLayout.asStateFlow()

    /**
     * Kept so a new joined or left event can cancel the pending four-second auto-hide of the
     * previous banner.
     */
    private var memberLeftNotifierJob: Job? = null
    private var memberJoinedNotifierJob: Job? = null

    private val _muteAll = MutableStateFlow(false)
    val muteAll = _muteAll.asStateFlow()

    /**
     * Triple of restricted flag, acting user id and acting user name; starts unrestricted.
     */
    private val _enableAudioRestrictedAll = MutableStateFlow<Triple<Boolean, String?, String?>>(Triple(false, "", ""))
    val enableAudioRestrictedAll = _enableAudioRestrictedAll.asStateFlow()

    private val _enableAudioRestricted = MutableStateFlow<Triple<Boolean, String?, String?>>(Triple(false, "", ""))
    val enableAudioRestricted = _enableAudioRestricted.asStateFlow()

    private val _isRingingAllNotifier = MutableStateFlow(false)
    val isRingingAllNotifier = _isRingingAllNotifier.asStateFlow()

    private val _showEnableVideoRestrictedNotifier = MutableStateFlow(false)
    val showEnableVideoRestrictedNotifier = _showEnableVideoRestrictedNotifier.asStateFlow()

    private val _showEnableAudioRestrictedNotifier = MutableStateFlow<EnableAudioRestrictedNotifierData?>(null)
    val showEnableAudioRestrictedNotifier = _showEnableAudioRestrictedNotifier.asStateFlow()

    private val _showAssignedAsPrimaryAdminNotifier = MutableStateFlow<PrimaryAdminAssignedNotifierData?>(null)
    val showAssignedAsPrimaryAdminNotifier = _showAssignedAsPrimaryAdminNotifier.asStateFlow()

    private val _showSecondaryAdminAssignedRemovedNotifier = MutableStateFlow<SecondaryAdminAssignedRemovedNotifierData?>(null)
    val showSecondaryAdminAssignedRemovedNotifier = _showSecondaryAdminAssignedRemovedNotifier.asStateFlow()

    private val _showAudioEnabledDisabledNotifier = MutableStateFlow<AudioEnabledDisabledNotifierData?>(null)
    val showAudioEnabledDisabledNotifier = _showAudioEnabledDisabledNotifier.asStateFlow()

    private val _showRecordingNotifier = MutableStateFlow<RecordingNotifierData?>(null)
    val showRecordingNotifier = _showRecordingNotifier.asStateFlow()

    private val _showRemovedNotifier = MutableStateFlow<RemovedMemberNotifierData?>(null)
    val showRemovedNotifier = _showRemovedNotifier.asStateFlow()

    private val _showJoinedNotifier = MutableStateFlow<MemberNotifierData?>(null)
    val showJoinedNotifier = _showJoinedNotifier.asStateFlow()

    private val _showLeftNotifier = MutableStateFlow<MemberNotifierData?>(null)
    val showLeftNotifier = _showLeftNotifier.asStateFlow()

    private val _isAudioDownStreamReconnecting = MutableStateFlow(false)
    val isAudioDownStreamReconnecting = _isAudioDownStreamReconnecting.asStateFlow()

    private val _isVideoDownStreamReconnecting = MutableStateFlow(false)
    val isVideoDownStreamReconnecting = _isVideoDownStreamReconnecting.asStateFlow()

    private val _isAudioUpStreamReconnecting = MutableStateFlow(false)
    val isAudioUpStreamReconnecting = _isAudioUpStreamReconnecting.asStateFlow()

    private val _isVideoUpStreamReconnecting = MutableStateFlow(false)
    val isVideoUpStreamReconnecting = _isVideoUpStreamReconnecting.asStateFlow()

    private val _isDataChannelReconnecting = MutableStateFlow(false)
    val isDataChannelReconnecting = _isDataChannelReconnecting.asStateFlow()

    private val _isScreenShareDownStreamReconnecting = MutableStateFlow(false)
    val isScreenShareDownStreamReconnecting = _isScreenShareDownStreamReconnecting.asStateFlow()

    private val _isScreenShareUpStreamReconnecting = MutableStateFlow(false)
    val isScreenShareUpStreamReconnecting = _isScreenShareUpStreamReconnecting.asStateFlow()

    private val _triggerFlow = MutableStateFlow(false)
    val triggerFlow = _triggerFlow.asStateFlow()
    /**
     * Running jobs keyed by string so callers can look one up by key and cancel it; these are
     * plain HashMaps with no locking of their own.
     */
    val retryTimerJobs = HashMap<String, Job>()
    val speakingTimerJobs = HashMap<String, Job>()
    val ringingTimerJobs = HashMap<String, Job>()

    /**
     * limitedParallelism(1) makes this a serial view of the IO pool: coroutines dispatched here
     * run one at a time and never overlap.
     */
    val expiryAlertDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * SupervisorJob keeps one failing child, such as a notifier timer, from cancelling the scope
     * or its siblings.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun dismissMeetingDurationNotifier() {
        // Emitting null hides the duration banner; triggerMeetingDurationNotifier shows it again.
        _meetingDurationLimitNotifier.tryEmit(null)
    }

    /**
     * Remaining time is the stored limit minus currentDuration: with a limit of 3,600,000 ms and
     * 3,300,000 ms elapsed, 300,000 ms (five minutes) is emitted along with triggerTime.
     */
    fun triggerMeetingDurationNotifier(triggerTime: Long, currentDuration: Long) {
        _meetingDurationLimitNotifier.tryEmit(
            ExpiryDurationRemainsData(
                triggerTime,
                meetingDurationLimit - currentDuration
            )
        )
    }

    fun updateActiveSpeakerUserIds(userIds: List<String>) {
        _activeSpeakerUserIds.tryEmit(userIds)
    }

    fun updateAudioDownStreamReconnectionState(isReconnecting: Boolean) {
        _isAudioDownStreamReconnecting.tryEmit(isReconnecting)
    }

    fun updateAudioUpStreamReconnectionState(isReconnecting: Boolean) {
        _isAudioUpStreamReconnecting.tryEmit(isReconnecting)
    }

    fun updateCurrentGridPageNumber(pageNumber: Int) {
        _currentGridPageNumber.tryEmit(pageNumber)
    }

    fun updateDataChannelReconnectionState(isReconnecting: Boolean) {
        _isDataChannelReconnecting.tryEmit(isReconnecting)
    }

    fun updateEnableAudioRestrictedAllState(
        restrict: Boolean,
        actionUserId: String?,
        actionUserName: String?
    ) {
        _enableAudioRestrictedAll.tryEmit(Triple(restrict, actionUserId, actionUserName))
    }

    fun updateEnableAudioRestrictedState(
        restrict: Boolean,
        actionUserId: String?,
        actionUserName: String?
    ) {
        _enableAudioRestricted.tryEmit(Triple(restrict, actionUserId, actionUserName))
    }

    fun updateGridPageCount(count: Int) {
        _gridPageCount.tryEmit(count)
    }

    fun updateGridSize(size: Int) {
        _gridSize.tryEmit(size)
    }

    fun updateIsMeetingConnectionEstablished(connected: Boolean) {
        _isMeetingConnectionEstablished.tryEmit(connected)
    }

    fun updateIsRingingAllNotifierState(isRingingAll: Boolean) {
        _isRingingAllNotifier.tryEmit(isRingingAll)
    }

    fun updateIsScreenSharingInProgress(isScreenSharing: Boolean) {
        _isScreenSharingInProgress.tryEmit(isScreenSharing)
    }

    /**
     * Cancelling the previous job first lets a new join replace the banner and restart the
     * four-second timer; otherwise an older job's delay could clear the newer banner early. With a
     * null id or name the new job emits nothing, and because the earlier job was cancelled,
     * whatever banner it showed is left as is.
     */
    fun updateJoinedMemberNotifierState(userId: String?, userName: String?) {
        memberJoinedNotifierJob?.cancel()
        memberJoinedNotifierJob = scope.launch(Dispatchers.IO) {
            if (userId != null && userName != null) {
                _showJoinedNotifier.tryEmit(MemberNotifierData(userId, userName))
                delay(4000)
                _showJoinedNotifier.tryEmit(null)
            }
        }
    }

    /**
     * Same replace-and-restart pattern as the joined banner, using its own job and flow so the
     * joined and left banners time out independently.
     */
    fun updateLeftMemberNotifierState(userId: String?, userName: String?) {
        memberLeftNotifierJob?.cancel()
        memberLeftNotifierJob = scope.launch(Dispatchers.IO) {
            if (userId != null && userName != null) {
                _showLeftNotifier.tryEmit(MemberNotifierData(userId, userName))
                delay(4000)
                _showLeftNotifier.tryEmit(null)
            }
        }
    }

    fun updateMediaServerIp(ip: String?) {
        _mediaSeverIp.tryEmit(ip)
    }

    /**
     * Splits ip on ":" and passes the last part, then the second-to-last part; for "a:b:c" that is
     * "c" then "b". An ip with no colon makes list[size - 2] index -1 and throws. Nothing is
     * emitted here, so collectors only see the change with the next status update.
     */
    fun updateMediaServerReachabilityIPState(
        portName: String,
        ip: String,
        isWhiteListed: Boolean
    ) {
        val list = ip.split(":")
        reachabilityReport.addIPState(
            portName,
            list.last(),
            list[list.size - 2],
            if (isWhiteListed)
                MediaServerReachabilityReport.MediaServerIPState.Status.ALLOWED
            else
                MediaServerReachabilityReport.MediaServerIPState.Status.BLOCKED
        )
    }

    /**
     * Emits getCopy() rather than the live report: re-emitting the same instance would compare
     * equal to the current value and StateFlow would drop it.
     */
    fun updateMediaServerReachabilityTestStatus(status: MediaServerReachabilityReport.Status) {
        reachabilityReport.updateStatus(status)
        _mediaServerReachabilityReport.tryEmit(reachabilityReport.getCopy())
    }

    /**
     * conferenceId is assigned unconditionally, while start time, host id and name and title are
     * only emitted when non-null, so partial details keep earlier values; recording and
     * waiting-room status are always overwritten.
     */
    fun updateMeetingDetails(meetingDetails: MeetingDetails) {
        conferenceId = meetingDetails.confId
        meetingDetails.startTime?.let { _startTime.tryEmit(it) }
        meetingDetails.host?.id?.let { _primaryAdminId.tryEmit(it) }
        meetingDetails.host?.name?.let { _primaryAdminName.tryEmit(it) }
        meetingDetails.title?.let { _meetingTitle.tryEmit(it) }
        _isRecording.tryEmit(meetingDetails.recording)
        // ALLOWED when the waiting room is disabled or skipping is set. Otherwise the status is
        // YET_TO_REQUEST.
        _waitingRoomRequestStatus.tryEmit(
            if (!meetingDetails.waitingRoomEnabled || meetingDetails.skipWaitingRoom)
                WaitingRoomStatus.ALLOWED
            else
                WaitingRoomStatus.YET_TO_REQUEST
        )
    }

    /**
     * Clearing first makes repeated calls replace the thresholds rather than append. Example:
     * limit 3,600,000 ms with banners [10, 5] gives 3,600,000 - 600,000 = 3,000,000 and 3,600,000
     * - 300,000 = 3,300,000.
     */
    fun updateMeetingDurationLimitData(limit: Long, expiryAlertBannerList: List<Long>) {
        meetingDurationLimit = limit
        expiryAlertDurationList.clear()
        // Banner offsets are minutes before the limit; stored as elapsed milliseconds
        expiryAlertBannerList.forEach {
            expiryAlertDurationList.add(meetingDurationLimit - it * 60 * 1000)
        }
    }

    fun updateMeetingEndedState(ended: Boolean) {
        _isMeetingEnded.tryEmit(ended)
    }

    fun updateMeetingLayout(meetingLayout: MeetingLayout) {
        _meetingLayout.tryEmit(meetingLayout)
    }

    fun updateMeetingTitle(title: String) {
        _meetingTitle.tryEmit(title)
    }

    fun updateMuteAllStatus(muteAll: Boolean) {
        _muteAll.tryEmit(muteAll)
    }

    fun updateNetworkAvailability(isAvailable: Boolean) {
        _isNetworkAvailable.tryEmit(isAvailable)
    }

    fun updatePrimaryAdminId(id: String?) {
        _primaryAdminId.tryEmit(id)
    }

    fun updatePrimaryAdminName(name: String?) {
        _primaryAdminName.tryEmit(name)
    }

    fun updateRecordingNotifierState(recordingNotifierData: RecordingNotifierData?) {
        _showRecordingNotifier.tryEmit(recordingNotifierData)
    }

    fun updateRecordingState(recording: Boolean) {
        _isRecording.tryEmit(recording)
    }

    fun updateRemovedMemberNotifierState(data: RemovedMemberNotifierData?) {
        _showRemovedNotifier.tryEmit(data)
    }

    fun updateScreenShareDownStreamReconnectionState(isReconnecting: Boolean) {
        _isScreenShareDownStreamReconnecting.tryEmit(isReconnecting)
    }

    fun updateScreenShareId(id: String?) {
        _screenShareUserId.tryEmit(id)
    }

    fun updateScreenShareUpStreamReconnectionState(isReconnecting: Boolean) {
        _isScreenShareUpStreamReconnecting.tryEmit(isReconnecting)
    }

    /**
     * Only acts when hide is true; a setter called with null or false clears just its own notifier
     * and leaves the others untouched.
     */
    private fun hideAllNotifiers(hide: Boolean) {
        if (hide) {
            _showAssignedAsPrimaryAdminNotifier.tryEmit(null)
            _showEnableAudioRestrictedNotifier.tryEmit(null)
            _showEnableVideoRestrictedNotifier.tryEmit(false)
            _showAudioEnabledDisabledNotifier.tryEmit(null)
            _showSecondaryAdminAssignedRemovedNotifier.tryEmit(null)
        }
    }

    /**
     * Clears all five notifiers, this one included, then emits data, so after a non-null call this
     * is the only one of the five showing.
     */
    fun updateShowAssignedAsPrimaryAdminNotifierState(data: PrimaryAdminAssignedNotifierData?) {
        hideAllNotifiers(data != null)
        _showAssignedAsPrimaryAdminNotifier.tryEmit(data)
    }

    fun updateShowAudioEnabledDisabledNotifierState(data: AudioEnabledDisabledNotifierData?) {
        hideAllNotifiers(data != null)
        _showAudioEnabledDisabledNotifier.tryEmit(data)
    }

    fun updateShowEnableAudioRestrictedNotifierState(data: EnableAudioRestrictedNotifierData?) {
        hideAllNotifiers(data != null)
        _showEnableAudioRestrictedNotifier.tryEmit(data)
    }

    /**
     * show = false hides only the video notifier; show = true first clears the other four.
     */
    fun updateShowEnableVideoRestrictedNotifierState(show: Boolean) {
        hideAllNotifiers(show)
        _showEnableVideoRestrictedNotifier.tryEmit(show)
    }

    fun updateShowInviteMessageInActiveMeetingState(show: Boolean) {
        _showInviteMessageInActiveMeeting.tryEmit(show)
    }

    /**
     * Follows the same clear-then-set rule as the other four notifier setters.
     */
    fun updateShowSecondaryAdminAssignedRemovedNotifierState(
        data: SecondaryAdminAssignedRemovedNotifierData?
    ) {
        hideAllNotifiers(data != null)
        _showSecondaryAdminAssignedRemovedNotifier.tryEmit(data)
    }

    fun updateSpeakersRestrictedInSpotLight(restrict: Boolean) {
        _isSpeakersRestrictedInSpotLight.tryEmit(restrict)
    }

    fun updateSpotLightMode(enabled: Boolean) {
        _isSpotLightModeEnabled.tryEmit(enabled)
    }

    fun updateStartTime(time: Long) {
        _startTime.tryEmit(time)
    }

    /**
     * The value is a connection flag; repeating the current value does not reach collectors,
     * because StateFlow conflates equal values.
     */
    fun updateTriggerFlow(isConnected: Boolean) {
        _triggerFlow.tryEmit(isConnected)
    }

    fun updateVideoDownStreamReconnectionState(isReconnecting: Boolean) {
        _isVideoDownStreamReconnecting.tryEmit(isReconnecting)
    }

    fun updateVideoUpStreamReconnectionState(isReconnecting: Boolean) {
        _isVideoUpStreamReconnecting.tryEmit(isReconnecting)
    }

    fun updateWaitingRoomRequestStatus(waitingRoomStatus: WaitingRoomStatus) {
        _waitingRoomRequestStatus.tryEmit(waitingRoomStatus)
    }
}
