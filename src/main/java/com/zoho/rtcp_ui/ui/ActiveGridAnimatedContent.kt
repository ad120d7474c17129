/*
 * Draws the in-call screen of a meeting: a centred spinner while reconnecting, otherwise a
 * full-screen tappable box that stacks a video layout, a local picture-in-picture tile, a
 * connection loader, and the top bar with controls. Every piece of meeting state reaches the class
 * as a Compose state holder or callback at construction, and invoke reads them during composition,
 * so a change to any holder it reads recomposes the screen. The video layout is one of three: the
 * host-alone screen, a screen-share view with the grid below, or the plain members grid. Children
 * of the Box are drawn in declaration order, so the controls are emitted last and drawn above the
 * loader, the PiP tile and the video.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.gestures.detectTapGestures
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.rtcp_ui.domain.Branding
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.viewmodel.ReconnectionData
import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import org.webrtc.RendererCommon

/**
 * Holds no state of its own apart from what composition remembers; each field is a holder or
 * callback passed straight down to the child composables, so the owner of these holders decides
 * what the screen shows.
 */
@OptIn(ExperimentalPermissionsApi::class, ExperimentalAnimationApi::class)
class ActiveGridAnimatedContent(
    private val boxWithConstraintsScope: BoxWithConstraintsScope,
    private val avReconnectionData: MutableState<ReconnectionData>,
    private val onScreenTap: () -> Unit,
    private val screenOrientation: MutableState<Int>,
    private val screenShare: MutableState<RTCPMeetingsMember?>,
    private val isScreenSharingInitiated: State<Boolean>,
    private val isScreenSharingInProgress: MutableState<Boolean>,
    private val activity: State<Activity>,
    private val meetingActions: MutableState<CopyOnWriteArrayList<RTCPMeetingAction>>,
    private val userACLValue: MutableState<Int?>,
    private val gridPlayers: MutableState<List<RTCPMeetingsMember>>,
    private val currentConfigurations: () -> RTCPMeetingsConfigurations?,
    private val hadParticipantsJoined: MutableState<Boolean>,
    private val themeColor: () -> Color,
    private val screenWidth: Dp,
    private val screenHeight: Dp,
    private val mirrorVideo: MutableState<Boolean?>,
    private val isAudioOnlyMeeting: MutableState<Boolean>,
    private val isScreenShareReconnecting: MutableState<Boolean>,
    private val showConnectionLoader: MutableState<Boolean>,
    private val scaleType: MutableState<RendererCommon.ScalingType>,
    private val currentVisibleIndex: () -> Int,
    private val onLongPress: (RTCPMeetingsMember) -> Unit,
    private val updateCurrentVisibleIndex: (Int) -> Unit,
    private val updateLocalUserPipVisibility: (List<String>) -> Unit,
    private val subscribeVideos: (List<String>) -> Unit,
    private val showLocalUserInPip: MutableState<Boolean>,
    private val localGridPlayer: MutableState<RTCPMeetingsMember?>,
    private val showScreenShareButton: MutableState<Boolean>,
    private val branding: Branding?,
    private val showScrim: MutableState<Boolean>,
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
    private val onScreenShareClickAction: () -> Unit,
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
    private val coroutineScope: CoroutineScope,
    private val pipOffsetX: MutableState<Float?>,
    private val pipOffsetY: MutableState<Float?>,
    private val updatePipOffset: (Float, Float) -> Unit,
    private val selectAudioSheetState: ModalBottomSheetState,
) {

    // Meant to be called from inside an AnimatedContent content block, since it takes that block's
    // scope; when isReconnecting is true only the spinner is composed, and no video, PiP or
    // controls.
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        isReconnecting: Boolean
    ) {

        if (isReconnecting) {
            // Aligned through boxWithConstraintsScope because this branch runs outside the inner
            // Box, so the spinner is centred in the caller's constrained box.
            CircularInfiniteProgressBar(
                boxWithConstraintsScope.run { Modifier.align(Alignment.Center) },
                color = lightOnPrimary,
                isDisplayed = true
            )
        } else {

            // Keyed on the current reconnection value so the derived state is rebuilt, over a
            // snapshot of that value, whenever a new ReconnectionData arrives.
            val isVideoDownstreamReconnecting = remember(avReconnectionData.value) {
                // The derived value is itself a State handed to the layouts, so they read the
                // reconnecting flag when they draw rather than receiving a fixed Boolean.
                derivedStateOf {
                    // A fresh holder wraps the current reconnection value on every derivation, and
                    // reading avReconnectionData.value here also makes the derived state track it.
                    IsVideoDownstreamReconnecting(mutableStateOf(avReconnectionData.value))()
                }
            }

            // Starts true and survives recompositions; the same holder goes to both the chosen
            // layout (as localUserPipDisposed) and LocalPipOverlay, so they observe one shared
            // flag.
            val showTransitionFlag = remember {
                mutableStateOf(true)
            }
            // pointerInput is keyed on Unit, so the tap detector is installed once and not
            // restarted by recomposition; onScreenTap is a constructor value and does not change
            // for this instance.
            Box(modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Taps that no child consumes anywhere on the screen reach this handler.
                    detectTapGestures(onTap = ScreenTapOnVideoAction(onScreenTap))
                }) {

                // Return to portrait when there is no screen share to show in landscape or the local user is sharing
                if (screenOrientation.value == Configuration.ORIENTATION_LANDSCAPE && (screenShare.value == null || isScreenSharingInitiated.value || isScreenSharingInProgress.value)) {
                    // Runs directly during composition, so it is applied again on each
                    // recomposition while the landscape condition still holds.
                    activity.value.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                // Keyed on the actions list instance and the ACL value: a new list or a new ACL
                // rebuilds the derived lookup even though only meetingActions is passed to
                // FindInviteAction.
                val inviteAction by remember(meetingActions.value, userACLValue.value) {
                    derivedStateOf {
                        FindInviteAction(
                            meetingActions
                        )()
                    }
                }

                val gridPlayer = gridPlayers.value
                // Host-alone needs all six: exactly one grid player, no one sharing, an invite
                // action that allows itself, a configuration that allows start (a null
                // configuration fails this), and no participant having joined yet; once
                // hadParticipantsJoined is true, a grid that drops back to one player still uses
                // the other layouts.
                if (gridPlayer.size == 1 && screenShare.value == null && inviteAction != null && inviteAction?.allowAction() == true && currentConfigurations()?.isStartActionAllowed() == true && hadParticipantsJoined.value.not()) {

                    // The let gives a non-null action for the call; the enclosing check already
                    // required it.
                    inviteAction?.let {
                        // first() returns the sole grid member because the size was checked to be
                        // exactly 1; the Boolean from branding != null is passed instead of the
                        // branding itself.
                        GridHostAloneScreen(
                            activity,
                            currentConfigurations,
                            themeColor,
                            screenWidth,
                            screenHeight,
                            gridPlayers.value.first(),
                            it,
                            screenOrientation,
                            isAudioOnlyMeeting,
                            isVideoDownstreamReconnecting,
                            mirrorVideo,
                            scaleType,
                            coroutineScope,
                            branding != null,
                            onScreenTap,
                            onLongPress
                        )
                    }
                } else {

                    // Any sharer, local or remote, switches to the layout where the shared member
                    // is the top view and the grid sits below.
                    if (screenShare.value != null) {
                        // stopScreenShare is bound to onScreenShareClickAction, the same callback
                        // the share button in the controls receives.
                        screenShare.value?.let { player ->
                            BottomBarGrid(
                                currentConfigurations,
                                themeColor,
                                screenWidth,
                                screenHeight,
                                screenOrientation,
                                mirrorVideo,
                                isAudioOnlyMeeting,
                                isScreenSharingInitiated = isScreenSharingInitiated,
                                isScreenSharingInProgress = isScreenSharingInProgress,
                                isScreenShareReconnecting = isScreenShareReconnecting,
                                showConnectionLoader = showConnectionLoader,
                                localUserPipDisposed = showTransitionFlag,
                                scaleType = scaleType,
                                isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                                topViewMember = player,
                                gridPlayers = gridPlayers,
                                currentVisibleIndex = currentVisibleIndex,
                                onScreenTap = onScreenTap,
                                onLongPress = onLongPress,
                                stopScreenShare = onScreenShareClickAction,
                                updateCurrentVisibleIndex = updateCurrentVisibleIndex,
                                updateLocalUserPipVisibility = updateLocalUserPipVisibility,
                                subscribeVideos = subscribeVideos
                            )
                        }

                    } else {
                        // Reached when no one is sharing and the host-alone test failed; it gets
                        // the same paging, subscription and PiP-visibility callbacks as the
                        // screen-share layout.
                        MeetingMembersGrid(
                            currentConfigurations,
                            themeColor,
                            screenWidth,
                            screenHeight,
                            screenOrientation,
                            mirrorVideo,
                            isAudioOnlyMeeting,
                            isScreenShareReconnecting = isScreenShareReconnecting,
                            showConnectionLoader = showConnectionLoader,
                            localUserPipDisposed = showTransitionFlag,
                            scaleType = scaleType,
                            isVideoDownstreamReconnecting = isVideoDownstreamReconnecting,
                            gridPlayers = gridPlayers,
                            currentVisibleIndex = currentVisibleIndex,
                            onScreenTap = onScreenTap,
                            onLongPress = onLongPress,
                            updateCurrentVisibleIndex = updateCurrentVisibleIndex,
                            updateLocalUserPipVisibility = updateLocalUserPipVisibility,
                            subscribeVideos = subscribeVideos
                        )
                    }
                }

                // For example, a null local player makes the let return null, and null == true is
                // false, so the tile stays hidden; it also needs the PiP toggle on, a
                // non-audio-only meeting, video enabled and a non-null meetingVideo.
                val showLocalPip = showLocalUserInPip.value && !isAudioOnlyMeeting.value &&
                        localGridPlayer.value?.let { player ->
                            player.videoEnabled && player.meetingVideo != null
                        } == true

                // Fades in and out; the overlay stays composed while fading out.
                AnimatedVisibility(
                    visible = showLocalPip,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The overlay is built with the shared flag, screen share, position holders
                    // and update callback, then invoked with this AnimatedVisibilityScope so it
                    // can use the enter and exit animation.
                    LocalPipOverlay(
                        showTransitionFlag, screenShare, localGridPlayer, screenWidth,
                        screenHeight, pipOffsetX, pipOffsetY, updatePipOffset, onScreenTap,
                        mirrorVideo, showScrim, scaleType
                    )(this)
                }
                // Declared after the PiP tile, so the loader is drawn above the tile and the video
                // layout.
                AnimatedVisibility(
                    visible = showConnectionLoader.value,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Composed only while showConnectionLoader is true or its fade-out is running.
                    MeetingConnectionUI()
                }

                // The theme colour is read once per recomposition and handed down as a plain
                // Color.
                val colorOnPrimary = themeColor()
                // This aligns to the bottom centre with an 80dp bottom inset,
                // which keeps it clear of the 80dp-tall control row defined next.
                val alignAboveControls = Modifier
                    .padding(bottom = 80.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)

                // Fixed 80dp height with 16dp padding on every side leaves a 48dp-tall content
                // area at the bottom centre (80 - 2 × 16).
                val alignBottomCenter = Modifier
                    .height(80.dp)
                    .padding(16.dp)
                    .align(Alignment.BottomCenter)

                // Uses the same 80dp bottom inset as alignAboveControls, so end-aligned content sits just
                // above the bottom controls.
                val alignEnd = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 80.dp)
                    .align(Alignment.BottomEnd)

                // The PiP button is hidden in audio-only meetings, matching the PiP tile, which
                // never shows in them either.
                val showPipButton = !isAudioOnlyMeeting.value
                // Read here so the controls receive a plain Boolean snapshot of the current value.
                val screenShareButtonVisible = showScreenShareButton.value

                // The keys are the holder and callback objects, not their values, so the lambda is
                // rebuilt only if those objects change; the click reads current values through the
                // holders when it runs.
                val updateCameraPressed = remember(
                    isNetworkConnected,
                    camMuted,
                    activity,
                    multiplePermissionsState,
                    showRationale,
                    updateCameraAction
                ) {
                    {
                        // A new CameraClickAction is built on each press and run at once with the
                        // network state, mute state, activity, permission state and rationale
                        // holder.
                        CameraClickAction(
                            isNetworkConnected,
                            camMuted,
                            activity,
                            multiplePermissionsState,
                            showRationale,
                            updateCameraAction
                        )()
                    }
                }

                // Same pattern as the camera press: remembered by holder identity, with a new
                // MicClickAction built and run on each press.
                val updateMicPressed = remember(
                    isNetworkConnected,
                    micMuted,
                    activity,
                    multiplePermissionsState,
                    showRationale,
                    updateMicAction
                ) {
                    {
                        // Gets micMuted where the camera version gets camMuted; the other inputs
                        // are the same objects.
                        MicClickAction(
                            isNetworkConnected,
                            micMuted,
                            activity,
                            multiplePermissionsState,
                            showRationale,
                            updateMicAction
                        )()
                    }
                }

                // Not remembered, so a new lambda is made on each recomposition; each press hands
                // coroutineScope and the audio-source sheet state to ShowAudioSheetAction.
                val showBottomSheet = {
                    ShowAudioSheetAction(coroutineScope, selectAudioSheetState)()
                }
                // Drawn last, so it sits above the video, PiP tile and loader; it receives the raw
                // avReconnectionData rather than the derived video flag, along with the three
                // placement modifiers built above.
                TopBarAndControls(
                    colorOnPrimary,
                    currentConfigurations,
                    userACLValue,
                    alignAboveControls,
                    alignBottomCenter,
                    alignEnd,
                    showScrim,
                    isScreenSharingInProgress,
                    showConnectionLoader,
                    notifyJoinRequest,
                    meetingTitle,
                    meetingTimer,
                    participantsCount,
                    joinRequestCount,
                    selectedAudioSource,
                    micMuted,
                    camMuted,
                    isScreenSharingRestricted,
                    showLeaveConfirmationDialog,
                    onScreenShareClickAction,
                    endCallAction,
                    updateCameraPressed,
                    updateMicPressed,
                    showBottomSheet,
                    navController,
                    showRecordingIndicator,
                    enabledPip,
                    showPipButton,
                    screenShareButtonVisible,
                    screenOrientation,
                    showAudioEnabledDisabledSnackBarState,
                    showEnableAudioRestrictedSnackBarState,
                    showEnableVideoRestrictedSnackBarState,
                    showSecondaryAdminAssignedRemovedSnackBarState,
                    assignedAsPrimaryAdminSnackBarState,
                    recordingSnackBarState,
                    durationExpiryBannerSnackBarState,
                    showDurationExpiryAlertState,
                    avReconnectionData,
                    isNetworkConnected,
                    enableAudioRestricted,
                    enableVideoRestricted,
                    dismissAudioEnabledDisabledSnackBar,
                    dismissEnableAudioRestrictedSnackBar,
                    dismissEnableVideoRestrictedSnackBar,
                    dismissSecondaryAdminAssignedRemovedSnackBar,
                    dismissAssignedAsHostSnackBar,
                    dismissRecordingNotifierSnackBar,
                    dismissDurationExpiryBannerSnackBar,
                    askConfirmationBeforeLeave,
                    rotateCam,
                    showEndCallSheetState,
                    showMoreButton,
                    moreOptionsBottomSheetState,
                    branding != null
                )

            }
        }
    }
}
