/*
 * Builds the active-speaker layout of a meeting screen entirely from state holders, callbacks and
 * sheet states passed in by its creator. Apart from a few remembered values, the class creates no
 * state of its own: changes arrive through the passed MutableStates and leave through the lambdas.
 * Each call to invoke, made with a BoxWithConstraints scope, emits four layers in a fixed order.
 * First comes the stage: a host-alone screen when the stage list is empty but the main stage is
 * available, or the stage-members screen otherwise. Then come an optional local picture-in-picture
 * video, a fading connection loader, and last the top bar with snackbars and controls. When these
 * are emitted into that box, later layers draw over earlier ones, so the controls sit above the
 * video.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.rtcp_ui.domain.Branding
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.groupcall.actions.meeting.InviteAction
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.ui.viewmodel.ReconnectionData
import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds every input of the active-speaker view so the screen can be drawn by calling the instance
 * as a composable function. Most inputs stay as state holders rather than plain values, so the
 * child composables that receive them can observe and update them directly. A few are only read as
 * .value inside invoke: audio-only mode, the screen-share button flag and the stage checks.
 * Reading them there makes invoke recompose when they change.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalAnimationApi::class)
internal class ActiveSpeakerBoxContent(
    private val stagePlayers: MutableState<List<RTCPMeetingsMember>>,
    private val mainStageAvailable: MutableState<Boolean>,
    private val meetingActions: MutableState< CopyOnWriteArrayList<RTCPMeetingAction>>,
    private val userACLValue: MutableState<Int?>,
    private val mainStagePlayer: MutableState<RTCPMeetingsMember?>,
    private val branding: Branding?,
    private val screenSharerId: MutableState<Pair<String?, String?>?>,
    private val activity: State<Activity>,
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?,
    private val scope: CoroutineScope,
    private val themeColor: Color,
    private val showControlsAction: () -> Unit,
    private val onScreenShareClickAction: () -> Unit,
    private val isAudioOnlyMeeting: MutableState<Boolean>,
    private val screenOrientation: MutableState<Int>,
    private val hadParticipantsJoined: MutableState<Boolean>,
    private val isVideoDownstreamReconnecting: State<Boolean>,
    private val mirrorVideo: MutableState<Boolean?>,
    private val videoView: VideoView,
    private val scaleType: MutableState<RendererCommon.ScalingType>,
    private val isScreenSharingInitiated: State<Boolean>,
    private val isScreenSharingInProgress: MutableState<Boolean>,
    private val isScreenShareReconnecting: MutableState<Boolean>,
    private val showLocalUserInPip: MutableState<Boolean>,
    private val localStagePlayer: MutableState<RTCPMeetingsMember?>,
    private val pipOffsetX: MutableState<Float?>,
    private val pipOffsetY: MutableState<Float?>,
    private val updatePipOffset: (Float, Float) -> Unit,
    private val showScrim: MutableState<Boolean>,
    private val showConnectionLoader: MutableState<Boolean>,
    private val showScreenShareButton: MutableState<Boolean>,
    private val notifyJoinRequest: MutableState<Boolean>,
    private val meetingTitle: MutableState<String>,
    private val meetingTimer: MutableState<String>,
    private val participantsCount: MutableState<Int>,
    private val joinRequestCount: MutableState<Int>,
    private val selectedAudioSource: MutableState<AudioSource>,
    private val micMuted: MutableState<Boolean>,
    private val camMuted: MutableState<Boolean>,
    private val isScreenSharingRestricted: State<Boolean>,
    private val showLeaveConfirmationDialog: MutableState<Boolean>,
    private val endCallAction: () -> Unit,
    private val isNetworkConnected: MutableState<Boolean>,
    private val multiplePermissionsState: MultiplePermissionsState,
    private val showRationale: MutableState<PermissionsRationale>,
    private val updateCameraAction: () -> Unit,
    private val updateMicAction: () -> Unit,
    private val navController: NavController?,
    private val showRecordingIndicator: MutableState<Boolean>,
    private val enabledPip: Boolean,
    private val showAudioEnabledDisabledSnackBarState: MutableState<AudioEnabledDisabledNotifierData?>,
    private val showEnableAudioRestrictedSnackBarState: MutableState<EnableAudioRestrictedNotifierData?>,
    private val showEnableVideoRestrictedSnackBarState: MutableState<Boolean>,
    private val showSecondaryAdminAssignedRemovedSnackBarState: MutableState<SecondaryAdminAssignedRemovedNotifierData?>,
    private val assignedAsPrimaryAdminSnackBarState: MutableState<PrimaryAdminAssignedNotifierData?>,
    private val recordingSnackBarState: MutableState<RecordingNotifierData?>,
    private val durationExpiryBannerSnackBarState: MutableState<String>,
    private val showDurationExpiryAlertState: MutableState<Boolean>,
    private val avReconnectionData: MutableState<ReconnectionData>,
    private val enableAudioRestricted: MutableState<Boolean>,
    private val enableVideoRestricted: MutableState<Boolean>,
    private val dismissAudioEnabledDisabledSnackBar: () -> Unit,
    private val dismissEnableAudioRestrictedSnackBar: () -> Unit,
    private val dismissEnableVideoRestrictedSnackBar: () -> Unit,
    private val dismissSecondaryAdminAssignedRemovedSnackBar: () -> Unit,
    private val dismissAssignedAsHostSnackBar: () -> Unit,
    private val dismissRecordingNotifierSnackBar: () -> Unit,
    private val dismissDurationExpiryBannerSnackBar: () -> Unit,
    private val askConfirmationBeforeLeave: () -> Boolean,
    private val rotateCam: () -> Unit,
    private val showEndCallSheetState: ModalBottomSheetState,
    private val showMoreButton: MutableState<Boolean>,
    private val moreOptionsBottomSheetState: ModalBottomSheetState,
    private val selectAudioSheetState: ModalBottomSheetState
) {
    // The box scope supplies the size limits and the align modifiers used below. HostAloneScreen
    // receives maxWidth and maxHeight as raw Float numbers taken from Dp.value, so a 360.dp wide
    // box passes 360f. MeetingStageMembersScreen and the picture-in-picture view receive the Dp
    // values themselves. The stage branch is chosen from the current list and flag each time this
    // recomposes, so switching between host-alone and stage-members needs no extra state.
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {

        // UI for active speaker view component
        if (stagePlayers.value.isEmpty() && mainStageAvailable.value) {

            // Picks the first InviteAction in the action list, or null when there is none, and
            // hands that result to HostAloneScreen. For example, an action list of [other,
            // inviteA, inviteB] yields inviteA. The remember keys are the list value and the ACL
            // value, so assigning a new list or a new ACL value rebuilds the derived state.
            val inviteAction = remember(meetingActions.value, userACLValue.value) { derivedStateOf { meetingActions.value.filterIsInstance<InviteAction>().firstOrNull() } }

            // Wraps the main stage player in its own state, keyed on the current player, so a new
            // main stage player replaces the wrapped value on recomposition.
            val hostStagePlayer = remember(mainStagePlayer.value) {
                // When there is no main stage player, a default-constructed RTCPMeetingsMember is
                // used, so HostAloneScreen always receives a non-null member.
                mutableStateOf(mainStagePlayer.value ?: RTCPMeetingsMember())
            }
            // This branch is reached only when no stage players exist and the main stage is
            // available. isScreenSharer compares the host's rtcpUserId with the first element of
            // the screen-sharer pair. It is remembered on both the sharer id and the host player,
            // so a change to either re-runs the comparison. isBranding is true exactly when a
            // Branding object was supplied.
            HostAloneScreen(
                activity = activity,
                currentConfigurations = currentConfigurations,
                coroutineScope = scope,
                themeColor = themeColor,
                modifier = with(boxScope) { Modifier.align(Alignment.Center) },
                mainStageMember = hostStagePlayer,
                maxWidth = boxScope.maxWidth.value,
                maxHeight = boxScope.maxHeight.value,
                showControlsAction = showControlsAction,
                stopScreenShare = onScreenShareClickAction,
                isScreenSharer = remember(screenSharerId.value, hostStagePlayer.value) { mutableStateOf(hostStagePlayer.value.rtcpUserId == screenSharerId.value?.first) },
                isAudioOnlyMeeting = isAudioOnlyMeeting,
                orientation = screenOrientation,
                hadParticipantsJoined = hadParticipantsJoined,
                isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                mirrorVideo = mirrorVideo,
                inviteAction = inviteAction.value,
                videoView = videoView,
                scaleType = scaleType,
                isBranding = branding != null
            )
        } else {
            // This branch is reached when the stage list is non-empty or the main stage is
            // unavailable. For example, an empty list with mainStageAvailable false still lands
            // here. The states themselves are passed, not their values, so this screen observes
            // stage, screen-share and reconnection changes on its own.
            MeetingStageMembersScreen(
                currentConfigurations = currentConfigurations,
                modifier = with(boxScope) { Modifier.align(Alignment.Center) },
                mainStageMember = mainStagePlayer,
                stageMembersList = stagePlayers,
                showControlsAction = showControlsAction,
                stopScreenShare = onScreenShareClickAction,
                maxWidth = boxScope.maxWidth,
                maxHeight = boxScope.maxHeight,
                isAudioOnlyMeeting = isAudioOnlyMeeting,
                orientation = screenOrientation,
                mirrorVideo =mirrorVideo,
                isScreenSharingInitiated = isScreenSharingInitiated,
                isScreenSharingInProgress = isScreenSharingInProgress,
                isScreenShareReconnecting = isScreenShareReconnecting,
                isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                mainStageAvailable = mainStageAvailable,
                screenSharerId = screenSharerId,
                themeColor = themeColor,
                videoView = videoView,
                scaleType = scaleType
            )
        }

        // Display local user video in PIP view
        if (showLocalUserInPip.value && !isAudioOnlyMeeting.value) {
            // The picture-in-picture view needs three things: the local-user flag on, a meeting
            // that is not audio-only, and videoEnabled strictly true. A null local player or a
            // null videoEnabled counts as false.
            if (localStagePlayer.value?.videoEnabled == true) {
                // Also requires the local player's meetingVideo to be non-null before the
                // picture-in-picture view is composed. The offsets and updatePipOffset are handed
                // through so that dragging the view can move it.
                localStagePlayer.value?.meetingVideo?.let {
                    // isSharingScreen is cached on the sharer id and the local player, so a change
                    // of either re-runs the comparison.
                    ShowLocalUserPipUI(
                        localStagePlayer = localStagePlayer,
                        maxWidth = boxScope.maxWidth,
                        maxHeight = boxScope.maxHeight,
                        oSetX = pipOffsetX,
                        oSetY = pipOffsetY,
                        updatePipOffset = updatePipOffset,
                        showControlsAction = showControlsAction,
                        mirrorVideo = mirrorVideo,
                        isScreenSharer = remember(screenSharerId.value, localStagePlayer.value) { mutableStateOf(localStagePlayer.value?.rtcpUserId == screenSharerId.value?.first) },
                        showScrim = showScrim,
                        videoView = videoView,
                        scaleType = scaleType
                    )
                }
            }
        }

        // Loader to show meeting connection status
        AnimatedVisibility(
            visible = showConnectionLoader.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Fades in while showConnectionLoader is true and fades out when it turns false.
            // Because it is emitted after the stage and picture-in-picture layers, it covers them
            // while visible.
            MeetingConnectionUI()
        }

        // UI for scrim, top bars and meeting action buttons
        TopBarAndControls(
            themeColor = themeColor,
            currentConfigurations = currentConfigurations,
            userACLValue = userACLValue,
            snackBarColumnModifier = with(boxScope) { Modifier.padding(bottom = 80.dp).fillMaxWidth().align(Alignment.BottomCenter) },
            primaryCPanelModifier = with(boxScope) {
                // The primary control panel is 80.dp tall at the bottom centre. The snackbar
                // column above uses a bottom padding of 80.dp, which places the snackbars just
                // over this panel instead of under it.
                Modifier.height(80.dp).padding(16.dp).align(Alignment.BottomCenter)
            },
            waitingRoomButtonModifier = with(boxScope) {
                // The waiting-room button is anchored at the bottom end. It is lifted by the same
                // 80.dp so it clears the control panel, with 16.dp inset on each side.
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 80.dp).align(Alignment.BottomEnd)
            },
            showScrim = showScrim,
            isScreenSharingInProgress = isScreenSharingInProgress,
            showConnectionLoader = showConnectionLoader,
            notifyJoinRequest = notifyJoinRequest,
            meetingTitle = meetingTitle,
            meetingTimer = meetingTimer,
            participantsCount = participantsCount,
            joinRequestCount = joinRequestCount,
            selectedAudioSource = selectedAudioSource,
            micMuted = micMuted,
            camMuted = camMuted,
            isScreenSharingRestricted = isScreenSharingRestricted,
            showLeaveConfirmationDialog = showLeaveConfirmationDialog,
            onScreenShareClickAction = onScreenShareClickAction,
            endCallAction = endCallAction,
            updateCameraAction = remember(
                isNetworkConnected,
                camMuted,
                activity,
                multiplePermissionsState,
                showRationale,
                updateCameraAction
            ) {
                // The camera click handler is remembered with the state holder objects and the
                // callback as keys, not their current values. While the same holders and lambda
                // are passed in, the same CameraClickAction instance is reused across
                // recompositions. Replacing any one of them builds a new handler.
                CameraClickAction(
                    isNetworkConnected,
                    camMuted,
                    activity,
                    multiplePermissionsState,
                    showRationale,
                    updateCameraAction
                )
            },
            updateMicAction = remember(
                isNetworkConnected,
                micMuted,
                activity,
                multiplePermissionsState,
                showRationale,
                updateMicAction
            ) {
                // The mic handler is built the same way as the camera handler, keyed on micMuted
                // and updateMicAction in place of the camera inputs.
                MicClickAction(
                    isNetworkConnected,
                    micMuted,
                    activity,
                    multiplePermissionsState,
                    showRationale,
                    updateMicAction
                )
            },
            audioSelectClickAction = {
                scope.launch {
                    // ModalBottomSheetState.show is a suspending call, so it is launched in the
                    // passed coroutine scope, and the click handler returns at once. The sheet's
                    // show animation runs in that scope, so cancelling the scope also stops it.
                    selectAudioSheetState.show()
                }
            },
            navController = navController,
            showRecordingIndicator = showRecordingIndicator,
            enabledPip = enabledPip,
            isBranding = branding != null,
            showVideoOffButton = !isAudioOnlyMeeting.value,
            showScreenShareButton = showScreenShareButton.value,
            orientation = screenOrientation,
            showAudioEnabledDisabledSnackBarState = showAudioEnabledDisabledSnackBarState,
            showEnableAudioRestrictedSnackBarState = showEnableAudioRestrictedSnackBarState,
            showEnableVideoRestrictedSnackBarState = showEnableVideoRestrictedSnackBarState,
            showSecondaryAdminAssignedRemovedSnackBarState = showSecondaryAdminAssignedRemovedSnackBarState,
            assignedAsPrimaryAdminSnackBarState = assignedAsPrimaryAdminSnackBarState,
            recordingSnackBarState = recordingSnackBarState,
            durationExpiryBannerSnackBarState = durationExpiryBannerSnackBarState,
            showDurationExpiryAlertState = showDurationExpiryAlertState,
            avReconnectionData = avReconnectionData,
            isNetworkConnected = isNetworkConnected,
            enableAudioRestricted = enableAudioRestricted,
            enableVideoRestricted = enableVideoRestricted,
            dismissAudioEnabledDisabledSnackBar = dismissAudioEnabledDisabledSnackBar,
            dismissEnableAudioRestrictedSnackBar = dismissEnableAudioRestrictedSnackBar,
            dismissEnableVideoRestrictedSnackBar = dismissEnableVideoRestrictedSnackBar,
            dismissSecondaryAdminAssignedRemovedSnackBar = dismissSecondaryAdminAssignedRemovedSnackBar,
            dismissAssignedAsHostSnackBar = dismissAssignedAsHostSnackBar,
            dismissRecordingNotifierSnackBar = dismissRecordingNotifierSnackBar,
            dismissDurationExpiryBannerSnackBar = dismissDurationExpiryBannerSnackBar,
            askConfirmationBeforeLeave = askConfirmationBeforeLeave,
            flipCamAction = rotateCam,
            showEndCallSheetState = showEndCallSheetState,
            showMoreButton = showMoreButton,
            moreOptionsBottomSheetState = moreOptionsBottomSheetState
        )
    }
}
