package com.zoho.rtcp_ui.ui

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cameraswitch
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.ui.PermissionsRationale.CAM
import com.zoho.rtcp_ui.ui.PermissionsRationale.COMBINED
import com.zoho.rtcp_ui.ui.PermissionsRationale.MIC
import com.zoho.rtcp_ui.ui.PermissionsRationale.NONE
import com.zoho.rtcp_ui.ui.components.CustomPrimaryControlPanelButton
import com.zoho.rtcp_ui.ui.components.MicButton
import com.zoho.rtcp_ui.ui.components.VideoOffButton
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo

@ExperimentalMaterialApi
@Composable
fun VideoBlock(modifier: Modifier, themeColor: Color, audioSourceIcon: ImageVector,
               micMuted: Boolean, onMicStatusChanged: () -> Unit,
               showVideo: Boolean, localMeetingVideo: RTCPMeetingVideo?, onVideoStatusChanged: () -> Unit,
               showSelectAudioButton: Boolean,
               videoBlockAudioSourceClickAction: () -> Unit, rotateCamera: () -> Unit
) {

    // Note the inversion: when showVideo is true, the avatar placeholder is drawn, and the live
    // renderer is drawn only when it is false.
    if(showVideo) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            val member = RTCPMeetingsMember("","",null)
            MeetingUserDp(
                member,
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .align(Alignment.Center),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                themeColor = themeColor
            )
            // The badge is 21.33dp and its icon 10.67dp, so the icon fills half of it. It is
            // pinned to the bottom end of the 64dp avatar.
            if (micMuted){
                Box(
                    modifier = Modifier
                        .size(21.33f.dp)
                        .align(Alignment.BottomEnd)
                        .clip(CircleShape)
                        .background(Color(0xFF212426), RectangleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        Icons.Rounded.MicOff,
                        "MicOff_icon",
                        modifier = Modifier.size(10.67f.dp),
                        tint = lightError
                    )
                }
            }
        }
    }else{
        // Without a local video track nothing is drawn here, but the control column below is still
        // shown.
        if (localMeetingVideo != null) {
            // remember keeps this flag across recompositions. It starts unmirrored and is never
            // changed in this function.
            val isMirrored = remember {
                mutableStateOf(false)
            }
            MeetingVideoRenderer(
                    localMeetingVideo = localMeetingVideo,
                    isMirrored = isMirrored,
                    onVideoRendered = {}
            ) {
            }
        }
    }
    // The column is emitted after the video or avatar content, whichever branch ran, and takes the
    // caller's modifier for placement.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Camera switching is offered only in the branch where the renderer is shown.
        if (!showVideo) {
            CustomPrimaryControlPanelButton(imageVector = Icons.Rounded.Cameraswitch, action = rotateCamera, borderEnabled = true)
        }
        Row(
            modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            MicButton(56.dp,true, micMuted, onMicStatusChanged)
            VideoOffButton(borderEnabled = true, isVideoOn = showVideo, onVideoStatusChanged = onVideoStatusChanged)
            // The audio source button is added only when the caller asks for it, so the row may
            // hold two or three buttons, 32dp apart.
            if (showSelectAudioButton) {
                CustomPrimaryControlPanelButton(
                    imageVector = audioSourceIcon,
                    action = videoBlockAudioSourceClickAction,
                    borderEnabled = true
                )
            }
        }
    }
}

/**
 * COMBINED means both microphone and camera need an explanation. NONE means no rationale should be
 * shown.
 */
enum class PermissionsRationale {
    NONE,
    MIC,
    CAM,
    COMBINED
}

@OptIn(ExperimentalPermissionsApi::class)
fun requestForMultiplePermission(multiplePermissionsState: MultiplePermissionsState, permissions: List<PermissionState>, shouldShowRationale: (PermissionsRationale) -> Unit){
    // This stays NONE unless the rationale branch finds a mic or camera entry in the list.
    var consentScreenRationale: PermissionsRationale = NONE
    if (!multiplePermissionsState.allPermissionsGranted) {
        // If not all the permissions are granted then show rationale or launch permission request
        if (multiplePermissionsState.shouldShowRationale) {
            // If the user has denied the permission but the rationale can be shown,
            // then gently explain why the app requires this permission
            permissions.forEach {
                // The rationale depends only on which permissions appear in this list, not on each
                // one's own status, and the order does not matter. With RECORD_AUDIO then CAMERA
                // the result goes MIC, then COMBINED. With CAMERA then RECORD_AUDIO it goes CAM,
                // then COMBINED. A repeated entry of the same permission leaves the value as it
                // was.
                if (it.permission == Manifest.permission.RECORD_AUDIO) {
                    consentScreenRationale = if (consentScreenRationale == CAM) COMBINED else MIC
                }
                if (it.permission == Manifest.permission.CAMERA) {
                    consentScreenRationale = if (consentScreenRationale == MIC) COMBINED else CAM
                }
            }
        } else {
            // No rationale to show, so launch the permission request
            multiplePermissionsState.launchMultiplePermissionRequest()
        }
    }
    // This is always called exactly once. It gets NONE when every permission is granted or when
    // the system request was launched instead, so the caller can clear a rationale shown earlier.
    shouldShowRationale(consentScreenRationale)
}

@OptIn(ExperimentalPermissionsApi::class)
fun requestForSinglePermission(permission: PermissionState){
    // When the permission is already granted this does nothing. A denied permission is requested
    // again with no rationale step.
    if (permission.status != PermissionStatus.Granted) {
        // If permission is not granted then launch permission request
        permission.launchPermissionRequest()
    }
}
