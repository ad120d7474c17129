/*
 * Draws the active-speaker meeting screen from a large set of state holders and callbacks that the
 * caller owns and mutates. A full-screen box shows either a loading spinner or the stage, and the
 * stage content is built by ActiveSpeakerBoxContent from nearly every parameter. Three modal
 * bottom sheets for audio output, ending the call and more options are composed beside that box,
 * and each is opened or closed only through its ModalBottomSheetState. Four alert dialogs are
 * composed while their Boolean flags are true, and each one's dismiss path writes false back to
 * its own flag. An effect closes the open sheets whenever the user's access-level value changes.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.util.Log
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.rtcp_ui.domain.Branding
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.ui.components.ActiveStageMoreOptionsBottomSheet
import com.zoho.rtcp_ui.ui.components.AudioSelectBottomSheet
import com.zoho.rtcp_ui.ui.theme.bottomSheetBg
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.viewportBackground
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
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon

// Active speaker screen: the stage, the bottom sheets and the alert dialogs.
@OptIn(ExperimentalMaterialApi::class, ExperimentalPermissionsApi::class)
@ExperimentalAnimationApi
@Composable
fun ActiveSpeakerUI(
    currentConfigurations: () -> RTCPMeetingsConfigurations?, userACLValue: MutableState<Int?>,
    themeColor: Color, localStagePlayer: MutableState<RTCPMeetingsMember?>, stagePlayers: MutableState<List<RTCPMeetingsMember>>,
    mainStagePlayer: MutableState<RTCPMeetingsMember?>, showScrim: MutableState<Boolean>, notifyJoinRequest: MutableState<Boolean>,
    showStageLoader: MutableState<Boolean>, showConnectionLoader: MutableState<Boolean>, avReconnectionData: MutableState<ReconnectionData>,
    isScreenShareReconnecting: MutableState<Boolean>, isNetworkConnected: MutableState<Boolean>, showRecordingIndicator: MutableState<Boolean>,
    meetingTitle: MutableState<String>, meetingTimer: MutableState<String>,
    participantsCount: MutableState<Int>, joinRequestCount: MutableState<Int>, micMuted: MutableState<Boolean>,
    camMuted: MutableState<Boolean>, selectedAudioSource: MutableState<AudioSource>, bluetoothDeviceName: MutableState<String>,
    updateOutputAudioState: (Boolean) -> Unit, updateCurrentAudioState: (AudioSource) -> Unit, endCallAction: () -> Unit,
    showControlsAction: () -> Unit, updateMicAction: () -> Unit, updateCameraAction: () -> Unit, rotateCam: () -> Unit,
    controller: NavController?, isAudioOnlyMeeting: MutableState<Boolean>, enabledPip: Boolean,
    screenOrientation: MutableState<Int>, screenSharerId: MutableState<Pair<String?, String?>?>,
    showLocalUserInPip: MutableState<Boolean>, hadParticipantsJoined : MutableState<Boolean>,
    enableAudioRestricted : MutableState<Boolean>, enableVideoRestricted : MutableState<Boolean>,
    mirrorVideo: MutableState<Boolean?>,
    isScreenSharingInitiated: State<Boolean>, isScreenSharingRestricted : State<Boolean>, isScreenSharingInProgress: MutableState<Boolean>,
    showScreenShareButton: MutableState<Boolean>, selectAudioSheetState: ModalBottomSheetState,
    assignedAsPrimaryAdminSnackBarState: MutableState<PrimaryAdminAssignedNotifierData?>,
    showAudioEnabledDisabledSnackBarState: MutableState<AudioEnabledDisabledNotifierData?>,
    showEnableAudioRestrictedSnackBarState: MutableState<EnableAudioRestrictedNotifierData?>,
    showEnableVideoRestrictedSnackBarState: MutableState<Boolean>,
    showSecondaryAdminAssignedRemovedSnackBarState: MutableState<SecondaryAdminAssignedRemovedNotifierData?>,
    recordingSnackBarState: MutableState<RecordingNotifierData?>,
    durationExpiryBannerSnackBarState: MutableState<String>,
    showDurationExpiryAlertState: MutableState<Boolean>,
    showMoreButton: MutableState<Boolean>,
    showLeaveConfirmationDialog: MutableState<Boolean>,
    showEndAndScreenShareDialog: MutableState<Boolean>,
    showSetSpotlightDialog: MutableState<Boolean>,
    showSetSpotlightAccessDeniedDialog: MutableState<Boolean>,
    meetingActions: MutableState<CopyOnWriteArrayList<RTCPMeetingAction>>,
    dismissAssignedAsHostSnackBar: () -> Unit,
    dismissAudioEnabledDisabledSnackBar: () -> Unit,
    dismissEnableAudioRestrictedSnackBar: () -> Unit,
    dismissEnableVideoRestrictedSnackBar: () -> Unit,
    dismissSecondaryAdminAssignedRemovedSnackBar: () -> Unit,
    dismissRecordingNotifierSnackBar: () -> Unit,
    dismissDurationExpiryBannerSnackBar: () -> Unit,
    askConfirmationBeforeLeave: () -> Boolean,
    onScreenShareClickAction: () -> Unit,
    screenShareEndAndStartClickAction: () -> Unit,
    setSpotlightAndStartScreenShareClickAction: () -> Unit,
    updatePipOffset: (Float,Float) -> Unit,
    pipOffsetX: MutableState<Float?>,
    pipOffsetY: MutableState<Float?>,
    showEndCallSheetState: ModalBottomSheetState,
    moreOptionsBottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    multiplePermissionsState: MultiplePermissionsState,
    showRationale: MutableState<PermissionsRationale>,
    videoView: VideoView,
    scaleType: MutableState<RendererCommon.ScalingType>,
    branding: Branding?
) {
    // The `as` cast throws ClassCastException when the composition's context is not an Activity,
    // so this screen must be hosted directly in an activity's composition.
    val appCompatActivity = LocalContext.current as Activity
    // Wrapping the activity in rememberUpdatedState gives one stable State object whose value
    // always points at the current activity, so the stage content and the more-options sheet read
    // the latest instance without being handed a new parameter.
    val activity = rememberUpdatedState(appCompatActivity)
    // This runs on every recomposition of this function and logs under the "UIRecomposition" tag.
    Log.d("UIRecomposition","recomposition in ActiveSpeakerUI ")

    // The effect runs on first composition and again each time userACLValue.value changes, for
    // example when the user is granted or loses host rights. It closes sheets whose options may no
    // longer fit the new access level.
    LaunchedEffect(userACLValue.value){
        // The end-call sheet is closed only while it is visible and a configuration is present. If
        // currentConfigurations() returns null, the safe call yields null, and this branch is
        // skipped.
        if(showEndCallSheetState.isVisible){
            if(currentConfigurations()?.isEndActionAllowed() != null){
                // The hide runs in the caller's scope rather than in the effect's own coroutine. A
                // further ACL change restarts the effect, which cancels the effect's coroutine,
                // but it does not cancel an animation launched in that outside scope.
                scope.launch {
                    hideEndCallSheet(showEndCallSheetState)
                }
                // The early return skips the more-options check below, so on this path only the
                // end-call sheet is hidden.
                return@LaunchedEffect
            }
        }
        // When the end-call branch did not return, the more-options sheet is hidden after any ACL
        // change, whatever the new value is.
        if(moreOptionsBottomSheetState.isVisible){
            scope.launch { hideMoreOptionsSheet(moreOptionsBottomSheetState) }
        }
    }

    // The root box is inset by the system bars and fills the remaining space. With a non-null
    // branding it paints transparent, so whatever the caller draws behind it shows through;
    // otherwise it uses the viewportBackground colour.
    Box(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
            .background(
                if (branding != null) {
                    Color.Transparent
                } else {
                    viewportBackground
                },
                shape = RectangleShape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // AnimatedContent animates between the two targets each time showStageLoader flips. When
        // the value is true only the spinner is drawn, and when it is false the stage is drawn.
        AnimatedContent (
            targetState = showStageLoader.value, modifier = Modifier.align(Alignment.Center),
            label = "Stage animation"
        ) { targetState ->
            if(targetState) CircularInfiniteProgressBar(Modifier.align(Alignment.Center), color = lightOnPrimary, isDisplayed = true)
            else {
                // The remember key is the Boolean presence, not the member itself. Replacing one
                // main-stage member with another keeps the same state object, and only a change
                // between null and non-null creates a new one.
                val mainStagePresent = remember(mainStagePlayer.value != null) { mutableStateOf(mainStagePlayer.value != null) }
                // Each new avReconnectionData value takes a fresh snapshot in a new
                // mutableStateOf. IsVideoDownstreamReconnecting turns that snapshot into the
                // calculation for derivedStateOf, so the derived flag is renewed by being created
                // again for each new reconnection value.
                val isVideoReconnecting = remember(avReconnectionData.value) { derivedStateOf(IsVideoDownstreamReconnecting(mutableStateOf(avReconnectionData.value))) }
                // BoxWithConstraints gives its content the available width and height. Taps
                // anywhere on the stage are handed to detectShowControlsTap with
                // showControlsAction, and the gesture block is remembered against that action so
                // recompositions do not make a new lambda.
                BoxWithConstraints(modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .pointerInput(Unit, remember<suspend PointerInputScope.() -> Unit>(showControlsAction) { return@remember { detectShowControlsTap(this, showControlsAction) } })
                ) {
                    // ActiveSpeakerBoxContent returns a function of the BoxWithConstraints scope,
                    // and the trailing (this) invokes it at once with the current receiver so the
                    // stage can use the measured constraints. Nearly every screen state and
                    // callback is passed straight through, so a new stage feature usually needs a
                    // parameter added both here and in this function's signature.
                    ActiveSpeakerBoxContent(
                        stagePlayers = stagePlayers, mainStageAvailable = mainStagePresent,
                        meetingActions = meetingActions, userACLValue = userACLValue,
                        mainStagePlayer = mainStagePlayer, branding = branding,
                        screenSharerId = screenSharerId, activity = activity,
                        currentConfigurations = currentConfigurations, scope = scope,
                        themeColor = themeColor, showControlsAction = showControlsAction,
                        onScreenShareClickAction = onScreenShareClickAction,
                        isAudioOnlyMeeting = isAudioOnlyMeeting, screenOrientation = screenOrientation,
                        hadParticipantsJoined = hadParticipantsJoined, isVideoDownstreamReconnecting = isVideoReconnecting,
                        mirrorVideo = mirrorVideo, videoView = videoView, scaleType = scaleType,
                        isScreenSharingInitiated = isScreenSharingInitiated,
                        isScreenSharingInProgress = isScreenSharingInProgress,
                        isScreenShareReconnecting = isScreenShareReconnecting,
                        showLocalUserInPip = showLocalUserInPip, localStagePlayer = localStagePlayer,
                        pipOffsetX = pipOffsetX, pipOffsetY = pipOffsetY,
                        updatePipOffset = updatePipOffset, showScrim = showScrim,
                        showConnectionLoader = showConnectionLoader, showScreenShareButton = showScreenShareButton,
                        notifyJoinRequest = notifyJoinRequest, meetingTitle = meetingTitle,
                        meetingTimer = meetingTimer, participantsCount = participantsCount,
                        joinRequestCount = joinRequestCount, selectedAudioSource = selectedAudioSource,
                        micMuted = micMuted, camMuted = camMuted,
                        isScreenSharingRestricted = isScreenSharingRestricted,
                        showLeaveConfirmationDialog = showLeaveConfirmationDialog,
                        endCallAction = endCallAction, isNetworkConnected = isNetworkConnected,
                        multiplePermissionsState = multiplePermissionsState,
                        showRationale = showRationale, updateCameraAction = updateCameraAction,
                        updateMicAction = updateMicAction, navController = controller,
                        showRecordingIndicator = showRecordingIndicator, enabledPip = enabledPip,
                        showAudioEnabledDisabledSnackBarState = showAudioEnabledDisabledSnackBarState,
                        showEnableAudioRestrictedSnackBarState = showEnableAudioRestrictedSnackBarState,
                        showEnableVideoRestrictedSnackBarState = showEnableVideoRestrictedSnackBarState,
                        showSecondaryAdminAssignedRemovedSnackBarState = showSecondaryAdminAssignedRemovedSnackBarState,
                        assignedAsPrimaryAdminSnackBarState = assignedAsPrimaryAdminSnackBarState,
                        recordingSnackBarState = recordingSnackBarState,
                        durationExpiryBannerSnackBarState = durationExpiryBannerSnackBarState,
                        showDurationExpiryAlertState = showDurationExpiryAlertState,
                        avReconnectionData = avReconnectionData, enableAudioRestricted = enableAudioRestricted,
                        enableVideoRestricted = enableVideoRestricted, dismissAudioEnabledDisabledSnackBar = dismissAudioEnabledDisabledSnackBar,
                        dismissEnableAudioRestrictedSnackBar = dismissEnableAudioRestrictedSnackBar,
                        dismissEnableVideoRestrictedSnackBar = dismissEnableVideoRestrictedSnackBar,
                        dismissSecondaryAdminAssignedRemovedSnackBar = dismissSecondaryAdminAssignedRemovedSnackBar,
                        dismissAssignedAsHostSnackBar = dismissAssignedAsHostSnackBar,
                        dismissRecordingNotifierSnackBar = dismissRecordingNotifierSnackBar,
                        dismissDurationExpiryBannerSnackBar = dismissDurationExpiryBannerSnackBar,
                        askConfirmationBeforeLeave = askConfirmationBeforeLeave,
                        rotateCam = rotateCam, showEndCallSheetState = showEndCallSheetState,
                        showMoreButton = showMoreButton,
                        moreOptionsBottomSheetState = moreOptionsBottomSheetState,
                        selectAudioSheetState = selectAudioSheetState
                    )(this)
                }
            }
        }
    }
    // Each of the three sheet layouts has an empty main content block, so it adds only its sheet
    // and scrim. The audio sheet receives the two update callbacks and the Bluetooth device name,
    // and changes the output route only through updateOutputAudioState and
    // updateCurrentAudioState.
    ModalBottomSheetLayout(
        sheetContent = {
            AudioSelectBottomSheet(
                selectAudioSheetState, scope, themeColor,
                selectedAudioSource, bluetoothDeviceName, updateOutputAudioState,
                updateCurrentAudioState)
        },
        sheetState = selectAudioSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    ) { }
    // The end-call sheet has two actions. The assign-host action is built from the scope, the
    // sheet state and the navigation controller. The end action is built from the
    // leave-confirmation check, the end callback and the confirmation-dialog flag, so that it can
    // choose between ending at once and raising the dialog below.
    ModalBottomSheetLayout(
        sheetContent = {
            EndCallBottomSheet(assignHostAction = HideEndCallSheetAction(scope,showEndCallSheetState,controller),
                endCallAction = EndCallAction(
                        askConfirmationBeforeLeave = askConfirmationBeforeLeave, scope = scope,
                        endCallAction = endCallAction, showEndCallSheetState = showEndCallSheetState,
                        showLeaveConfirmationDialog = showLeaveConfirmationDialog
                    )
            )
        },
        sheetState = showEndCallSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = bottomSheetBg,
    ) { }
    // The more-options sheet shares the activity holder, the meeting action list and the recording
    // and join-request flags with the stage. Any change it makes to those holders is seen directly
    // by the stage content.
    ModalBottomSheetLayout(
        sheetContent = {
            ActiveStageMoreOptionsBottomSheet(
                activity, scope, moreOptionsBottomSheetState,
                meetingActions, showRecordingIndicator, notifyJoinRequest
            )
        },
        sheetState = moreOptionsBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = bottomSheetBg
    ) { }
    // The leave dialog receives the access level as an Int, with null mapped to 0 and
    // re-remembered whenever the ACL value changes. Confirming calls endCallAction directly.
    // Dismissing the dialog and pressing cancel both only write false to the flag, and those
    // lambdas are remembered per state object, so their identity stays the same across
    // recompositions.
    if (showLeaveConfirmationDialog.value) {
        AskConfirmationBeforeLeaveDialog(
            currentConfigurations = currentConfigurations,
            userACLValue = remember(userACLValue.value) { mutableStateOf(userACLValue.value ?: 0) },
            confirmButtonClickAction = endCallAction,
            onDismissRequest = remember(showLeaveConfirmationDialog) { { showLeaveConfirmationDialog.value = false } },
            dismissButtonClickAction = remember(showLeaveConfirmationDialog) { {showLeaveConfirmationDialog.value = false} }
        )
    }
    // The end-and-share dialog needs both a sharer pair and a non-null second element, which is
    // used as the displayed name. If either is null, nothing is drawn even though
    // showEndAndScreenShareDialog stays true, and it remains true until some other code clears it.
    if (showEndAndScreenShareDialog.value) {
        screenSharerId.value?.second?.let { screenSharerName ->
            EndScreenShareAlertDialog(
                screenShareUserName = screenSharerName,
                onDismissRequest = remember(showEndAndScreenShareDialog) { {showEndAndScreenShareDialog.value = false} },
                confirmButtonClickAction = screenShareEndAndStartClickAction,
                dismissButtonClickAction = remember(showEndAndScreenShareDialog) { {showEndAndScreenShareDialog.value = false} }
            )
        }
    }
    // Confirming hands control to setSpotlightAndStartScreenShareClickAction. The dialog does not
    // clear its own flag on confirm, so that callback or other code must set
    // showSetSpotlightDialog to false.
    if (showSetSpotlightDialog.value) {
        SetSpotlightAlertDialog(
            themeColor = themeColor,
            onDismissRequest = remember(showSetSpotlightDialog) { {showSetSpotlightDialog.value = false} },
            confirmButtonClickAction = setSpotlightAndStartScreenShareClickAction,
            dismissButtonClickAction = remember(showSetSpotlightDialog) { {showSetSpotlightDialog.value = false} }
        )
    }
    // The access-denied dialog has one confirm button. Both that button and an outside dismissal
    // only reset showSetSpotlightAccessDeniedDialog to false.
    if (showSetSpotlightAccessDeniedDialog.value) {
        SpotlightActionDeniedAlertDialog(
            themeColor = themeColor,
            onDismissRequest = remember(showSetSpotlightAccessDeniedDialog) { {showSetSpotlightAccessDeniedDialog.value = false} },
            confirmButtonClickAction = remember(showSetSpotlightAccessDeniedDialog) { {showSetSpotlightAccessDeniedDialog.value = false} }
        )
    }
}
