package com.zoho.rtcp_ui.ui.viewmodel

import android.content.res.Resources
import android.util.Log
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.domain.Branding
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.groupcall.usecases.EndMeetingUseCase
import com.zoho.rtcp_ui.groupcall.usecases.GetCurrentVisibleIndexGridUseCase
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
import com.zoho.rtcp_ui.groupcall.usecases.UpdateCurrentVisibleIndexGridUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateInternalPipOffsetsUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingStartTimeUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateMeetingTitleUseCase
import com.zoho.rtcp_ui.groupcall.usecases.UpdateVideoPauseStatusUseCase
import com.zoho.rtcp_ui.ui.PermissionsRationale
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.theme.cliqBlue
import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.audiomanager.RTCPAudioManager
import com.zoho.rtcplatform.meetingsclient.RTCPMeetingsClient
import com.zoho.rtcplatform.meetingsclient.domain.RTCPMeetingsClientResult
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.CameraFace
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.VideoCaptureSpec
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon

internal class ActiveGridViewModel : ViewModel() {
    /**
     * Represents the current state of the meeting grid.
     *
     * This variable is used to hold the list of members involved in the meeting grid .
     * The state is backed by the `mutableStateOf` delegate, ensuring changes trigger recomposition
     * in composables depending on it.
     */
    var gridPlayers = mutableStateOf(listOf(RTCPMeetingsMember()))

    /**
     * Represents the state for managing screen share content within the UI.
     *
     * This property holds either a `RTCPMeetingsMember` object representing the member whose screen
     * is being shared or a `null` value if no screen is being shared. The state is reactive,
     * which ensures that UI updates are triggered whenever the value changes.
     */
    val screenShare = mutableStateOf<RTCPMeetingsMember?>(null)

    /**
     * Represents the state of the local user's grid player.
     *
     * This property holds an optional `RTCPMeetingsMember` object, which can represent the current
     * user in the virtual grid space during a meeting in the RTCP Player Grid. It is nullable to handle
     * cases where the user is not part of the grid.
     */
    val localGridPlayer = mutableStateOf<RTCPMeetingsMember?>(null)

    /**
     * Represents the state of the loader displayed in the meeting grid UI.
     *
     * This property determines whether a loading indicator should be shown while the meeting grid
     * is in the process of initializing or updating. It is reactive and tied to the UI,
     * ensuring that changes automatically reflect in the Composable's state.
     *
     * Usage:
     * - Set this to `true` when the grid is expected to display a loader.
     * - Set this to `false` to hide the loader.
     */
    val showGridLoader = mutableStateOf(true)

    /**
     * State variable for controlling the visibility of a connection loader.
     *
     * When `true`, the UI will display a loading indicator while the meeting is loading.
     *
     * Initial value: `true` (connection loader is visible initially).
     * Updated when meeting loading starts or completes, triggering UI update.
     */
    val showConnectionLoader = mutableStateOf(true)

    /**
     * Controls the visibility of the scrim over the ActiveGrid screen.
     */
    val showScrim = mutableStateOf(true)

    /**
     * Represents the live meeting title of the meeting
     */
    val meetingTitle = mutableStateOf("")

    /**
     * Live timer for the meeting
     */

    val meetingTimer = mutableStateOf("00:00")

    /**
     * Represents the live participants count of the meeting
     */
    val participantsCount = mutableStateOf(0)

    /**
     * Represents the live join request count of the meeting
     */
    val joinRequestCount = mutableStateOf(0)

    /**
     * State variable to track if the microphone is muted.
     *
     * This state is observed by the UI to update the mic button's appearance.
     * Initial value is `false`, meaning the mic is unmuted by default.
     */
    val micMuted = mutableStateOf(false)

    /**
     * State variable to track if the camera is muted.
     *
     * This state is observed by the UI to update the camera button's appearance.
     * Initial value is `false`, meaning the camera is active by default.
     */
    val camMuted = mutableStateOf(false)

    /**
     * State variable to track whether the meeting is audio only.
     *
     * The UI reacts to changes in this state to update visibility or functionality.
     *
     * Initial value: `false`
     */
    var isAudioOnlyMeeting = mutableStateOf(false)

    /**
     * State variable to track whether a user is actively sharing their screen.
     *
     * This flow is observed by the UI or other components to determine if screen sharing is in progress.
     * When the value is `true`, it indicates that a screen sharing session has been initiated.
     *
     * Use this flag to trigger updates to the UI, enable or disable relevant controls,
     * or manage resource allocation during screen sharing.
     */
    val isScreenSharingInitiated = MutableStateFlow(false)

    /**
     * State variable to track whether any user is actively sharing the screen in the meeting
     * UI components can use this to adjust layout or permissions.
     *
     */
    val isScreenSharingInProgress = mutableStateOf(false)

    /**
     * State variable to that represents whether recording is on or off.
     *
     * ui components can use this to adjust layout or permissions.
     */
    val isRecording = mutableStateOf(false)

    /**
     * Holds the name of the connected Bluetooth device when using a Bluetooth audio source.
     *
     * When set, this value is displayed in the audio section of the UI along with the Bluetooth icon.
     * If the current audio source is not a Bluetooth device,
     * this value is cleared (set to an empty string).
     *
     * Initialized with an empty string.
     */
    val bluetoothDeviceName = mutableStateOf("")

    /**
     * Represents the currently active audio source used in the audio section of the ActiveGridScreen.
     *
     * This state determines how audio is routed (e.g., speaker, earpiece, Bluetooth) and is used
     * throughout the audio-related UI elements.
     */
    val currentAudioSource = mutableStateOf<AudioSource>(AudioSource.SPEAKER())

    /**
     * Observes and holds the current reconnection state for audio/video calls.
     *
     * Represents the reconnection status using [ReconnectionData].
     * Possible values include:
     * - [ReconnectionData.NONE]: No reconnection is taking place.
     * - [ReconnectionData.PARTIALLY]: Reconnection occurred on one call type (audio or video).
     * - [ReconnectionData.FULLY]: Both audio and video connections were reconnecting.
     *
     * @see ReconnectionData
     */
    val avReconnectionData = mutableStateOf(ReconnectionData.NONE)

    /**
     * Tracks whether a screen sharing session is currently being reconnected.
     * When `true`, the UI may show a reconnection indicator over the shared screen content.
     */
    val isScreenShareReconnecting = mutableStateOf(false)

    /**
     * Tracks whether the SDK is connected to the network or experiencing connectivity issues.
     * When `false`, UI components may display a warning banner at top of the app.
     */
    val isNetworkConnected = mutableStateOf(true)

    /**
     * Flag indicating whether any participants have joined the meeting.
     * Used to identify transition from a meeting to a waiting state.
     */
    val hadParticipantsJoined = mutableStateOf(false)

    /**
     * Indicates whether the video for the current user should be mirrored.
     */
    val mirrorVideo = mutableStateOf<Boolean?>(null)

    /**
     * Holds a value indicating whether to display the local user in PIP mode.
     *
     * Updated by `updateLocalUserPipVisibility`, ensures local participant appears in PIP
     * if not already rendered in the main grid.
     */
    val showLocalUserInPip = mutableStateOf(false)

    /**
     * State to control visibility of the meeting duration expiry alert.
     *
     * Used to show/hide a UI alert indicating that the meeting will end soon due to time limitations.
     */
    var showDurationExpiryAlertState = mutableStateOf(false)

    /**
     * Holds the message to be shown when the meeting is approaching its duration limit.
     */
    var durationExpiryBannerSnackBarState = mutableStateOf("")

    /**
     * Stores information about the current recording/broadcasting state to show a snackbar.
     * Contains details about who initiated recording and when it started.
     */
    var recordingSnackBarState = mutableStateOf<RecordingNotifierData?>(null)

    private var hideScrimJob: Job? = null

    /**
     * Job running the meeting timer.
     */
    internal var meetingTimerJob: Job? = null

    /**
     * Start time of the meeting, `-1` while it is unknown.
     */
    internal var meetingStartTime: Long = -1L

    /**
     * Initiates the scheduled process to fade out the UI scrim after a delay.
     *
     * Cancels any ongoing fade job and launches a new one in the `viewModelScope`.
     * The scrim is automatically hidden after 5 seconds
     * if the `AVReconnectionData` indicates a stable connection state (`NONE`) and the network is connected.
     *
     * This method is useful to reset or extend the visibility timer of the scrim based on user actions.
     */
    internal fun hideScrimAfterDelay() {
        // A previous pending hide is cancelled first so each user action restarts the full
        // 5-second countdown instead of stacking several timers that fire early.
        hideScrimJob?.cancel()
        // When controls are always shown, no hide job is started at all, and any earlier one has
        // already been cancelled above.
        if (!RTCPUi.instance().alwaysShowMeetingControls()) {
            hideScrimJob = viewModelScope.launch(Dispatchers.IO) {
                delay(5000L)

                // The job re-reads alwaysShowMeetingControls after the delay because the setting
                // can change during the 5-second wait; if it became true meanwhile, the scrim must
                // not be hidden.
                if (!RTCPUi.instance().alwaysShowMeetingControls() &&
                    hideScrimJob?.isActive == true &&
                    avReconnectionData.value == ReconnectionData.NONE &&
                    isNetworkConnected.value
                ) {
                    // The scrim stays visible while audio or video is reconnecting or the network
                    // is down, so the reconnection and offline indicators remain on screen;
                    // onScreenTap re-arms this timer once the state clears.
                    showScrim.value = false
                }

                // This forces the scrim back on when controls became always-visible during the
                // wait, undoing any earlier hide.
                if (RTCPUi.instance().alwaysShowMeetingControls()) {
                    showScrim.value = true
                }
            }
        }
    }

    /**
     * Stores and provides access to meeting-related action data.
     * Initially empty.
     */
    val meetingActions = mutableStateOf<CopyOnWriteArrayList<RTCPMeetingAction>>(CopyOnWriteArrayList())
    /**
     * Every use case below dereferences MeetingService.sharedInstance with !!, so this view model
     * must only be constructed while the meeting service is running; otherwise construction throws
     * a NullPointerException.
     */
    internal val getMeetingActionsUseCase = GetMeetingActionsUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val updateCameraFaceUseCase = UpdateCameraFaceUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    internal val isFrontCamUseCase = IsFrontCamUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val updateVideoPauseStatusUseCase = UpdateVideoPauseStatusUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    internal val getThemeColorUseCase = GetThemeColorUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    internal val markExpiringAlertUseCase = MarkExpiringAlertUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    internal val getExpiringAlertUseCase = GetExpiringAlertUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val endMeetingUseCase = EndMeetingUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val getIsPipEnabledUseCase = GetIsPipEnabledUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )

    internal val updateMeetingStartTimeUseCase = UpdateMeetingStartTimeUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    internal val getMeetingStartTimeUseCase = GetMeetingStartTimeUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    internal val updateMeetingTitleUseCase = UpdateMeetingTitleUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    internal val getMeetingTitleUseCase = GetMeetingTitleUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val setMeetingActionsUseCase = SetMeetingActionsUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val isAudioOnlyMeetingUseCase = IsAudioOnlyMeetingUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val updateCurrentVisibleIndexGridUseCase = UpdateCurrentVisibleIndexGridUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val getCurrentVisibleIndexGridUseCase = GetCurrentVisibleIndexGridUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val updateInternalPipOffsetsUseCase = UpdateInternalPipOffsetsUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val getInternalPipOffsetsUseCase = GetInternalPipOffsetsUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    private val getScaleType = GetScaleTypeUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )
    val getNavControllerUseCase = GetNavControllerUseCase(
        meetingRepository = MeetingService.sharedInstance?.meetingRepository!!
    )

    /**
     * Mutable state holder for managing the visibility of the "More Options" button.
     * Shown when at least one meeting action or its alternate action is allowed.
     */
    val showMoreButton = mutableStateOf(false)

    internal fun setMoreOptions() {
        // The More button shows when at least one action allows either its primary or its
        // alternate form; with an empty action list it is hidden.
        showMoreButton.value = meetingActions.value.any { it.allowAction() || it.allowAlternateAction() }
    }

    /**
     * A state value to store the visibility of the notification when someone requests to join.
     */
    val notifyJoinRequest = mutableStateOf(false)

    /**
     * This is a state which holds the signal that either prompt leave
     * confirmation or the meeting end dialog.
     */
    var showLeaveConfirmationDialog = mutableStateOf(false)

    /**
     * This is a state which holds the signal that prompt leave
     * confirmation or the meeting end and meeting end and screenshare dialog.
     */
    var showEndAndScreenShareDialog = mutableStateOf(false)

    val enableAudioRestricted = mutableStateOf(false)
    val enableVideoRestricted = mutableStateOf(false)
    val isScreenSharingRestricted = mutableStateOf(false)
    val showScreenShareButton = mutableStateOf(false)

    /**
     * The display mode of the video renderer, controlling how video content
     * is scaled and cropped to fit the container.
     * Initially set to [RendererCommon.ScalingType.SCALE_ASPECT_FILL].
     */
    var scaleType: MutableState<RendererCommon.ScalingType> = mutableStateOf(RendererCommon.ScalingType.SCALE_ASPECT_FILL)

    /**
     * The X offset for the Picture-in-Picture (PIP) window,
     * allowing movement along the x-axis relative to the screen.
     */
    val pipOffsetX = mutableStateOf<Float?>(null)

    /**
     * The Y offset for the Picture-in-Picture (PIP) window,
     * allowing movement along the y-axis relative to the screen.
     */
    val pipOffsetY = mutableStateOf<Float?>(null)

    /**
     * Represents the numeric ACL (Access Control List) value for the current user.
     * Used to determine feature-level permissions based on the user's access control settings.
     */
    val userACLValue = mutableStateOf<Int?>(null)

    /**
     * Initializes the viewModel with necessary data and state.
     * Sets up meeting configuration and collects various state flows.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun init() {
        // The service is marked active before anything else so that code reading the flag while
        // the collectors below start sees the meeting as running.
        MeetingService.sharedInstance?.updateIsMeetingActive(status = true)

        // Meeting actions are set before the collector further down starts, so the first emission
        // it receives already holds the configured list.
        setMeetingActionsUseCase.invoke()

        // When controls are always shown, a scrim left hidden from an earlier screen is restored
        // and any pending hide is cancelled.
        if (RTCPUi.instance().alwaysShowMeetingControls() && !showScrim.value) {
            showScrim.value = true
            hideScrimJob?.cancel()
        }

        // Offsets saved by updatePipOffsets are restored so the picture-in-picture window
        // reappears where the user last dragged it; when none were saved both offsets stay null.
        val pair = getInternalPipOffsetsUseCase.invoke()
        pair?.let {
            pipOffsetX.value = it.first
            pipOffsetY.value = it.second
        }

        // If the scale-type use case fails, scaleType keeps its initial SCALE_ASPECT_FILL value.
        viewModelScope.launch(Dispatchers.IO) {
            val useCase = getScaleType.invoke()
            when {
                useCase.isSuccess() -> {
                    val flow = useCase.data
                    flow?.collectLatest { value ->
                        scaleType.value = value
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val useCase = isAudioOnlyMeetingUseCase.invoke()
            when {
                useCase.isSuccess() -> {
                    val flow = useCase.data
                    flow?.collectLatest { audioOnly ->
                        this@ActiveGridViewModel.isAudioOnlyMeeting.value = audioOnly
                    }
                }
            }
        }

        // Every collector below is a child of this coroutine, so they all share viewModelScope and
        // stop together when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            hideScrimAfterDelay()
            launch(Dispatchers.IO) { /** Collects meeting actions*/
                getMeetingActionsUseCase.invoke().data?.collectLatest { meetingActions ->
                    this@ActiveGridViewModel.meetingActions.value = CopyOnWriteArrayList(meetingActions)
                    setMoreOptions()
                }
            }

            launch(Dispatchers.IO) {/** Collects whether the meeting duration is about to expire*/
                collectExpiringAlertState()
            }

            launch(Dispatchers.IO) {/** Collects the remaining duration shown by the expiry banner*/
                collectLimitExpiryBannerState()
            }

            launch(Dispatchers.IO) {/** Collects whether the meeting get hungup*/
                RTCPMeetingsClient.instance().getIsMeetingEndedState().data?.collectLatest { ended ->
                    when {
                        ended -> {
                            // On hang-up the start time is stored only when it is known; -1 means
                            // it was never set and is skipped so an unknown value is not saved.
                            if (meetingStartTime != -1L) {
                                updateMeetingStartTimeUseCase.invoke(meetingStartTime)
                            }
                        }
                        else -> {
                            return@collectLatest
                        }
                    }
                }
            }

            launch(Dispatchers.IO) {/** Collects updated spotlight users*/
                RTCPMeetingsClient.instance().getStageMembers().data?.collectLatest { stageMembers ->
                    val spotlightUsers = stageMembers.filter { it.isInSpotlight }.map { it.rtcpUserId }
                    // Spotlight users are subscribed only when the grid holds a single player;
                    // with several players the emission is ignored.
                    if (gridPlayers.value.size == 1) { // Only when a single player is in the grid.
                        spotlightUsers.let { subscribeVideos(it) }
                    }
                }
            }

            launch(Dispatchers.IO) {/** Collects the grid's players, the local player and the screen share*/
                collectGridState()
            }

            launch(Dispatchers.IO) {/** Collects the local players mic state*/
                observeAudioStatus()
            }

            launch(Dispatchers.IO) {/** Collects the local players camera state*/
                observeVideoStatus()
            }

            launch(Dispatchers.IO) {/** Collects whether the local video is mirrored (front camera)*/
                collectMirrorVideo()
            }

            launch(Dispatchers.IO) {/** Collects the join request count*/
                collectJoinRequests()
            }

            launch(Dispatchers.IO) {/** Collects updated participant count*/
                collectMemberCount()
            }

            launch(Dispatchers.IO) {/** Collects the meeting title and start time, and runs the meeting timer*/
                collectMeetingTitleAndStartTime()
            }

            // The meeting's connection, reconnection, screen share and network states update the
            // loader, the reconnection banner and the scrim.
            launch(Dispatchers.IO) { observeMeetingConnection() }
            launch(Dispatchers.IO) { observeReconnectionState() }
            launch(Dispatchers.IO) { observeScreenShareReconnecting() }
            launch(Dispatchers.IO) { NetworkAvailabilityCollector(this@ActiveGridViewModel)(this) }

            launch(Dispatchers.IO) {/** Collects whether the meeting is being recorded*/
                RecordingStateCollector(this@ActiveGridViewModel)(this)
            }

            launch(Dispatchers.IO) {/** Collects recording snackbar notifier to display a snackbar when recording starts or stops*/
                collectRecordingNotifier()
            }

            launch(Dispatchers.IO) {/** Collects Audio enable/disable notifier to display a snackbar when audio is enabled or disabled remotely by the host*/
                AudioNotifierCollector(this@ActiveGridViewModel)(this)
            }

            launch(Dispatchers.IO) {/** Collects Audio enable restricted notifier to display a snackbar when enabling audio is restricted */
                EnableAudioRestrictedCollector(this@ActiveGridViewModel)(this)
            }

            launch(Dispatchers.IO) {/** Collects whether enabling audio is restricted */
                collectEnableAudioRestricted()
            }

            launch(Dispatchers.IO) {/** Collects Video enable restricted notifier to display a snackbar when enabling video is restricted */
                collectEnableVideoRestrictedNotifier()
            }

            launch(Dispatchers.IO) {/** Collects when the current user is assigned as host via snackbar notifier*/
                collectPrimaryAdminAssignedNotifier()
            }

            launch(Dispatchers.IO) {/** Collects when the secondary admin assigned or removed remotely by the host*/
                collectSecondaryAdminAssignedRemovedNotifier()
            }

            launch(Dispatchers.IO) {/** Collects the user's and the conference's access levels*/
                collectUserAcl()
            }

            launch(Dispatchers.IO) {
                observeConferenceAcl()
            }

            launch(Dispatchers.IO) { /** Collects members who left and shows appropriate notifications*/
                observeLeftMemberNotifierState()
            }

            launch(Dispatchers.IO) { /** Collects joined members and shows appropriate notifications*/
                observeJoinedMemberNotifierState()
            }

            launch(Dispatchers.IO) { /** Collects when the current user is assigned as host*/
                RTCPMeetingsClient.instance().getCurrentMemberRoleObservable().data?.collect { role ->
                    // Becoming host clears the audio-only flag; losing host status leaves
                    // it as it was.
                    if (role == MemberRole.PRIMARY_ADMIN) {
                        isAudioOnlyMeeting.value = false
                    }
                }
            }

            launch(Dispatchers.IO) { /** Collects audio source updates*/
                observeAudioSource()
            }
        }
    }

    /**
     * This function is used to flip the camera and update the camera face.
     */
    fun rotateCamera() {
        hideScrimAfterDelay()

        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().flipCamera()
            when {
                result.isSuccess -> {
                    val data = result.data
                    // Mirroring follows the camera face: front camera on, back camera off. A
                    // failed flip leaves both the mirror state and the stored face unchanged.
                    mirrorVideo.value = data == CameraFace.FRONT
                    updateCameraFaceUseCase.invoke(data == CameraFace.FRONT)
                }

                else -> {}
            }
        }
    }

    /**
     * This function is used to update the mic state.
     */
    fun updateMicState() {
        hideScrimAfterDelay()

        viewModelScope.launch(Dispatchers.IO) {
            // The audio input is created before the mute status is sent; if creation fails the
            // status update is skipped and micMuted stays out of sync with the server.
            val result = RTCPMeetingsClient.instance().createAudioInput(
                true,
                false
            )
            when {
                result.isSuccess -> {
                    Log.d("RTCP", "updateMicState updateMicState = ${micMuted.value}")
                    // micMuted is read when this runs on the IO thread, so the value sent is
                    // whatever the UI holds at that moment, not when the call was made.
                    val result = RTCPMeetingsClient.instance().updateAudioStatus(
                        enable = micMuted.value
                    )
                    when (result.isSuccess) {
                        true -> Log.d("RTCP", "updateMicState result = success")
                        false -> {
                            val error = result.error as RTCPMeetingsClientResult.Error
                            Log.d("RTCP", "updateMicState result = error ${error.message} ${error.cause}")

                        }
                    }
                }

                else -> {
                    return@launch
                }
            }
        }
    }

    /**
     * This function is used to update the cam state.
     */
    fun updateCameraState() {
        hideScrimAfterDelay()

        viewModelScope.launch(Dispatchers.IO) {
            // The camera is captured at 640x480 and 15 frames per second; a failed input creation
            // skips the video status update.
            val result = RTCPMeetingsClient.instance().createVideoInput(
                videoCaptureSpec = VideoCaptureSpec(
                    640,
                    480,
                    15
                )
            )
            when {
                result.isSuccess -> {
                    Log.d("RTCP", "updateCamState updateMicState = ${camMuted.value}")
                    val result = RTCPMeetingsClient.instance().updateVideoStatus(
                        enable = camMuted.value
                    )

                    when (result.isSuccess) {
                        true -> Log.d("RTCP", "updateCamState result = success")

                        false -> {
                            val error = result.error as RTCPMeetingsClientResult.Error
                            Log.d("RTCP", "updateCamState result = error ${error.message} ${error.cause}")

                        }
                    }
                }

                else -> {
                    return@launch
                }
            }
        }
    }

    /**
     * This function is used to subscribe for the video streams.
     *
     */
    fun subscribeVideos(userIds: List<String>) {
        // Subscription runs off the main thread; its result is not reported back here.
        viewModelScope.launch(Dispatchers.IO) {
            subscribeVideosFor(
                userIds = userIds
            )
        }
    }

    /**
     * This function is used to start the screen share.
     *
     */

    fun startScreenShare(width: Int, height: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            // The flag is raised before the request so the UI reacts immediately, and it is
            // lowered again only when starting fails.
            isScreenSharingInitiated.value = true
            val result = RTCPMeetingsClient.instance().startScreenShare(
                videoCaptureSpec = VideoCaptureSpec(
                    width,
                    height,
                    15
                )
            )

            when {
                result.isSuccess -> {
                }

                else -> {
                    val error = result.error as RTCPMeetingsClientResult.Error
                    isScreenSharingInitiated.value = false
                    Log.e("RTCP", "startScreenShare: ${error.message}", error.cause)

                    RTCPUi.logger?.let { logger ->
                        logger.logD(
                            tag = "StartScreenShare",
                            message = "error=$error"
                        )
                    }
                }
            }
        }
    }

    /**
     * This function is used to resize the screen share content.
     *
     */
    fun resize(width: Int, height: Int) {
        // This call runs on the caller's thread, unlike startScreenShare, and keeps the frame rate
        // at 15 to match the start request.
        val result = RTCPMeetingsClient.instance().resizeScreenShareContent(
            videoCaptureSpec = VideoCaptureSpec(
                width,
                height,
                15
            )
        )

        when {
            result.isSuccess -> {
            }

            else -> {
                val error = result.error as RTCPMeetingsClientResult.Error
                Log.e("RTCP", "resize: error ${error.message}", error.cause)

                RTCPUi.logger?.let { logger ->
                    logger.logD(
                        tag = "StartScreenShare",
                        message = "resize error=$error"
                    )
                }
            }
        }
    }

    /**
     * This function is used to stop screen sharing.
     *
     */
    fun stopScreenShare() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = RTCPMeetingsClient.instance().stopScreenShare()
            when {
                result.isSuccess -> {
                    // The flag is lowered only on success; a failed stop leaves the share marked
                    // as initiated.
                    isScreenSharingInitiated.value = false
                }

                else -> {
                }
            }
        }
    }

    /**
     * This function is used to update currentAudioSource
     *
     */
    fun updateAudioSource(audioSource: AudioSource) {
        RTCPAudioManager.instance().updateAudioSource(audioSource)
    }

    /**
     * This function is used to update local user presence in the pip window.
     */
    fun updateLocalUserPipVisibility(userIds: List<String>) {
        // Without a configured local user id the PIP visibility is left unchanged. Otherwise the
        // local user is shown in PIP only when absent from the given grid ids.
        getRTCPMeetingsConfigurations()?.userId?.let { localUserId ->
            showLocalUserInPip.value = !userIds.contains(localUserId)
        }
    }

    /**
     * This function is used to control the output audio status.
     */
    fun updateOutputAudioStatus(enable: Boolean) {
        RTCPMeetingsClient.instance().updateOutputAudioStatus(enable = enable)
    }

    /**
     * Updates the current visible index for the grid layout.
     */
    fun updateCurrentVisibleIndex(currentVisibleIndex: Int) {
        updateCurrentVisibleIndexGridUseCase.invoke(currentVisibleIndex = currentVisibleIndex)
    }

    /**
     * Checks if Picture-in-Picture (PIP) mode is enabled.
     */
    fun isPipEnabled(): Boolean {
        return getIsPipEnabledUseCase.invoke()
    }

    /**
     * Updates the offsets of the Picture-in-Picture (PIP) window.
     */
    fun updatePipOffsets(x: Float, y: Float) {
        // The offsets are persisted before the state is updated so a recreated view model can
        // restore them in init.
        updateInternalPipOffsetsUseCase.invoke(x = x, y = y)
        pipOffsetX.value = x
        pipOffsetY.value = y
    }

    /**
     * Retrieves the current visible index of the grid layout.
     */
    fun getCurrentVisibleIndex(): Int {
        return getCurrentVisibleIndexGridUseCase.invoke()
    }

    /**
     * Updates the video pause status of the current user.
     */
    fun updateVideoPauseStatus(pause: Boolean) {
        updateVideoPauseStatusUseCase.invoke(pause, camMuted.value)
    }

    /**
     * Retrieves the theme color for the meeting.
     */
    fun getThemeColor(): Color {
        val themeColor = getThemeColorUseCase.invoke()
        // A missing theme color falls back to cliqBlue; the stored value is read as an ARGB
        // integer.
        return if (themeColor != null) Color(themeColor) else cliqBlue
    }

    /**
     * Ends the current meeting.
     */
    fun endCall() {
        endMeetingUseCase.invoke()
    }

    /**
     * This function handles back key clicks by hiding a visible bottom sheet.
     *
     * @return `true` if the back click action was consumed, `false` otherwise.
     */
    @OptIn(ExperimentalMaterialApi::class)
    fun backClickAction(scope: CoroutineScope): Boolean {
        // Sheets are checked in a fixed order and only the first visible one is hidden per back
        // press; the hide animation runs in the caller's scope while the press is reported as
        // consumed at once.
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

    @OptIn(ExperimentalMaterialApi::class)
    val showEndCallSheetState: ModalBottomSheetState = ModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, density = Density(Resources.getSystem().displayMetrics.density))

    /**
     * State object to control the visibility of the bottom sheet for selecting other actions,
     * such as applying background effects, camera settings, etc.
     */
    @OptIn(ExperimentalMaterialApi::class)
    val showMoreOptionSheetState = ModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, density = Density(Resources.getSystem().displayMetrics.density))

    /**
     * Does handling the display and visibility of the audio selection bottom sheet.
     */
    @OptIn(ExperimentalMaterialApi::class)
    val selectAudioSheetState = ModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        density = Density(Resources.getSystem().displayMetrics.density)
    )

    /**
     * Mutable state to track and control the visibility of the "Audio Enabled/Disabled" snackbar
     * in the ActiveGrid Screen.
     *
     * This state is updated externally when the audio enabled/disabled notifier is triggered
     * from the RTCPMeetingsClient.
     *
     * Usage:
     * This state is passed to the `MeetingSnackBars` composable and updated when a new data is emitted
     * or when the snackbar should be dismissed.
     */
    val showAudioEnabledDisabledSnackBarState = mutableStateOf<AudioEnabledDisabledNotifierData?>(null)

    /**
     * Mutable state to track and control the visibility of the "Enable Audio Restricted" snackbar
     * in the ActiveGrid Screen.
     *
     * This state is updated externally when the enable audio restricted notifier is triggered
     * from the RTCPMeetingsClient.
     *
     * Usage:
     * This state is passed to the `MeetingSnackBars` composable and updated when a new data is emitted
     * or when the snackbar should be dismissed.
     */
    val showEnableAudioRestrictedSnackBarState = mutableStateOf<EnableAudioRestrictedNotifierData?>(null)

    /**
     * Mutable state to track and control the visibility of the "Enable Video Restricted" snackbar
     * in the ActiveGrid Screen.
     *
     * This state is updated externally when the enable video restricted notifier is triggered
     * from the RTCPMeetingsClient.
     *
     * Usage:
     * This state is passed to the `MeetingSnackBars` composable and updated when a new data is emitted
     * or when the snackbar should be dismissed.
     */
    val showEnableVideoRestrictedSnackBarState = mutableStateOf(false)

    /**
     * Mutable state to track and control the visibility of the "Assigned As Primary Admin" snackbar
     * in the ActiveGrid Screen.
     *
     * This state is updated externally when the assigned as primary admin notifier is triggered
     * from the RTCPMeetingsClient.
     *
     * Usage:
     * This state is passed to the `MeetingSnackBars` composable and updated when a new data is emitted
     * or when the snackbar should be dismissed.
     */
    val showAssignedAsPrimaryAdminSnackBarState = mutableStateOf<PrimaryAdminAssignedNotifierData?>(null)

    /**
     * Mutable state to track and control the visibility of the "Secondary Admin Assigned Removed notifier" snackbar
     * in the ActiveGrid Screen.
     *
     * This state is updated externally when the Secondary Admin Assigned Removed notifier is triggered
     * from the RTCPMeetingsClient.
     *
     * Usage:
     * This state is passed to the `MeetingSnackBars` composable and updated when a new data is emitted
     * or when the snackbar should be dismissed.
     */
    val showSecondaryAdminAssignedRemovedSnackBarState = mutableStateOf<SecondaryAdminAssignedRemovedNotifierData?>(null)

    /**
     * Mutable state to manage the current RationaleType.
     *
     * This state determines which type of permission rationale is currently being displayed
     * or requested within the app (for example, audio, video, or both).
     *
     * Usage:
     * - Update this state when you need to show or change the rationale dialog type.
     * - Observe this state in composables to conditionally display permission-related UI.
     */
    val showRationale = mutableStateOf(PermissionsRationale.NONE)

    /**
     * State object that tracks a member who has joined the call
     * Used to show join notifications in the UI
     */
    val joinedSnackBarNotifierState = mutableStateOf<MemberNotifierData?>(null)

    /**
     * State object that tracks a member who has left the call
     * Used to show left notifications in the UI
     */
    val leftSnackBarNotifierState = mutableStateOf<MemberNotifierData?>(null)

    /**
     * Dismisses the audio enabled/disabled snackbar notification.
     */
    fun dismissAudioEnabledDisabledSnackBar() {
        RTCPMeetingsClient.instance().dismissAudioEnabledDisabledNotifierState()
    }

    fun dismissEnableAudioRestrictedSnackBar() {
        RTCPMeetingsClient.instance().dismissEnableAudioRestrictedNotifierState()
    }

    fun dismissEnableVideoRestrictedSnackBar() {
        RTCPMeetingsClient.instance().dismissEnableVideoRestrictedNotifierState()
    }

    fun dismissAssignedAsHostSnackBar() {
        RTCPMeetingsClient.instance().dismissAssignedAsPrimaryAdminNotifierState()
    }

    fun dismissSecondaryAdminAssignedRemovedSnackBar() {
        RTCPMeetingsClient.instance().dismissSecondaryAdminAssignedRemovedNotifierState()
    }

    fun dismissDurationExpiryBannerSnackBar() {
        RTCPMeetingsClient.instance().dismissExpiryBannerNotifierState()
    }

    fun dismissRecordingNotifierSnackBar() {
        RTCPMeetingsClient.instance().dismissRecordingNotifierState()
    }

    fun onScreenTap() {
        // Taps are ignored while reconnecting so the scrim and its reconnection indicator cannot
        // be dismissed.
        if (avReconnectionData.value == ReconnectionData.NONE) {
            showScrim.value = !showScrim.value
            // Only showing the scrim re-arms the auto-hide timer; hiding it by tap needs no timer.
            if (showScrim.value) {
                hideScrimAfterDelay()
            }
        }
    }

    fun onLongPress(gridMember: RTCPMeetingsMember) {
    }

    fun getBranding(): Branding? = RTCPUi.instance().branding

    fun askConfirmationBeforeLeave(): Boolean = RTCPUi.instance().askConfirmationBeforeLeave()

    fun getRTCPMeetingsConfigurations(): RTCPMeetingsConfigurations? {
        // Returns null when the client holds no configuration; callers then skip their local-user
        // checks.
        return RTCPMeetingsClient.instance().getRTCPMeetingsConfigurations().data
    }

}
