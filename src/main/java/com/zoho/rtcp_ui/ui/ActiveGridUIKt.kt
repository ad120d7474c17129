/*
 * Builds the active meeting grid screen around an ActiveGridViewModel. It starts the view model
 * once, tracks screen orientation, ties lifecycle and permission state to video, and takes over
 * the system back button. A derived state decides whether screen sharing is blocked, and a
 * screen-capture launcher links the platform's media projection consent to the view model's start,
 * resize and stop share calls. All of this reaches ActiveGridUI as state holders and method
 * references, so the grid reads view model state itself and sends user actions straight back.
 * Toasts for joins, leaves and refused shares are raised here from the activity's string
 * resources.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.material.ExperimentalMaterialApi
import com.google.accompanist.permissions.ExperimentalPermissionsApi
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.State
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.notification.RTCPNotificationUtil
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.viewmodel.ActiveGridViewModel
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// ActiveGridScreenUI sets up the active grid screen state, its side effects and the back
// handling, then passes everything to the grid UI.
@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterialApi::class)
@Composable
fun ActiveGridScreenUI() {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so recomposition
    // reuses the same view model instead of creating a new one.
    val viewModel: ActiveGridViewModel = viewModel()
    // Holds the last orientation reported by the flow below; until that first value arrives, the
    // back handler treats the screen as portrait.
    val screenOrientation = remember { mutableStateOf(Configuration.ORIENTATION_PORTRAIT) } // 1 is for portrait


    // Keyed on Unit, so init and the entry log run once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.init()
        RTCPUi.logger?.logD("UI_LOG", "ActiveGridScreenUI Entry")
    }

    // The cast throws if this composable is hosted by a context that is not an Activity, so it
    // must be set as content of an Activity.
    val activity = LocalContext.current as Activity
    val config = LocalConfiguration.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()

    // These holders stay the same objects but get fresh values on each recomposition, so
    // long-lived effects and lambdas read the current configuration, activity and lifecycle owner.
    val updatedConfig = rememberUpdatedState(config)
    val updatedActivity = rememberUpdatedState(activity)
    val updatedLifeCycleOwner = rememberUpdatedState(lifecycleOwner)
    // Fetched once from the first activity and remembered; later recompositions reuse this
    // manager.
    val mediaProjectionManager =
        remember { updatedActivity.value.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager }

    // Only microphone and camera are requested; the resulting state feeds both the lifecycle
    // effect and the grid.
    val permissionsList =
        listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    val permissionsState =
        rememberMultiplePermissionsState(permissionsList)


    // The key is the holder from rememberUpdatedState, which never changes, so this effect starts
    // once and snapshotFlow reports each orientation change; rotating to landscape stores
    // ORIENTATION_LANDSCAPE, which the back handler then checks.
    LaunchedEffect(updatedConfig) {
        Log.d("RTCP", "LaunchedEffect configuration $updatedConfig ")
        snapshotFlow { updatedConfig.value.orientation }.collectLatest {
            screenOrientation.value = it
        }
    }


    // Keyed on the owner, so a new lifecycle owner re-registers the observer, which pauses and
    // resumes video as the screen stops and starts.
    DisposableEffect(
        updatedLifeCycleOwner.value,
        effect = ActiveGridLifecycleEffect(updatedLifeCycleOwner, permissionsState, viewModel)
    )

    // The first matching branch wins. While the grid loader shows, back leaves the call; otherwise
    // PiP takes priority, then landscape only rotates to portrait. For example, in landscape
    // without PiP, the first press rotates and the second reaches the last branch.
    BackHandler(enabled = true) {

        when {
            viewModel.showGridLoader.value -> {
                updatedActivity.value.finish()
                viewModel.endCall()
            }

            showPIPIcon(viewModel.isPipEnabled()) -> {
                goToPipScreen(updatedActivity.value)

            }
            screenOrientation.value == Configuration.ORIENTATION_LANDSCAPE -> {
                updatedActivity.value.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            else -> {
                // The view model gets first claim on the press; the activity finishes only when
                // backClickAction returns false.
                if (!viewModel.backClickAction(coroutineScope))
                    updatedActivity.value.finish()
            }
        }
    }

    // Runs again whenever showMoreButton changes. The hide is launched in the remembered scope, so
    // a later key change does not cancel a hide that is already running.
    LaunchedEffect(viewModel.showMoreButton.value) {
        coroutineScope.launch {
            hideShowMoreSheet(viewModel)
        }
    }

    // Keyed on the notifier value: each new non-null member shows one toast, a cleared null shows
    // nothing, and a value equal to the previous one does not run the effect again.
    LaunchedEffect(viewModel.joinedSnackBarNotifierState.value) {
        val notifierData = viewModel.joinedSnackBarNotifierState.value
        if (notifierData != null) {
            Toast.makeText(
                updatedActivity.value,
                updatedActivity.value.getString(R.string.meeting_joined_text, notifierData.name),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    // Same pattern as the joined toast, using the left-meeting text.
    LaunchedEffect(viewModel.leftSnackBarNotifierState.value) {
        val notifierData = viewModel.leftSnackBarNotifierState.value
        if (notifierData != null) {
            Toast.makeText(
                updatedActivity.value,
                updatedActivity.value.getString(R.string.meeting_left_text, notifierData.name),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    // Reading these four values here subscribes this composable to them, and they key the remember
    // below, so the derived state is rebuilt when any of them changes.
    val screenShare: RTCPMeetingsMember? = viewModel.screenShare.value
    val userACL = viewModel.userACLValue.value
    val screenSharingRestricted = viewModel.isScreenSharingRestricted.value
    val screenSharingInProgress = viewModel.isScreenSharingInProgress.value
    val isSSharingRestricted: State<Boolean> =
        remember(screenShare, userACL, screenSharingRestricted, screenSharingInProgress) {
            // Blocked only while this user is not sharing and either sharing is restricted or
            // another member shares without permission to end their share. A null configuration
            // counts as not allowed, so with another sharer present and no configuration the
            // result is true.
            derivedStateOf {
                !viewModel.isScreenSharingInProgress.value && ((viewModel.screenShare.value != null && viewModel.getRTCPMeetingsConfigurations()?.isEndScreenShareActionAllowed() != true) || viewModel.isScreenSharingRestricted.value)
            }
        }

    // Success starts the share, the second callback resizes it and the last one ends it
    val mediaProjectionResultLauncher = RequestScreenCapturePermission(
        updatedActivity.value,
        viewModel::startScreenShare,
        viewModel::resize
    ) {
        // Same teardown as tapping share during an active share: stop it, then restart the
        // foreground service with the media projection bit xor-ed, which clears that bit when it
        // was set.
        viewModel.stopScreenShare()
        RTCPNotificationUtil.startForegroundService(
            MeetingService.sharedInstance,
            RTCPNotificationUtil.foregroundType xor ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
        )
    }


    // When branding exists, its background is emitted before the grid, filling the space and
    // cropped about the centre; null branding emits nothing.
    viewModel.getBranding()?.loadBackground(Modifier.fillMaxSize(), ContentScale.Crop, Alignment.Center, true)

    val showGridLoader = viewModel.showGridLoader
    val showConnectionLoader = viewModel.showConnectionLoader

    // Most arguments are state holders or method references rather than values read here, so
    // ActiveGridUI reads current state itself and calls back into the view model.
    ActiveGridUI(
        currentConfigurations = viewModel::getRTCPMeetingsConfigurations,
        activity = updatedActivity,
        userACLValue = viewModel.userACLValue,
        themeColor = viewModel::getThemeColor,
        screenShare = viewModel.screenShare,
        localGridPlayer = viewModel.localGridPlayer,
        gridPlayers = viewModel.gridPlayers,
        showScrim = viewModel.showScrim,
        notifyJoinRequest = viewModel.notifyJoinRequest,
        showGridLoader = showGridLoader,
        showConnectionLoader = showConnectionLoader,
        avReconnectionData = viewModel.avReconnectionData,
        isNetworkConnected = viewModel.isNetworkConnected,
        showRecordingIndicator = viewModel.isRecording,
        meetingTitle = viewModel.meetingTitle,
        meetingTimer = viewModel.meetingTimer,
        participantsCount = viewModel.participantsCount,
        joinRequestCount = viewModel.joinRequestCount,
        micMuted = viewModel.micMuted,
        camMuted = viewModel.camMuted,
        hadParticipantsJoined = viewModel.hadParticipantsJoined,
        selectedAudioSource = viewModel.currentAudioSource,
        bluetoothDeviceName = viewModel.bluetoothDeviceName,
        updateOutputAudioState = viewModel::updateOutputAudioStatus,
        updateCurrentAudioState = viewModel::updateAudioSource,
        endCallAction = {
            updatedActivity.value.finish()
            viewModel.endCall()
        },
        onScreenTap = viewModel::onScreenTap,
        onLongPress = viewModel::onLongPress,
        updateMicAction = viewModel::updateMicState,
        updateCameraAction = viewModel::updateCameraState,
        rotateCam = viewModel::rotateCamera,
        currentVisibleIndex = viewModel::getCurrentVisibleIndex,
        updateLocalUserPipVisibility = viewModel::updateLocalUserPipVisibility,
        subscribeVideos = viewModel::subscribeVideos,
        updateCurrentVisibleIndex = viewModel::updateCurrentVisibleIndex,
        controller = viewModel.getNavControllerUseCase(),
        isAudioOnlyMeeting = viewModel.isAudioOnlyMeeting,
        enabledPip = viewModel.isPipEnabled(),
        screenOrientation = screenOrientation,
        showLocalUserInPip = viewModel.showLocalUserInPip,
        enableAudioRestricted = viewModel.enableAudioRestricted,
        enableVideoRestricted = viewModel.enableVideoRestricted,
        mirrorVideo = viewModel.mirrorVideo,
        isScreenSharingRestricted = isSSharingRestricted,
        isScreenSharingInitiated = viewModel.isScreenSharingInitiated.collectAsState(),
        isScreenSharingInProgress = viewModel.isScreenSharingInProgress,
        showScreenShareButton = viewModel.showScreenShareButton,
        selectAudioSheetState = viewModel.selectAudioSheetState,
        isScreenShareReconnecting = viewModel.isScreenShareReconnecting,
        assignedAsPrimaryAdminSnackBarState = viewModel.showAssignedAsPrimaryAdminSnackBarState,
        showAudioEnabledDisabledSnackBarState = viewModel.showAudioEnabledDisabledSnackBarState,
        showEnableAudioRestrictedSnackBarState = viewModel.showEnableAudioRestrictedSnackBarState,
        showEnableVideoRestrictedSnackBarState = viewModel.showEnableVideoRestrictedSnackBarState,
        showSecondaryAdminAssignedRemovedSnackBarState = viewModel.showSecondaryAdminAssignedRemovedSnackBarState,
        recordingSnackBarState = viewModel.recordingSnackBarState,
        durationExpiryBannerSnackBarState = viewModel.durationExpiryBannerSnackBarState,
        showDurationExpiryAlertState = viewModel.showDurationExpiryAlertState,
        showMoreButton = viewModel.showMoreButton,
        showLeaveConfirmationDialog = viewModel.showLeaveConfirmationDialog,
        showEndAndScreenShareDialog = viewModel.showEndAndScreenShareDialog,
        meetingActions = viewModel.meetingActions,
        dismissAssignedAsHostSnackBar = viewModel::dismissAssignedAsHostSnackBar,
        dismissAudioEnabledDisabledSnackBar = viewModel::dismissAudioEnabledDisabledSnackBar,
        dismissEnableAudioRestrictedSnackBar = viewModel::dismissEnableAudioRestrictedSnackBar,
        dismissEnableVideoRestrictedSnackBar = viewModel::dismissEnableVideoRestrictedSnackBar,
        dismissSecondaryAdminAssignedRemovedSnackBar = viewModel::dismissSecondaryAdminAssignedRemovedSnackBar,
        dismissRecordingNotifierSnackBar = viewModel::dismissRecordingNotifierSnackBar,
        dismissDurationExpiryBannerSnackBar = viewModel::dismissDurationExpiryBannerSnackBar,
        askConfirmationBeforeLeave = viewModel::askConfirmationBeforeLeave,
        onScreenShareClickAction = {
            if (isSSharingRestricted.value) {
                // A non-null sharer name means the block comes from someone else's share, so the
                // toast names them; otherwise the block is the general restriction.
                val sharerName = viewModel.screenShare.value?.name
                if (sharerName != null) {
                    Toast.makeText(
                        updatedActivity.value,
                        updatedActivity.value.getString(R.string.meeting_already_screen_shared, sharerName),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        updatedActivity.value,
                        updatedActivity.value.getString(R.string.meeting_screen_share_restricted),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else if (viewModel.isScreenSharingInProgress.value) {
                // A tap while this user is sharing acts as stop.
                viewModel.stopScreenShare()
                RTCPNotificationUtil.startForegroundService(
                    MeetingService.sharedInstance,
                    RTCPNotificationUtil.foregroundType xor ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION
                )
            } else if (!viewModel.showConnectionLoader.value) {
                // Someone else is sharing: ask before taking over
                if (viewModel.screenShare.value != null) {
                    // The dialog's confirm action clears this flag and then launches capture
                    // consent, so taking over the share still goes through the system prompt.
                    viewModel.showEndAndScreenShareDialog.value = true
                } else {
                    // No one is sharing, so this asks the system for capture consent directly. The
                    // whole branch is skipped while the connection loader shows, so share taps
                    // then do nothing.
                    mediaProjectionResultLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
                }
            }
        },
        screenShareEndAndStartClickAction = {
            viewModel.showEndAndScreenShareDialog.value = false
            mediaProjectionResultLauncher.launch(mediaProjectionManager.createScreenCaptureIntent())
        },
        updatePipOffset = viewModel::updatePipOffsets,
        pipOffsetX = viewModel.pipOffsetX,
        pipOffsetY = viewModel.pipOffsetY,
        showEndCallSheetState = viewModel.showEndCallSheetState,
        moreOptionsBottomSheetState = viewModel.showMoreOptionSheetState,
        scope = coroutineScope,
        multiplePermissionsState = permissionsState,
        showRationale = viewModel.showRationale,
        scaleType = viewModel.scaleType,
        branding = viewModel.getBranding()
    )


    // The dialog follows the current rationale value; dismissing resets it to NONE, which hides
    // the dialog until the view model sets a new rationale.
    ShowRationaleDialog(permissionRationale = viewModel.showRationale.value,
        dismissAction = {
            viewModel.showRationale.value = PermissionsRationale.NONE
        })

}
