/*
 * Holds one shared meeting UI repository that keeps screen state in an in-memory data source and
 * links it to the meetings client. Callers get the instance through init, which creates it once
 * with a coroutine scope. All later background collectors launch in that scope. The built-in
 * meeting and member actions are merged with those registered on RTCPUi and pushed into the data
 * source, and the UI reads them back as flows. The observe methods start long-running collectors
 * on the client's state flows and pass each value to handler functions. Most setters and getters
 * wrap data source access in runCatching and turn the outcome into a UI result.
 */
package com.zoho.rtcp_ui.groupcall.data

import android.app.Activity
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult
import com.zoho.rtcp_ui.domain.toRTCPMeetingsUiResult
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.groupcall.actions.meeting.ScreenScalingAction
import com.zoho.rtcp_ui.groupcall.actions.meeting.WaitingRoomAction
import com.zoho.rtcp_ui.groupcall.actions.user.AssignPrimaryAdminAction
import com.zoho.rtcp_ui.groupcall.actions.user.AssignSecondaryAdminAction
import com.zoho.rtcp_ui.groupcall.actions.user.MuteAction
import com.zoho.rtcp_ui.groupcall.actions.user.RTCPMemberAction
import com.zoho.rtcp_ui.groupcall.actions.user.RestrictUnMuteAction
import com.zoho.rtcp_ui.groupcall.actions.user.SpotlightAction
import com.zoho.rtcp_ui.groupcall.data.datasources.MeetingInMemoryDataSource
import com.zoho.rtcp_ui.groupcall.repository.BaseMeetingRepository
import com.zoho.rtcp_ui.ui.receivers.PhoneStateReceiver
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.toRTCPMeetingsClientResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import org.webrtc.RendererCommon

/**
 * The constructor is private, so init is the only way to get an instance, and the scope given to
 * the first init is kept for the whole life of that instance.
 */
internal class MeetingRepository private constructor(private val coroutineScope: CoroutineScope) :
    BaseMeetingRepository {
    companion object {
        /**
         * The single cached instance stays until clear sets it back to null; after that, the next
         * init builds a new repository with a new data source and fresh action lists.
         */
        private var repository: MeetingRepository? = null

        /**
         * Synchronized so that two threads calling init at the same moment cannot each build their
         * own instance.
         */
        @JvmStatic
        @Synchronized
        fun init(coroutineScope: CoroutineScope): MeetingRepository {
            // When an instance already exists, the scope passed here is not used, so collectors
            // keep running in the scope given by the first caller.
            return if (repository != null) repository!!
            else {
                repository = MeetingRepository(coroutineScope)
                repository!!
            }
        }

        @JvmStatic
        fun clear() {
            // This only drops the reference and is not synchronized; jobs already launched in the
            // old scope and any registered receiver are not touched here.
            repository = null
        }
    }

    /**
     * Set by registerPhoneStateReceiver and cleared by unregisterPhoneStateReceiver, so
     * unregistering does nothing when no receiver is held.
     */
    private var phoneStateReceiver: PhoneStateReceiver? = null
    /**
     * Job handles live on the shared instance so they last across handler calls; this class only
     * declares them.
     */
    internal var audioReconnectionStateMonitorJob: Job? = null
    internal var noNetworkTimeOutStateMonitor: Job? = null

    /**
     * All meeting UI state lives here, and because the repository is a singleton it lasts until
     * clear is called.
     */
    internal val inMemoryDataSource = MeetingInMemoryDataSource()

    /**
     * Built-in meeting actions, filled by getRTCPMeetingActions and setScaleTypeAction; the list
     * is changed in place and returned directly rather than copied.
     */
    private val localMeetingActions = arrayListOf<RTCPMeetingAction>()


    /**
     * Built eagerly at construction, so AppEnvironmentManager must already provide the application
     * context when init first runs.
     */
    val waitingRoomAction = WaitingRoomAction(
        AppEnvironmentManager.getApplicationContext().resources.getString(R.string.meeting_waiting_room),
        R.drawable.ic_meeting_waiting_room,
        WaitingRoomActionCheck,
        WaitingRoomNavigator::invoke
    )

    /**
     * Lazy, so the list and the method references bound to this instance are created on first use;
     * every later call returns the same five built-in actions in the same order.
     */
    private val localMemberActions: ArrayList<RTCPMemberAction> by lazy {
        val actions = arrayListOf<RTCPMemberAction>()
        // A pair of actions: one makes the member a co-host and the other removes that permission;
        // the Activity argument is ignored.
        actions.add(
            AssignSecondaryAdminAction(
                AssignAsRoleLabel,
                R.drawable.ic_meeting_co_host_icon,
                CanMakeCoHost,
                { _: Activity, member: RTCPMeetingsMember -> assignSecondaryAdminRequest(member) },
                ::removePermissionLabel,
                R.drawable.ic_meeting_co_host_icon,
                ::canSwitchMemberMode,
                ::removePermissionAction
            )
        )
        // Host assignment uses method references, so its label, check and handler all come from
        // functions rather than fixed values.
        actions.add(
            AssignPrimaryAdminAction(
                ::assignAsPrimaryAdminLabel,
                R.drawable.ic_meeting_host_icon,
                ::canMakeMemberHost,
                ::assignPrimaryAdminAction
            )
        )
        // Both spotlight handlers read the current client state with first(), so each suspends
        // until every flow it reads has emitted once.
        actions.add(
            SpotlightAction(
                SpotlightLabel,
                R.drawable.ic_spotlight,
                SpotlightAllowed,
                { _: Activity, localMember: RTCPMeetingsMember ->
                    val isSpotlightEnabled =
                        RTCPMeetingsClient.instance().getSpotLightEnabledState().data?.first() ?: false
                    // Spotlighting someone other than the current presenter asks to stop the ongoing screen share first
                    val showStopScreenShareDialog = !isSpotlightEnabled &&
                        (((RTCPMeetingsClient.instance().isScreenSharingInProgress().data?.first() ?: false) &&
                            RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.userId != localMember.rtcpUserId) ||
                            (RTCPMeetingsClient.instance().getScreenShare().data?.first() != null &&
                                RTCPMeetingsClient.instance().getScreenShare().data?.first()?.rtcpUserId != localMember.rtcpUserId))
                    // Example: member B is chosen while member A shares the screen and spotlight
                    // is off; the screen share's user id is A, not B, so the dialog state is set
                    // for B instead of spotlighting right away.
                    if (showStopScreenShareDialog) {
                        spotlightEnabledBlock(localMember)
                    } else {
                        // bringToSpotlightAction returns a function, which is called with the
                        // withContext scope so the spotlight request runs on the IO dispatcher.
                        withContext(Dispatchers.IO) {
                            bringToSpotlightAction(localMember)(this)
                        }
                    }
                },
                RemoveSpotlightLabel,
                R.drawable.ic_spotlight,
                RemoveSpotlightAllowed,
                { _: Activity, localMember: RTCPMeetingsMember ->
                    // Removing the spotlight from the current presenter asks to stop their screen share first
                    val showStopScreenShareDialog =
                        ((RTCPMeetingsClient.instance().isScreenSharingInProgress().data?.first() ?: false) &&
                            RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.userId == localMember.rtcpUserId) ||
                            (RTCPMeetingsClient.instance().getScreenShare().data?.first() != null &&
                                RTCPMeetingsClient.instance().getScreenShare().data?.first()?.rtcpUserId == localMember.rtcpUserId)
                    // Example: removing the spotlight from member A while A's screen share is
                    // active matches the share's user id, so the dialog state is set for A with
                    // bringToSpotlight false.
                    if (showStopScreenShareDialog) {
                        spotlightDisabledBlock(localMember)
                    } else {
                        withContext(Dispatchers.IO) {
                            removeFromSpotlightAction(localMember)(this)
                        }
                    }
                }
            )
        )
        // The mute action pairs muting the member with asking them to unmute, each with its own
        // label, icon and check.
        actions.add(MuteAction(
            MuteUserLabel,
            R.drawable.ic_meeting_mic,
            MuteAllowed,
            { _: Activity, localMember: RTCPMeetingsMember ->
                withContext(Dispatchers.IO) {
                    // A new DisableUserAudioAction is built with this repository for each tap and
                    // invoked inside the IO scope.
                    DisableUserAudioAction(localMember, this@MeetingRepository)(this)
                }
            },
            UnmuteLabel,
            R.drawable.ic_meeting_ask_unmute,
            CanAskEnableAudio,
            ::enableMemberAudio
        ))
        // Restricting unmute is a single action with one label and handler, unlike the paired
        // actions above.
        actions.add(
            RestrictUnMuteAction(
                RestrictUnmuteUserText,
                R.drawable.ic_meeting_mic_off,
                CanEnableAudioForParticipant,
                ::disableMemberAudio
            )
        )
        // The lazy block's value is this list, and getRTCPMemberActions hands it out as it is.
        actions
    }


    /**
     * The waiting-room action and the join request observer are added only when the list is empty
     * at this call, so a toggle added earlier by setScaleTypeAction means both are skipped.
     */
    override fun getRTCPMeetingActions(): ArrayList<RTCPMeetingAction> {
        if (localMeetingActions.isEmpty()) {
            observeJoinRequestCount()
            localMeetingActions.add(waitingRoomAction)
        }
        return localMeetingActions
    }

    /**
     * Built-in actions come first, then those registered on RTCPUi, and the merged list replaces
     * what the data source held; any exception while building or storing it comes back as a failed
     * result.
     */
    override fun setMeetingActions() = runCatching {
        val newMeetingActions = arrayListOf<RTCPMeetingAction>().apply {
            addAll(getRTCPMeetingActions())
            addAll(RTCPUi.instance().meetingActions)
        }
        inMemoryDataSource.updateMeetingActions(newMeetingActions)
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    /**
     * Only hands out the flow; the explicit type argument fixes the result to a flow of meeting
     * action lists.
     */
    override fun getMeetingActions() = runCatching<Flow<List<RTCPMeetingAction>>> {
        inMemoryDataSource.meetingActions
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun updateMeetingStartTime(startTime: Long) {
        inMemoryDataSource.meetingStartTime = startTime
    }

    override fun getMeetingStartTime() = inMemoryDataSource.meetingStartTime

    override fun updateMeetingTitle(title: String) {
        inMemoryDataSource.meetingTitle = title
    }

    override fun getMeetingTitle() = inMemoryDataSource.meetingTitle

    private fun getRTCPMemberActions() = localMemberActions

    /**
     * Same merge as for meeting actions: the five built-in member actions come first, followed by
     * the ones registered on RTCPUi.
     */
    override fun setMemberActions() = runCatching {
        val newMemberActions = arrayListOf<RTCPMemberAction>().apply {
            addAll(getRTCPMemberActions())
            addAll(RTCPUi.instance().memberActions)
        }
        inMemoryDataSource.updateMemberActions(newMemberActions)
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun getMemberActions() = runCatching<Flow<List<RTCPMemberAction>>> {
        inMemoryDataSource.memberActions
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    /**
     * The default scale type is set on every call, and the toggle is appended only when
     * enabledScaleToggle is true. Example: isFitAsDefaultScaleType true stores SCALE_ASPECT_FIT,
     * so only the scale-to-fill half passes its check until the user switches.
     */
    override fun setScaleTypeAction(enabledScaleToggle: Boolean, isFitAsDefaultScaleType: Boolean) {
        inMemoryDataSource.updateScaleType(if (isFitAsDefaultScaleType) RendererCommon.ScalingType.SCALE_ASPECT_FIT else RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        if (enabledScaleToggle) {
            // The toggle goes into the same list getRTCPMeetingActions returns, so it is part of
            // the merged list the next time setMeetingActions runs.
            localMeetingActions.add(
                ScreenScalingAction(
                    AppEnvironmentManager.getApplicationContext().resources.getString(R.string.meeting_scale_to_fill),
                    R.drawable.ic_meeting_scale_to_fill,
                    { inMemoryDataSource.scaleType.value == RendererCommon.ScalingType.SCALE_ASPECT_FIT },
                    { _: Activity ->
                        runCatching {
                            // Storing FILL makes this half's check false and the scale-to-fit
                            // half's check true, so the toggle flips its visible side.
                            inMemoryDataSource.updateScaleType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
                        }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()
                    },
                    AppEnvironmentManager.getApplicationContext().resources.getString(R.string.meeting_scale_to_fit),
                    R.drawable.ic_meeting_scale_to_fit,
                    { inMemoryDataSource.scaleType.value == RendererCommon.ScalingType.SCALE_ASPECT_FILL },
                    { _: Activity ->
                        runCatching {
                            // Storing FIT reverses the flip, showing the scale-to-fill side again.
                            inMemoryDataSource.updateScaleType(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
                        }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()
                    }
                )
            )
        }
    }

    override fun getScaleType() = runCatching<Flow<RendererCommon.ScalingType>> {
        inMemoryDataSource.scaleType
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun getExpiringAlert() = runCatching<Flow<Boolean>> {
        inMemoryDataSource.expiringAlert
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    /**
     * Any exception from the data source is returned as a failed result instead of being thrown to
     * the caller.
     */
    override fun markExpiringAlert() = runCatching {
        inMemoryDataSource.markExpiringAlert()
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun updateViewType(viewType: String) {
        inMemoryDataSource.viewType = viewType
    }

    override fun getViewType() = inMemoryDataSource.viewType

    override fun getMeetingLayout() = inMemoryDataSource.meetingLayout

    /**
     * The two offsets are stored as one Pair, so x and y are always replaced together.
     */
    override fun updateInternalPipOffsets(x: Float, y: Float) {
        inMemoryDataSource.internalPipOffset = Pair(x, y)
    }

    override fun getInternalPipOffsets() = inMemoryDataSource.internalPipOffset

    override fun updatePipUserTriggeredShowLocal(showLocal: Boolean) {
        inMemoryDataSource.pipUserTriggeredShowLocal = showLocal
    }

    override fun pipUserTriggeredShowLocal() = inMemoryDataSource.pipUserTriggeredShowLocal

    override fun updatePipStatus(enable: Boolean) {
        inMemoryDataSource.enablePIP = enable
    }

    override fun isPipEnabled() = inMemoryDataSource.enablePIP

    /**
     * The data source keeps this NavController reference while the singleton lives or until
     * another one is set.
     */
    override fun updateNavController(navController: NavController) {
        inMemoryDataSource.navController = navController
    }

    override fun getNavController() = inMemoryDataSource.navController

    override fun updateIsAudioOnlyMeeting(isAudioOnlyMeeting: Boolean) = runCatching {
        inMemoryDataSource.updateIsAudioOnlyMeeting(isAudioOnlyMeeting)
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun isAudioOnlyMeeting() = runCatching<Flow<Boolean>> {
        inMemoryDataSource.isAudioOnlyMeeting
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun saveCurrentBitmap(userId: String, bitmap: Bitmap) = runCatching {
        inMemoryDataSource.addCurrentBitmap(userId, bitmap)
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    /**
     * When nothing was saved for the user, a new 100 by 75 light grey ARGB bitmap is returned; it
     * is created on each such call and not stored.
     */
    override fun getCurrentBitmap(userId: String) =
        inMemoryDataSource.currentBitmap.value[userId] ?: Bitmap.createBitmap(100, 75, Bitmap.Config.ARGB_8888).apply {
            Canvas(this).drawColor(Color.LTGRAY)
        }

    override fun getCurrentVisibleIndexGrid() = inMemoryDataSource.currentVisibleIndexGrid

    override fun updateCurrentVisibleIndexGrid(currentVisibleIndex: Int) {
        inMemoryDataSource.currentVisibleIndexGrid = currentVisibleIndex
    }

    /**
     * The !! throws when the state is null, and runCatching turns that into a failed result rather
     * than a crash.
     */
    override fun getUnMuteRestrictedAllStatus() = runCatching {
        inMemoryDataSource.unMuteRestrictedAll.value!!
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun updateUnMuteRestrictedAllState(restrict: Boolean) = runCatching {
        inMemoryDataSource.updateUnMuteRestrictedAllState(restrict)
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun updateCameraFace(isFrontCam: Boolean) = runCatching {
        inMemoryDataSource.updateCameraFace(isFrontCam)
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun isFrontCam() = runCatching<Flow<Boolean?>> {
        inMemoryDataSource.isFrontCam
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    /**
     * Marking end as triggered first stops updateVideoPauseStatus from launching any further
     * updates, and then the service is told the meeting is no longer active.
     */
    override fun endMeeting(assignPrimaryAdminId: String?) = runCatching<Unit> {
        inMemoryDataSource.endTriggered = true
        MeetingService.sharedInstance?.updateIsMeetingActive(false)
        // WorkManager gets a default configuration when the app has not initialized it, because
        // getInstance below needs an initialized WorkManager.
        if (!WorkManager.isInitialized()) {
            val configuration = Configuration.Builder().build()
            WorkManager.initialize(AppEnvironmentManager.getApplicationContext(), configuration)
        }
        // The optional admin id is passed to EndRTCPMeetingWorker as input data under the key
        // assignPrimaryAdminId.
        val workRequest = OneTimeWorkRequestBuilder<EndRTCPMeetingWorker>().setInputData(
            workDataOf("assignPrimaryAdminId" to assignPrimaryAdminId)
        )
            .build()
        // The meeting is actually ended by the queued one-time work, so this method returns as
        // soon as the request is enqueued.
        WorkManager.getInstance(AppEnvironmentManager.getApplicationContext()).enqueue(workRequest)
        Unit
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun updateVideoPauseStatus(
        pause: Boolean,
        camMuted: Boolean
    ) = runCatching {
        // Skipped once end is triggered or in an audio-only meeting; otherwise the update runs in
        // a new IO coroutine, so a success result only means it was launched.
        if (!inMemoryDataSource.endTriggered && inMemoryDataSource.isAudioOnlyMeeting.value.not()) {
            coroutineScope.launch(Dispatchers.IO) { VideoPauseStatusUpdate(camMuted, pause, this@MeetingRepository)() }
        }
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    /**
     * Always reports light mode; no state is read.
     */
    override fun isDarkMode(): Boolean {
        return false
    }

    /**
     * Each collector starts only if the client returns a success result; on failure that state is
     * never observed.
     */
    override fun observeConnectionStatus() {
        coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().getIsNetworkAvailableState().apply {
                if (this.isSuccess) {
                    // collectLatest cancels a running handleNetworkStatus call when a newer value
                    // arrives, and the launch scope is handed to the handler.
                    this.data?.collectLatest { handleNetworkStatus(it, this@launch) }
                }
            }
        }

        coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().getIsAudioDownStreamReconnectingState().apply {
                if (this.isSuccess) {
                    val isDownStreamReconnecting = this.data
                    RTCPMeetingsClient.instance().getIsAudioUpStreamReconnectingState().apply {
                        if (this.isSuccess) {
                            val isAudioUpStreamReconnecting = this.data
                            // Downstream and upstream flows are combined so the handler gets one
                            // value whenever either changes; combine emits nothing until both have
                            // emitted once.
                            isDownStreamReconnecting?.combine(isAudioUpStreamReconnecting!!, ::combineConnectionStatus)
                                ?.collectLatest { handleAudioReconnection(it, this@launch) }
                        }
                    }
                }
            }
        }
    }


    override fun observeMeetingEndStatus() {
        coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().getIsMeetingEndedState().apply {
                if (this.isSuccess) {
                    // A new MeetingEndStatusHandler is built for every emitted value.
                    this.data?.collectLatest { MeetingEndStatusHandler(this@MeetingRepository)(it) }
                }
            }
        }
    }

    override fun observeAudioVideoStatus() {
        coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().getAudioStatus().apply {
                if (this.isSuccess) {
                    // Audio and video status are collected in separate coroutines, so a slow
                    // handler for one does not hold back the other.
                    this.data?.collectLatest { updateMicMuted(it) }
                }
            }
        }

        coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().getVideoStatus().apply {
                if (this.isSuccess) {
                    this.data?.collectLatest { updateCamMuted(it) }
                }
            }
        }
    }

    override fun observeCurrentMemberRole() {
        coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().getCurrentMemberRoleObservable().apply {
                if (this.isSuccess) {
                    // distinctUntilChanged keeps repeated equal roles from running the role
                    // handler again.
                    this.data?.distinctUntilChanged()?.collectLatest { handleCurrentMemberRole(it) }
                }
            }
        }
    }

    override fun observeMandatoryParams() {
        coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().apply {
                if (this.isSuccess) {
                    this.data?.apply {
                        // The configuration object and each value of its conferenceACL flow are
                        // passed together to the handler.
                        this.conferenceACL.collectLatest { handleMandatoryParams(this@apply, it) }
                    }
                }
            }
        }

        coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().getMeetingLayout().apply {
                if (this.isSuccess) {
                    this.data?.collectLatest { handleMeetingLayout(it) }
                }
            }
        }

        // observeRemovedMemberNotifier runs in its own IO coroutine beside the two collectors
        // above.
        coroutineScope.launch(Dispatchers.IO) { observeRemovedMemberNotifier() }
    }
    override fun registerPhoneStateReceiver() = runCatching<Unit> {
        // The receiver's callback launches PhoneStateEndMeeting in the repository scope, using
        // that scope's own dispatcher.
        phoneStateReceiver = PhoneStateReceiver {
            coroutineScope.launch { PhoneStateEndMeeting(this@MeetingRepository)() }
        }
        // On Android 13 and later the overload with flags is used with RECEIVER_EXPORTED; older
        // versions use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppEnvironmentManager.getApplicationContext().registerReceiver(phoneStateReceiver, IntentFilter().apply { addAction("android.intent.action.PHONE_STATE") }, ContextCompat.RECEIVER_EXPORTED)
        } else {
            AppEnvironmentManager.getApplicationContext().registerReceiver(phoneStateReceiver, IntentFilter().apply { addAction("android.intent.action.PHONE_STATE") })
        }
        Unit
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    override fun unregisterPhoneStateReceiver() = runCatching<Unit> {
        // Does nothing when no receiver is held, and clears the field after unregistering, so a
        // second call also does nothing.
        phoneStateReceiver?.apply {
            AppEnvironmentManager.getApplicationContext().unregisterReceiver(this)
            phoneStateReceiver = null
        }
        Unit
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    @Composable
    override fun loadUserImage(
        rtcpMeetingsMember: RTCPMeetingsMember,
        modifier: Modifier,
        alignment: Alignment,
        contentScale: ContentScale,
        color: androidx.compose.ui.graphics.Color,
        clip: Boolean
    ): RTCPMeetingsUiResult<Unit> {
        // A composable call can't run inside runCatching: the loader is called as it is, and its own failures show.
        RTCPUi.instance().loadUserImage(rtcpMeetingsMember, modifier, alignment, contentScale, color, clip)
        // Success only means the loader was called.
        return RTCPMeetingsUiResult.success(Unit)
    }


    override fun getThemeColor(): Int? {
        // The brand colour from RTCPUi branding is used first; otherwise the theme colour string
        // is parsed, and any exception while parsing it gives null.
        return RTCPUi.instance().branding?.brandThemeColor?.toArgb() ?: try {
            Color.parseColor(RTCPUi.instance().getThemeColor())
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Started only from the first getRTCPMeetingActions call that finds the list empty, so join
     * request counts are followed only once the waiting-room action has been added.
     */
    private fun observeJoinRequestCount() {
        coroutineScope.launch(Dispatchers.IO) {
            RTCPMeetingsClient.instance().getAllJoinRequestCount().apply {
                if (this.isSuccess) {
                    this.data?.run {
                        collectLatest { handleJoinRequestCount(it) }
                    }
                }
            }
        }
    }

    override fun showStopOngoingScreenShareDialog() = inMemoryDataSource.showStopOngoingScreenShareDialog

    /**
     * Hides the dialog and resets its stored member details, with bringToSpotlight set back to
     * true.
     */
    override fun dismissStopOngoingScreenShareDialog() {
        inMemoryDataSource.updateShowStopOngoingScreenShareDialog(show = false, username = "", userId = "", bringToSpotlight = true)
    }


    /**
     * bringToSpotlight = true marks the dialog as coming from the enable spotlight path.
     */
    private fun spotlightEnabledBlock(localMember: RTCPMeetingsMember) = runCatching {
        // Only the dialog state changes here; no spotlight request is sent from this method.
        inMemoryDataSource.updateShowStopOngoingScreenShareDialog(
            show = true, userId = localMember.rtcpUserId,
            username = localMember.name ?: "",
            bringToSpotlight = true
        )
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()

    /**
     * bringToSpotlight = false marks the dialog as coming from the remove spotlight path,
     * which is how the two cases are told apart.
     */
    private fun spotlightDisabledBlock(localMember: RTCPMeetingsMember) = runCatching {
        // As on the enable path, no request is sent here; the dialog state alone records that a
        // stop was asked for.
        inMemoryDataSource.updateShowStopOngoingScreenShareDialog(
            show = true, userId = localMember.rtcpUserId,
            username = localMember.name ?: "",
            bringToSpotlight = false
        )
    }.toRTCPMeetingsClientResult().toRTCPMeetingsUiResult()


}
