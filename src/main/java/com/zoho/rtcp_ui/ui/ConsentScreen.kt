/*
 * Builds a pre-meeting consent and preview screen and a permission-request helper for it.
 * BrandingConsentScreenContainer draws the brand background and logo, a preview box with the
 * user's picture and the local camera video on top of it when there is one, mic and video toggles,
 * a recording badge, an optional display-name field, a start button and the top bar. All screen
 * state lives in MutableState holders owned by the caller; the composable only reads them, except
 * for userDisplayName, which the text field writes back. User actions go out through the callback
 * parameters, and the last video frame is stored and read back through saveCurrentBitmap and
 * getCurrentBitmap. VideoBlock lays out a smaller avatar or video tile with its own control row.
 * requestForMultiplePermission either launches the system permission request or reports which
 * rationale (none, mic, camera or both) the caller should show.
 */
package com.zoho.rtcp_ui.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cameraswitch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.Branding
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.ui.components.ConsentScreenTopBar
import com.zoho.rtcp_ui.ui.components.MicButton
import com.zoho.rtcp_ui.ui.components.VideoOffButton
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.listCardBackground
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.secondaryButtonBorder
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.bottomSheetDefault
import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo
import android.Manifest
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.rounded.MicOff
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.zoho.rtcp_ui.ui.PermissionsRationale.CAM
import com.zoho.rtcp_ui.ui.PermissionsRationale.COMBINED
import com.zoho.rtcp_ui.ui.PermissionsRationale.MIC
import com.zoho.rtcp_ui.ui.PermissionsRationale.NONE
import com.zoho.rtcp_ui.ui.components.CustomPrimaryControlPanelButton

/**
 * Consent screen composable with branding. It only lays out the given state and forwards the user's
 * actions to the given callbacks.
 * @param branding Branding used for the background, the logo and the theme color
 * @param currentConfigurations Provides the user configuration details
 * @param userDisplayName Keeps track of username to display
 * @param topBarTitle Keeps track of meeting name to show on toolbar
 * @param topBarIcon Back icon shown on the toolbar
 * @param allowDisplayNameEdit Keeps track of allowing editable name or not
 * @param isRecording Keeps track of is recording status
 * @param isAudioOnlyMeeting Keeps track of meeting audio only.
 * @param buttonText First button Text
 * @param buttonLoadingText Loading state button text
 * @param isInitializing To show data loading state of screen
 * @param isCreateJoinLoading To show loading state of join button click for various meeting lobby states
 * @param backClickAction Action when click on back icon
 * @param audioSourceIcon Icon shown at top for audio preference
 * @param micMuted True when mic muted, false otherwise
 * @param onMicStatusChanged Action when mic icon clicked
 * @param audioSourceClickAction Action when click on audio source change option icon
 * @param showVideo True when local video has to be shown other wise user image / icon will be shown
 * @param onVideoStatusChanged Action when video icon clicked
 * @param startMeetingClickAction Action when the main button (start meeting etc.) is clicked
 * @param rotateCameraAction Action when rotate icon clicked
 * @param saveCurrentBitmap Stores the last bitmap of the local video for a user
 * @param getCurrentBitmap Returns the stored bitmap of a user
 * @param localMeetingVideo Keeps track of local video to show
 * @param mirrorVideo Keeps track of local video needs to be mirrored or not
 * @param videoView Kind of view used to render the local video
 */

@ExperimentalMaterialApi
@Composable
@ExperimentalPermissionsApi
internal fun BrandingConsentScreenContainer(
    branding: Branding,
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    userDisplayName:MutableState<TextFieldValue>,
    topBarTitle:MutableState<String>,
    topBarIcon:ImageVector,
    allowDisplayNameEdit:MutableState<Boolean>,
    isRecording:MutableState<Boolean>,
    isAudioOnlyMeeting:MutableState<Boolean>,
    buttonText:String,
    buttonLoadingText:String,
    isInitializing:MutableState<Boolean>,
    isCreateJoinLoading:MutableState<Boolean>,
    backClickAction:()->Unit,
    audioSourceIcon:ImageVector,
    micMuted:Boolean,
    onMicStatusChanged:()->Unit,
    audioSourceClickAction:()->Unit,
    showVideo:MutableState<Boolean>,
    onVideoStatusChanged:()->Unit,
    startMeetingClickAction:()->Unit,
    rotateCameraAction:()->Unit,
    saveCurrentBitmap: (userId: String?, bmp: Bitmap?) -> Unit,
    getCurrentBitmap: (userId: String?) -> Bitmap?,
    localMeetingVideo:MutableState<RTCPMeetingVideo?>,
    mirrorVideo:MutableState<Boolean?>,
    videoView:VideoView
){
    // The lazy delegate reads the system display metrics on first access, which is the next line,
    // so it costs nothing extra; the logged sizes are in dp, for example 1080 px / 2.75 density ≈
    // 392.7 dp wide.
    val displayMetrics: DisplayMetrics by lazy { Resources.getSystem().displayMetrics }
    val density = displayMetrics.density
    Log.d(
        "ScrennDimensions",
        "screenTotalHeightDp -> ${displayMetrics.heightPixels / density} \nscreenTotalWidthDp -> ${displayMetrics.widthPixels / density} \ndensity -> $density"
    )

    // rememberUpdatedState keeps the latest keyboard controller, so the focus listener, the Done
    // action and the top-bar audio action below always hide the keyboard through the current
    // instance.
    val keyboardControllerState = rememberUpdatedState(newValue = LocalSoftwareKeyboardController.current)
    // The background is emitted before the content column and the top bar is emitted last. It
    // fills the whole space, is cropped to cover it and is centred.
    branding.loadBackground(Modifier.fillMaxSize(), ContentScale.Crop, Alignment.Center, true)
    // The status-bar, navigation-bar and IME paddings are applied before verticalScroll, so
    // scrolled content stays clear of the system bars and of the open keyboard.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.Transparent, RectangleShape)
        .statusBarsPadding().navigationBarsPadding().imePadding()
        .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Inner column that holds the logo, the preview area and the start button. Its weight lets
        // it take the outer column's remaining height.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1.0F), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            // remember keeps one FocusRequester across recompositions. It is attached to the
            // display-name field further down.
            val focusRequester = remember {
                FocusRequester()
            }
            // Latest focus manager, used by the keyboard Done action to clear focus from the name
            // field.
            val focusManager = rememberUpdatedState(newValue = LocalFocusManager.current)
            // Last known focus state of the name field. The focus listener compares against it so
            // that keyboard hiding runs only on a real focus change.
            val isUsernameEditTextViewFocused = remember { mutableStateOf(false) }
            // The logo sits 112 dp below the top in a 48 dp high strip with 32 dp side margins.
            // shouldUseDefaultDrawable is passed as true.
            branding.loadBrandLogo(modifier =  Modifier
                .padding(start = 32.dp, top = 112.dp, end = 32.dp)
                .fillMaxWidth()
                .height(48.dp)
                .background(Color.Transparent, RectangleShape)
                .align(Alignment.CenterHorizontally),
                ContentScale.Fit,
                Alignment.Center,
                shouldUseDefaultDrawable = true)
            // The preview area takes the remaining height of the inner column. The preview card
            // and the control column are both drawn inside this Box, so the controls overlay the
            // bottom of the card.
            Box(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .weight(1.0f),
                contentAlignment = Alignment.Center
            ) {
                // BoxWithConstraints exposes maxWidth and maxHeight. They are used to size the
                // avatar square and the stored-frame image to the card's available space.
                BoxWithConstraints(
                    modifier = Modifier
                        .padding(8.dp)
                        .background(listCardBackground, shape = RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // The avatar is drawn only when configurations exist and carry a userId. Its
                    // square side is the smaller constraint, so a 320×480 dp card gives a 320×320
                    // dp picture. The !! on the converted id throws if
                    // getOriginalUserIdFromRTCPUserId yields null.
                    currentConfigurations()?.takeIf { it.userId != null }?.let {
                        MeetingUserDp(
                            rtcpMeetingsMember = RTCPMeetingsMember(
                                userId = it.userId?.getOriginalUserIdFromRTCPUserId()!!,
                                rtcpUserId = it.userId!!,
                                name = it.username
                            ),
                            modifier = Modifier
                                .requiredSize(if (maxWidth < maxHeight) maxWidth else maxHeight)
                                .align(Alignment.Center),
                            contentScale = ContentScale.Crop,
                            themeColor = Color.Transparent)
                    }
                    // Inside this Box the video renderer is emitted after the avatar, so it draws
                    // on top of it. The let returns the Unit result of the when, which is
                    // non-null, so the run branch below runs only when localMeetingVideo.value is
                    // null.
                    localMeetingVideo.value?.let {
                        when(videoView){
                            // videoView only selects which branch runs. Each rendered frame is
                            // saved under the current configuration's userId through
                            // dispatchBitmap, and the content lambda reads it back.
                            VideoView.TEXTURE_VIEW_V2 ->{
                                MeetingVideoRenderer(
                                    modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                                    meetingVideo = it,
                                    cameraEnabled = showVideo,
                                    mirrorVideo = mirrorVideo,
                                    dispatchBitmap = { bitmap ->
                                        saveCurrentBitmap(currentConfigurations()?.userId, bitmap)
                                    }
                                ) {
                                    // Last stored frame of the user, shown while the live video is not rendered yet
                                    getCurrentBitmap(currentConfigurations()?.userId)?.let { bitmap ->
                                        if (showVideo.value) {
                                            // The stored frame is drawn only while the camera is
                                            // on. It fills the full card constraints and is
                                            // cropped to cover them.
                                            Image(
                                                bitmap = bitmap.asImageBitmap(),
                                                contentDescription = null,
                                                modifier = Modifier.requiredSize(maxWidth, maxHeight),
                                                contentScale = ContentScale.Crop
                                            )
                                        }
                                    }
                                }
                            }
                            else ->{
                                // Same renderer call as the other branch: same clip, same state
                                // holders and the same frame saving under the current userId.
                                MeetingVideoRenderer(
                                    modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                                    meetingVideo = it,
                                    cameraEnabled = showVideo,
                                    mirrorVideo =  mirrorVideo,
                                    dispatchBitmap = { bitmap ->
                                        saveCurrentBitmap(currentConfigurations()?.userId, bitmap)
                                    }
                                ) {
                                    // Same stored-frame fallback as the other branch. Nothing is
                                    // drawn when no frame is stored for the user or the camera is
                                    // off.
                                    getCurrentBitmap(currentConfigurations()?.userId)?.let { bitmap ->
                                        if (showVideo.value) {
                                            Image(
                                                bitmap = bitmap.asImageBitmap(),
                                                contentDescription = null,
                                                modifier = Modifier.requiredSize(maxWidth, maxHeight),
                                                contentScale = ContentScale.Crop
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }?:run{
                        // With no local video, a full-size card shows only the user's picture. It
                        // is sized as a square of the smaller side, just like the avatar above.
                        BoxWithConstraints(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(listCardBackground, RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ){
                            currentConfigurations()?.takeIf { it.userId != null }?.let {
                                MeetingUserDp(
                                    rtcpMeetingsMember = RTCPMeetingsMember(
                                        userId = it.userId?.getOriginalUserIdFromRTCPUserId()!!,
                                        rtcpUserId = it.userId!!,
                                        name = it.username
                                    ),
                                    modifier = Modifier
                                        .requiredSize(if (maxWidth < maxHeight) maxWidth else maxHeight)
                                        .align(Alignment.Center),
                                    contentScale = ContentScale.Crop,
                                    themeColor = Color.Transparent)
                            }
                        }
                    }
                }

                // Bottom-centred inside the preview Box with 32 dp bottom padding, so the toggles,
                // badge and name field float over the lower part of the preview.
                Column(modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // Audio-only meetings show just the mic toggle; other meetings show the mic
                    // and video toggles side by side.
                    if(isAudioOnlyMeeting.value){
                        // Toggles are disabled while a create or join is in progress or while the
                        // screen is still initializing, so the user cannot change state
                        // mid-request.
                        MicButton(buttonSize = 56.dp, enabled = !isCreateJoinLoading.value && !isInitializing.value , micMuted = micMuted, onMicStatusChanged = onMicStatusChanged)
                    }else {
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            MicButton(
                                buttonSize = 56.dp,
                                enabled = !isCreateJoinLoading.value && !isInitializing.value,
                                micMuted = micMuted,
                                onMicStatusChanged = onMicStatusChanged
                            )
                            // 24 dp gap between the mic and video toggles.
                            Spacer(modifier = Modifier.width(24.dp))
                            // The video toggle's off state is the inverse of showVideo, and the
                            // click is forwarded to the caller unchanged.
                            VideoOffButton(
                                buttonSize = 56.dp,
                                enabled =  !isCreateJoinLoading.value && !isInitializing.value,
                                videoOff = !showVideo.value,
                                onVideoOffStatusChanged = onVideoStatusChanged
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(32.dp))
                    // The recording badge is shown only while isRecording is true. It is a
                    // translucent rounded row with an icon and a fixed message.
                    if(isRecording.value) {
                        Row(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .background(lightOnBackground.copy(alpha = 0.6f), RoundedCornerShape(10.dp))
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_recording_indicator),
                                contentDescription = "recording_icon",
                                modifier = Modifier.size(16.dp)
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = stringResource(id = R.string.meeting_recording_started_by_you),
                                color = lightOnPrimary,
                                style = bodySmall
                            )
                        }
                    }
                    // The name field and its counter are composed only when editing is allowed.
                    // The start button still checks the name even when the field is hidden.
                    if (allowDisplayNameEdit.value) {
                        // isError marks empty or whitespace-only names, the same condition that
                        // disables the start button. The Done key hides the keyboard and clears
                        // focus, which also fires the focus listener below.
                        OutlinedTextField(
                            value = userDisplayName.value,
                            onValueChange = {
                                if (it.annotatedString.text.length <= 30){
                                    userDisplayName.value = it
                                }
                                            },
                            modifier = Modifier
                                .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 4.dp)
                                .fillMaxWidth()
                                .focusRequester(focusRequester)
                                .onFocusChanged {
                                    // Reacts only when the focus state actually changes. Losing
                                    // focus hides the soft keyboard, whether focus left by Done or
                                    // by tapping elsewhere.
                                    if (isUsernameEditTextViewFocused.value != it.isFocused) {
                                        isUsernameEditTextViewFocused.value = it.isFocused
                                        if (!it.isFocused) {
                                            keyboardControllerState.value?.hide()
                                        }
                                    }
                                },
                            textStyle = bodyLarge.copy(color = lightOnPrimary),
                            label = {
                                Text(text = stringResource(id = R.string.meeting_display_name))
                            },
                            isError = userDisplayName.value.text.isEmpty() || userDisplayName.value.text.isBlank(),
                            keyboardOptions = KeyboardOptions(
                                capitalization = KeyboardCapitalization.Words,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    keyboardControllerState.value?.hide()
                                    focusManager.value.clearFocus(true)
                                }
                            ),
                            singleLine = true,
                            shape = RoundedCornerShape(4.dp),
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                textColor = lightOnPrimary,
                                cursorColor = lightOnPrimary,
                                focusedBorderColor = branding.brandThemeColor,
                                unfocusedBorderColor = secondaryButtonBorder,
                                errorBorderColor = lightError,
                                placeholderColor = darkOnSurfaceVariant,
                                errorCursorColor = branding.brandThemeColor
                            )
                        )
                        // Characters left out of 30. A 26-character name gives 4, which is at most
                        // 5 and so turns red. Because of the edit filter the value stays between 0
                        // and 30 unless the caller puts a longer name into the state.
                        val remainingCount = 30 - userDisplayName.value.text.length
                        // The counter is right-aligned under the field with 16 dp side padding to
                        // line up with the field's edges.
                        Text(text = remainingCount.toString(),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(horizontal = 16.dp)
                                .align(Alignment.End),
                            color = if (remainingCount <= 5) lightError else lightOnPrimary,
                            style = bodySmall )
                    }
                }
            }
            // The start button is enabled only when nothing is loading or initializing and the
            // name has at least one non-whitespace character. isNotEmpty is implied by !isBlank.
            Button(
                onClick = startMeetingClickAction,
                modifier = Modifier
                    .padding(start = 40.dp, top = 24.dp, end = 40.dp, bottom = 32.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                enabled = !isCreateJoinLoading.value && !isInitializing.value && userDisplayName.value.text.isNotEmpty() && !userDisplayName.value.text.isBlank(),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = branding.brandThemeColor,
                    disabledBackgroundColor = customButtonDisabledBackground
                ),
                contentPadding = PaddingValues(
                    start = 56.dp,
                    top = 14.dp,
                    end = 56.dp,
                    bottom = 14.dp
                )
            ) {
                // A 20 dp spinner with an 8 dp gap goes before the label while either loading flag
                // is set.
                if (isCreateJoinLoading.value || isInitializing.value){
                    CircularInfiniteProgressBar(progressBarModifier = Modifier.size(20.dp), color = bottomSheetDefault, isDisplayed = true)
                    Spacer(Modifier.width(8.dp))
                }
                // Label precedence: the initializing text wins over buttonLoadingText, which wins
                // over buttonText. For example, when both flags are true the initializing text is
                // shown.
                Text(
                    text = if(isInitializing.value){stringResource(id = R.string.meeting_initialize_text)}else if(isCreateJoinLoading.value){buttonLoadingText}else{buttonText},
                    color = lightOnPrimary,
                    style = labelLarge
                )
            }
        }
    }
    // The top bar is emitted last, after the scrolling column. The audio-source action hides the
    // keyboard before forwarding, so the selector is not opened under an open keyboard.
    ConsentScreenTopBar(
        topBarTitle = topBarTitle.value,
        backIcon = topBarIcon,
        backClickAction = backClickAction,
        audioIcon = audioSourceIcon,
        audioSelectAction = {
            keyboardControllerState.value?.hide()
            audioSourceClickAction()
        },
        flipCamIcon = Icons.Rounded.Cameraswitch,
        flipCamAction = rotateCameraAction,
        showVideo = showVideo
    )

}

/**
 * When showVideo is true, draws a 64 dp circular avatar with a mic-off badge; when it is false,
 * draws the local video if there is one. A control column is always placed below using the
 * caller's modifier.
 */
@ExperimentalMaterialApi
@Composable
fun VideoBlock(modifier: Modifier, themeColor: Color, audioSourceIcon: ImageVector,
               micMuted: Boolean, onMicStatusChanged: () -> Unit,
               showVideo: Boolean, localMeetingVideo: RTCPMeetingVideo?, onVideoStatusChanged: () -> Unit,
               showSelectAudioButton: Boolean,
               videoBlockAudioSourceClickAction: () -> Unit, rotateCamera: () -> Unit
) {

    // The avatar Box ignores the modifier parameter; that modifier is applied only to the control
    // column.
    if(showVideo) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // A member with no name is passed to MeetingUserDp for the picture.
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
            // While muted, a 21.33 dp dark circle holding a 10.67 dp red mic-off icon sits at the
            // avatar's bottom-end corner.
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
        // Nothing is drawn in this branch when there is no local video.
        if (localMeetingVideo != null) {
            // remember keeps this mirror state, which starts as false, for the lifetime of the
            // composable, so the tile keeps its own value.
            val isMirrored = remember {
                mutableStateOf<Boolean?>(false)
            }
            // cameraEnabled is a remembered true, frames are not saved (dispatchBitmap does
            // nothing) and the placeholder content is empty, so no fallback image appears before
            // video arrives.
            MeetingVideoRenderer(
                    meetingVideo = localMeetingVideo,
                    cameraEnabled = remember { mutableStateOf(true) },
                    mirrorVideo = isMirrored,
                    dispatchBitmap = {}
            ) {
            }
        }
    }
    // Controls stack from the top and are centred horizontally inside the area given by the
    // caller's modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The camera-switch button is shown only in the branch where the local video is drawn.
        if (!showVideo) {
            CustomPrimaryControlPanelButton(enabled = true, icon = Icons.Rounded.Cameraswitch, onClickAction = rotateCamera)
        }
        // Mic, video and optional audio-source buttons are spaced 32 dp apart, with 24 dp above
        // and below the row.
        Row(
            modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The mic button here is always enabled and 56 dp in size.
            MicButton(56.dp,true, micMuted, onMicStatusChanged)
            // The video button here receives showVideo directly as its videoOff value and is
            // always enabled.
            VideoOffButton(enabled = true, videoOff = showVideo, onVideoOffStatusChanged = onVideoStatusChanged)
            // The audio-source button is optional, and its click goes to
            // videoBlockAudioSourceClickAction.
            if (showSelectAudioButton) {
                CustomPrimaryControlPanelButton(
                    enabled = true,
                    icon = audioSourceIcon,
                    onClickAction = videoBlockAudioSourceClickAction
                )
            }
        }
    }
}

/**
 * Decides between launching the system permission request and showing a rationale, then always
 * reports the chosen rationale to the callback exactly once, so the caller can clear a previously
 * shown one.
 */
@OptIn(ExperimentalPermissionsApi::class)
fun requestForMultiplePermission(multiplePermissionsState: MultiplePermissionsState, permissions: List<PermissionState>, shouldShowRationale: (PermissionsRationale) -> Unit){
    // Starts at NONE, which is what the callback receives when everything is granted or when the
    // request is launched instead.
    var consentScreenRationale: PermissionsRationale = NONE
    // Nothing is requested or explained when every permission in the state is already granted.
    if (!multiplePermissionsState.allPermissionsGranted) {
        // If not all the permissions are granted then show rationale or launch permission request
        if (multiplePermissionsState.shouldShowRationale) {
            // If the user has denied the permission but the rationale can be shown,
            // then gently explain why the app requires this permission
            permissions.forEach {
                // Each entry is matched by permission name only, not by its own grant status. For
                // the list [RECORD_AUDIO, CAMERA] this step sets MIC, then the camera step turns
                // it into COMBINED.
                if (it.permission == Manifest.permission.RECORD_AUDIO) {
                    consentScreenRationale = if (consentScreenRationale == CAM) COMBINED else MIC
                }
                // This is the reverse order of the mic check. [CAMERA] alone gives CAM, and
                // [CAMERA, RECORD_AUDIO] gives CAM and then COMBINED. Duplicate entries do not
                // change the result once it is COMBINED.
                if (it.permission == Manifest.permission.CAMERA) {
                    consentScreenRationale = if (consentScreenRationale == MIC) COMBINED else CAM
                }
            }
        } else {
            // No rationale to show, so launch the permission request
            multiplePermissionsState.launchMultiplePermissionRequest()
        }
    }
    // Runs on every path, including after launching the request.
    shouldShowRationale(consentScreenRationale)
}

