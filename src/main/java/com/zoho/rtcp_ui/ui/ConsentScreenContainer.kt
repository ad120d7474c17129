/*
 * Builds the pre-meeting preview screen from state and callbacks owned by the caller. A rounded
 * preview card stacks three layers. The bottom layer is the user's avatar. Above it is either the
 * local camera video, plus the last captured frame while the camera is off, or, when there is no
 * local video, a plain card with the user name. Mic and video buttons, a recording pill, an
 * optional display-name field capped at 30 characters and a start button sit over the bottom of
 * the card. The start button is gated by two loading flags and a non-blank name. Frames flow out
 * through saveCurrentBitmap keyed by the current userId and come back through getCurrentBitmap.
 * The top bar is emitted after the root column. The file also declares the ClientPermission result
 * type and a dialog composable that takes it.
 */
package com.zoho.rtcp_ui.ui

import android.graphics.Bitmap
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
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cameraswitch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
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
import com.zoho.rtcp_ui.domain.RTCPMeetingsMember
import com.zoho.rtcp_ui.domain.VideoView
import com.zoho.rtcp_ui.ui.components.ConsentScreenTopBar
import com.zoho.rtcp_ui.ui.components.MicButton
import com.zoho.rtcp_ui.ui.components.VideoOffButton
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.bottomSheetDefault
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.listCardBackground
import com.zoho.rtcp_ui.ui.theme.secondaryButtonBorder
import com.zoho.rtcp_ui.ui.theme.viewportBackground
import com.zoho.rtcplatform.meetingsclient.domain.getOriginalUserIdFromRTCPUserId
import com.zoho.rtcplatform.meetingsclient.domain.entities.RTCPMeetingsConfigurations
import com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPMeetingVideo

/**
 * The only caller-owned state this function writes itself is userDisplayName, and only on accepted
 * edits. showVideo and mirrorVideo are handed on as states to the renderer and the top bar.
 * currentConfigurations is a function rather than a value, so each use (avatar, frame save, frame
 * lookup, fallback name) reads the configuration current at that moment.
 */
@ExperimentalMaterialApi
@ExperimentalPermissionsApi
@Composable
fun ConsentScreenContainer(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    userDisplayName: MutableState<TextFieldValue>,
    themeColor: Color,
    topBarTitle: MutableState<String>,
    topBarIcon: ImageVector,
    allowDisplayNameEdit: MutableState<Boolean>,
    isRecording: MutableState<Boolean>,
    isAudioOnlyMeeting: MutableState<Boolean>,
    buttonText: String,
    buttonLoadingText: String,
    isInitializing: MutableState<Boolean>,
    isCreateJoinLoading: MutableState<Boolean>,
    backClickAction: () -> Unit,
    audioSourceIcon: ImageVector,
    micMuted: Boolean,
    onMicStatusChanged: () -> Unit,
    audioSourceClickAction: () -> Unit,
    showVideo: MutableState<Boolean>,
    onVideoStatusChanged: () -> Unit,
    startMeetingClickAction: () -> Unit,
    rotateCameraAction: () -> Unit,
    saveCurrentBitmap: (userId: String, bitmap: Bitmap) -> Unit,
    getCurrentBitmap: (userId: String) -> Bitmap?,
    localMeetingVideo: MutableState<RTCPMeetingVideo?>,
    mirrorVideo: MutableState<Boolean?>,
    videoView: VideoView
) {

    // The lazy delegate is local to this call, and the density read just below forces it at once,
    // so a new provider is made each time this body runs.
    val displayMetrics by lazy {
        DisplayMetricsProvider()
    }
    val density = displayMetrics.density

    // Converts the pixel size to dp by dividing by density. For example, 1080 px wide at density
    // 2.75 logs about 392.7 dp.
    Log.d(
        "ScrennDimensions", "screenTotalHeightDp -> ${
            displayMetrics.heightPixels.div(density)
        }" + " \n" + "screenTotalWidthDp -> ${
            displayMetrics.widthPixels.div(density)
        }" + " \n" + "density -> ${density}"
    )

    // rememberUpdatedState lets the focus-change, IME Done and audio-source lambdas below reach
    // the controller from the latest composition rather than the one in which they were first
    // created.
    val keyboardController by rememberUpdatedState(LocalSoftwareKeyboardController.current)

    // The status bar, navigation bar and IME padding come before verticalScroll, so scrolling
    // happens inside the area left free by those insets. When the keyboard opens, the visible area
    // shrinks and the scroll still lets the name field and button be reached.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(viewportBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Attached to the name field only; nothing here calls requestFocus on it.
            val focusRequester = remember { FocusRequester() }
            val focusManager by rememberUpdatedState(LocalFocusManager.current)
            // Holds the last seen focus state, so the onFocusChanged handler acts only when focus
            // really flips and ignores repeated callbacks with the same state.
            val textFieldFocus = remember { mutableStateOf(false) }
            // Stacks the preview card and the controls column. The controls come later, so they
            // are drawn over the card.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // maxWidth and maxHeight from this scope size both the square avatar and the
                // stored-frame image. Children draw in order: avatar first, then the video or the
                // fallback card on top.
                BoxWithConstraints(
                    modifier = Modifier
                        .padding(8.dp)
                        .background(
                            listCardBackground,
                            RoundedCornerShape(8.dp)
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // Runs only when configurations with a userId exist, so the two
                    // force-unwraps below do not meet a null userId.
                    currentConfigurations()?.takeIf { it.userId != null }?.run {
                        // rtcpUserId keeps the configured id as is, userId is derived from it
                        // through getOriginalUserIdFromRTCPUserId, and name takes username
                        // unchanged.
                        val member = RTCPMeetingsMember(
                            userId = this.userId
                                ?.getOriginalUserIdFromRTCPUserId()!!,
                            rtcpUserId = this.userId!!,
                            name = this.username
                        )
                        // The side is the smaller of the two constraints. For example, a 360 by
                        // 520 dp card gives a centred 360 by 360 dp avatar, so the square always
                        // fits inside the card. The transparent theme colour adds no backdrop of
                        // its own.
                        MeetingUserDp(
                            rtcpMeetingsMember = member,
                            modifier = Modifier.requiredSize(
                                maxWidth.value.coerceAtMost(maxHeight.value).dp,
                                maxWidth.value.coerceAtMost(maxHeight.value).dp
                            ).align(Alignment.Center),
                            contentScale = ContentScale.Crop,
                            themeColor = Color.Transparent
                        )
                    }

                    // The fallback after the elvis runs only when localMeetingVideo.value is null.
                    // The run block ends in an if/else of Unit-returning calls, so it never yields
                    // null itself.
                    localMeetingVideo.value?.run {
                        // TEXTURE_VIEW_V2 and every other view type get renderers built from the
                        // same modifier, video, states and callbacks.
                        if (videoView == VideoView.TEXTURE_VIEW_V2) {
                            // Each frame the renderer dispatches is stored under the userId read
                            // at that moment. Frames that arrive while the configuration or its
                            // userId is null are dropped.
                            MeetingVideoRenderer(
                                modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                                meetingVideo = this@run,
                                cameraEnabled = showVideo,
                                mirrorVideo = mirrorVideo,
                                dispatchBitmap = { bitmap: Bitmap ->
                                    val userId = currentConfigurations()?.userId
                                    if (userId != null) saveCurrentBitmap(userId, bitmap)
                                }
                            ) {
                                // Last captured frame of the user while the camera is off
                                if (!showVideo.value) {
                                    // getCurrentBitmap returns null until a frame has been saved
                                    // for this userId, and in that case no Image is added.
                                    // Otherwise, the frame fills the full card constraints and
                                    // Crop scales it to cover them, trimming the overflow.
                                    currentConfigurations()?.userId?.let { getCurrentBitmap(it) }?.let { bitmap ->
                                        Image(
                                            bitmap = bitmap.asImageBitmap(),
                                            contentDescription = null,
                                            modifier = Modifier.requiredSize(maxWidth, maxHeight),
                                            contentScale = ContentScale.Crop
                                        )
                                    }
                                }
                            }
                        } else {
                            // Used for any videoView other than TEXTURE_VIEW_V2. It reads and
                            // writes the same per-user frame store through saveCurrentBitmap and
                            // getCurrentBitmap as the branch above.
                            MeetingVideoRenderer(
                                modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                                meetingVideo = this@run,
                                cameraEnabled = showVideo,
                                mirrorVideo = mirrorVideo,
                                dispatchBitmap = { bitmap: Bitmap ->
                                    val userId = currentConfigurations()?.userId
                                    if (userId != null) saveCurrentBitmap(userId, bitmap)
                                }
                            ) {
                                // Last captured frame of the user while the camera is off
                                if (!showVideo.value) {
                                    currentConfigurations()?.userId?.let { getCurrentBitmap(it) }?.let { bitmap ->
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
                    } ?: run {
                        // Shown when there is no local video object. It fills the card and shows
                        // the username, or empty text when username is null. When
                        // currentConfigurations() returns null, the box stays empty.
                        BoxWithConstraints(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(listCardBackground, RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            currentConfigurations()?.let { configurations ->
                                Text(
                                    text = configurations.username.orEmpty(),
                                    color = lightOnPrimary,
                                    style = bodySmall
                                )
                            }
                        }
                    }
                }

                // Overlays the controls on the lower part of the card, 32 dp above its bottom
                // edge, with each item centred horizontally.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Audio-only meetings get the mic alone. In both layouts, the buttons are
                    // disabled while either isCreateJoinLoading or isInitializing is true.
                    if (isAudioOnlyMeeting.value) {
                        MicButton(
                            buttonSize = 56.dp,
                            enabled = !isCreateJoinLoading.value && !isInitializing.value,
                            micMuted = micMuted,
                            onMicStatusChanged = onMicStatusChanged
                        )
                    } else {
                        // videoOff is the inverse of showVideo. The button only reports taps
                        // through onVideoStatusChanged; this function never flips showVideo
                        // itself.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            //Mic Button
                            MicButton(
                                buttonSize = 56.dp,
                                enabled = !isCreateJoinLoading.value && !isInitializing.value,
                                micMuted = micMuted,
                                onMicStatusChanged = onMicStatusChanged
                            )

                            Spacer(modifier = Modifier.width(24.dp))

                            //Video Button
                            VideoOffButton(
                                buttonSize = 56.dp,
                                enabled = !isCreateJoinLoading.value && !isInitializing.value,
                                videoOff = showVideo.value.not(),
                                onVideoOffStatusChanged = onVideoStatusChanged
                            )
                        }
                    }


                    Spacer(modifier = Modifier.height(32.dp))

                    if (isRecording.value) {
                        // Rendered only while isRecording is true, as a pill whose background is
                        // lightOnBackground at 60% alpha.
                        Row(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .background(
                                    color = lightOnBackground.copy(alpha = 0.6f),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                modifier = Modifier.size(16.dp),
                                painter = painterResource(id = R.drawable.ic_recording_indicator),
                                contentDescription = "recording_icon"
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = stringResource(id = R.string.meeting_recording_started_by_you),
                                color = lightOnPrimary,
                                style = bodySmall
                            )
                        }
                    }

                    //Name Cell
                    if (allowDisplayNameEdit.value) {
                        // onValueChange keeps a new value only if it is at most 30 characters
                        // long; otherwise, the old value stays. For example, with 28 characters, a
                        // paste of 5 more gives 33 and is dropped whole rather than cut to 30.
                        // isError is true for an empty or whitespace-only name.
                        OutlinedTextField(
                            value = userDisplayName.value,
                            onValueChange = { newText ->
                                if (newText.annotatedString.text.length <= 30)
                                    userDisplayName.value = newText
                            },
                            modifier = Modifier
                                .padding(16.dp, 24.dp, 16.dp, 4.dp)
                                .fillMaxWidth()
                                .focusRequester(focusRequester)
                                .onFocusChanged { focusState ->
                                    if (textFieldFocus.value != focusState.isFocused) {
                                        // Focus is lost on a tap elsewhere or on the clearFocus
                                        // call from the Done action. On every loss, the keyboard
                                        // is hidden here as well, so the keyboard also closes when
                                        // focus leaves without Done.
                                        textFieldFocus.value = focusState.isFocused
                                        if (textFieldFocus.value.not()) {
                                            keyboardController?.hide()
                                        }
                                    }
                                },
                            textStyle = bodyLarge.copy(
                                color = lightOnPrimary
                            ),
                            label = { Text(text = "Display Name") },
                            isError = (userDisplayName.value.text.isEmpty()) || userDisplayName.value.text.isBlank(),
                            keyboardOptions = KeyboardOptions.Default.copy(
                                capitalization = KeyboardCapitalization.Words,
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    keyboardController?.hide()
                                    focusManager.clearFocus(true)
                                }
                            ),
                            singleLine = true,
                            shape = RoundedCornerShape(4.dp),
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                textColor = lightOnPrimary,
                                cursorColor = lightOnPrimary,
                                errorCursorColor = themeColor,
                                focusedBorderColor = themeColor,
                                unfocusedBorderColor = secondaryButtonBorder,
                                errorBorderColor = lightError,
                                unfocusedLabelColor = darkOnSurfaceVariant
                            )
                        )

                        // Shows the characters left as 30 minus the current length. For example,
                        // 26 characters show 4 in the error colour, since 26 is at least 25, while
                        // 24 characters show 6 in the normal colour. The 30 limit is enforced only
                        // in onValueChange.
                        Text(
                            text = (30 - userDisplayName.value.text.length).toString(),
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(horizontal = 16.dp)
                                .align(Alignment.End),
                            color = if (userDisplayName.value.text.length >= 25)
                                lightError else lightOnPrimary,
                            style = bodySmall
                        )
                    }

                    //Create button
                    Button(
                        onClick = startMeetingClickAction,
                        modifier = Modifier
                            .padding(40.dp, 24.dp, 40.dp, 32.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        enabled = !isCreateJoinLoading.value && !isInitializing.value && userDisplayName.value.text.isNotEmpty() && userDisplayName.value.text.isNotBlank(),
                        shape = RoundedCornerShape(24.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = themeColor,
                            disabledBackgroundColor = customButtonDisabledBackground
                        ),
                        contentPadding = PaddingValues(56.dp, 14.dp, 56.dp, 14.dp),
                    ) {
                        // The enclosing button is disabled in the same two busy states that show
                        // this spinner. It is also disabled when the display name is empty or
                        // blank, whether or not the name field is shown.
                        if (isCreateJoinLoading.value || isInitializing.value) {
                            CircularInfiniteProgressBar(
                                progressBarModifier = Modifier.size(20.dp),
                                color = bottomSheetDefault,
                                isDisplayed = true
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                        }

                        // Initializing takes priority over create/join loading. When both flags
                        // are true, the initialize string is shown; only when neither is true does
                        // buttonText appear.
                        Text(
                            text = if (isInitializing.value) {
                                stringResource(R.string.meeting_initialize_text)
                            } else if (isCreateJoinLoading.value) buttonLoadingText else buttonText,
                            color = lightOnPrimary,
                            style = labelLarge
                        )
                    }
                }
            }
        }

    }//Root Column end

    //Top bar
    ConsentScreenTopBar(
        topBarTitle = topBarTitle.value,
        backIcon = topBarIcon,
        backClickAction = backClickAction,
        audioIcon = audioSourceIcon,
        audioSelectAction = {
            keyboardController?.hide()
            audioSourceClickAction()
        },
        flipCamIcon = Icons.Rounded.Cameraswitch,
        flipCamAction = rotateCameraAction,
        showVideo = showVideo
    )

}


//Client Permission Dialog
sealed class ClientPermission {
    /**
     * A data class, so two values with equal title, description and actionLabel compare equal. Any
     * of the three strings may be null.
     */
    data class DontAskAgain(
        val title: String?,
        val description: String?,
        val actionLabel: String?
    ) : ClientPermission()

    /**
     * A plain class with no fields, so equality falls back to identity and two separate instances
     * never compare equal.
     */
    class PermanentlyDenied : ClientPermission()
}

@Composable
fun ClientPermissionsDialog(
    modifier: Modifier = Modifier,
    clientPermissionStatus: ClientPermission,
    openSettings: () -> Unit,
) {

}
