/*
 * Draws the in-call overlay of a group call: the top bar, a waiting-room button, a stack of notice
 * snackbars and the bottom control panel. Every value comes from Compose state holders and
 * callbacks owned by the caller. showScrim is the master switch: AnimatedVisibility fades the
 * button and snackbars with it, and an animated vertical offset slides the control panel out while
 * it is false. Most notices are built from a nullable notifier state and hidden from the user
 * whose action caused them, by comparing against currentConfigurations()?.userId. Closing a notice
 * calls the matching dismiss callback.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.VolumeOff
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.BluetoothConnected
import androidx.compose.material.icons.rounded.MeetingRoom
import androidx.compose.material.icons.rounded.PhoneInTalk
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.components.CustomSnackbar
import com.zoho.rtcp_ui.ui.components.Fab
import com.zoho.rtcp_ui.ui.components.GroupCallTopBar
import com.zoho.rtcp_ui.ui.components.PrimaryControlPanel
import com.zoho.rtcp_ui.ui.navigation.GroupCallScreens
import com.zoho.rtcp_ui.ui.viewmodel.ReconnectionData
import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import kotlinx.coroutines.launch

/**
 * Most inputs are MutableState owned by the caller. This composable writes only notifyJoinRequest
 * and showLeaveConfirmationDialog itself. currentConfigurations is a lambda read at each use, so
 * it can return null. A null userId compares unequal to any non-null actionUserId, which lets
 * those notices show.
 */
@ExperimentalAnimationApi
@Composable
fun TopBarAndControls(
    themeColor: Color,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    userACLValue: MutableState<Int?>,
    snackBarColumnModifier: Modifier,
    primaryCPanelModifier: Modifier,
    waitingRoomButtonModifier: Modifier,
    showScrim: MutableState<Boolean>,
    isScreenSharingInProgress: MutableState<Boolean>,
    showConnectionLoader: MutableState<Boolean>,
    notifyJoinRequest: MutableState<Boolean>,
    meetingTitle: MutableState<String>,
    meetingTimer: MutableState<String>,
    participantsCount: MutableState<Int>,
    joinRequestCount: MutableState<Int>,
    selectedAudioSource: MutableState<AudioSource>,
    micMuted: MutableState<Boolean>,
    camMuted: MutableState<Boolean>,
    isScreenSharingRestricted: State<Boolean>,
    showLeaveConfirmationDialog: MutableState<Boolean>,
    onScreenShareClickAction: () -> Unit,
    endCallAction: () -> Unit,
    updateCameraAction: () -> Unit,
    updateMicAction: () -> Unit,
    audioSelectClickAction: () -> Unit,
    navController: NavController?,
    showRecordingIndicator: MutableState<Boolean>,
    enabledPip: Boolean,
    showVideoOffButton: Boolean,
    showScreenShareButton: Boolean,
    orientation: MutableState<Int>,
    showAudioEnabledDisabledSnackBarState: MutableState<AudioEnabledDisabledNotifierData?>,
    showEnableAudioRestrictedSnackBarState: MutableState<EnableAudioRestrictedNotifierData?>,
    showEnableVideoRestrictedSnackBarState: MutableState<Boolean>,
    showSecondaryAdminAssignedRemovedSnackBarState: MutableState<SecondaryAdminAssignedRemovedNotifierData?>,
    assignedAsPrimaryAdminSnackBarState: MutableState<PrimaryAdminAssignedNotifierData?>,
    recordingSnackBarState: MutableState<RecordingNotifierData?>,
    durationExpiryBannerSnackBarState: MutableState<String>,
    showDurationExpiryAlertState: MutableState<Boolean>,
    avReconnectionData: MutableState<ReconnectionData>,
    isNetworkConnected: MutableState<Boolean>,
    enableAudioRestricted: MutableState<Boolean>,
    enableVideoRestricted: MutableState<Boolean>,
    dismissAudioEnabledDisabledSnackBar: () -> Unit,
    dismissEnableAudioRestrictedSnackBar: () -> Unit,
    dismissEnableVideoRestrictedSnackBar: () -> Unit,
    dismissSecondaryAdminAssignedRemovedSnackBar: () -> Unit,
    dismissAssignedAsHostSnackBar: () -> Unit,
    dismissRecordingNotifierSnackBar: () -> Unit,
    dismissDurationExpiryBannerSnackBar: () -> Unit,
    askConfirmationBeforeLeave: () -> Boolean,
    flipCamAction: () -> Unit,
    showEndCallSheetState: ModalBottomSheetState,
    showMoreButton: MutableState<Boolean>,
    moreOptionsBottomSheetState: ModalBottomSheetState,
    isBranding: Boolean
) {

    // The cast throws if LocalContext is not itself an Activity. rememberUpdatedState lets the
    // minimize lambda and the toasts always reach the latest Activity instance, not one captured
    // in an earlier composition.
    val activityState = rememberUpdatedState(LocalContext.current as Activity)

    // The value is recomputed only when one of the three keys changes. userACLValue is a key but
    // not part of the expression, so an ACL change forces a fresh read of the join-request
    // permission from currentConfigurations().
    val canShowJoinRequestFab by remember(
        key1 = notifyJoinRequest.value,
        key2 = userACLValue.value,
        key3 = showConnectionLoader.value
    ) {
        // For example: loader hidden, a pending request notice and the permission granted gives
        // true. If the loader is showing, there is no notice, the permission is false, or the
        // configuration is null, the result is false.
        mutableStateOf(
            !showConnectionLoader.value
                    && notifyJoinRequest.value
                    && currentConfigurations()?.isApproveRejectJoinRequestActionAllowed() == true
        )
    }


    val coroutineScope = rememberCoroutineScope()


    // The when covers every AudioSource case, so each output route gets an icon for the top bar's
    // audio-output button. NONE gets the muted speaker.
    val volumeUp: ImageVector = when (selectedAudioSource.value) {
        is AudioSource.SPEAKER -> Icons.AutoMirrored.Rounded.VolumeUp
        is AudioSource.EARPIECE -> Icons.Rounded.PhoneInTalk
        is AudioSource.BLUETOOTH -> Icons.Rounded.BluetoothConnected
        is AudioSource.NONE -> Icons.AutoMirrored.Rounded.VolumeOff
    }




    // Taps on participants, minimize and the audio button are handled in the lambdas below. Mic
    // and camera flips are passed straight through.
    GroupCallTopBar(
        showScrim = showScrim,
        meetingTitle = meetingTitle,
        meetingTimer = meetingTimer,
        participantsCount = participantsCount,
        audioOutPutClickAction = { audioSelectClickAction() },
        participantsClickAction = {
            if (!showConnectionLoader.value) {
                // While the connection loader is showing, taps on participants do nothing.
                // Otherwise the title and count are written into the current back stack entry's
                // arguments Bundle before navigating. If that entry has no arguments, nothing is
                // stored and navigation still happens.
                navController?.currentBackStackEntry?.arguments?.apply {
                    putString(
                        "meeting_title",
                        meetingTitle.value
                    )
                    putInt("participants_count", participantsCount.value)
                }
                // With a null navController both the argument write and this navigate call are
                // skipped by the safe calls.
                navController?.navigate(GroupCallScreens.ParticipantListScreen.route)
            }
        },
        micClickAction = updateMicAction,
        showRecordingIndicator = showRecordingIndicator,
        orientation = orientation,
        enabledPip = enabledPip,
        micMuted = micMuted,
        camMuted = camMuted,
        showDurationExpiryAlertState = showDurationExpiryAlertState,
        avReconnectionData = avReconnectionData,
        audioSourceIcon = volumeUp,
        isNetworkConnected = isNetworkConnected,
        minimizeClickAction = {
            if (showPIPIcon(enabledPip)) {
                // Minimize picks one of three outcomes in order. If PiP is allowed (showPIPIcon),
                // the activity enters PiP. Else, in landscape, it is forced to portrait and stays
                // open. Else the activity is finished.
                goToPipScreen(activityState.value)
            } else if (orientation.value == Configuration.ORIENTATION_LANDSCAPE) {
                // Forcing portrait changes the configuration. The caller's orientation state is
                // expected to follow, so a second minimize tap would reach the finish branch.
                activityState.value.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                activityState.value.finish()
            }
        },
        flipCamAction = flipCamAction,
        isBranding = isBranding,
    )


    // The button needs both the scrim and canShowJoinRequestFab. Hiding the scrim fades it out
    // even while requests are waiting.
    AnimatedVisibility(
        visible = showScrim.value && canShowJoinRequestFab,
        modifier = waitingRoomButtonModifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // badgeCount shows joinRequestCount as-is. This composable does not limit or format the
        // number.
        Fab(
            enabled = true,
            icon = Icons.Rounded.MeetingRoom,
            backgroundColor = themeColor,
            badgeCount = joinRequestCount.value,
            onClickAction = {
                if (navController?.currentDestination?.route != GroupCallScreens.HostWaitingRoomScreen.route) {
                    // Clearing notifyJoinRequest changes a key of canShowJoinRequestFab, so the
                    // button hides after the tap. The route check above stops a second navigate
                    // while the waiting room is already the current destination.
                    notifyJoinRequest.value = false
                    navController?.navigate(GroupCallScreens.HostWaitingRoomScreen.route)
                }
            }
        )
    }

    AnimatedVisibility(
        visible = showScrim.value,
        modifier = snackBarColumnModifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Snackbars stack top to bottom in the order they are composed below: duration expiry,
        // recording, primary admin, secondary admin, audio enabled/disabled, audio restricted,
        // video restricted.
        Column(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            // Shown when the notice exists and the previous primary admin is not the current user.
            // For example, previous admin id X and current user Y shows it; X and X hides it.
            val showAssignedAdminSnackBar by remember(
                key1 = assignedAsPrimaryAdminSnackBarState.value
            ) {
                mutableStateOf(
                    if (assignedAsPrimaryAdminSnackBarState.value != null) assignedAsPrimaryAdminSnackBarState.value?.previousPrimaryAdmin?.userId != currentConfigurations()?.userId
                    else false
                )
            }
            // Hides the notice from the user who performed the action. The userId is read only
            // when the keyed notice value changes.
            val showAudioEnabledDisabledSnackBar by remember(
                key1 = showAudioEnabledDisabledSnackBarState.value
            ) {
                mutableStateOf(
                    showAudioEnabledDisabledSnackBarState.value != null
                            && showAudioEnabledDisabledSnackBarState.value?.actionUserId != currentConfigurations()?.userId
                )
            }
            // Same rule as above: the acting user does not see their own restriction notice.
            val showEnableAudioRestrictedState by remember(
                key1 = showEnableAudioRestrictedSnackBarState.value
            ) {
                mutableStateOf(
                    showEnableAudioRestrictedSnackBarState.value != null
                            && showEnableAudioRestrictedSnackBarState.value?.actionUserId != currentConfigurations()?.userId
                )
            }

            // The acting user is excluded here. The primary admin is excluded again where the
            // snackbar is drawn.
            val showSecondaryAdminAssignedRemovedState by remember(
                key1 = showSecondaryAdminAssignedRemovedSnackBarState.value
            ) {
                mutableStateOf(
                    showSecondaryAdminAssignedRemovedSnackBarState.value != null
                            && showSecondaryAdminAssignedRemovedSnackBarState.value?.actionUserId != currentConfigurations()?.userId
                )
            }

            // The banner text doubles as the flag: any non-empty string shows it, and an empty one
            // hides it.
            val showDurationExpiryState by remember(
                durationExpiryBannerSnackBarState.value
            ) {
                mutableStateOf(durationExpiryBannerSnackBarState.value.isNotEmpty())
            }

            val showRecordingNotifierState by remember(
                recordingSnackBarState.value
            ) {
                mutableStateOf(recordingSnackBarState.value != null)
            }

            if (showDurationExpiryState) {
                // The banner text is inserted into the expiry message as its format argument.
                CustomSnackbar(
                    message = stringResource(
                        id = R.string.meeting_expiry_banner,
                        durationExpiryBannerSnackBarState.value
                    ),

                    actionButtonText = stringResource(id = R.string.meeting_dismiss_text),
                    onActionButtonClick = dismissDurationExpiryBannerSnackBar
                )
            }

            if (showRecordingNotifierState) {
                // The order of the when branches matters. The two "by you" start cases must come
                // before the general non-STOPPED case, or the acting user would get the
                // confirmation prompt instead.
                recordingSnackBarState.value?.let { notifierData ->
                    when {
                        // An auto-start triggered as the current user gets a dismissible snackbar
                        // rather than a toast.
                        notifierData.status == RecordingNotifierData.RecordingAction.AUTO_STARTED &&
                                currentConfigurations()?.userId == notifierData.actionUserId -> { // started by you
                            CustomSnackbar(
                                message = stringResource(id = R.string.meeting_recording_started_by_you),
                                actionButtonText = stringResource(id = R.string.meeting_dismiss_text),
                                onActionButtonClick = dismissRecordingNotifierSnackBar
                            )
                        }

                        notifierData.status == RecordingNotifierData.RecordingAction.STARTED &&
                                currentConfigurations()?.userId == notifierData.actionUserId -> { // started by you
                            // A manual start by the current user raises a toast straight from
                            // composition. The notifier is then dismissed in the same pass instead
                            // of leaving a snackbar up.
                            Toast.makeText(
                                activityState.value,
                                stringResource(id = R.string.meeting_recording_started_by_you),
                                Toast.LENGTH_LONG
                            ).show()
                            dismissRecordingNotifierSnackBar()
                        }

                        // Any other non-STOPPED status lands here. That covers starts by other
                        // users and any other status value. It asks the user to confirm staying,
                        // with a no-op as the first callback and endCallAction as the leave path.
                        notifierData.status != RecordingNotifierData.RecordingAction.STOPPED -> {
                            AskConfirmationBeforeContinueWhileRecording(
                                currentConfigurations,
                                notifierData.actionUserName,
                                themeColor,
                                userACLValue,
                                {},
                                dismissRecordingNotifierSnackBar,
                                endCallAction
                            )
                        }

                        else -> { // stopped
                            // The "stopped by you" toast is shown only to the user who stopped
                            // the recording.
                            if (currentConfigurations()?.userId == notifierData.actionUserId) {
                                // Anyone else sees nothing when a recording stops. The notifier is
                                // dismissed in either case.
                                Toast.makeText(
                                    activityState.value,
                                    stringResource(id = R.string.meeting_recording_stopped_by_you),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            dismissRecordingNotifierSnackBar()
                        }
                    }
                }

            }


            if (showAssignedAdminSnackBar) {
                // The message text depends on the current userId, which
                // getAssignedPrimaryAdminMessage receives.
                assignedAsPrimaryAdminSnackBarState.value?.let { value ->
                    CustomSnackbar(
                        message = getAssignedPrimaryAdminMessage(
                            value,
                            currentConfigurations()?.userId
                        ),
                        actionButtonText = stringResource(id = R.string.meeting_dismiss_text),
                        onActionButtonClick = dismissAssignedAsHostSnackBar
                    )
                }
            }

            // A second filter on top of the remembered flag also hides this notice from the
            // primary admin named in the notifier. That check is evaluated on every composition,
            // not only when the notice changes.
            if (showSecondaryAdminAssignedRemovedState
                && showSecondaryAdminAssignedRemovedSnackBarState.value?.primaryAdminId != currentConfigurations()?.userId
            ) {
                showSecondaryAdminAssignedRemovedSnackBarState.value?.let { value ->
                    CustomSnackbar(
                        message = getSecondaryAdminSnackBarMessage(
                            value,
                            currentConfigurations()?.userId
                        ),
                        actionButtonText = stringResource(id = R.string.meeting_dismiss_text),
                        onActionButtonClick = dismissSecondaryAdminAssignedRemovedSnackBar
                    )
                }
            }

            // Same two-step filter: not the acting user, and not the notifier's primary admin.
            if (showAudioEnabledDisabledSnackBar
                && showAudioEnabledDisabledSnackBarState.value?.primaryAdminId != currentConfigurations()?.userId
            ) {
                showAudioEnabledDisabledSnackBarState.value?.let { value ->
                    CustomSnackbar(
                        message = getAudioEnabledDisabledMessage(value),
                        actionButtonText = stringResource(id = R.string.meeting_dismiss_text),
                        onActionButtonClick = dismissAudioEnabledDisabledSnackBar
                    )
                }
            }

            // Same filter pattern for the audio-restricted notice.
            if (showEnableAudioRestrictedState
                && showEnableAudioRestrictedSnackBarState.value?.primaryAdminId != currentConfigurations()?.userId
            ) {
                showEnableAudioRestrictedSnackBarState.value?.let { value ->
                    CustomSnackbar(
                        message = getEnableAudioRestrictedMessage(value),
                        actionButtonText = stringResource(id = R.string.meeting_dismiss_text),
                        onActionButtonClick = dismissEnableAudioRestrictedSnackBar
                    )
                }
            }

            // This notice has no notifier object. It needs both the boolean request flag and the
            // live enableVideoRestricted state, so it disappears if the restriction is lifted
            // before dismissal.
            if (showEnableVideoRestrictedSnackBarState.value) {
                if (enableVideoRestricted.value) {
                    // Role names come from the role details when present, otherwise from the raw
                    // role value. They are lowercased with the current locale before being
                    // inserted into the message.
                    CustomSnackbar(
                        message = stringResource(
                            id = R.string.meeting_the_host_restricted_unmute_all_video_text,
                            (MemberRole.PRIMARY_ADMIN.details?.name ?: MemberRole.PRIMARY_ADMIN.value)
                                .toLowerCase(Locale.current),
                            (MemberRole.PARTICIPANT.details?.collectiveName ?: MemberRole.PARTICIPANT.value)
                                .toLowerCase(Locale.current)
                        ),
                        actionButtonText = stringResource(id = R.string.meeting_dismiss_text),
                        onActionButtonClick = dismissEnableVideoRestrictedSnackBar
                    )
                }
            }




        }
    }


    // Offsets are kept in pixels because graphicsLayer translation takes pixels.
    val density = LocalDensity.current
    // Zero offset is the panel's normal, visible position.
    val bottomBarHeightPx = with(density) { 0.dp.toPx() }

    // The hidden offset is 80dp converted to pixels. At density 2.0 that is 160px, enough to push
    // the panel down out of view.
    val totalHeightPx = with(density) { 80.dp.toPx() }

    // vertical offset of the control panel; it slides out of view while the scrim is hidden
    var bottomBarOffsetHeightPx by rememberSaveable { mutableStateOf(bottomBarHeightPx) }

    // A medium-low stiffness spring eases the offset toward its target, so toggling the scrim
    // mid-animation redirects smoothly instead of jumping.
    val animateHeight by animateFloatAsState(
        targetValue = bottomBarOffsetHeightPx,
        animationSpec = spring(stiffness = Spring.StiffnessMediumLow), label = "Bottom bar visibility animation"
    )
    // Runs on first composition and whenever showScrim changes. It sets the target to
    // totalHeightPx when hidden and 0 when shown. rememberSaveable keeps the last target across
    // recreation, so the effect restores the right value.
    LaunchedEffect(showScrim.value) {
        bottomBarOffsetHeightPx =
            if (!showScrim.value) totalHeightPx else bottomBarHeightPx


    }





    // translationY moves only where the panel is drawn. Its layout slot stays in place, so
    // surrounding content does not reflow as it slides.
    PrimaryControlPanel(
        modifier = primaryCPanelModifier.graphicsLayer {
            translationY = animateHeight
        },
        isScreenSharingInProgress = isScreenSharingInProgress,
        micMuted = micMuted,
        camMuted = camMuted,
        isNetworkConnected = isNetworkConnected,
        enableAudioRestricted = enableAudioRestricted,
        enableVideoRestricted = enableVideoRestricted,
        screenShareRestricted = isScreenSharingRestricted,
        showScreenShareButton = showScreenShareButton,
        showVideoOffButton = showVideoOffButton,
        showMoreButton = showMoreButton.value,
        onScreenShareClickAction = onScreenShareClickAction,
        onMoreClickAction = {
            coroutineScope.launch {
                // show() is a suspend function, so it runs in the composition-scoped coroutine
                // scope. That scope is cancelled when this composable leaves.
                moreOptionsBottomSheetState.show()
            }
        },
        micClickAction = updateMicAction,
        videoOffClickAction = updateCameraAction,
        endCallClickAction = {
            if (participantsCount.value > 1 && currentConfigurations()?.isEndActionAllowed() == true) {
                // The end-call sheet opens only when someone else is in the call and the
                // configuration allows ending for everyone. For example, a count of 1 with
                // permission skips the sheet and goes to the leave path.
                coroutineScope.launch { showEndCallSheetState.show() }
            } else {
                if (askConfirmationBeforeLeave()) {
                    // When confirmation is required, only the dialog flag is set. The caller's
                    // dialog is then responsible for calling the end action.
                    showLeaveConfirmationDialog.value = true
                } else {
                    endCallAction()
                }
            }
        }
    )


}
