/*
 * Renders the pre-meeting consent screen for a ConsentScreenViewModel and drives it through
 * Compose side effects. Accompanist permission states for Bluetooth, phone state, microphone and
 * camera are checked, and audio and video tracks are enabled to match what was granted. Permission
 * outcomes are written to the view model's showRationale state, which ShowRationaleDialog reads
 * and then resets to NONE. Either a branded or a plain container is shown, depending on whether
 * branding is non-null, and both are wired to the same view model callbacks. An audio-output
 * picker lives in a modal bottom sheet whose state belongs to the view model and is shown or
 * hidden through coroutines launched from one shared scope.
 */
package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.VolumeOff
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.BluetoothConnected
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.PhoneInTalk
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.RTCPUi
import com.zoho.rtcp_ui.groupcall.data.videoView
import com.zoho.rtcp_ui.ui.components.AudioSelectBottomSheet
import com.zoho.rtcp_ui.ui.services.MeetingService
import com.zoho.rtcp_ui.ui.viewmodel.ConsentScreenViewModel
import com.zoho.rtcplatform.audiomanager.AudioSource
import kotlinx.coroutines.launch

/**
 * Consent screen entry point. Back press and the close action run the same teardown sequence:
 * finish the activity, stop the meeting service, then close the meeting session.
 */
@ExperimentalMaterialApi
@Composable
@ExperimentalPermissionsApi
internal fun ConsentScreenBottomSheet(
    consentScreenViewModel: ConsentScreenViewModel
){
    // rememberUpdatedState lets long-lived lambdas always read the current Activity and lifecycle
    // owner without being recreated. These lambdas are the back handler, the lifecycle observer
    // and the remembered back action. The cast throws ClassCastException if the composition's
    // context is not an Activity.
    val activity = rememberUpdatedState(LocalContext.current as Activity)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // This scope is tied to the composition and is cancelled when the screen leaves it.
    // Non-suspending click and back callbacks use it to call the sheet state's suspending show()
    // and hide().
    val scope = rememberCoroutineScope()

    // The Unit key runs this once per entry into the composition, so init is not repeated on
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        consentScreenViewModel.init()
        RTCPUi.logger?.logD("UI_LOG" ,"ConsentScreenUI Entry")
    }

    //For controlling orientation
    if(activity.value.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED){
        // This runs on every composition, but it only overrides an unspecified orientation, so an
        // orientation set elsewhere is kept. After the first pass the value is PORTRAIT, so the
        // check fails and nothing is rewritten.
        activity.value.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    // An open audio sheet takes priority: the first back press only hides it, and a later press
    // tears the screen down. The hide runs in the scope because hide() suspends.
    BackHandler(enabled = true){
        // Back click
        if(consentScreenViewModel.audioBottomSheetState.isVisible){
            scope.launch { with(consentScreenViewModel){ audioBottomSheetState.hide() } }
        }
        else{
            activity.value.finish()
            MeetingService.sharedInstance?.stopService()
            consentScreenViewModel.closeMeetingSession()
        }
    }

    // Keyed on the connectivity flag, so the effect re-runs only when it flips. A toast appears
    // only on the switch to disconnected, or when the screen opens while already offline.
    LaunchedEffect(key1 = consentScreenViewModel.isNetworkConnected.value) {
        if(!consentScreenViewModel.isNetworkConnected.value) {
            Toast.makeText(
                activity.value,
                activity.value.getText(R.string.meeting_waiting_for_network_text), Toast.LENGTH_SHORT
            ).show()
        }
    }

    // A change to any of the three flags re-runs this effect. when takes the first matching
    // branch, so a timeout or init error shows the generic start/join failure even if failureError
    // is also true. Example: timeout=false, init=false, failure=true shows errorMessage, or
    // meeting_api_failure when errorMessage is null.
    LaunchedEffect(
        key1 = consentScreenViewModel.timeoutError.value,
        key2 = consentScreenViewModel.failureError.value,
        key3 = consentScreenViewModel.initError.value,
    ) {
        when{
            consentScreenViewModel.timeoutError.value || consentScreenViewModel.initError.value -> {
                Toast.makeText(
                    activity.value,
                    activity.value.getText(R.string.meeting_start_join_failure),
                    Toast.LENGTH_LONG
                ).show()
            }

            consentScreenViewModel.failureError.value -> {
                Toast.makeText(
                    activity.value,
                    consentScreenViewModel.errorMessage ?: activity.value.getText(R.string.meeting_api_failure),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    //region Permissions
    val bluetoothPermissionState = rememberPermissionState(android.Manifest.permission.BLUETOOTH_CONNECT)
    // Single-permission states for BLUETOOTH_CONNECT and READ_PHONE_STATE. The phone-state
    // permission is only prompted for once Bluetooth is granted, as the two effects below enforce.
    val manageCallPermissionState = rememberPermissionState(android.Manifest.permission.READ_PHONE_STATE)

    //BLUETOOTH PERMISSION
    LaunchedEffect(key1 = bluetoothPermissionState.status == PermissionStatus.Granted) {
        // Keyed on whether Bluetooth is granted, so this runs once at start and again whenever the
        // grant changes. On grant it enables the audio track with true and, if phone state is
        // still missing, queues the MANAGE_CALLS rationale.
        if(bluetoothPermissionState.status == PermissionStatus.Granted){
            with(consentScreenViewModel){
                enableAudioTrack(true)
                //Ask for manage call permission only when bluetooth permission is granted
                if(manageCallPermissionState.status != PermissionStatus.Granted){
                    showRationale.value = PermissionsRationale.MANAGE_CALLS
                }
            }
        }else{
            // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API 31, S), so the
            // Bluetooth rationale is queued only on those versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            with(consentScreenViewModel){
                showRationale.value = PermissionsRationale.BLUETOOTH
            }
            }
        }
    }

    //BLUETOOTH MANAGE CALL PERMISSION
    LaunchedEffect(key1 = manageCallPermissionState.status == PermissionStatus.Granted){
        // Once phone state is granted, the view model registers its phone-state receiver.
        // Otherwise the MANAGE_CALLS rationale is re-queued only when Bluetooth is granted and
        // that rationale is not already pending, which avoids a redundant state write.
        if(manageCallPermissionState.status == PermissionStatus.Granted){
            consentScreenViewModel.registerPhoneStateReceiver()
        }else{
            if((bluetoothPermissionState.status == PermissionStatus.Granted) && consentScreenViewModel.showRationale.value != PermissionsRationale.MANAGE_CALLS){
                with(consentScreenViewModel){
                    showRationale.value = PermissionsRationale.MANAGE_CALLS
                }
            }
        }
    }

    //MULTIPLE PERMISSION
    val cameraAudioPermissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.CAMERA
        )
    )

    // permissions[0] is RECORD_AUDIO and permissions[1] is CAMERA, following the list order above;
    // every index in this function depends on that order. The two grant booleans are the keys, so
    // a grant or revoke of either re-runs the effect and re-evaluates the tracks. For
    // non-audio-only meetings, any missing permission is requested, and the rationale callback
    // writes the requested rationale into showRationale.
    LaunchedEffect(
        key1 = cameraAudioPermissionsState.permissions[0].status == PermissionStatus.Granted,
        key2 = cameraAudioPermissionsState.permissions[1].status == PermissionStatus.Granted
    ) {
        if(!consentScreenViewModel.isAudioOnlyMeeting.value){
            if(!cameraAudioPermissionsState.allPermissionsGranted) {
                requestForMultiplePermission(multiplePermissionsState = cameraAudioPermissionsState, permissions = cameraAudioPermissionsState.revokedPermissions){
                    consentScreenViewModel.showRationale.value = it
                }
                // The revoked names are collected after the request call, so each track is decided
                // on its own. Example: mic granted but camera denied gives enableAudioTrack() and
                // updateCamStatus(false).
                val revokedPermissions = arrayListOf<String>()
                cameraAudioPermissionsState.revokedPermissions.forEach {
                    revokedPermissions.add(it.permission)
                }

                if(android.Manifest.permission.RECORD_AUDIO !in revokedPermissions ){
                    with(consentScreenViewModel){
                       enableAudioTrack()
                    }
                }
                else {
                    consentScreenViewModel.updateMicStatus(false)
                }

                if(android.Manifest.permission.CAMERA !in revokedPermissions){
                    with(consentScreenViewModel){
                        enableVideoTrack()
                    }
                }else{
                    consentScreenViewModel.updateCamStatus(false)
                }
            }
            else{
                with(consentScreenViewModel){
                    enableAudioTrack()
                    enableVideoTrack()
                }
            }
        }
        else{
            // In audio-only meetings only RECORD_AUDIO is considered; the camera is never
            // requested and the video track is never enabled here.
            if(cameraAudioPermissionsState.permissions[0].status != PermissionStatus.Granted){
                requestForSinglePermission(cameraAudioPermissionsState.permissions[0])
                // The audio track is enabled only if RECORD_AUDIO is no longer in the revoked list
                // after the request. A later grant changes the key and re-runs this effect.
                if(!cameraAudioPermissionsState.revokedPermissions.contains(cameraAudioPermissionsState.permissions[0])){
                    with(consentScreenViewModel){
                        enableAudioTrack()
                    }
                }
            }
            else{
                with(consentScreenViewModel){
                    enableAudioTrack()
                }
            }
        }
    }
    //endregion

    DisposableEffect(
        key1 = lifecycleOwner.value
    ) {
        // Re-enables the tracks whose permissions are granted when the screen comes back to the foreground
        val observer = LifecycleEventObserver { _, event ->
            if(event == Lifecycle.Event.ON_RESUME && !activity.value.isFinishing){
                // The isFinishing check stops tracks from being re-enabled while the activity is
                // closing after back or close. Video is also gated on the audio-only flag,
                // matching the permission effect above.
                if(cameraAudioPermissionsState.permissions[0].status == PermissionStatus.Granted){
                    consentScreenViewModel.enableAudioTrack()
                }
                if(!consentScreenViewModel.isAudioOnlyMeeting.value && cameraAudioPermissionsState.permissions[1].status == PermissionStatus.Granted){
                    consentScreenViewModel.enableVideoTrack()
                }
            }
        }
        // The owner is captured in a local so that onDispose removes the observer from the same
        // lifecycle it was added to. Keying on the owner means a new owner gets a fresh observer
        // and the old one is detached.
        val owner = lifecycleOwner.value
        owner.lifecycle.addObserver(observer)
        onDispose {
            owner.lifecycle.removeObserver(observer)
        }
    }

    //region ConsentScreen Container
    if(consentScreenViewModel.branding != null){
        // Branding is read again with !! after the null check. Unlike the plain container, the
        // bitmap callbacks here are lambdas that skip the save when either argument is null, and
        // that return null for a null userId instead of calling the view model.
        BrandingConsentScreenContainer(
            branding = consentScreenViewModel.branding!!,
            currentConfigurations = consentScreenViewModel::getRTCPMeetingsConfigurations,
            userDisplayName = consentScreenViewModel.userDisplayName,
            topBarTitle = consentScreenViewModel.meetingTitle,
            topBarIcon = Icons.Rounded.Close,
            allowDisplayNameEdit = consentScreenViewModel.allowDisplayNameEdit,
            isRecording = consentScreenViewModel.isRecording,
            isAudioOnlyMeeting = consentScreenViewModel.isAudioOnlyMeeting,
            buttonText = if (consentScreenViewModel.viewType == "CREATE") stringResource(id = R.string.meeting_start_button_text) else stringResource(id = R.string.meeting_join_button_text),
            buttonLoadingText = if (consentScreenViewModel.viewType == "CREATE") stringResource(id = R.string.meeting_start_button_loading_text) else stringResource(id = R.string.meeting_join_button_loading_text),
            isInitializing = consentScreenViewModel.isInitializing,
            isCreateJoinLoading = consentScreenViewModel.isCreateJoinLoading,
            backClickAction = remember(activity) { { activity.value.finish(); MeetingService.sharedInstance?.stopService(); consentScreenViewModel.closeMeetingSession()} },
            audioSourceIcon = when(consentScreenViewModel.selectedAudioSource.value){is AudioSource.BLUETOOTH -> Icons.Rounded.BluetoothConnected; is AudioSource.EARPIECE -> Icons.Rounded.PhoneInTalk; is AudioSource.SPEAKER -> Icons.AutoMirrored.Rounded.VolumeUp; is AudioSource.NONE -> Icons.AutoMirrored.Rounded.VolumeOff},
            micMuted = !consentScreenViewModel.enableAudio.value,
            onMicStatusChanged = {
                if(cameraAudioPermissionsState.revokedPermissions.contains(cameraAudioPermissionsState.permissions[0])){
                    // When RECORD_AUDIO is revoked, a tap shows the MIC rationale if the system
                    // says a rationale should be shown. Otherwise it asks for the permission
                    // directly. The mic state is not changed in either case.
                    if(activity.value.shouldShowRequestPermissionRationale(cameraAudioPermissionsState.permissions[0].permission)){
                        consentScreenViewModel.showRationale.value = PermissionsRationale.MIC
                    }else{
                        requestForSinglePermission(cameraAudioPermissionsState.permissions[0])
                    }
                }
                else{
                    // Only with the permission held does a tap flip enableAudio. micMuted is its
                    // inverse, so the icon follows the flip.
                    consentScreenViewModel.updateMicStatus(!consentScreenViewModel.enableAudio.value)
                }
            },
            audioSourceClickAction = {
                if(consentScreenViewModel.audioBottomSheetState.isVisible) {
                    // The same tap toggles the audio sheet. isVisible is read at tap time, and
                    // show/hide run in the shared scope because they suspend.
                    scope.launch {
                        with(consentScreenViewModel) {
                            audioBottomSheetState.hide()
                        }
                    }
                } else {
                    scope.launch {
                        with(consentScreenViewModel) {
                            audioBottomSheetState.show()
                        }
                    }
                }
            },
            showVideo = consentScreenViewModel.enableVideo,
            onVideoStatusChanged = {
                if(cameraAudioPermissionsState.revokedPermissions.contains(cameraAudioPermissionsState.permissions[1])){
                    // This mirrors the mic logic for CAMERA: the CAM rationale or a direct request
                    // when revoked, and nothing is toggled until the permission is granted.
                    if(activity.value.shouldShowRequestPermissionRationale(cameraAudioPermissionsState.permissions[1].permission)){
                        consentScreenViewModel.showRationale.value = PermissionsRationale.CAM
                    }else{
                        requestForSinglePermission(cameraAudioPermissionsState.permissions[1])
                    }
                }
                else{
                    // With the camera permission held, a tap flips enableVideo, which is also
                    // passed in as showVideo.
                    consentScreenViewModel.updateCamStatus(!consentScreenViewModel.enableVideo.value)
                }
            },
            startMeetingClickAction = { consentScreenViewModel.startJoinGroupCall()},
            rotateCameraAction = consentScreenViewModel::rotateCamera,
            saveCurrentBitmap = { userId, bitmap -> if (userId != null && bitmap != null) consentScreenViewModel.saveCurrentBitmap(userId, bitmap) },
            getCurrentBitmap = { userId -> userId?.let(consentScreenViewModel::getCurrentBitmap) },
            localMeetingVideo = consentScreenViewModel.localMeetingVideo,
            mirrorVideo = consentScreenViewModel.mirrorVideo,
            videoView = videoView
        )
    }else{
        // The plain container receives the same wiring as the branded one plus themeColor. Its
        // bitmap callbacks are the view model methods passed directly as references.
        ConsentScreenContainer(
            currentConfigurations = consentScreenViewModel::getRTCPMeetingsConfigurations,
            userDisplayName = consentScreenViewModel.userDisplayName,
            themeColor = consentScreenViewModel.themeColor,
            topBarTitle = consentScreenViewModel.meetingTitle,
            topBarIcon = Icons.Rounded.Close,
            allowDisplayNameEdit = consentScreenViewModel.allowDisplayNameEdit,
            isRecording = consentScreenViewModel.isRecording,
            isAudioOnlyMeeting = consentScreenViewModel.isAudioOnlyMeeting,
            buttonText = if (consentScreenViewModel.viewType == "CREATE") stringResource(id = R.string.meeting_start_button_text) else stringResource(id = R.string.meeting_join_button_text),
            buttonLoadingText = if (consentScreenViewModel.viewType == "CREATE") stringResource(id = R.string.meeting_start_button_loading_text) else stringResource(id = R.string.meeting_join_button_loading_text),
            isInitializing = consentScreenViewModel.isInitializing,
            isCreateJoinLoading = consentScreenViewModel.isCreateJoinLoading,
            backClickAction = remember(activity) { { activity.value.finish(); MeetingService.sharedInstance?.stopService(); consentScreenViewModel.closeMeetingSession()} },
            audioSourceIcon = when(consentScreenViewModel.selectedAudioSource.value){is AudioSource.BLUETOOTH -> Icons.Rounded.BluetoothConnected; is AudioSource.EARPIECE -> Icons.Rounded.PhoneInTalk; is AudioSource.SPEAKER -> Icons.AutoMirrored.Rounded.VolumeUp; is AudioSource.NONE -> Icons.AutoMirrored.Rounded.VolumeOff},
            micMuted = !consentScreenViewModel.enableAudio.value,
            onMicStatusChanged = {
                if(cameraAudioPermissionsState.revokedPermissions.contains(cameraAudioPermissionsState.permissions[0])){
                    // The mic tap logic is duplicated from the branded container; any change must
                    // be made in both branches.
                    if(activity.value.shouldShowRequestPermissionRationale(cameraAudioPermissionsState.permissions[0].permission)){
                        consentScreenViewModel.showRationale.value = PermissionsRationale.MIC
                    }else{
                        requestForSinglePermission(cameraAudioPermissionsState.permissions[0])
                    }
                }
                else{
                    consentScreenViewModel.updateMicStatus(!consentScreenViewModel.enableAudio.value)
                }
            },
            audioSourceClickAction = {
                if(consentScreenViewModel.audioBottomSheetState.isVisible) {
                    scope.launch {
                        with(consentScreenViewModel) {
                            audioBottomSheetState.hide()
                        }
                    }
                } else {
                    scope.launch {
                        with(consentScreenViewModel) {
                            audioBottomSheetState.show()
                        }
                    }
                }
            },
            showVideo = consentScreenViewModel.enableVideo,
            onVideoStatusChanged = {
                if(cameraAudioPermissionsState.revokedPermissions.contains(cameraAudioPermissionsState.permissions[1])){
                    // The camera tap logic is duplicated from the branded container; a rationale
                    // is shown only when the system reports it should be.
                    if(activity.value.shouldShowRequestPermissionRationale(cameraAudioPermissionsState.permissions[1].permission)){
                        consentScreenViewModel.showRationale.value = PermissionsRationale.CAM
                    }else{
                        requestForSinglePermission(cameraAudioPermissionsState.permissions[1])
                    }
                }
                else{
                    consentScreenViewModel.updateCamStatus(!consentScreenViewModel.enableVideo.value)
                }
            },
            startMeetingClickAction = { consentScreenViewModel.startJoinGroupCall()},
            rotateCameraAction = consentScreenViewModel::rotateCamera,
            saveCurrentBitmap = consentScreenViewModel::saveCurrentBitmap,
            getCurrentBitmap = consentScreenViewModel::getCurrentBitmap,
            localMeetingVideo = consentScreenViewModel.localMeetingVideo,
            mirrorVideo = consentScreenViewModel.mirrorVideo,
            videoView = videoView
        )
    }

    //BluetoothPermission Rationale
    ShowRationaleDialog(
        permissionRationale = consentScreenViewModel.showRationale.value,
        bluetoothPermissionState = bluetoothPermissionState,
        manageCallPermissionState = manageCallPermissionState
    ){
        // Dismissing the dialog resets showRationale to NONE, which closes it. The permission
        // effects can set it again when their grant keys change.
        consentScreenViewModel.showRationale.value = PermissionsRationale.NONE
    }

    //Audio Select Options Bottom Sheet
    ModalBottomSheetLayout(
        content = {},
        sheetContent = {
            AudioSelectBottomSheet(
                sheetState = consentScreenViewModel.audioBottomSheetState,
                scope = scope,
                themeColor = consentScreenViewModel.themeColor,
                selectedAudioSource = consentScreenViewModel.selectedAudioSource,
                bluetoothDeviceName = consentScreenViewModel.bluetoothDevice,
                updateOutputAudioState = consentScreenViewModel::updateOutputAudioStatus,
                updateCurrentAudioState = { consentScreenViewModel.updateCurrentAudioSource(it) }
            )
        },
        sheetState = consentScreenViewModel.audioBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
    )
    //endregion
}
