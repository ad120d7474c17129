/*
 * Builds the active-speaker meeting screen by wiring an ActiveSpeakerViewModel into
 * ActiveSpeakerUI, passing most view-model fields through as State objects and most actions as
 * callbacks. Local state follows device orientation and clears the permission rationale when the
 * screen resumes with all permissions granted. Screen sharing is coordinated in place: the current
 * sharer is taken from the main stage player or the first stage player, a derived flag decides
 * whether the share button is blocked, and clicks are routed to a toast, a stop, a spotlight
 * dialog, an end-and-share dialog or the screen-capture launcher. Back presses go through an
 * ordered chain of checks, and the permission rationale dialog is composed after the main UI.
 */
package com.zoho.rtcp_ui.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.media.projection.MediaProjectionManager
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.groupcall.data.videoView
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.viewmodel.ActiveSpeakerViewModel
import com.zoho.rtcplatform.meetingsclient.domain.entities.ViewType
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@OptIn(ExperimentalPermissionsApi::class)
@ExperimentalAnimationApi
@Composable
fun ActiveSpeakerScreenUI(){
    // The view model is scoped to the current ViewModelStoreOwner; error() throws
    // IllegalStateException when none is provided, so this screen must be hosted under an owner
    // such as an activity or navigation entry.
    val activeSpeakerViewModel: ActiveSpeakerViewModel = run {
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        viewModel(owner)
    }
    // Starts as portrait and is only corrected once the configuration effect below runs; the back
    // handler and ActiveSpeakerUI (as screenOrientation) both read this same state.
    val orientation : MutableState<Int> = remember { mutableStateOf(Configuration.ORIENTATION_PORTRAIT) }
    // Keyed on Unit, so it runs once each time the screen enters composition; init() is also
    // called again from the showMoreButton effect further down.
    LaunchedEffect(key1 = Unit){
        activeSpeakerViewModel.init()
        RTCPUi.logger?.logD("UI_LOG","ActiveSpeakerScreenUI Entry")
    }
    // The cast throws ClassCastException if the composition's context is not an Activity;
    // rememberUpdatedState lets the back handler and click lambdas always reach the current
    // activity, configuration and lifecycle owner.
    val activity = rememberUpdatedState(newValue = LocalContext.current as Activity)
    val localConfiguration = rememberUpdatedState(LocalConfiguration.current)
    val lifecycleOwner = rememberUpdatedState(newValue = LocalLifecycleOwner.current)
    val coroutineScope = rememberCoroutineScope()
    // remember has no keys, so the service is fetched once from the activity seen on first
    // composition.
    val mediaProjectionManager =
        remember { activity.value.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager }
    val permissionState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
        ),
    )
    // The effect is keyed on the configuration value, so each configuration change restarts it;
    // collectLatest then copies the configuration's orientation into the orientation state.
    LaunchedEffect(localConfiguration.value){
        Log.d("RTCP","LaunchedEffect configuration $localConfiguration ")
        snapshotFlow { localConfiguration.value }.collectLatest {
            orientation.value = it.orientation
        }
    }
    // Re-registered whenever the lifecycle owner changes, and onDispose removes the observer from
    // that same owner; on ON_RESUME with every requested permission granted, the rationale is
    // reset to NONE, for example after the user grants access elsewhere and returns.
    DisposableEffect(key1 = lifecycleOwner.value){
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && permissionState.allPermissionsGranted) {
                activeSpeakerViewModel.showRationale.value = PermissionsRationale.NONE
            }
        }
        val owner = lifecycleOwner.value
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }

    // Checks run in a fixed order and only the first match acts: while the stage loader is
    // showing, the activity finishes and the call ends; then picture-in-picture if its icon is
    // shown; then a landscape screen is turned back to portrait; then the view model's own back
    // handling; and only if that returns false does the activity finish.
    BackHandler{
        if(activeSpeakerViewModel.showStageLoader.value){
            activity.value.finish()
            activeSpeakerViewModel.endCall()
        }else if(showPIPIcon(activeSpeakerViewModel.isPipEnabled())){
            goToPipScreen(activity.value)
        }
        else if(orientation.value == Configuration.ORIENTATION_LANDSCAPE){
            activity.value.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        else if (activeSpeakerViewModel.backClickAction(coroutineScope)) {
            // backClickAction returned true, meaning it handled the press, so nothing more is
            // done.
            Unit
        } else {
            activity.value.finish()
        }
    }

    // Re-runs init() each time showMoreButton changes; the work is launched in the
    // composition-wide scope, so it is not cancelled when the key changes again, only when the
    // screen leaves composition.
    LaunchedEffect(key1 = activeSpeakerViewModel.showMoreButton.value){
        coroutineScope.launch {
            activeSpeakerViewModel.init()
        }
    }

    // Recomputed on each recomposition and used as keys below, so the remembered sharer info is
    // rebuilt when either player's screen-share status changes.
    val isMainStageScreenShare =
        activeSpeakerViewModel.mainStagePlayer.value?.viewType == ViewType.SCREEN_SHARE
    val isFirstStagePlayerScreenShare = activeSpeakerViewModel.stagePlayers.value.isNotEmpty() &&
            activeSpeakerViewModel.stagePlayers.value.first().viewType == ViewType.SCREEN_SHARE
    // Keyed on the two booleans and on the ids and names of the main stage and first stage
    // players, so a change of sharer that keeps the same flags also refreshes the id and name.
    // The main stage is checked before the first stage player.
    val screenSharePlayerInfo = remember(isMainStageScreenShare, isFirstStagePlayerScreenShare,
        activeSpeakerViewModel.mainStagePlayer.value?.rtcpUserId,
        activeSpeakerViewModel.mainStagePlayer.value?.name,
        activeSpeakerViewModel.stagePlayers.value.firstOrNull()?.rtcpUserId,
        activeSpeakerViewModel.stagePlayers.value.firstOrNull()?.name){
        // Example: if the main stage player is a screen share by a user with id u1 and name Ann,
        // the value is (u1, Ann) even if the first stage player is also a share; if neither is a
        // screen share, the value is null and no remote share is assumed.
        mutableStateOf<Pair<String?, String?>?>(
            when{
                activeSpeakerViewModel.mainStagePlayer.value?.viewType == ViewType.SCREEN_SHARE ->
                    Pair(activeSpeakerViewModel.mainStagePlayer.value?.rtcpUserId,
                        activeSpeakerViewModel.mainStagePlayer.value?.name)

                activeSpeakerViewModel.stagePlayers.value.isNotEmpty()
                        && activeSpeakerViewModel.stagePlayers.value.first().viewType == ViewType.SCREEN_SHARE ->
                    Pair(activeSpeakerViewModel.stagePlayers.value.first().rtcpUserId,
                        activeSpeakerViewModel.stagePlayers.value.first().name)

                else -> null
            }
        )
    }

    // True when the local user may not start a screen share
    val screenShareButtonState: State<Boolean> = remember(
        screenSharePlayerInfo.value,
        activeSpeakerViewModel.userACLValue.value,
        activeSpeakerViewModel.isScreenSharingRestricted.value,
        activeSpeakerViewModel.isScreenSharingInProgress.value
    ) {
        // Result true means the share button is blocked. Example: another user is sharing, the
        // configuration does not allow ending a share and there is no restriction, so the value is
        // true; if the configuration allows it, the value equals the restriction flag.
        derivedStateOf {
            if (activeSpeakerViewModel.isScreenSharingInProgress.value) {
                false // local user is sharing; a click stops the share
            } else {
                if (screenSharePlayerInfo.value != null) {
                    // The configuration is read at evaluation time and is not a remember key; a
                    // null configuration or a missing permission both count as not allowed.
                    val isEndScreenShareActionAllowed = activeSpeakerViewModel.getRTCPMeetingsConfigurations()?.isEndScreenShareActionAllowed() == true
                    // If end-screen-share not allowed by configuration, user cannot start another share
                    !isEndScreenShareActionAllowed || activeSpeakerViewModel.isScreenSharingRestricted.value
                } else {
                    // Nobody is sharing; only the restriction applies
                    activeSpeakerViewModel.isScreenSharingRestricted.value
                }
            }
        }
    }

    // The launcher hands the captured width and height to the view model to start or resize the
    // share; on stop, the meeting foreground service is restarted with the current type mask xor
    // the media-projection type, which drops that type when it is set.
    val screenShareLauncher =
        RequestScreenCapturePermission(
            context = activity.value,
            startScreenShare = { width, height -> activeSpeakerViewModel.startScreenShare(width, height) },
            resize = { width, height -> activeSpeakerViewModel.resize(width, height) },
            stopScreenShare = {
                activeSpeakerViewModel.stopScreenShare()
                RTCPNotificationUtil.startForegroundService(MeetingService.sharedInstance, RTCPNotificationUtil.foregroundType xor ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
            }
        )

    // The branding background is composed before ActiveSpeakerUI, and only when branding is
    // present.
    activeSpeakerViewModel.getBranding()?.let {
        it.loadBackground(Modifier.fillMaxSize(), ContentScale.Crop, Alignment.Center, true)
    }
    // Most arguments are the view model's State objects themselves, so ActiveSpeakerUI reads them
    // directly and recomposes on change; endCallAction finishes the activity before ending the
    // call, the same order as the back handler.
    ActiveSpeakerUI(
        currentConfigurations = activeSpeakerViewModel::getRTCPMeetingsConfigurations,
        userACLValue = activeSpeakerViewModel.userACLValue,
        themeColor = activeSpeakerViewModel.getThemeColor(),
        localStagePlayer = activeSpeakerViewModel.localStagePlayer,
        stagePlayers = activeSpeakerViewModel.stagePlayers,
        mainStagePlayer = activeSpeakerViewModel.mainStagePlayer,
        showScrim = activeSpeakerViewModel.showScrim,
        notifyJoinRequest = activeSpeakerViewModel.notifyJoinRequest,
        showStageLoader = activeSpeakerViewModel.showStageLoader,
        showConnectionLoader = activeSpeakerViewModel.showConnectionLoader,
        avReconnectionData = activeSpeakerViewModel.avReconnectionData,
        isScreenShareReconnecting = activeSpeakerViewModel.isScreenShareReconnecting,
        isNetworkConnected = activeSpeakerViewModel.isNetworkConnected,
        showRecordingIndicator = activeSpeakerViewModel.isRecording,
        meetingTitle = activeSpeakerViewModel.meetingTitle,
        meetingTimer = activeSpeakerViewModel.meetingTimer,
        participantsCount = activeSpeakerViewModel.participantsCount,
        joinRequestCount = activeSpeakerViewModel.joinRequestCount,
        micMuted = activeSpeakerViewModel.micMuted,
        camMuted = activeSpeakerViewModel.camMuted,
        selectedAudioSource = activeSpeakerViewModel.currentAudioSource,
        bluetoothDeviceName = activeSpeakerViewModel.bluetoothDeviceName,
        updateOutputAudioState = activeSpeakerViewModel::updateOutputAudioStatus,
        updateCurrentAudioState = activeSpeakerViewModel::updateAudioSource,
        endCallAction = {
            activity.value.finish()
            activeSpeakerViewModel.endCall()
        },
        showControlsAction = { activeSpeakerViewModel.showControlsAction() },
        updateMicAction = { activeSpeakerViewModel.updateMicState() },
        rotateCam = { activeSpeakerViewModel.rotateCamera() },
        updateCameraAction = { activeSpeakerViewModel.updateCameraState() },
        controller = activeSpeakerViewModel.getNavControllerUseCase.invoke(),
        isAudioOnlyMeeting = activeSpeakerViewModel.isAudioOnlyMeeting,
        enabledPip = activeSpeakerViewModel.isPipEnabled(),
        screenOrientation = orientation,
        screenSharerId = screenSharePlayerInfo,
        showLocalUserInPip = activeSpeakerViewModel.showLocalUserInPip,
        hadParticipantsJoined = activeSpeakerViewModel.hadParticipantsJoined,
        enableAudioRestricted = activeSpeakerViewModel.enableAudioRestricted,
        enableVideoRestricted = activeSpeakerViewModel.enableVideoRestricted,
        mirrorVideo = activeSpeakerViewModel.mirrorVideo,
        isScreenSharingRestricted = screenShareButtonState,
        isScreenSharingInitiated = activeSpeakerViewModel.isScreenSharingInitiated.collectAsState(),
        isScreenSharingInProgress= activeSpeakerViewModel.isScreenSharingInProgress,
        showScreenShareButton = activeSpeakerViewModel.showScreenShareButton,
        selectAudioSheetState = activeSpeakerViewModel.selectAudioSheetState,
        assignedAsPrimaryAdminSnackBarState = activeSpeakerViewModel.showAssignedAsPrimaryAdminSnackBarState,
        showAudioEnabledDisabledSnackBarState = activeSpeakerViewModel.showAudioEnabledDisabledSnackBarState,
        showEnableAudioRestrictedSnackBarState = activeSpeakerViewModel.showEnableAudioRestrictedSnackBarState,
        showEnableVideoRestrictedSnackBarState = activeSpeakerViewModel.showEnableVideoRestrictedSnackBarState,
        showSecondaryAdminAssignedRemovedSnackBarState = activeSpeakerViewModel.showSecondaryAdminAssignedRemovedSnackBarState,
        recordingSnackBarState = activeSpeakerViewModel.recordingSnackBarState,
        durationExpiryBannerSnackBarState = activeSpeakerViewModel.durationExpiryBannerSnackBarState,
        showDurationExpiryAlertState = activeSpeakerViewModel.showDurationExpiryAlertState,
        showMoreButton = activeSpeakerViewModel.showMoreButton,
        showLeaveConfirmationDialog = activeSpeakerViewModel.showLeaveConfirmationDialog,
        showEndAndScreenShareDialog = activeSpeakerViewModel.showEndAndScreenShareDialog,
        showSetSpotlightDialog = activeSpeakerViewModel.showSetSpotlightAndScreenShareDialog,
        showSetSpotlightAccessDeniedDialog = activeSpeakerViewModel.showSetSpotlightAccessDeniedDialog,
        meetingActions = activeSpeakerViewModel.meetingActions,
        dismissAudioEnabledDisabledSnackBar = activeSpeakerViewModel::dismissAudioEnabledDisabledSnackBar,
        dismissEnableAudioRestrictedSnackBar = activeSpeakerViewModel::dismissEnableAudioRestrictedSnackBar,
        dismissEnableVideoRestrictedSnackBar = activeSpeakerViewModel::dismissEnableVideoRestrictedSnackBar,
        dismissAssignedAsHostSnackBar = activeSpeakerViewModel::dismissAssignedAsHostSnackBar,
        dismissSecondaryAdminAssignedRemovedSnackBar = activeSpeakerViewModel::dismissSecondaryAdminAssignedRemovedSnackBar,
        dismissRecordingNotifierSnackBar = activeSpeakerViewModel::dismissRecordingNotifierSnackBar,
        dismissDurationExpiryBannerSnackBar = activeSpeakerViewModel::dismissDurationExpiryBannerSnackBar,
        askConfirmationBeforeLeave = activeSpeakerViewModel::askConfirmationBeforeLeave,
        onScreenShareClickAction = {
            if (screenShareButtonState.value) {
                // When blocked, the toast names the current sharer if one is known; with no sharer
                // name, the generic restricted message is shown instead.
                screenSharePlayerInfo.value?.second?.let { sharerName ->
                    Toast.makeText(
                        activity.value,
                        activity.value.getString(R.string.meeting_already_screen_shared, sharerName),
                        Toast.LENGTH_SHORT
                    ).show()
                } ?: Toast.makeText(
                    activity.value,
                    activity.value.getString(R.string.meeting_screen_share_restricted),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (activeSpeakerViewModel.isScreenSharingInProgress.value) {
                // The local user is already sharing, so this click stops the share and restarts
                // the foreground service without the media-projection type, the same as the
                // launcher's stop path.
                activeSpeakerViewModel.stopScreenShare()
                RTCPNotificationUtil.startForegroundService(MeetingService.sharedInstance, RTCPNotificationUtil.foregroundType xor ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
            } else if (!activeSpeakerViewModel.showConnectionLoader.value) {
                // Clicks are ignored while the connection loader is showing; otherwise a user who
                // is not in the spotlight is first offered to set the spotlight, or shown an
                // access-denied dialog when the configuration does not allow that action.
                if (activeSpeakerViewModel.isCurrentUserNotInSpotlight()) {
                    if (activeSpeakerViewModel.getRTCPMeetingsConfigurations()?.isSpotlightActionAllowed() == true) {
                        activeSpeakerViewModel.showSetSpotlightAndScreenShareDialog.value = true
                    } else {
                        activeSpeakerViewModel.showSetSpotlightAccessDeniedDialog.value = true
                    }
                } else {
                    // If someone else is sharing, the user must confirm ending that share first;
                    // otherwise the system screen-capture consent intent is launched directly.
                    screenSharePlayerInfo.value?.let {
                        activeSpeakerViewModel.showEndAndScreenShareDialog.value = true
                    } ?: screenShareLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
                }
            }
        },
        screenShareEndAndStartClickAction = {
            activeSpeakerViewModel.showEndAndScreenShareDialog.value = false
            screenShareLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
        },
        setSpotlightAndStartScreenShareClickAction = {
            activeSpeakerViewModel.setSpotlightAndStartScreenShare {
                // Runs after the spotlight is set and repeats the check at that moment: an active
                // remote share opens the end-and-share dialog, otherwise capture starts straight
                // away.
                if (screenSharePlayerInfo.value != null) {
                    activeSpeakerViewModel.showEndAndScreenShareDialog.value = true
                } else {
                    screenShareLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
                }
            }
        },
        updatePipOffset = { offsetX, offsetY ->
            activeSpeakerViewModel.updatePipOffsets(offsetX, offsetY) },
        pipOffsetX = activeSpeakerViewModel.pipOffsetX,
        pipOffsetY = activeSpeakerViewModel.pipOffsetY,
        showEndCallSheetState = activeSpeakerViewModel.showEndCallSheetState,
        moreOptionsBottomSheetState = activeSpeakerViewModel.showMoreOptionSheetState,
        scope = coroutineScope,
        multiplePermissionsState = permissionState,
        showRationale = activeSpeakerViewModel.showRationale,
        videoView = videoView,
        scaleType = activeSpeakerViewModel.scaleType,
        branding = activeSpeakerViewModel.getBranding()
    )
    // Composed after ActiveSpeakerUI; dismissing it resets the rationale to NONE, the same value
    // the resume observer sets once all permissions are granted.
    ShowRationaleDialog(permissionRationale = activeSpeakerViewModel.showRationale.value, dismissAction = { activeSpeakerViewModel.showRationale.value = PermissionsRationale.NONE })
}
