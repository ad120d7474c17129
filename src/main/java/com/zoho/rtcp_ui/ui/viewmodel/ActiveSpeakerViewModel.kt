/*
 * Holds the state and actions behind an active-speaker meeting screen, plus two helpers that
 * format elapsed time. getFormattedTime turns a millisecond span into a phrase such as "1 hour 5
 * mins", and initTimer emits a running clock string once per second. ActiveSpeakerViewModel
 * exposes Compose state that the UI reads, builds its use cases over the shared MeetingService
 * repository when it is constructed, and has init() start collectors and observers in
 * viewModelScope that write meeting events into that state. User actions call RTCPMeetingsClient,
 * RTCPAudioManager or a use case, many of them on Dispatchers.IO, and several restart the timer
 * that hides the controls.
 */
package com.zoho.rtcp_ui.ui.viewmodel

import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.util.concurrent.TimeUnit
import android.content.res.Resources
import android.util.Log
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.groupcall.usecases.EndMeetingUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetExpiringAlertUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetInternalPipOffsetsUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetIsPipEnabledUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingActionsUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingStartTimeUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetNavControllerUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetScaleTypeUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetThemeColorUseCase
import com.zoho.rtcp_ui.groupcall.usecases.IsAudioOnlyMeetingUseCase
import com.zoho.rtcp_ui.groupcall.usecases.IsFrontCamUseCase
import com.zoho.rtcp_ui.groupcall.usecases.MarkExpiringAlertUseCase
import com.zoho.rtcp_ui.groupcall.usecases.SetMeetingActionsUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateCameraFaceUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateInternalPipOffsetsUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingStartTimeUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateVideoPauseStatusUseCase
import com.zoho.rtcp_ui.ui.PermissionsRationale
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.theme.cliqBlue
import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.CameraFace
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.VideoCaptureSpec
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon

/**
 * Builds the phrase from whole hours and the minutes left over, and drops seconds. For example,
 * 3,900,000 ms gives 1 hour with 300,000 ms left, which is 5 minutes, so the result is "1 hour 5
 * mins". Zero parts are left out, so any span under one minute returns an empty string.
 */
fun getFormattedTime(timeInMillis: Long): String {
    var timeInSeconds = timeInMillis

    val hours = TimeUnit.MILLISECONDS.toHours(timeInSeconds)
    // Takes the whole hours off first so that the minutes count only within the hour; without
    // this, 65 minutes would read "1 hour 65 mins".
    timeInSeconds -= TimeUnit.HOURS.toMillis(hours)

    val minutes = TimeUnit.MILLISECONDS.toMinutes(timeInSeconds)

    val formattedString = StringBuilder()
    if (hours > 0) {
        // Uses the singular word only when the count is exactly 1.
        formattedString.append(hours).append(if (hours > 1) " hours " else " hour ")
    }

    if (minutes > 0) {
        formattedString.append(minutes).append(if (minutes > 1) " mins" else " min")
    }

    return formattedString.toString()
}

/**
 * Cold flow, so each collector gets its own counter. The start point is read once, as now minus
 * startTime, and after that the count only advances by 1000 ms per emission. It does not read the
 * clock again. For example, an elapsed time of 3,725,000 ms gives hours 1, minutes 62 - 60 = 2 and
 * seconds 3725 - 3720 = 5, which emits "01:02:05". Under an hour the prefix is omitted, so 65,000
 * ms emits "01:05".
 */
suspend fun initTimer(startTime : Long): Flow<String> = flow {
    // Prefers the server clock from the client configuration, so that the elapsed time agrees with
    // startTime. It falls back to the device clock when no configuration data is present.
    var timeInMillis: Long = RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data?.getServerTimeInMillis() ?: System.currentTimeMillis()
    timeInMillis -= startTime
    // The loop ends when the collecting coroutine is cancelled. The delay below also suspends
    // cancellably, so cancellation stops the ticking promptly.
    while (currentCoroutineContext().isActive) {
        val hours = TimeUnit.MILLISECONDS.toHours(timeInMillis)
        val hoursPrefix = if (hours != 0L) String.format("%02d:", hours) else ""

        // Keeps only the minutes within the current hour by removing whole hours that are already
        // shown in the prefix.
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(timeInMillis) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    timeInMillis
                )
            )
        // Keeps only the seconds within the current minute.
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(timeInMillis) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(timeInMillis)
            )
        emit(hoursPrefix + String.format("%02d:%02d", minutes, seconds))
        timeInMillis += 1000
        delay(1000)
    }
}

/**
 * Screen state for the active-speaker meeting view. Its MutableState fields are read by Compose
 * and written both by UI actions and by the observers that init() launches on IO threads.
 */
internal class ActiveSpeakerViewModel : ViewModel() {

    val stagePlayers = mutableStateOf<List<RTCPMeetingsMember>>(emptyList())
    /**
     * Both loaders start visible and stay that way until the observers report stage or connection
     * data.
     */
    val showStageLoader = mutableStateOf(true)
    val showConnectionLoader = mutableStateOf(true)
    val mainStagePlayer = mutableStateOf<RTCPMeetingsMember?>(null)
    val localStagePlayer = mutableStateOf<RTCPMeetingsMember?>(null)
    /**
     * Controls overlay (scrim) visibility. It starts shown, hideScrimAfterDelay hides it, and
     * showControlsAction toggles it.
     */
    val showScrim = mutableStateOf(true)
    val meetingTitle = mutableStateOf("")
    /**
     * Plain variable rather than Compose state, so changing it does not recompose anything. It is
     * read by isCurrentUserNotInSpotlight.
     */
    internal var isSpotlightEnabled = false
    /**
     * Initial text matches the under-an-hour format that initTimer emits.
     */
    val meetingTimer = mutableStateOf("00:00")
    /**
     * At most one pending hide at a time; hideScrimAfterDelay cancels and replaces it on each
     * call.
     */
    private var hideScrimJob: Job? = null
    internal var meetingTimerJob: Job? = null
    val participantsCount = mutableStateOf(0)
    val joinRequestCount = mutableStateOf(0)
    val micMuted = mutableStateOf(false)
    val camMuted = mutableStateOf(false)
    var isAudioOnlyMeeting = mutableStateOf(false)
    /**
     * A StateFlow rather than Compose state. startScreenShare sets it true before the request is
     * sent, and it goes back to false when that request fails or when a stop request succeeds.
     */
    val isScreenSharingInitiated = MutableStateFlow(false)
    val isScreenSharingInProgress = mutableStateOf(false)
    var scaleType = mutableStateOf(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
    val isRecording = mutableStateOf<Boolean>(false)
    val bluetoothDeviceName = mutableStateOf<String>("")
    val currentAudioSource = mutableStateOf<AudioSource>(AudioSource.SPEAKER())
    /**
     * NONE means no audio/video reconnection is in progress. Both the scrim toggle and the delayed
     * hide are allowed only in that case.
     */
    val avReconnectionData = mutableStateOf(ReconnectionData.NONE)
    val isScreenShareReconnecting = mutableStateOf(false)
    val isNetworkConnected = mutableStateOf(true)
    val showRationale = mutableStateOf(PermissionsRationale.NONE)
    val hadParticipantsJoined = mutableStateOf(false)
    /**
     * Stays null until the camera face is known; rotateCamera sets it to true for the front camera
     * and false otherwise.
     */
    val mirrorVideo: MutableState<Boolean?> = mutableStateOf(null)
    val showAudioEnabledDisabledSnackBarState: MutableState<AudioEnabledDisabledNotifierData?> =
        mutableStateOf(null)
    val showEnableAudioRestrictedSnackBarState: MutableState<EnableAudioRestrictedNotifierData?> =
        mutableStateOf(null)
    val showEnableVideoRestrictedSnackBarState: MutableState<Boolean> = mutableStateOf(false)
    val showAssignedAsPrimaryAdminSnackBarState: MutableState<PrimaryAdminAssignedNotifierData?> =
        mutableStateOf(null)
    val showSecondaryAdminAssignedRemovedSnackBarState: MutableState<SecondaryAdminAssignedRemovedNotifierData?> =
        mutableStateOf(null)
    val showLocalUserInPip: MutableState<Boolean> =
        mutableStateOf(false)
    var showDurationExpiryAlertState: MutableState<Boolean> = mutableStateOf(false)
    var durationExpiryBannerSnackBarState: MutableState<String> = mutableStateOf("")
    var recordingSnackBarState: MutableState<RecordingNotifierData?> = mutableStateOf(null)
    val showMoreButton = mutableStateOf(false)
    val notifyJoinRequest = mutableStateOf(false)
    var showLeaveConfirmationDialog = mutableStateOf(false)
    var showEndAndScreenShareDialog = mutableStateOf(false)
    var showSetSpotlightAndScreenShareDialog = mutableStateOf(false)
    var showSetSpotlightAccessDeniedDialog = mutableStateOf(false)
    val enableAudioRestricted = mutableStateOf<Boolean>(false)
    val enableVideoRestricted = mutableStateOf<Boolean>(false)
    val isScreenSharingRestricted = mutableStateOf<Boolean>(false)
    val showScreenShareButton = mutableStateOf<Boolean>(false)
    val userACLValue = mutableStateOf<Int?>(null)
    /**
     * Both offsets stay null until a stored position is loaded in init() or a new one is set
     * through updatePipOffsets.
     */
    val pipOffsetX = mutableStateOf<Float?>(null)
    val pipOffsetY = mutableStateOf<Float?>(null)

    /**
     * CopyOnWriteArrayList iteration works on a snapshot, so the any() in setMoreOptions does not
     * throw if the list changes during the check.
     */
    val meetingActions = mutableStateOf(CopyOnWriteArrayList<RTCPMeetingAction>())

    /**
     * Every use case below is built at construction from MeetingService.sharedInstance's
     * repository. The !! throws NullPointerException if the service instance or its repository is
     * absent, so this ViewModel can only be created while that service is set up.
     */
    internal val getMeetingActionsUseCase =
        GetMeetingActionsUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    private val updateCameraFaceUseCase =
        UpdateCameraFaceUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    internal val isFrontCamUseCase =
        IsFrontCamUseCase(MeetingService.sharedInstance?.meetingRepository!!)


    private val updateVideoPauseStatusUseCase =
        UpdateVideoPauseStatusUseCase(MeetingService.sharedInstance?.meetingRepository!!)


    internal val getThemeColorUseCase =
        GetThemeColorUseCase(MeetingService.sharedInstance?.meetingRepository!!)


    internal val markExpiringAlertUseCase =
        MarkExpiringAlertUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    internal val getExpiringAlertUseCase =
        GetExpiringAlertUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    private val endMeetingUseCase =
        EndMeetingUseCase(MeetingService.sharedInstance?.meetingRepository!!)


    private val getIsPipEnabledUseCase =
        GetIsPipEnabledUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    internal val updateMeetingStartTimeUseCase =
        UpdateMeetingStartTimeUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    internal val getMeetingStartTimeUseCase =
        GetMeetingStartTimeUseCase(MeetingService.sharedInstance?.meetingRepository!!)


    internal val updateMeetingTitleUseCase =
        UpdateMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)


    internal val getMeetingTitleUseCase =
        GetMeetingTitleUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    private val setMeetingActionsUseCase =
        SetMeetingActionsUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    private val isAudioOnlyMeetingUseCase =
        IsAudioOnlyMeetingUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    private val getScaleType =
        GetScaleTypeUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    private val updateInternalPipOffsetsUseCase =
        UpdateInternalPipOffsetsUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    private val getInternalPipOffsetsUseCase =
        GetInternalPipOffsetsUseCase(MeetingService.sharedInstance?.meetingRepository!!)

    val getNavControllerUseCase =
        GetNavControllerUseCase(MeetingService.sharedInstance?.meetingRepository!!)


    // The sheets' swipe thresholds are in dp; the display's density converts them.
    private val sheetDensity = Density(Resources.getSystem().displayMetrics.density)

    /**
     * The three sheets start Hidden. backClickAction checks them in declaration order and closes
     * the first visible one.
     */
    val showEndCallSheetState = ModalBottomSheetState(
        ModalBottomSheetValue.Hidden, sheetDensity
    )

    val showMoreOptionSheetState = ModalBottomSheetState(
        ModalBottomSheetValue.Hidden, sheetDensity
    )

    val selectAudioSheetState = ModalBottomSheetState(
        ModalBottomSheetValue.Hidden, sheetDensity
    )


    /**
     * -1 stands for a start time that has not been set yet.
     */
    internal var meetingStartTime = -1L

    /**
     * Each call marks the meeting active, stores the meeting actions, restores the PiP position
     * and launches a fresh set of collectors. All of them run in viewModelScope, so they stop when
     * the ViewModel is cleared.
     */
    fun init() {
        MeetingService.sharedInstance?.updateIsMeetingActive(true)
        setMeetingActionsUseCase()
        // When the host app forces controls to stay visible, this brings back a hidden scrim and
        // cancels any pending hide.
        if (RTCPUi.instance().alwaysShowMeetingControls.invoke() && !showScrim.value) {
            showScrim.value = true
            hideScrimJob?.cancel()
        }
        // The pair holds x first and y second. A null result leaves both offsets null.
        val pipOffsets = getInternalPipOffsetsUseCase()
        if (pipOffsets != null) {
            pipOffsetX.value = pipOffsets.first
            pipOffsetY.value = pipOffsets.second
        }
        // A failed scale-type lookup is ignored, which leaves scaleType at SCALE_ASPECT_FILL.
        // collectLatest drops work for an older value when a new one arrives.
        viewModelScope.launch(Dispatchers.IO) {

            val result = getScaleType()

            if (result.isSuccess()){

                result.data?.collectLatest(ScaleTypeCollector(this@ActiveSpeakerViewModel))
            }

        }
        viewModelScope.launch(Dispatchers.IO) {
            val result = isAudioOnlyMeetingUseCase()
            if (result.isSuccess()) {
                result.data?.collectLatest(AudioOnlyMeetingCollector(this@ActiveSpeakerViewModel))
            }
        }
        // Parent coroutine that starts the 5-second hide timer and then gives each observer its
        // own child coroutine. This way a collector that never completes cannot block the others,
        // and cancelling the parent stops them all.
        viewModelScope.launch(Dispatchers.IO) {

            hideScrimAfterDelay()
            launch(Dispatchers.IO) {
                // Some observers are invoked as functions with this scope as the argument, while
                // others expose observe(). Both forms run until their flows end or the scope is
                // cancelled.
                MeetingConnectionCollector(this@ActiveSpeakerViewModel)(this)
            }
            launch(Dispatchers.IO) {
                ParticipantsCountObserver(this@ActiveSpeakerViewModel)(this)
            }
            launch(Dispatchers.IO) {
                MeetingInfoObserver(this@ActiveSpeakerViewModel)(this)
            }

            launch(Dispatchers.IO) {
                StageMembersObserver(this@ActiveSpeakerViewModel).observe()
            }
            launch(Dispatchers.IO) {
                observeAudioStatus()
            }
            launch(Dispatchers.IO) {
                observeVideoStatus()
            }
            launch(Dispatchers.IO) {
                observeAudioSource()
            }
            launch(Dispatchers.IO) {
                observeMeetingActions()
            }
            launch(Dispatchers.IO) {
                JoinRequestCountObserver(this@ActiveSpeakerViewModel).observe()
            }
            launch(Dispatchers.IO) {
                observeReconnectionState(this@ActiveSpeakerViewModel)
            }
            launch(Dispatchers.IO) {
                observeNetworkAvailability()
            }

            launch(Dispatchers.IO) {
                ScreenShareReconnectingLauncher(this@ActiveSpeakerViewModel)(this)
            }
            launch(Dispatchers.IO) {
                FrontCameraObserver(this@ActiveSpeakerViewModel).observe()
            }
            launch(Dispatchers.IO) {
                ExpiryAlertObserver(this@ActiveSpeakerViewModel).observe()
            }
            launch(Dispatchers.IO) {
                LimitExpiryBannerObserver(this@ActiveSpeakerViewModel).observe()
            }
            launch(Dispatchers.IO) {
                observeRecording()
            }
            launch(Dispatchers.IO) {
                collectRecordingNotifier()
            }

            launch(Dispatchers.IO) {
                observeAudioEnabledDisabledNotifier()
            }
            launch(Dispatchers.IO) {
                observeEnableAudioRestrictedNotifier()
            }
            launch(Dispatchers.IO) {
                collectEnableVideoRestrictedNotifier()
            }
            launch(Dispatchers.IO) {
                collectPrimaryAdminAssigned()
            }
            launch(Dispatchers.IO) {
                collectSecondaryAdminAssignedRemoved()
            }
            launch(Dispatchers.IO) {
                activeSpeakerViewModelInit4_23()
            }

            launch(Dispatchers.IO) {
                activeSpeakerViewModelInit4_24()
            }
            launch(Dispatchers.IO) {
                activeSpeakerViewModelInit4_25()
            }
            launch(Dispatchers.IO) {
                activeSpeakerViewModelInit4_26()
            }

        }
    }

    /**
     * Restarts a 5-second window after which the controls hide. For example, calls at t=0 s and
     * t=3 s cancel the first job, so the hide happens at t=8 s. Nothing is scheduled while the
     * host forces controls to stay visible.
     */
    internal fun hideScrimAfterDelay() {
        hideScrimJob?.cancel()
        if (RTCPUi.instance().alwaysShowMeetingControls.invoke().not()) {
            hideScrimJob = viewModelScope.launch(Dispatchers.IO) {
                delay(5000)
                // The forced-visible flag is read again after the wait because the host can change
                // it during those 5 seconds.
                if (RTCPUi.instance().alwaysShowMeetingControls.invoke().not()) {
                    // Hides only if this timer is still live, no reconnection is in progress and
                    // the network is up. Otherwise the controls stay visible until the next call.
                    if (hideScrimJob?.isActive == true && avReconnectionData.value == ReconnectionData.NONE && isNetworkConnected.value) {
                        showScrim.value = false
                    }
                }
                // If the forced-visible flag was switched on during the wait, this shows the
                // controls again instead of hiding them.
                if (RTCPUi.instance().alwaysShowMeetingControls.invoke()) {
                    showScrim.value = true
                }
            }
        }
    }

    /**
     * Returns true when the back press was used to close a sheet, so the caller should not
     * navigate. Only the first visible sheet is closed. hide() suspends while it animates, so it
     * runs in the given scope, and this method returns before the sheet has finished closing.
     */
    fun backClickAction(scope: CoroutineScope): Boolean {

        if (showEndCallSheetState.isVisible) {
            scope.launch {
                showEndCallSheetState.hide()
            }
            return true
        }
        if (showMoreOptionSheetState.isVisible) {
            scope.launch {
                showMoreOptionSheetState.hide()
            }
            return true
        }
        if (selectAudioSheetState.isVisible) {
            scope.launch {
                selectAudioSheetState.hide()
            }
            return true
        }
        return false
    }

    fun askConfirmationBeforeLeave(): Boolean {
        // The answer comes from the host configuration on every call and is not cached here.
        return RTCPUi.instance().askConfirmationBeforeLeave.invoke()
    }

    fun endCall() {
        endMeetingUseCase()
    }


    /**
     * Shows the more button if at least one action allows either its main or its alternate action.
     * An empty list gives false.
     */
    internal fun setMoreOptions() {
        showMoreButton.value = (meetingActions.value.any {
            it.allowAction.invoke() || it.allowAlternateAction.invoke()
        })
    }

    fun getBranding() = RTCPUi.instance().branding

    fun getRTCPMeetingsConfigurations(): RTCPMeetingsConfigurations? =
        (RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data)

    fun isCurrentUserNotInSpotlight(): Boolean {
        // Only relevant while someone is spotlighted
        if (isSpotlightEnabled) {
            // A missing local stage player counts the same as one that is not in the spotlight.
            val localPlayer = localStagePlayer.value
            if (localPlayer == null || !localPlayer.isInSpotlight) {
                return true
            }
        }
        return false
    }

    /**
     * Flips the camera on IO and also restarts the hide timer, because the tap counts as
     * interaction. On success, mirroring is turned on only for the front camera and the face is
     * stored; on failure nothing changes.
     */
    fun rotateCamera() {
        hideScrimAfterDelay()
        viewModelScope.launch(Dispatchers.IO) {
            val rtcpMeetingsResult: RTCPMeetingsClientResult<CameraFace> =
                RTCPMeetingsClient.instance().flipCamera()
            if (rtcpMeetingsResult.isSuccess) {
                val value = rtcpMeetingsResult.data
                mirrorVideo.value = (value == CameraFace.FRONT)
                updateCameraFaceUseCase(value == CameraFace.FRONT)

            }
        }
    }

    /**
     * Closes the dialog right away, then asks the client to spotlight only the local user.
     * onSuccess runs on the IO coroutine and only when the spotlight call succeeds.
     */
    fun setSpotlightAndStartScreenShare(onSuccess: () -> Unit) {
        showSetSpotlightAndScreenShareDialog.value = false
        viewModelScope.launch(Dispatchers.IO) {
            val rtcpMeetingsClient = RTCPMeetingsClient.instance()
            val userId = getRTCPMeetingsConfigurations()?.userId
            val result = rtcpMeetingsClient.bringToSpotlight(listOf(userId!!))
            if (result.isSuccess) {
                result.data
                onSuccess()
            }
        }
    }

    /**
     * Marks sharing as initiated before the request so the UI can react at once, and reverts the
     * flag if the client reports failure. Capture uses the given size at 15 fps.
     */
    fun startScreenShare(width: Int, height: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            isScreenSharingInitiated.value = true
            val result =
                RTCPMeetingsClient.instance()
                    .startScreenShare(VideoCaptureSpec(width, height, 15))
            if (!result.isSuccess) {
                val error = result.error as RTCPMeetingsClientResult.Error
                isScreenSharingInitiated.value = false
                Log.e("RTCP", "startScreenShare: ${error.message}", error.cause)
                RTCPUi.logger?.logD(
                    "StartScreenShare",
                    "error=${error}"
                )
            }
        }
    }

    /**
     * Runs on the caller's thread, not on IO. It applies a new capture size at the same 15 fps,
     * and a failure is only logged.
     */
    fun resize(width: Int, height: Int) {
        val result =
            RTCPMeetingsClient.instance()
                .resizeScreenShareContent(VideoCaptureSpec(width, height, 15))
        if (!result.isSuccess) {
            val error = result.error as RTCPMeetingsClientResult.Error
            Log.e("RTCP", "resize: error ${error.message}", error.cause)
            RTCPUi.logger?.logD(
                "StartScreenShare",
                "resize error=${error}"
            )
        }
    }

    /**
     * The initiated flag is cleared only when the stop succeeds; after a failed stop it stays
     * true.
     */
    fun stopScreenShare() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().stopScreenShare()
            if (result.isSuccess) {
                isScreenSharingInitiated.value = false
            }
        }
    }

    fun isPipEnabled(): Boolean {
        return getIsPipEnabledUseCase()
    }

    /**
     * Reads the stored theme colour through the use case each time it is called.
     */
    fun getThemeColor(): Color {
        val themeColorLong = getThemeColorUseCase()
        // The stored colour is an ARGB Int value; when nothing is stored the default blue is used.
        val theme = if (themeColorLong != null) {
            Color(themeColorLong)
        } else cliqBlue

        return theme
    }


    fun updateVideoPauseStatus(pause: Boolean) {
        // Sends the current camMuted value along with the pause flag so the repository can take
        // both into account.
        updateVideoPauseStatusUseCase(pause, camMuted.value)
    }

    /**
     * Ignored while a reconnection is in progress. Showing the controls starts a new 5-second hide
     * window, while hiding them schedules nothing.
     */
    fun showControlsAction() {
        if (avReconnectionData.value == ReconnectionData.NONE) {
            showScrim.value = !showScrim.value
            if (showScrim.value) {
                hideScrimAfterDelay()
            }
        }
    }

    /**
     * Stores the position through the use case first, then updates the state the UI observes.
     */
    fun updatePipOffsets(x: Float, y: Float){
        updateInternalPipOffsetsUseCase(x, y)
        pipOffsetX.value = x
        pipOffsetY.value = y

    }

    /**
     * These dismiss methods only reset the matching notifier state in the client; none of them
     * writes the snack bar fields of this class directly.
     */
    fun dismissAssignedAsHostSnackBar() {
        RTCPMeetingsClient.instance().dismissAssignedAsPrimaryAdminNotifierState()
    }

    fun dismissDurationExpiryBannerSnackBar() {
        RTCPMeetingsClient.instance().dismissExpiryBannerNotifierState()
    }

    fun dismissSecondaryAdminAssignedRemovedSnackBar() {
        RTCPMeetingsClient.instance().dismissSecondaryAdminAssignedRemovedNotifierState()
    }

    fun dismissAudioEnabledDisabledSnackBar() {
        RTCPMeetingsClient.instance().dismissAudioEnabledDisabledNotifierState()
    }

    fun dismissRecordingNotifierSnackBar() {
        RTCPMeetingsClient.instance().dismissRecordingNotifierState()
    }

    fun dismissEnableAudioRestrictedSnackBar() {
        RTCPMeetingsClient.instance().dismissEnableAudioRestrictedNotifierState()
    }

    fun updateOutputAudioStatus(enabled: Boolean) {
        RTCPMeetingsClient.instance().updateOutputAudioStatus(enabled)
    }

    fun dismissEnableVideoRestrictedSnackBar() {
        RTCPMeetingsClient.instance().dismissEnableVideoRestrictedNotifierState()
    }

    fun updateAudioSource(audioSource: AudioSource) {
        // Audio routing goes through the shared RTCPAudioManager rather than the meetings client.
        RTCPAudioManager.instance().updateAudioSource(audioSource = audioSource)
    }

    /**
     * Makes sure a 640x480, 15 fps video input exists before sending the video status. If the
     * input cannot be created it returns without sending anything. The current camMuted value is
     * passed as updateVideoStatus's argument, and the outcome is only logged.
     */
    fun updateCameraState() {
        hideScrimAfterDelay()
        viewModelScope.launch(Dispatchers.IO) {
            val rtcpMeetingsClient = RTCPMeetingsClient.instance()
            val createVideo = rtcpMeetingsClient.createVideoInput(
                videoCaptureSpec = VideoCaptureSpec(
                    height = 480,
                    width = 640,
                    fps = 15
                )
            )
            if (!createVideo.isSuccess) {
                return@launch
            }
            val cameraController: RTCPMeetingVideo? = createVideo.data
            Log.d("RTCP", "updateCamState updateMicState = ${camMuted.value}")
            val updateCamResult = rtcpMeetingsClient.updateVideoStatus(camMuted.value)
            if (updateCamResult.isSuccess) {
                updateCamResult.data
                Log.d("RTCP", "updateCamState result = success")
            }
            if (!updateCamResult.isSuccess) {
                val error = updateCamResult.error as RTCPMeetingsClientResult.Error
                Log.d("RTCP", "updateCamState result = error ${error.message} ${error.cause}")
            }
        }
    }


    /**
     * Creates the audio input, letting the audio manager initialise without forcing it, before
     * sending the audio status. If creation fails it stops there. micMuted's current value is
     * passed as the enable argument, and the result is only logged.
     */
    fun updateMicState() {
        hideScrimAfterDelay()
        viewModelScope.launch(Dispatchers.IO) {
            val rtcpMeetingsClient = RTCPMeetingsClient.instance()
            val createAudio =
                rtcpMeetingsClient.createAudioInput(shouldInitAudioManager = true, forceInitAudioManager = false)
            if (!createAudio.isSuccess) {
                return@launch
            }
            Log.d("RTCP", "updateMicState updateMicState = ${micMuted.value}")
            val updateMicResult = rtcpMeetingsClient.updateAudioStatus(enable = micMuted.value)
            if (updateMicResult.isSuccess) {
                updateMicResult.data
                Log.d("RTCP", "updateMicState result = success")
            }

            if (!updateMicResult.isSuccess) {
                val error = updateMicResult.error as RTCPMeetingsClientResult.Error
                Log.d("RTCP", "updateMicState result = error ${error.message} ${error.cause}")
            }
        }
    }


}
