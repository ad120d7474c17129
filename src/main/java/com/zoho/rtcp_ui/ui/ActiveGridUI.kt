/*
 * Renders the in-call grid screen from state holders and callbacks that the caller owns, so this
 * code only reads those values or flips flags. The grid area is drawn inside a BoxWithConstraints,
 * which passes its measured maxWidth and maxHeight and the loader flag to
 * ActiveGridAnimatedContent. Three modal bottom sheets follow: audio source, end call and more
 * options. Their content areas are empty, and each sheet is opened and closed only through the
 * ModalBottomSheetState passed in. Two dialogs are composed only while their Boolean flags are
 * true, and every dismiss path sets that flag back to false. A LaunchedEffect keyed on the ACL
 * value hides any open sheet whenever that value changes.
 */
package com.zoho.rtcp_ui.ui

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.permissions.MultiplePermissionsState
import com.zoho.rtcp_ui.domain.Branding
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.ui.components.ActiveStageMoreOptionsBottomSheet
import com.zoho.rtcp_ui.ui.components.AudioSelectBottomSheet
import com.zoho.rtcp_ui.ui.theme.bottomSheetBg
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

// Active grid screen: the grid area with its loader and animated content, the
// audio, end-call and more-options bottom sheets, and the leave and end-share dialogs.
@OptIn(ExperimentalPermissionsApi::class)
@ExperimentalMaterialApi
@Composable
internal fun ActiveGridUI(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    activity: State<Activity>,
    userACLValue: MutableState<Int?>,
    themeColor: () -> Color,
    screenShare: MutableState<RTCPMeetingsMember?>,
    localGridPlayer: MutableState<RTCPMeetingsMember?>,
    gridPlayers: MutableState<List<RTCPMeetingsMember>>,
    showScrim: MutableState<Boolean>,
    notifyJoinRequest: MutableState<Boolean>,
    showGridLoader: MutableState<Boolean>,
    showConnectionLoader: MutableState<Boolean>,
    avReconnectionData: MutableState<ReconnectionData>,
    isNetworkConnected: MutableState<Boolean>,
    showRecordingIndicator: MutableState<Boolean>,
    meetingTitle: MutableState<String>,
    meetingTimer: MutableState<String>,
    participantsCount: MutableState<Int>,
    joinRequestCount: MutableState<Int>,
    micMuted: MutableState<Boolean>,
    camMuted: MutableState<Boolean>,
    hadParticipantsJoined: MutableState<Boolean>,
    selectedAudioSource: MutableState<AudioSource>,
    bluetoothDeviceName: MutableState<String>,
    updateOutputAudioState: (Boolean) -> Unit,
    updateCurrentAudioState: (AudioSource) -> Unit,
    endCallAction: () -> Unit,
    onScreenTap: () -> Unit,
    onLongPress: (RTCPMeetingsMember) -> Unit,
    updateMicAction: () -> Unit,
    updateCameraAction: () -> Unit,
    rotateCam: () -> Unit,
    currentVisibleIndex: () -> Int,
    updateLocalUserPipVisibility: (List<String>) -> Unit,
    subscribeVideos: (List<String>) -> Unit,
    updateCurrentVisibleIndex: (Int) -> Unit,
    controller: NavController?,
    isAudioOnlyMeeting: MutableState<Boolean>,
    enabledPip: Boolean,
    screenOrientation: MutableState<Int>,
    showLocalUserInPip: MutableState<Boolean>,
    enableAudioRestricted: MutableState<Boolean>,
    enableVideoRestricted: MutableState<Boolean>,
    mirrorVideo: MutableState<Boolean?>,
    isScreenSharingRestricted: State<Boolean>,
    isScreenSharingInitiated: State<Boolean>,
    isScreenSharingInProgress: MutableState<Boolean>,
    showScreenShareButton: MutableState<Boolean>,
    selectAudioSheetState: ModalBottomSheetState,
    isScreenShareReconnecting: MutableState<Boolean>,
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
    updatePipOffset: (Float, Float) -> Unit,
    pipOffsetX: MutableState<Float?>,
    pipOffsetY: MutableState<Float?>,
    showEndCallSheetState: ModalBottomSheetState,
    moreOptionsBottomSheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    multiplePermissionsState: MultiplePermissionsState,
    showRationale: MutableState<PermissionsRationale>,
    scaleType: MutableState<RendererCommon.ScalingType>,
    branding: Branding?
) {

    // Closes an open sheet when the user's role changes; the end-call sheet takes precedence.
    LaunchedEffect(userACLValue.value) {
        // The end-call sheet is hidden only when currentConfigurations() is non-null. If it is
        // null, control falls through to the more-options check. The effect also runs on first
        // composition, but it does nothing unless a sheet is already visible.
        if (showEndCallSheetState.isVisible && currentConfigurations() != null) {
            // The hide runs in the caller's scope, not in the effect's own coroutine. Because of
            // that, a second ACL change that restarts the effect does not cancel an animation
            // already in progress.
            scope.launch { hideEndCallSheet(showEndCallSheetState) }
            // Returning here skips the more-options check. If both sheets are visible, only the
            // end-call sheet is hidden on this change.
            return@LaunchedEffect
        }
        // This check is reached only when the end-call sheet is hidden or configurations are null.
        if (moreOptionsBottomSheetState.isVisible) {
            // This hide is also launched in the caller's scope, so it outlives a restart of the
            // effect.
            scope.launch { hideMoreOptionsSheet(moreOptionsBottomSheetState) }
        }
    }

     // The background is viewportBackground only when branding is null. When branding is present,
     // the box is transparent, so whatever is drawn beneath it shows through. The box constraints
     // give the grid content its maxWidth and maxHeight.
     BoxWithConstraints(
        modifier = Modifier
            .systemBarsPadding()
            .fillMaxSize()
            .background(
                color = if (branding == null) viewportBackground else Color.Transparent,
                shape = RectangleShape
            ),
    ) {
        // Keyed only on showGridLoader. While it is true the content shows only a centred progress
        // bar; the grid is composed when the flag is false, animated in and out on each change.
        AnimatedContent(
            targetState = showGridLoader.value,
            modifier = Modifier.align(Alignment.Center),
            label = "Grid animation"
        ) { targetState ->

            ActiveGridAnimatedContent(this@BoxWithConstraints, avReconnectionData, onScreenTap, screenOrientation, screenShare, isScreenSharingInitiated, isScreenSharingInProgress, activity, meetingActions, userACLValue, gridPlayers, currentConfigurations, hadParticipantsJoined,themeColor, maxWidth,maxHeight,mirrorVideo,isAudioOnlyMeeting,isScreenShareReconnecting,showConnectionLoader,scaleType,currentVisibleIndex,onLongPress,updateCurrentVisibleIndex,updateLocalUserPipVisibility,subscribeVideos,showLocalUserInPip,localGridPlayer,showScreenShareButton,branding,showScrim, notifyJoinRequest, meetingTitle, meetingTimer,participantsCount, joinRequestCount, selectedAudioSource, micMuted, camMuted, isScreenSharingRestricted,showLeaveConfirmationDialog,onScreenShareClickAction,endCallAction,isNetworkConnected,multiplePermissionsState,showRationale,updateCameraAction,updateMicAction,controller,showRecordingIndicator,enabledPip,showAudioEnabledDisabledSnackBarState,showEnableAudioRestrictedSnackBarState,showEnableVideoRestrictedSnackBarState,showSecondaryAdminAssignedRemovedSnackBarState,assignedAsPrimaryAdminSnackBarState,recordingSnackBarState,durationExpiryBannerSnackBarState,showDurationExpiryAlertState,enableAudioRestricted,enableVideoRestricted,dismissAudioEnabledDisabledSnackBar, dismissEnableAudioRestrictedSnackBar, dismissEnableVideoRestrictedSnackBar, dismissSecondaryAdminAssignedRemovedSnackBar, dismissAssignedAsHostSnackBar,dismissRecordingNotifierSnackBar,dismissDurationExpiryBannerSnackBar,askConfirmationBeforeLeave,rotateCam,showEndCallSheetState,showMoreButton,moreOptionsBottomSheetState,scope,pipOffsetX,pipOffsetY,updatePipOffset,selectAudioSheetState)(this, targetState)
        }
    }

    // The audio-source sheet reads themeColor() during composition, so a change in the returned
    // colour recomposes the sheet. The user's choice flows back through updateOutputAudioState and
    // updateCurrentAudioState, while selectedAudioSource and bluetoothDeviceName are passed as the
    // shared holders. Unlike the other two sheets, this one sets no sheetBackgroundColor and so
    // uses the layout's default.
    ModalBottomSheetLayout(
        sheetContent = {
            AudioSelectBottomSheet(
                sheetState = selectAudioSheetState,
                scope = scope,
                themeColor = themeColor(),
                selectedAudioSource = selectedAudioSource,
                bluetoothDeviceName = bluetoothDeviceName,
                updateOutputAudioState = updateOutputAudioState,
                updateCurrentAudioState = updateCurrentAudioState
            )
        },
        sheetState = selectAudioSheetState,
        content = {

        },
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    )

    // Assign host hides the sheet and opens the assign-host-and-leave screen. End call either
    // raises the leave confirmation or ends the call, depending on askConfirmationBeforeLeave.
    ModalBottomSheetLayout(
        sheetContent = {
            EndCallBottomSheet(
                assignHostAction = EndCallNavigationAction(scope, showEndCallSheetState, controller),
                endCallAction = EndCallClickAction(askConfirmationBeforeLeave, scope, endCallAction, showEndCallSheetState, showLeaveConfirmationDialog)
            )
        },
        sheetState = showEndCallSheetState,
        content = {

        },
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = bottomSheetBg
    )

    // The more-options sheet receives the same meetingActions list, recording flag and
    // join-request flag that the grid content gets, so both show the same state. It closes itself
    // through moreOptionsBottomSheetState, which it is given along with the scope.
    ModalBottomSheetLayout(
        sheetContent = {
            ActiveStageMoreOptionsBottomSheet(
                activity = activity,
                scope = scope,
                moreOptionsBottomSheetState = moreOptionsBottomSheetState,
                meetingActions = meetingActions,
                recordingState = showRecordingIndicator,
                notifyJoinRequest = notifyJoinRequest
            )
        },
        sheetState = moreOptionsBottomSheetState,
        content = {

        },
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        sheetBackgroundColor = bottomSheetBg
    )

    // The dialog exists only while this flag is true. Setting the flag to false removes the dialog
    // from composition on the next recomposition. The confirm button calls endCallAction directly
    // and does not clear the flag here.
    if (showLeaveConfirmationDialog.value) {
        // The dialog gets a fresh state holder, remembered per ACL value, with null mapped to 0.
        // For example, a change from null to 2 creates a new holder containing 2. Any write the
        // dialog makes to this holder does not reach the caller's userACLValue.
        AskConfirmationBeforeLeaveDialog(
            currentConfigurations = currentConfigurations,
            userACLValue = remember(userACLValue.value) { mutableStateOf(userACLValue.value ?: 0) },
            onDismissRequest = remember(showLeaveConfirmationDialog) {{
                // This lambda is remembered by the identity of the state holder, not by its value.
                // The same lambda instance is therefore reused across recompositions for as long
                // as the holder stays the same.
                showLeaveConfirmationDialog.value = false
            }},
            confirmButtonClickAction = endCallAction,
            dismissButtonClickAction = remember(showLeaveConfirmationDialog) {{
                // The dismiss button behaves exactly like onDismissRequest and only clears the
                // flag.
                showLeaveConfirmationDialog.value = false
            }}
        )
    }

    // This block is last in the function, so the early return inside it affects only this dialog.
    if (showEndAndScreenShareDialog.value) {
        // The let call passes the name through unchanged. If there is no screen-share member, or
        // its name is null, the composable returns without drawing the dialog. The flag stays
        // true, and because screenShare is read here, a later change to it recomposes this block
        // and can show the dialog once a named sharer is set.
        val sender = screenShare.value?.name.let { it } ?: return
        // The dialog names the current sharer. Confirming calls screenShareEndAndStartClickAction,
        // which does not clear showEndAndScreenShareDialog in this code.
        EndScreenShareAlertDialog(
            screenShareUserName = sender,
            onDismissRequest = remember(showEndAndScreenShareDialog) {{
                // This lambda is remembered by the holder's identity and sets the flag to false,
                // which drops the dialog on the next recomposition.
                showEndAndScreenShareDialog.value = false
            }},
            confirmButtonClickAction = screenShareEndAndStartClickAction,
            dismissButtonClickAction = remember(showEndAndScreenShareDialog) {{
                // The dismiss button clears the same flag and matches onDismissRequest.
                showEndAndScreenShareDialog.value = false
            }}
        )
    }
}
