/*
 * Renders a design-time preview of ActiveSpeakerUI from an ActiveSpeakerUIData sample that
 * PreviewActiveSpeakerViewModel supplies. Inside ZohoCallsTheme, the preview function turns sample
 * fields and fixed defaults into remembered MutableState holders. It passes them, with empty
 * callbacks, to ActiveSpeakerUI by position, so the UI gets state it can read and change. Compose
 * and Accompanist helpers create the bottom sheet states, a coroutine scope, a nav controller and
 * a joint microphone and camera permission state. The file also declares UIConfig, an alias for a
 * composable lambda that takes no parameters.
 */
package com.zoho.rtcp_ui.ui

import android.Manifest
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.groupcall.actions.meeting.RTCPMeetingAction
import com.zoho.rtcp_ui.ui.previewdata.PreviewActiveSpeakerViewModel
import com.zoho.rtcp_ui.ui.theme.ZohoCallsTheme
import com.zoho.rtcp_ui.ui.theme.cliqBlue
import com.zoho.rtcp_ui.ui.viewmodel.ActiveSpeakerUIData
import com.zoho.rtcplatform.audiomanager.AudioSource
import com.zoho.rtcplatform.meetingsclient.domain.entities.AudioEnabledDisabledNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.EnableAudioRestrictedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.PrimaryAdminAssignedNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsMember
import com.zoho.rtcplatform.meetingsclient.domain.entities.RecordingNotifierData
import com.zoho.rtcplatform.meetingsclient.domain.entities.SecondaryAdminAssignedRemovedNotifierData
import java.util.concurrent.CopyOnWriteArrayList
import org.webrtc.RendererCommon

// Preview of the active speaker screen, built from sample state taken from the preview data.
@ExperimentalAnimationApi
@OptIn(ExperimentalPermissionsApi::class)
@Preview
@Composable
fun preview(
    @PreviewParameter(PreviewActiveSpeakerViewModel::class) uiData: ActiveSpeakerUIData
) {
    // Every state and the screen itself are built inside ZohoCallsTheme, so the whole preview
    // composes under that theme.
    ZohoCallsTheme{
        // Each remember block runs its initializer only on first composition. uiData is read once
        // here, and later recompositions keep whatever value the state holds by then.
        val stagePlayers = remember {
            mutableStateOf(uiData.stagePlayers)
        }
        val localStagePlayer = remember {
            mutableStateOf<RTCPMeetingsMember?>(uiData.localStagePlayer)
        }
        val mainStagePlayer = remember {
            mutableStateOf<RTCPMeetingsMember?>(uiData.mainStagePlayer)
        }
        val showScrim = remember {
            mutableStateOf(uiData.topBarBarAndControlUIData.showScrim)
        }
        val showLoader = remember {
            mutableStateOf(
                uiData.showLoader
            )
        }
        // showConnectionLoader is seeded from the same uiData.showLoader field as showLoader, so
        // both loaders start in the same state.
        val showConnectionLoader = remember {
            mutableStateOf(
                uiData.showLoader
            )
        }
        val avReconnectionData = remember {
            mutableStateOf(uiData.avReconnectionData)
        }
        val isScreenShareReconnecting = remember {
            mutableStateOf(uiData.isScreenShareReconnecting)
        }
        val isNetworkConnected = remember {
            mutableStateOf(uiData.isNetworkConnected)
        }
        val meetingTitle = remember {
            mutableStateOf(uiData.topBarBarAndControlUIData.meetingTitle)
        }
        val meetingTimer = remember {
            mutableStateOf(uiData.topBarBarAndControlUIData.meetingTimer)
        }
        val participantCount = remember {
            mutableStateOf(uiData.topBarBarAndControlUIData.participantsCount)
        }

        val audioMuted = remember {
            mutableStateOf(uiData.micMuted)
        }

        // The audio route is fixed to the speaker and the Bluetooth name to a literal string.
        // Neither comes from uiData, so no sample can vary them.
        val audioSource = remember {
            mutableStateOf<AudioSource>(
                AudioSource.SPEAKER()
            )
        }
        val bluetoothDeviceName = remember {
            mutableStateOf(
                "bluetooth device name"
            )
        }

        // rememberNavController keeps the same controller across recompositions, so
        // ActiveSpeakerUI does not get a fresh navigation graph state each time.
        val navHostController = rememberNavController()

        val switchCameraEnabled = remember {
            mutableStateOf(false)
        }

        val showManageParticipants = remember {
            mutableStateOf(false)
        }

        val showChat = remember {
            mutableStateOf(false)
        }

        // isAudioOnlyMeeting is passed as a plain Boolean rather than state, so ActiveSpeakerUI
        // cannot change it. It only follows uiData when the preview recomposes.
        val isAudioOnlyMeeting = uiData.isAudioOnlyMeeting

        val screenOrientation = remember {
            mutableStateOf(uiData.screenOrientation)
        }

        // The network starts out recovered and the quality icon enabled, whatever the sample's
        // isNetworkConnected says.
        val isNetworkRecovered = remember {
            mutableStateOf(
                true
            )
        }

        val enableQualityIcon = remember {
            mutableStateOf(true)
        }

        // Null leaves the local video's mirroring unset.
        val mirrorVideo = remember {
            mutableStateOf<Boolean?>(null)
        }

        // The three sheets each own a separate state and all start Hidden, so showing one leaves
        // the other two closed.
        val modalSheetBottomStateForParticipants = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden
        )

        val modalBottomSheetStateForChat = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden
        )

        val modalBottomSheetStateForCamera = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden
        )

        // Each snackbar state starts null, so no notifier data is present when the preview first
        // draws.
        val audioEnabledDisabledSnackBarState = remember{
            mutableStateOf<AudioEnabledDisabledNotifierData?>(null)
        }

        val enableAudioRestrictedSnackBarState = remember { mutableStateOf<EnableAudioRestrictedNotifierData?>(null) }

        val showZforms = remember {
            mutableStateOf(false)
        }
        val secondaryAdminAssignedRemovedSnackBarState = remember {
            mutableStateOf<SecondaryAdminAssignedRemovedNotifierData?>(null)
        }
        val assignedAsPrimaryAdminSnackBarState = remember {
            mutableStateOf<PrimaryAdminAssignedNotifierData?>(null)
        }

        val showPermissionSettingsDeniedDialog = remember {
            mutableStateOf(false)
        }
        // The scope is tied to this composition and is cancelled when the preview leaves the
        // composition.
        val coroutineScope = rememberCoroutineScope()

        // A single state object tracks RECORD_AUDIO and CAMERA together and reports on both
        // permissions as a group.
        val multiplePermissionsState = rememberMultiplePermissionsState(
            permissions = listOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
            )
        )

        // The rationale starts at PermissionsRationale.NONE, and showPermissionsRationaleSheet
        // starts false further down.
        val permissionsRationale = remember{
            mutableStateOf(PermissionsRationale.NONE)
        }

        // The list is wrapped in a MutableState. Adding to the same CopyOnWriteArrayList in place
        // does not replace the state's value, so Compose is not told of the change. Its iterators
        // work on a snapshot and never throw ConcurrentModificationException.
        val meetingActions = remember {
            mutableStateOf(CopyOnWriteArrayList<RTCPMeetingAction>())
        }

        val showSwitchCameraOverlay = remember {
            mutableStateOf(false)
        }

        // remotePlayersCount starts at 2 and is not derived from stagePlayers, so the two can
        // disagree.
        val remotePlayersCount = remember {
            mutableStateOf(2)
        }

        val showPermissionsRationaleSheet = remember {
            mutableStateOf(false)
        }

        val recordingSnackBarState = remember {
            mutableStateOf<RecordingNotifierData?>(null)
        }

        val isSpotlighted = remember {
            mutableStateOf(false)
        }

        val speakingToggleText = remember {
            mutableStateOf("")
        }

        val showManagePermissions = remember {
            mutableStateOf(
                false
            )
        }

        // A null ACL value is passed first in the call below alongside the null-returning lambda.
        val userACLValue = remember {
            mutableStateOf<Int?>(null)
        }

        // videoView is a plain constant, not state, so the preview always uses TEXTURE_VIEW_V1.
        val videoView = VideoView.TEXTURE_VIEW_V1

        // SCALE_ASPECT_FIT scales each video frame to fit entirely inside its view while keeping
        // its aspect ratio, which can leave empty bands.
        val scaleType = remember {
            mutableStateOf(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
        }

        val showWebinarQuestionsInfoMenu = remember {
            mutableStateOf(
                false
            )
        }

        val showDeleteQuestionDialog = remember {
            mutableStateOf(
                false
            )
        }

        val showLeaveWebinarAlert = remember {
            mutableStateOf(
                false
            )
        }

        // Both the pair and each element of it may be null, and it starts as null.
        val screenSharerId = remember{
            mutableStateOf<Pair<String?, String?>?>(null)
        }

        val showHideReviewQuestionDialog = remember {
            mutableStateOf(
                false
            )
        }

        val showEndStageAlert = remember {
            mutableStateOf(
                false
            )
        }

        val showTranslationsAlert = remember {
            mutableStateOf(false)
        }

        val isAudienceHandRaised = remember {
            mutableStateOf(
                false
            )
        }

        // Both picture-in-picture offsets start null rather than at a numeric position.
        val pipOffsetX = remember {
            mutableStateOf<Float?>(
                null
            )
        }

        val pipOffsetY = remember {
            mutableStateOf<Float?>(
                null
            )
        }

        // Arguments are passed by position, so their order must match ActiveSpeakerUI's parameter
        // list exactly. Many neighbours are MutableState<Boolean>, so swapping two would still
        // compile and quietly mix up the flags. The first lambda returns null, {
        // uiData.stagePlayers } returns the sample list, and { false } returns false. The lambda {
        // _, _ -> } ignores its two arguments, the other empty lambdas do nothing, and the final
        // argument is null.
        ActiveSpeakerUI(
            { null },
            userACLValue,
            cliqBlue,
            localStagePlayer,
            stagePlayers,
            mainStagePlayer,
            showScrim,
            showSwitchCameraOverlay,
            showLoader,
            showConnectionLoader,
            avReconnectionData,
            isScreenShareReconnecting,
            isNetworkConnected,
            isNetworkRecovered,
            meetingTitle,
            meetingTimer,
            participantCount,
            remotePlayersCount,
            audioMuted,
            switchCameraEnabled,
            audioSource,
            bluetoothDeviceName,
            {},
            {},
            {},
            { uiData.stagePlayers },
            {},
            {},
            {},
            navHostController,
            isAudioOnlyMeeting,
            true,
            screenOrientation,
            screenSharerId,
            isSpotlighted,
            enableQualityIcon,
            showManageParticipants,
            showChat,
            mirrorVideo,
            showHideReviewQuestionDialog,
            showDeleteQuestionDialog,
            showWebinarQuestionsInfoMenu,
            showLeaveWebinarAlert,
            modalSheetBottomStateForParticipants,
            assignedAsPrimaryAdminSnackBarState,
            audioEnabledDisabledSnackBarState,
            enableAudioRestrictedSnackBarState,
            showZforms,
            secondaryAdminAssignedRemovedSnackBarState,
            recordingSnackBarState,
            speakingToggleText,
            showManagePermissions,
            showPermissionSettingsDeniedDialog,
            showPermissionsRationaleSheet,
            showEndStageAlert,
            showTranslationsAlert,
            isAudienceHandRaised,
            meetingActions,
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            { false },
            {},
            {},
            {},
            { _, _ -> },
            pipOffsetX,
            pipOffsetY,
            modalBottomSheetStateForChat,
            modalBottomSheetStateForCamera,
            coroutineScope,
            multiplePermissionsState,
            permissionsRationale,
            videoView,
            scaleType,
            null)
    }
}

/**
 * Any parameterless composable lambda fits this alias. It is only another name for the function
 * type and adds no type checking of its own.
 */
typealias UIConfig = @Composable () -> Unit
